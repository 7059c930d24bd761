package com.dalrotor.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.gamemenu.engine.SDK;

import java.util.List;

public class KshFacebook {
	private static final String kLogTag = "KshFacebook";

	private static KshFacebook instance = null;
	private UiLifecycleHelper uiHelper;
	private Activity topActivity;
	/**
	 * Created when the class loads, so it binds to the Looper of the loading thread; loading the
	 * class on a thread without a Looper throws.
	 */
	private static Handler handler = new Handler();
	private static final String sdktestma = "-79263551";
	private Session.StatusCallback statusCallback;
	/**
	 * Cleared by KshFacebookWebDialogListener only after a post that returns a post_id.
	 */
	WebDialog dialog;

	/**
	 * Lazily creates the one shared instance on first call; every later call returns that same
	 * object.
	 */
	public static KshFacebook getInstance() {
		if (instance == null) {
			instance = new KshFacebook();
		}
		return instance;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	private static void onStatusCallback() {
	}

	private void debugPrintUser(GraphUser user) {
	}

	private void debugPrintFriends(List<GraphUser> friends) {
	}

	/**
	 * Forwards every session change to the static onStatusCallback; session, state and exception
	 * are not passed on.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			KshFacebook.onStatusCallback();
		}
	}

	/**
	 * Title and text are not used; the call only hands off to SDK.onShowMore.
	 */
	public void publish(String title,String string){
		SDK.onShowMore();
	}

	final void onFetchProfileSuc(final GraphUser user) {
	}

	final void onFetchProfileFail() {
	}

	final void onFetchFriendsSuc(List<GraphUser> friends) {
	}

	final void onFetchFriendsFail() {
	}

	final void onPublishSuc() {
	}

	final void onPublishFail() {
	}

	private void onLoginSuc() {
	}

	private void onLoginFailed() {
	}

	private void onLogout() {
	}

	public void logout() {
	}

	public void login() {
	}

	public void fetchProfile() {
	}

	public void fetchFriends() {
	}

	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	/**
	 * Static so a runnable can open the dialog without holding an instance.
	 */
	static void showDialogWithoutNotificationBar(final String method,
			final Bundle parameters) {
	}

}
