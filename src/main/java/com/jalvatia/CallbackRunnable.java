/*
 * Parses the owner's JSON settings string and applies its two intervals, given in seconds, to the
 * scheduler. Missing keys read as 0 and so select the defaults, and malformed text leaves both
 * intervals unchanged.
 */
package com.jalvatia;

import org.json.JSONException;
import org.json.JSONObject;

final class CallbackRunnable implements Runnable
{
	private RefreshRunnable owner;

	CallbackRunnable(RefreshRunnable owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try {
			JSONObject settings = new JSONObject(owner.settings);
			AdRefreshScheduler.setRefreshInterval(settings.optInt("refreshInterval"));
			AdRefreshScheduler.setRetryInterval(settings.optInt("retryInterval"));
		} catch (JSONException e) {
			PBLog.e("CallbackRunnable", "bad ad settings: " + e);
		}
	}
}
