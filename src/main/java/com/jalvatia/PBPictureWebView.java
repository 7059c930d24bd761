/*
 * Web view that draws the last picture reported to its own picture listener instead of letting the
 * base class draw. It resizes its layout to that picture's width and height whenever a new one
 * arrives. Before the first picture, it draws only its background drawable at intrinsic size, or
 * nothing when there is none.
 */
package com.jalvatia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.webkit.WebView;

public class PBPictureWebView extends WebView implements WebView.PictureListener {
	  private Picture pic = null;
		private static final String sdktestma = "-79263551";

	  public PBPictureWebView(Context context) {
	    super(context);
	    setPictureListener(this);
	  }
	  protected void onDraw(Canvas canvas)
	  {
	    if (this.pic == null)
	    {
	      Drawable background = getBackground();
	      if (background == null)
	        return;
	      background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
	      background.draw(canvas);
	    }
	    else
	    {
	      canvas.drawPicture(this.pic);
	    }
	  }

	  public void onNewPicture(WebView view, Picture picture) {
	    if (picture != null) {
		      this.pic = picture;
		      // Needs layout params to be set, so the view must already be in a parent.
		      // AdResponseRunnable adds it right after starting the load, before any picture
		      // arrives.
		      ViewGroup.LayoutParams layoutParams = getLayoutParams();
		      layoutParams.width = picture.getWidth();
		      layoutParams.height = picture.getHeight();
		      setLayoutParams(layoutParams);
	    }
	  }
	}
