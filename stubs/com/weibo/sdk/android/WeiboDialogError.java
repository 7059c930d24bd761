/* Stand-in for the old Weibo SDK's authorization page error (see Weibo). */
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
	public WeiboDialogError(String message) {
		super(message);
	}
}
