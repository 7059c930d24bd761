/*
 * Banner sizes written as width x height; the first is the one AdRefreshScheduler sets.
 */
package com.jalvatia;

public class PBDisplayAdSize {
	private static final String sdktestma = "-79263551";
	public static String PB_AD_BANNERSIZE_320X50 = "320x50";
	public static String PB_AD_BANNERSIZE_728X90 = "728x90";
}
