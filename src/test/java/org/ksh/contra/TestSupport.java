/*
 * logged matches tag and message exactly over every entry ShadowLog has captured so far. await
 * polls from the test thread.
 */
package org.ksh.contra;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/** What several test classes share: reading the log, and waiting for work off the main thread. */
public class TestSupport {
	public static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Runs up to 100 rounds of 50 ms. Each round idles the main looper, so callbacks posted
		// from background threads run before the next check.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// The final check turns a timeout into a failed assertion instead of a silent return.
		assertTrue(condition.getAsBoolean());
	}
}
