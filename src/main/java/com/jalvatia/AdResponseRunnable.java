package com.jalvatia;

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
  }
}
