/*
 * Checks SystemUtility's package lookups and key hash printing against Robolectric's package
 * manager, using packages that each test registers itself.
 */
package com.dalrotor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.ksh.contra.TestSupport.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilityTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).create().get();
		// init receives the activity whose package manager the checks below query.
		SystemUtility.init(activity);
	}

	private PackageInfo install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registers the package with the shadow package manager only. Nothing is installed
		// anywhere.
		shadowOf(activity.getPackageManager()).installPackage(info);
		return info;
	}

	@Test
	public void seesInstalledPackagesOnly() {
		// Before registration both the single check and hasLbeApps see nothing. Afterwards both
		// see the package, while getCheatStatus stays 0.
		assertFalse(SystemUtility.isAppInstalled("com.lbe.security.lite"));
		assertFalse(SystemUtility.hasLbeApps());
		install("com.lbe.security.lite");
		assertTrue(SystemUtility.isAppInstalled("com.lbe.security.lite"));
		assertTrue(SystemUtility.hasLbeApps());
		assertEquals(0, SystemUtility.getCheatStatus());
	}

	@Test
	public void printsTheKeyHashOfTheTestPackage() throws Exception {
		// With that package not yet registered, printing fails and logs hashcode error.
		SystemUtility.printHashKeyForFacebook();
		assertTrue(logged("SystemUtility", "hashcode error"));

		Signature signature = new Signature(new byte[] {1, 2, 3});
		// Registering the package name that printHashKeyForFacebook reads, with one signature,
		// lets the print succeed.
		install("cn.konami.contraevotest.gp").signatures = new Signature[] {signature};
		SystemUtility.printHashKeyForFacebook();
		// The expected line is Base64 of the SHA-1 of the signature bytes, the key hash form
		// Facebook uses. Base64.DEFAULT ends the text with a newline, so the comparison includes
		// it.
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
		assertTrue(logged("SystemUtility", "hashcode:" + Base64.encodeToString(sha1, Base64.DEFAULT)));
	}
}
