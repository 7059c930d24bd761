/*
 * Ad container that drives its own request cycle. Construction schedules an immediate
 * AdRequestTask, AdResponseRunnable renders its response, and that triggers AdRefreshTask and,
 * with refresh on, the next request. The package-visible fields are read and written by those
 * tasks across timer threads and the handler thread.
 */
package com.jalvatia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.Timer;

final class PBDisplayAdView extends LinearLayout {

	Activity activity;
	private String adSlot = "";
	String adId = "";
	PBDisplayAdNotifier notifier;
	private boolean refreshing = true;
	/**
	 * Bound to the constructing thread's looper, so fetched responses are rendered on that thread.
	 */
	Handler handler = new Handler(Looper.myLooper());
	boolean active = true;
	Timer refreshTimer = null;
	private String userId;
	boolean refreshEnabled;
	Runnable refreshRunnable = new RefreshAction(this);
	AdRequester requester;

	public PBDisplayAdView(Activity activity, String adId, String adSlot, String userId, PBDisplayAdNotifier notifier, boolean refreshEnabled) {
		super(activity);
		this.activity = activity;
		this.adId = adId;
		this.notifier = notifier;
		this.adSlot = adSlot;
		this.userId = userId;
		this.refreshEnabled = refreshEnabled;
		this.requester = new AdRequester();
		refreshTimer = new Timer();
		refreshTimer.schedule(new AdRequestTask(this), 0);
	}
	
	/**
	 * Acts only on a real change, so the attach right after construction, when active is already
	 * true, starts no second request. With refresh off, the flag still changes but timers are left
	 * alone, and cancel stops only tasks on the most recent timer.
	 */
	private void setActive(boolean active) {
		if (active != this.active) {
			this.active = active;
			if (!refreshEnabled) return;
			if (this.active) {
				refreshTimer = new Timer();
				refreshTimer.schedule(new AdRequestTask(this), 0);
			} else {
				if (refreshTimer != null) {
					refreshTimer.cancel();
				}
			}
		}
	}
	
	@Override
	protected final void onAttachedToWindow() {
		setActive(true);
		super.onAttachedToWindow();
	}
	
	@Override
	protected final void onDetachedFromWindow() {
		setActive(false);
		super.onDetachedFromWindow();
	}
	
	@Override
	protected final void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
	}
}
