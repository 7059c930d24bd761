/*
 * Drives the Facebook bridge under Robolectric: login, logout, profile and friends fetches,
 * publish results and the feed dialog. Outcomes are read from SnsHelper's status getters for type
 * 2 and from log lines tagged game. Sessions are opened from a locally built access token. Graph
 * requests run over a connection that answers from memory, so no network is used. The main looper
 * is idled after the steps that queue callbacks, so those callbacks run before the asserts.
 */
package com.dalrotor.sns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.ksh.contra.TestSupport.await;
import static org.ksh.contra.TestSupport.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.FacebookDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksh.contra.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KshFacebookTest {
	private MainActivity activity;
	/**
	 * The same instance that MainActivity's lifecycle calls reach.
	 */
	private KshFacebook facebook = KshFacebook.getInstance();

	@Before
	public void setUp() {
		// setup() drives create, start, postCreate, resume and visible, so onCreate has already
		// handed the activity to the helpers.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Session openSession() {
		// The token is built with no dates or permissions, so the session opens without a login
		// screen or a network call.
		AccessToken token = AccessToken.createFromExistingAccessToken("token", null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, null);
		Session session = Session.openActiveSessionWithAccessToken(activity, token, null);
		// Runs the session-state callbacks queued on the main looper before the caller asserts.
		shadowOf(getMainLooper()).idle();
		return session;
	}

	/** A connection that answers every request with the given JSON, as Facebook's Graph API would. */
	private static HttpURLConnection answering(String json) throws Exception {
		// The URL is never contacted. connect does nothing and the body comes from memory, so
		// every request gets 200 and the same JSON.
		return new HttpURLConnection(new URL("http://127.0.0.1/")) {
			public int getResponseCode() {
				return 200;
			}

			public InputStream getInputStream() {
				return new ByteArrayInputStream(json.getBytes());
			}

			public void connect() {
			}

			public void disconnect() {
			}

			public boolean usingProxy() {
				return false;
			}
		};
	}

	@Test
	public void cancelledLoginFails() {
		// Login for type 2 starts LoginActivity for a result. The test answers it with
		// RESULT_CANCELED and expects bind status 3.
		SnsHelper.login(2);
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		shadowOf(getMainLooper()).idle();
		assertEquals(3, SnsHelper.getBindStatus(2));
	}

	@Test
	public void openSessionLogsInUntilLogout() {
		// An opened active session alone gives bind status 2. Logout brings it back to 0 once the
		// main looper runs.
		openSession();
		assertEquals(2, SnsHelper.getBindStatus(2));
		SnsHelper.logout(2);
		shadowOf(getMainLooper()).idle();
		assertEquals(0, SnsHelper.getBindStatus(2));
	}

	@Test
	public void profileAndFriendsReachTheNativeSide() throws Exception {
		Session session = openSession();
		// These live fetches are expected to log status 3 with a null payload. The second half
		// then runs the same callbacks on answers supplied by the test.
		facebook.fetchProfile();
		await(() -> logged("game", "nativeOnFetchProfile 2 3 null"));
		facebook.fetchFriends();
		await(() -> logged("game", "nativeOnFetchFriends 2 3 null"));

		// executeConnectionAndWait sends the batch over the given connection on this thread, so
		// the callback has logged before the assert.
		Request.executeConnectionAndWait(answering("{\"id\":\"7\",\"name\":\"Ann\"}"),
				Arrays.asList(Request.newMeRequest(session, new KshFacebookProfileCallback(facebook, session))));
		assertTrue(logged("game", "nativeOnFetchProfile 2 2 {\"id\":\"7\",\"name\":\"Ann\"}"));
		// The two friends reach the native side in list toString form: each user's JSON, joined by
		// a comma and a space, inside brackets.
		Request.executeConnectionAndWait(answering("{\"data\":[{\"id\":\"7\",\"name\":\"Ann\"},{\"id\":\"8\",\"name\":\"Bob\"}]}"),
				Arrays.asList(Request.newMyFriendsRequest(session, new KshFacebookFriendsCallback(facebook, session))));
		assertTrue(logged("game",
				"nativeOnFetchFriends 2 2 [{\"id\":\"7\",\"name\":\"Ann\"}, {\"id\":\"8\",\"name\":\"Bob\"}]"));
	}

	@Test
	public void nativeDialogResultSetsPublishStatus() {
		// Walks the publish callback through one Bundle. Empty gives 3. Setting dialog-complete
		// gives 2. Adding the cancel gesture as well gives 3 again, so a cancel outweighs
		// completion.
		KshFacebookPublishCallback callback = new KshFacebookPublishCallback(facebook);
		Bundle data = new Bundle();
		callback.onComplete(null, data);
		assertEquals(3, SnsHelper.getPublishStatus(2));
		data.putBoolean(FacebookDialog.RESULT_ARGS_DIALOG_COMPLETE_KEY, true);
		callback.onComplete(null, data);
		assertEquals(2, SnsHelper.getPublishStatus(2));
		data.putString(FacebookDialog.RESULT_ARGS_DIALOG_COMPLETION_GESTURE_KEY, FacebookDialog.COMPLETION_GESTURE_CANCEL);
		callback.onComplete(null, data);
		assertEquals(3, SnsHelper.getPublishStatus(2));
	}

	@Test
	public void feedDialogShowsFullScreenAndReportsThePost() {
		openSession();
		// Run on the test thread, the runnable shows the web feed dialog and keeps it in
		// facebook.dialog. The flag check proves the window was made full screen.
		new KshFacebookFeedRunnable(facebook, new Bundle()).run();
		assertSame(facebook.dialog, ShadowDialog.getLatestDialog());
		assertTrue(facebook.dialog.isShowing());
		assertTrue((facebook.dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		KshFacebookWebDialogListener listener = new KshFacebookWebDialogListener();
		// A completion without post_id counts as status 3. One with post_id counts as 2 and also
		// clears facebook.dialog.
		listener.onComplete(new Bundle(), null);
		assertEquals(3, SnsHelper.getPublishStatus(2));
		Bundle post = new Bundle();
		post.putString("post_id", "1");
		listener.onComplete(post, null);
		assertEquals(2, SnsHelper.getPublishStatus(2));
		assertNull(facebook.dialog);
	}
}
