/*
 * Drives the Weibo bridge through KshWeibo, WeiboHelper and SnsHelper with type 0. It covers login
 * through a Weibo client whose authorize always reports an error, authorization results fed
 * straight to the dialog listener, logout, and publish status round trips. Outcomes are read from
 * the latest toast, the status getters and log lines tagged game.
 */
package com.dalrotor.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.ksh.contra.TestSupport.logged;

import android.os.Bundle;

import cn.konami.contraevo.gp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksh.contra.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// Only create() runs here, which is enough for onCreate to init KshWeibo with the
		// activity.
		activity = Robolectric.buildActivity(MainActivity.class).create().get();
	}

	private void authorize(String token, String expiresIn) {
		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("expires_in", expiresIn);
		// Calls the listener that authorize would call, so a chosen token and expires_in string
		// reach KshWeibo without any page.
		KshWeibo.getInstance().new AuthDialogListener().onComplete(values);
	}

	@Test
	public void refusedLoginFails() {
		// Weibo's authorize here calls onError at once. The error toast, bind status 3 from both
		// getters and the nativeOnLogin line are all present right after the call.
		WeiboHelper.login();
		assertEquals(activity.getString(R.string.wb_bind_error), ShadowToast.getTextOfLatestToast());
		assertEquals(3, SnsHelper.getBindStatus(0));
		assertEquals(3, WeiboHelper.getBindStatus());
		assertTrue(logged("game", "nativeOnLogin 0 3"));

		// Type 1 login also ends at status 3.
		SnsHelper.login(1);
		assertEquals(3, SnsHelper.getBindStatus(1));
	}

	@Test
	public void validAuthorizationIsKeptUntilLogout() {
		authorize("token", "3600");
		assertEquals(activity.getString(R.string.wb_bind_suc), ShadowToast.getTextOfLatestToast());
		assertEquals(2, WeiboHelper.getBindStatus());
		// Running init again must still yield the token, so the bind outlives a re-init of the
		// helper.
		KshWeibo.getInstance().init(activity);
		assertEquals("token", KshWeibo.getInstance().mAccessToken.getToken());
		assertTrue(KshWeibo.wbIsLoggedIn());

		SnsHelper.logout(0);
		assertEquals(0, SnsHelper.getBindStatus(0));
		assertFalse(KshWeibo.wbIsLoggedIn());
		// After logout even a fresh init finds no valid token, so the saved one was cleared as
		// well.
		KshWeibo.getInstance().init(activity);
		assertFalse(KshWeibo.wbIsLoggedIn());

		// A negative expires_in gives a token that has already expired. It counts as a failed
		// bind, with the error toast and status 3.
		authorize("old", "-60");
		assertEquals(activity.getString(R.string.wb_bind_error), ShadowToast.getTextOfLatestToast());
		assertEquals(3, SnsHelper.getBindStatus(0));
		assertFalse(KshWeibo.wbIsLoggedIn());
	}

	@Test
	public void publishHandsOffAndKeepsItsStatus() {
		SnsHelper.publish(0, "title", "content");
		SnsHelper.showHomePage("url");
		// Each call hands off to the host SDK, which logs one line per call under tag SDK, so two
		// lines are expected.
		assertEquals(2, ShadowLog.getLogsForTag("SDK").size());

		// kWeibo with SNS_STATUS_SUC lands as publish status 2 for type 0, and resetPublishStatus
		// brings it back to 0.
		SnsHelper.onPublish(SnsHelper.eSnsType.kWeibo, SnsHelper.eSnsStatus.SNS_STATUS_SUC);
		assertEquals(2, SnsHelper.getPublishStatus(0));
		assertTrue(logged("game", "nativeOnSnsPublish 0 2"));
		SnsHelper.resetPublishStatus(0);
		assertEquals(0, SnsHelper.getPublishStatus(0));

		// WeiboHelper keeps its own publish status. A failed publish gives 3 and logs
		// nativeOnWeiboPublish 3.
		WeiboHelper.onPublish(false);
		assertEquals(3, WeiboHelper.getPublishStatus());
		assertTrue(logged("game", "nativeOnWeiboPublish 3"));
		WeiboHelper.resetPublishStatus();
		assertEquals(0, WeiboHelper.getPublishStatus());
	}
}
