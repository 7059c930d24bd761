/*
 * Reports a friends-list result to KshFacebook. An error reports failure, and a list is reported
 * as success only if the session it was requested on is still active. A stale success reports
 * nothing at all.
 */
package com.dalrotor.sns;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.List;

class KshFacebookFriendsCallback implements Request.GraphUserListCallback {
	final KshFacebook facebook;
	final Session session;

	KshFacebookFriendsCallback(KshFacebook facebook, Session session) {
		this.facebook = facebook;
		this.session = session;
	}

	@Override
	public void onCompleted(List<GraphUser> users, Response response) {
		if (response.getError() != null) {
			facebook.onFetchFriendsFail();
		} else if (session == Session.getActiveSession()) {
			facebook.onFetchFriendsSuc(users);
		}
	}

}
