/*
 * Fetches ad markup on a timer thread and passes it to the view's handler for display. A null
 * response counts as failure. With refresh on, an active view retries after retryInterval ms; with
 * refresh off, the notifier is told once and nothing is retried.
 */
package com.jalvatia;

import java.util.Timer;
import java.util.TimerTask;

final class AdRequestTask extends TimerTask
{
  private PBDisplayAdView view;
  
  AdRequestTask(PBDisplayAdView view)
  {
	  this.view = view;
  }
  
  public final void run()
  {
    String response = this.view.requester.request(this.view.adId);
    if (response == null) {
      if (this.view.refreshEnabled) {
    	  if (!this.view.active) return;
    	  PBLog.i("PBDisplayAdView", "request failed.");
    	  this.view.refreshTimer = new Timer();
    	  this.view.refreshTimer.schedule(new AdRequestTask(view), AdRefreshScheduler.retryInterval);
      } else {
    	  this.view.notifier.getDisplayAdResponseFailed("Network error.");
      }
    } else {
      this.view.handler.post(new AdResponseRunnable(view, response));
    }
  }
}
