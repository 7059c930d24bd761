/*
 * Starts PBOffersWebView with different intent extras and checks what its WebView loads, which
 * market links it opens and how Back is handled. requestPBConnect runs first so that PBCore holds
 * the game's package name, the one market target that starts an activity.
 */
package com.jalvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PBOffersWebViewTest {
	private String clientPackage;

	@Before
	public void setUp() {
		Activity game = Robolectric.buildActivity(Activity.class).create().get();
		// Records the game activity's package in PBCore, which the market link test compares
		// against.
		PBConnect.requestPBConnect(game, "app", "admob");
		clientPackage = game.getPackageName();
	}

	private PBOffersWebView start(Intent intent) {
		return Robolectric.buildActivity(PBOffersWebView.class, intent).setup().get();
	}

	private static WebView webView(Activity offers) {
		ViewGroup content = offers.findViewById(android.R.id.content);
		// The WebView is the first child of a container that is itself the first child of the
		// content view.
		return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void loadsTheOffersOrTheDisplayAd() {
		// URL_PARAMS follow the offers path and USER_ID follows publisher_user_id=, with spaces in
		// both sent as %20.
		Intent offers = new Intent().putExtra("URL_PARAMS", "app_id=1&name=a b").putExtra("USER_ID", "u 1");
		assertEquals("http://www.offers.example/click/get_offers/webpage?app_id=1&name=a%20b&publisher_user_id=u%201",
				shadowOf(webView(start(offers))).getLastLoadedUrl());

		// DISPLAY_AD_URL is loaded as given, with only its space encoded.
		Intent ad = new Intent().putExtra("DISPLAY_AD_URL", "http://ads.example/ad 1");
		assertEquals("http://ads.example/ad%201", shadowOf(webView(start(ad))).getLastLoadedUrl());
	}

	@Test
	public void opensMarketLinksOfTheClientOnlyAndGoesBack() {
		PBOffersWebView offers = start(new Intent().putExtra("DISPLAY_AD_URL", "http://ads.example/"));
		WebView webView = webView(offers);
		ShadowWebView shadow = shadowOf(webView);

		// Both market links are consumed, since both return true. Only the link naming the client
		// package starts an ACTION_VIEW activity.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.other"));
		assertNull(shadowOf(offers).getNextStartedActivity());
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=" + clientPackage));
		Intent market = shadowOf(offers).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + clientPackage, market.getDataString());

		// When the WebView has history, Back is handled by going back in it once.
		shadow.setCanGoBack(true);
		assertTrue(offers.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadow.getGoBackInvocations());
	}
}
