package com.jalvatia;

final class CallbackRunnable implements Runnable
{
	private RefreshRunnable owner;

	CallbackRunnable(RefreshRunnable paramBannerRefreshScheduler)
	{
		this.owner = paramBannerRefreshScheduler;
	}

	public final void run()
	{
	}
}
