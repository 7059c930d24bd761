/*
 * Checks that PBLog's switch gates output: a warning written while disabled never reaches the log,
 * while one written after enabling does. The test leaves logging enabled.
 */
package com.jalvatia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.ksh.contra.TestSupport.logged;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PBLogTest {
	@Test
	public void writesOnlyWhenEnabled() {
		PBLog.enableLogging(false);
		PBLog.w("PBLogTest", "hidden");
		assertFalse(logged("PBLogTest", "hidden"));
		PBLog.enableLogging(true);
		PBLog.w("PBLogTest", "shown");
		assertTrue(logged("PBLogTest", "shown"));
	}
}
