/*
 * Holds static ad timing in milliseconds, which the per-view timer tasks read; CallbackRunnable
 * sets it in seconds through the setters. Creating a scheduler sets the default banner size,
 * replaces the shared static requester and calls refreshIfStale. refreshIfStale runs updateTask at
 * once and queues it again on the handler thirty minutes later. displayAd adds a new ad view to
 * the activity's content.
 */
package com.jalvatia;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import java.util.Timer;

public final class AdRefreshScheduler {
	private Activity activity;
	private static int loadCount;
	private static int failCount;
	protected static int refreshInterval = 75000;
	protected static int retryInterval = 15000;
	private static String adUrl;
	private static String bannerSize;
	static AdRequester requester = null;

	static {
		// Base64 decoding table accepting both the standard and the URL-safe alphabet; not used further.
		byte[] decodeTable = {
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, 62, -1, 62, -1, 63, 52, 53,
			54, 55, 56, 57, 58, 59, 60, 61, -1, -1,
			-1, -1, -1, -1, -1, 0, 1, 2, 3, 4,
			5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
			25, -1, -1, -1, -1, 63, -1, 26, 27, 28,
			29, 30, 31, 32, 33, 34, 35, 36, 37, 38,
			39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
			49, 50, 51
		};
	}
	
	/**
	 * Converts seconds to milliseconds. Zero, which optInt returns for a missing key, falls back
	 * to 75, so 0 gives 75000 and 30 gives 30000.
	 */
	protected static void setRefreshInterval(int seconds) {
		refreshInterval = seconds;
		if (seconds == 0)
			refreshInterval = 75;
		refreshInterval *= 1000;
	}
	
	/**
	 * Same rule with a 15-second default: 0 becomes 15000 ms and 20 becomes 20000 ms.
	 */
	protected static void setRetryInterval(int seconds) {
		retryInterval = seconds;
		if (seconds == 0)
			retryInterval = 15;
		retryInterval *= 1000;
	}

	/**
	 * Uses the looper of the thread that builds the scheduler, so delayed runs of updateTask
	 * happen there.
	 */
	private Handler handler = new Handler();
	// Created without keeping a reference; a daemon timer, so its idle thread holds nothing open.
	{
		new Timer(true);
		new SchedulerTask(this);
	}
	/**
	 * Zero makes the first staleness check, made from the constructor, always pass.
	 */
	private long lastUpdateTime = 0L;
	private Runnable updateTask = new RefreshRunnable(this);

	public AdRefreshScheduler(Activity activity) {
		bannerSize = PBDisplayAdSize.PB_AD_BANNERSIZE_320X50;
		this.activity = activity;
		AdRefreshScheduler.requester = new AdRequester();
		refreshIfStale();
	}
	
	public final void displayAd(String level, String userId, PBDisplayAdNotifier adResponder, String id, boolean enableRefresh) {
		activity.addContentView(new PBDisplayAdView(activity, id, level, userId, adResponder, enableRefresh),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Acts only when more than 600000 ms have passed since the last run, so a call five minutes
	 * after the previous one does nothing. Removing callbacks before posting keeps at most one
	 * delayed run queued.
	 */
	public final void refreshIfStale() {
		PBLog.e("ddd", "update");
		long currentTime = System.currentTimeMillis();
		if (600000L + this.lastUpdateTime < currentTime) {
			PBLog.e("ddd", "update in");
			updateTask.run();
			this.handler.removeCallbacks(updateTask);
			this.lastUpdateTime = currentTime;
			this.handler.postDelayed(updateTask, 1800000L);
		}
	}

}
