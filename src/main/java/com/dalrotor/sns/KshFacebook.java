/*
 * Bridges Facebook SDK sessions, Graph requests and dialogs into SnsHelper reports, through one
 * lazily created instance that the host Activity's lifecycle calls must feed. onCreate must run
 * first, because it stores the Activity and builds the UiLifecycleHelper and status callback that
 * login and the lifecycle forwards use. Each session change reaches onStatusCallback, which maps
 * an opened, failed or closed state to a login, login-failure or logout report. Profile and friend
 * fetches finish in separate callback classes that call the package-private onFetch methods.
 * Publish results come back through onActivityResult's publish callback or through the web dialog
 * listener, which clears the shared dialog field after a post.
 */
package com.dalrotor.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.dalrotor.utility.KshLog;
import com.facebook.Request;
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
	/**
	 * Used as the context for login and the web dialog, and set only in onCreate.
	 */
	private Activity topActivity;
	private static Handler handler = new Handler();
	private static final String sdktestma = "-79263551";
	private Session.StatusCallback statusCallback;
	WebDialog dialog;

	/**
	 * State set by onCreate lives on this instance, so a caller that skips onCreate leaves
	 * topActivity, uiHelper and statusCallback null.
	 */
	public static KshFacebook getInstance() {
		if (instance == null) {
			instance = new KshFacebook();
		}
		return instance;
	}

	/**
	 * Must run before login or any lifecycle forward, because those use uiHelper or statusCallback
	 * set here.
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		topActivity = activity;
		statusCallback = new SessionStatusCallback();
		uiHelper = new UiLifecycleHelper(activity, statusCallback);
		uiHelper.onCreate(savedInstanceState);
	}

	/**
	 * Reads the active session instead of the callback's arguments, so it reports whichever
	 * session is active now. Any other state, such as one still opening, reports nothing.
	 */
	private static void onStatusCallback() {
		SessionState state = Session.getActiveSession().getState();
		if (state.isOpened()) {
			getInstance().onLoginSuc();
		} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
			getInstance().onLoginFailed();
		} else if (state == SessionState.CLOSED) {
			getInstance().onLogout();
		}
	}

	private void debugPrintUser(GraphUser user) {
		KshLog.DLog(kLogTag, "user id: " + user.getId() + " name: " + user.getName());
	}

	private void debugPrintFriends(List<GraphUser> friends) {
		for (GraphUser friend : friends) {
			debugPrintUser(friend);
		}
	}

	/**
	 * Given both to UiLifecycleHelper and to openActiveSession, so session changes from either
	 * path reach onStatusCallback.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			KshFacebook.onStatusCallback();
		}
	}

	public void publish(String title,String string){
		SDK.onShowMore();
	}

	/**
	 * Converts the Graph user to an SnsUser holding only id and name before reporting success.
	 */
	final void onFetchProfileSuc(final GraphUser user) {
		debugPrintUser(user);
		SnsHelper.onFetchProfile(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_SUC,
				new SnsUser(user.getId(), user.getName()));
	}

	final void onFetchProfileFail() {
		SnsHelper.onFetchProfile(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_FAIL, null);
	}

	/**
	 * Copies each friend's id and name into an SnsUserList in order. An empty list still reports
	 * success.
	 */
	final void onFetchFriendsSuc(List<GraphUser> friends) {
		debugPrintFriends(friends);
		SnsUserList users = new SnsUserList();
		for (GraphUser friend : friends) {
			users.add(new SnsUser(friend.getId(), friend.getName()));
		}
		SnsHelper.onFetchFriends(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_SUC, users);
	}

	final void onFetchFriendsFail() {
		SnsHelper.onFetchFriends(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_FAIL, null);
	}

	final void onPublishSuc() {
		SnsHelper.onPublish(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_SUC);
	}

	final void onPublishFail() {
		SnsHelper.onPublish(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_FAIL);
	}

	private void onLoginSuc() {
		SnsHelper.onLogin(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_SUC);
	}

	private void onLoginFailed() {
		SnsHelper.onLogin(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_FAIL);
	}

	private void onLogout() {
		SnsHelper.onLogout(SnsHelper.eSnsType.kFacebook, SnsHelper.eSnsStatus.SNS_STATUS_SUC);
	}

	/**
	 * Clears the cached token as well as closing, so the next login cannot silently reuse it.
	 */
	public void logout() {
		Session.getActiveSession().closeAndClearTokenInformation();
	}

	/**
	 * The true argument lets the SDK show its login UI, and the outcome arrives through
	 * statusCallback.
	 */
	public void login() {
		Session.openActiveSession(topActivity, true, statusCallback);
	}

	/**
	 * Passes the session captured now, so the callback can drop a result that arrives after the
	 * active session changed.
	 */
	public void fetchProfile() {
		Session session = Session.getActiveSession();
		Request.newMeRequest(session, new KshFacebookProfileCallback(this, session)).executeAsync();
	}

	public void fetchFriends() {
		Session session = Session.getActiveSession();
		Request.newMyFriendsRequest(session, new KshFacebookFriendsCallback(this, session)).executeAsync();
	}

	/**
	 * Any native dialog result handled here is reported as a publish success or failure through
	 * KshFacebookPublishCallback.
	 */
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		uiHelper.onActivityResult(requestCode, resultCode, data, new KshFacebookPublishCallback(this));
	}

	public void onResume() {
		uiHelper.onResume();
	}

	public void onPause() {
		uiHelper.onPause();
	}

	public void onSaveInstanceState(Bundle outState) {
		uiHelper.onSaveInstanceState(outState);
	}

	public void onDestroy() {
		uiHelper.onDestroy();
	}

	public void onStart() {
	}

	public void onStop() {
		uiHelper.onStop();
	}

	/**
	 * Builds a WebDialog for the method on the active session and sets FLAG_FULLSCREEN on its
	 * window before show, so the status bar stays hidden. The dialog is stored in the shared field
	 * that the listener clears after a post.
	 */
	static void showDialogWithoutNotificationBar(final String method,
			final Bundle parameters) {
		KshFacebook facebook = getInstance();
		facebook.dialog = new WebDialog.Builder(facebook.topActivity, Session.getActiveSession(), method, parameters)
				.setOnCompleteListener(new KshFacebookWebDialogListener()).build();
		facebook.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		facebook.dialog.show();
	}

}
