/*
 * Stand-in for the game-menu host (com.gamemenu.engine.SDK), which is not part of this project:
 * each call only logs its own name, so a run or a test can see the hand-off.
 */
package com.gamemenu.engine;

import android.util.Log;

public class SDK {
	private static final String TAG = "SDK";

	public static void onShowMore() {
		Log.i(TAG, "onShowMore");
	}

	public static void onShowBanner() {
		Log.i(TAG, "onShowBanner");
	}

	public static void onHideBanner() {
		Log.i(TAG, "onHideBanner");
	}

	public static void onGameResume() {
		Log.i(TAG, "onGameResume");
	}
}
