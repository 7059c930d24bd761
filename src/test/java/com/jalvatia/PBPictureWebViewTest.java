/*
 * Checks that a new picture resizes the view's layout params to the picture's size, here 320 by 50
 * from a 1 by 1 start.
 */
package com.jalvatia;

import static org.junit.Assert.assertEquals;

import android.graphics.Picture;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PBPictureWebViewTest {
	@Test
	public void takesTheSizeOfANewPicture() {
		PBPictureWebView view = new PBPictureWebView(RuntimeEnvironment.getApplication());
		view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
		Picture picture = new Picture();
		picture.beginRecording(320, 50);
		picture.endRecording();
		// Called directly, as the WebView's picture listener would be called.
		view.onNewPicture(view, picture);
		assertEquals(320, view.getLayoutParams().width);
		assertEquals(50, view.getLayoutParams().height);
	}
}
