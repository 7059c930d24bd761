/*
 * Each time its Timer fires, calls refreshIfStale on the scheduler, on the timer's background
 * thread.
 */
package com.jalvatia;

import java.util.TimerTask;

final class SchedulerTask extends TimerTask {
	private AdRefreshScheduler scheduler;

	SchedulerTask(AdRefreshScheduler scheduler) {
		this.scheduler = scheduler;
	}

	public final void run() {
		scheduler.refreshIfStale();
	}
}
