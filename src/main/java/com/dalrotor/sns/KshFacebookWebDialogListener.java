/*
 * Maps a web dialog's outcome to a publish report. Success needs non-null values, no error and a
 * post_id. The shared dialog field is cleared only on success.
 */
package com.dalrotor.sns;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

final class KshFacebookWebDialogListener implements WebDialog.OnCompleteListener {
	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (values != null && error == null) {
			String postId = values.getString("post_id");
			if (postId != null) {
				KshFacebook.getInstance().onPublishSuc();
				KshFacebook.getInstance().dialog = null;
			} else {
				KshFacebook.getInstance().onPublishFail();
			}
		} else {
			KshFacebook.getInstance().onPublishFail();
		}
	}
}
