/*
 * Runs on the view's handler thread. It swaps the view's children for a new web view holding the
 * fetched HTML, then schedules an AdRefreshTask to run at once, which continues the cycle.
 */
package com.jalvatia;

import java.util.Timer;

final class AdResponseRunnable
  implements Runnable
{
  PBDisplayAdView view;
  private String response;
  
  public AdResponseRunnable(PBDisplayAdView view, String response)
  {
    this.view = view;
    this.response = response;
  }
  
  public final void run()
  {
    PBPictureWebView webView = new PBPictureWebView(view.activity);
    webView.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);
    view.removeAllViews();
    view.addView(webView);
    view.refreshTimer = new Timer();
    view.refreshTimer.schedule(new AdRefreshTask(view), 0);
  }
}
