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
	  protected void onDraw(Canvas paramCanvas)
	  {
	    if (this.pic == null)
	    {
	      Drawable localDrawable = getBackground();
	      if (localDrawable == null)
	        return;
	      localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
	      localDrawable.draw(paramCanvas);
	    }
	    else
	    {
	      getLayoutParams();
	      paramCanvas.drawPicture(this.pic);
	    }
	  }

	  public void onNewPicture(WebView paramWebView, Picture picture) {
	    if (picture != null) {
		      this.pic = picture;
		      getContext().getResources().getDisplayMetrics();
		      ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
		      localLayoutParams.width = picture.getWidth();
		      localLayoutParams.height = picture.getHeight();
		      setLayoutParams(localLayoutParams);
	    }
	  }
	}
