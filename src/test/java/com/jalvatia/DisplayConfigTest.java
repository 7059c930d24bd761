/*
 * Checks that DisplayConfig takes its display metrics and configuration from the resources of the
 * context it is given.
 */
package com.jalvatia;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayConfigTest {
	@Test
	public void readsTheDisplayOfItsContext() {
		Context context = RuntimeEnvironment.getApplication();
		DisplayConfig config = new DisplayConfig(context);
		assertEquals(context.getResources().getDisplayMetrics().widthPixels, config.displayMetrics.widthPixels);
		// Configuration compares by value, so a copy with the same settings passes.
		assertEquals(context.getResources().getConfiguration(), config.configuration);
	}
}
