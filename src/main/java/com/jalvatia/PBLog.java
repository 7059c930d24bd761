/*
 * Wraps the platform logger behind a static switch that starts off, so every method stays silent
 * until logging is enabled. enableLogging itself always logs the new setting.
 */
package com.jalvatia;

import android.util.Log;

public class PBLog {
	private static final String sdktestma = "-79263551";
	private static boolean showLog = false;

	public static void d(String tag, String msg) {
		if (showLog) {
			Log.d(tag, msg);
		}
	}
	
	public static void e(String tag, String msg) {
		if (showLog) {
			Log.e(tag, msg);
		}
	}
	
	public static void enableLogging(boolean show) {
		Log.i("PBLog", "enableLogging: "+show);
		showLog = show;
	}
	
	public static void i(String tag, String msg) {
		if (showLog) {
			Log.i(tag, msg);
		}
	}
	
	public static void v(String tag, String msg) {
		if (showLog) {
			Log.v(tag, msg);
		}
	}
	
	public static void w(String tag, String msg) {
		if (showLog) {
			Log.w(tag, msg);
		}
	}
}
