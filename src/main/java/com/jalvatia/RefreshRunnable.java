/*
 * Each run starts a new thread for one blocking settings request. Only when the answer is not null
 * does it post a CallbackRunnable to the main looper. The answer waits in the settings field until
 * that callback reads it, and the handler post orders the write before the read.
 */
package com.jalvatia;

import android.os.Handler;
import android.os.Looper;

/**
 * The scheduler's update task: fetches the ad settings off the main thread, a JSON object such as
 * {"refreshInterval":75,"retryInterval":15} (seconds), and hands them to a CallbackRunnable on the
 * main thread.
 */
final class RefreshRunnable implements Runnable {
	private Handler handler = new Handler(Looper.getMainLooper());
	String settings;

	RefreshRunnable(AdRefreshScheduler scheduler) {
	}

	public final void run() {
		new Thread() {
			public void run() {
				settings = AdRefreshScheduler.requester.request("settings");
				if (settings != null) {
					handler.post(new CallbackRunnable(RefreshRunnable.this));
				}
			}
		}.start();
	}
}
