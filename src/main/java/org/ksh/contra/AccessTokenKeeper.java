/*
 * Keeps a token and its expiry under two keys of one private preferences file, and rebuilds them
 * into a new Oauth2AccessToken on read. All three operations open the file through the same
 * helper.
 */
package org.ksh.contra;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Keeps the Weibo access token and its expiry time in SharedPreferences.
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "weibo_token";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		// commit writes synchronously, so a readAccessToken made right after finds both values.
		preferences(context).edit().putString("token", token.getToken())
				.putLong("expiresTime", token.getExpiresTime()).commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences pref = preferences(context);
		Oauth2AccessToken token = new Oauth2AccessToken();
		// Missing keys fall back to the defaults, so a fresh install gives a token with expiry 0.
		token.setToken(pref.getString("token", ""));
		token.setExpiresTime(pref.getLong("expiresTime", 0));
		return token;
	}

	public static void clear(Context context) {
		// Removes every key in the file, not only the two written here.
		preferences(context).edit().clear().commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
