/*
 * Holds the banner until it is run, so the relayout can be posted and done later on the view's
 * thread.
 */
package com.jalvatia;

/**
 * Lays the banner out again for the ad it now shows.
 */
final class RefreshAction implements Runnable {
	private PBDisplayAdView view;

	RefreshAction(PBDisplayAdView view) {
		this.view = view;
	}

	public final void run() {
		view.requestLayout();
	}
}
