/*
 * Plays the engine's calls in order against a started MainActivity: Weibo login and bind status, a
 * publish, connecting the ad code and asking for a banner, then the cheat status. Results are
 * printed to standard output.
 */
package org.ksh.contra;

import com.dalrotor.sns.SnsHelper;
import com.dalrotor.utility.SystemUtility;
import com.jalvatia.PBConnect;
import com.jalvatia.PBDisplayAdNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): builds MainActivity under Robolectric, then makes the engine's calls and
 * prints what comes back. Left out of the plain test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		// Weibo's authorize here fails at once, so the printed bind status is 3, as in WeiboTest.
		SnsHelper.login(0);
		System.out.println("getBindStatus(0) = " + SnsHelper.getBindStatus(0));
		SnsHelper.publish(0, "Contra", "A new high score");
		PBConnect.requestPBConnect(activity, "app", "banner");
		PBConnect.getPBConnectInstance().getDisplayAd("banner", true, new PBDisplayAdNotifier() {
			public void getDisplayAdResponseFailed(String error) {
				System.out.println("ad failed: " + error);
			}
		});
		System.out.println("getCheatStatus() = " + SystemUtility.getCheatStatus());
	}
}
