/*
 * Stand-in for the old Weibo SDK's client (a sign-in service that is served nowhere): Weibo's
 * authorization page can't be reached from here, so authorize answers as an unreachable page would.
 */
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {
	private static Weibo instance;

	public static Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		listener.onError(new WeiboDialogError("Weibo's authorization page can't be reached"));
	}
}
