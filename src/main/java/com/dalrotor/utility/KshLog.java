/*
 * Passes a message to Android's debug log under the given tag.
 */
package com.dalrotor.utility;

import android.util.Log;

public class KshLog {
	public static void DLog(String tag, String msg) {
		Log.d(tag, msg);
	}
}
