/*
 * Reports a profile result to KshFacebook. An error reports failure, and a user is reported as
 * success only if the requesting session is still the active one. Otherwise nothing is reported.
 */
package com.dalrotor.sns;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class KshFacebookProfileCallback implements Request.GraphUserCallback {
	final KshFacebook facebook;
	final Session session;

	KshFacebookProfileCallback(KshFacebook facebook, Session session) {
		this.facebook = facebook;
		this.session = session;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (response.getError() != null) {
			facebook.onFetchProfileFail();
		} else if (session == Session.getActiveSession()) {
			facebook.onFetchProfileSuc(user);
		}
	}
}
