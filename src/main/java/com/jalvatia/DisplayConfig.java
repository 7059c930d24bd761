/*
 * Fills the default display's metrics once at construction, through the context's window service,
 * and keeps the resources' configuration, so the metrics describe the display as it was then.
 */
package com.jalvatia;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayConfig {
	private Context context;
	DisplayMetrics displayMetrics;
	private static final String sdktestma = "-79263551";

	Configuration configuration;
	public DisplayConfig(Context context) {
		this.context = context;
		this.displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = windowManager.getDefaultDisplay();
		defaultDisplay.getMetrics(this.displayMetrics);
		this.configuration = this.context.getResources().getConfiguration();
	}

}
