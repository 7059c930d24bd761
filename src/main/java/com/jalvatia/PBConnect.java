/*
 * Keeps one static instance, created by requestPBConnect, which sets up PBCore with the activity
 * and app id and then hides the SDK banner. getPBConnectInstance logs an error and returns null if
 * called before that. The display ad overloads create no views here: one hides the SDK banner and
 * the other shows it. updateSwitching forwards to the SDK's resume call.
 */
package com.jalvatia;

import android.app.Activity;
import android.util.Log;

import com.gamemenu.engine.SDK;

public final class PBConnect {
	public static final String JALVATIA_CONNECT = "PBConnect";
	private static PBConnect jalvatiaConnectInstance = null;
	private static AdRefreshScheduler jalvatiaDisplayAd = null;
	private String mAdMobId = null;
	
	
	private PBConnect(Activity activity, String appId, String adMobId) {
		mAdMobId = adMobId;
		PBCore.setup(activity, appId);
	}
	
	public static PBConnect getPBConnectInstance() {
		if (jalvatiaConnectInstance == null) {
			Log.e(JALVATIA_CONNECT, "----------------------------------------");
			Log.e(JALVATIA_CONNECT, "ERROR -- call requestPBConnect before any other PB methods");
			Log.e(JALVATIA_CONNECT, "----------------------------------------");
		}
		return jalvatiaConnectInstance;
	}
	
	/**
	 * Each call replaces the previous instance and runs PBCore setup again.
	 */
	public static void requestPBConnect(Activity activity, String appId, String adMobId) {
		jalvatiaConnectInstance = new PBConnect(activity, appId, adMobId);
		SDK.onHideBanner();
	}
	
	public final void getDisplayAd(String zoneName, String userId, boolean enableAutoRefresh, PBDisplayAdNotifier displayAdNotifier) {

		SDK.onHideBanner();
	}
	
	public final void getDisplayAd(String adId, boolean enableAutoRefresh, PBDisplayAdNotifier displayAdNotifier) {
		SDK.onShowBanner();
	}
	
	final public void updateSwitching() {
        SDK.onGameResume();
	}
}
