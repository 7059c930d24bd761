/*
 * Starts MainActivity through create, start and resume. The assert shows SystemUtility was handed
 * a context whose package manager knows the app's own package.
 */
package org.ksh.contra;

import static org.junit.Assert.assertTrue;

import com.dalrotor.utility.SystemUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsAndHandsItselfToTheHelpers() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		assertTrue(SystemUtility.isAppInstalled(activity.getPackageName()));
	}
}
