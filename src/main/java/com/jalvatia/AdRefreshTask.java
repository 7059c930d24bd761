/*
 * Posts the view's refresh action to its handler. If the view is still active with refresh on, it
 * schedules the next request refreshInterval ms later on a new Timer.
 */
package com.jalvatia;

import java.util.Timer;
import java.util.TimerTask;

final class AdRefreshTask extends TimerTask
{
	private PBDisplayAdView view;
	
	AdRefreshTask(PBDisplayAdView view) {
		this.view = view;
	}
	
	public final void run() {
      view.handler.post(view.refreshRunnable);
      if (view.active && view.refreshEnabled) {
    	  view.refreshTimer = new Timer();
    	  view.refreshTimer.schedule(new AdRequestTask(view), AdRefreshScheduler.refreshInterval);
      }
	}
}
