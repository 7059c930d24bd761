/*
 * Stores the package name of the activity passed to setup, and clientPackage() reads it back. A
 * later setup replaces it.
 */
package com.jalvatia;

import android.app.Activity;

final class PBCore {
	private static String clientPackage = "";

	static void setup(Activity activity, String appId) {
		clientPackage = activity.getPackageName();
	}

	static String clientPackage() {
		return clientPackage;
	}
}
