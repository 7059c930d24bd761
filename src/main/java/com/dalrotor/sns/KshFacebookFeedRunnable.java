/*
 * Defers opening a fullscreen feed web dialog with the given parameters until run is called, so
 * the dialog can be posted to a Handler.
 */
package com.dalrotor.sns;

import android.os.Bundle;

class KshFacebookFeedRunnable implements Runnable {
	final Bundle params;
	final KshFacebook facebook;

	KshFacebookFeedRunnable(KshFacebook facebook, Bundle params) {
		this.facebook = facebook;
		this.params = params;
	}

	@Override
	public void run() {
		KshFacebook
				.showDialogWithoutNotificationBar("feed", params);
	}
}
