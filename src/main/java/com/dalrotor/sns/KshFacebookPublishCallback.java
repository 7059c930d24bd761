/*
 * Turns native share dialog results from onActivityResult into publish reports on KshFacebook.
 * Errors and dialogs that did not complete fail, and a completed dialog fails only on a cancel
 * gesture.
 */
package com.dalrotor.sns;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

class KshFacebookPublishCallback implements FacebookDialog.Callback {
	final KshFacebook facebook;

	KshFacebookPublishCallback(KshFacebook facebook) {
		this.facebook = facebook;
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall,
			Exception error, Bundle data) {
		facebook.onPublishFail();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		if (!FacebookDialog.getNativeDialogDidComplete(data)) {
			facebook.onPublishFail();
		} else {
			String gesture = FacebookDialog
					.getNativeDialogCompletionGesture(data);
			// A null gesture counts as success, because only an explicit cancel gesture is treated
			// as failure.
			if (gesture != null && gesture.equals(FacebookDialog.COMPLETION_GESTURE_CANCEL)) {
				facebook.onPublishFail();
			} else {
				facebook.onPublishSuc();
			}
		}
	}
}
