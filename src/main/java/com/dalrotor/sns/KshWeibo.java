/*
 * Handles Weibo OAuth login and logout, keeping the access token on a lazily created instance and
 * in storage through AccessTokenKeeper. init must run first: it stores the Activity and reads any
 * saved token, so wbIsLoggedIn can be true before any login in this run. wbLogin opens the
 * authorize dialog, and AuthDialogListener turns the outcome into a toast plus an SnsHelper login
 * report. wbLogout clears both tokens and reports a logout. Publishing calls SDK.onShowMore, and
 * the RequestListener methods do nothing.
 */
package com.dalrotor.sns;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.konami.contraevo.gp.R;

import com.gamemenu.engine.SDK;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.ksh.contra.AccessTokenKeeper;

public class KshWeibo implements RequestListener {
	static KshWeibo instance = null;
	private Weibo mWeibo;
	Activity topActivity;
	private static Handler wbHandler;
	public Oauth2AccessToken mAccessToken;
	private static String mWBPublishContent;

	private static final String sdktestma = "-79263551";

	public static KshWeibo getInstance() {
		if (instance == null) {
			instance = new KshWeibo();
		}
		return instance;
	}

	/**
	 * Must come before wbLogin, which uses the mWeibo and topActivity set here.
	 */
	public void init(Activity activity) {
		topActivity = activity;
		mWeibo = Weibo.getInstance();
		mAccessToken = AccessTokenKeeper.readAccessToken(activity);
	}

	public static void wbLogin() {
		getInstance().wbAuthorize();
	}

	/**
	 * A missing token gives false without calling isSessionValid. Otherwise the token's own
	 * validity decides.
	 */
	public static boolean wbIsLoggedIn() {
		return getInstance().mAccessToken != null && getInstance().mAccessToken.isSessionValid();
	}

	/**
	 * Reports SNS_STATUS_SUC in every case, even when no token was held.
	 */
	public static void wbLogout() {
		AccessTokenKeeper.clear(getInstance().topActivity);
		getInstance().mAccessToken = null;
		SnsHelper.onLogout(SnsHelper.eSnsType.kWeibo, SnsHelper.eSnsStatus.SNS_STATUS_SUC);
	}

	final void wbDoPublish() {
		SDK.onShowMore();
	}

	public static void wbPublish(String content) {
		SDK.onShowMore();
	}

	@SuppressWarnings("unused")
	private void onLogout() {
	}

	public void wbAuthorize() {
		mWeibo.authorize(topActivity, new AuthDialogListener());
	}

	class AuthDialogListener implements WeiboAuthListener {
		@Override  
		public void onComplete(Bundle values) {
			// The values are not checked here. The token built from them is judged only by
			// isSessionValid below.
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token,expires_in);
			
			// An invalid token fails the login and leaves any earlier token in place.
			if (accessToken.isSessionValid()) {
				getInstance().mAccessToken = accessToken;
				// Saved so that the next init restores this login.
				AccessTokenKeeper.keepAccessToken(getInstance().topActivity,
						getInstance().mAccessToken); 
				Toast.makeText(getInstance().topActivity, R.string.wb_bind_suc, Toast.LENGTH_SHORT).show();
				SnsHelper.onLogin(SnsHelper.eSnsType.kWeibo,SnsHelper.eSnsStatus.SNS_STATUS_SUC);
			} else {
				Toast.makeText(getInstance().topActivity, R.string.wb_bind_error, Toast.LENGTH_LONG).show();
				SnsHelper.onLogin(SnsHelper.eSnsType.kWeibo,SnsHelper.eSnsStatus.SNS_STATUS_FAIL);
			}
		}
		
		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(getInstance().topActivity, R.string.wb_bind_error, Toast.LENGTH_LONG).show(); 
			SnsHelper.onLogin(SnsHelper.eSnsType.kWeibo,SnsHelper.eSnsStatus.SNS_STATUS_FAIL);   
		}

		/**
		 * Cancel, dialog errors and Weibo exceptions all show the same long toast and report the
		 * same login failure.
		 */
		@Override
		public void onCancel() {
			Toast.makeText(topActivity, R.string.wb_bind_error,Toast.LENGTH_LONG).show(); 
			SnsHelper.onLogin(SnsHelper.eSnsType.kWeibo,SnsHelper.eSnsStatus.SNS_STATUS_FAIL);
		}

		@Override 
		public void onWeiboException(WeiboException e) {
			Toast.makeText(topActivity, R.string.wb_bind_error, Toast.LENGTH_LONG).show(); 
			SnsHelper.onLogin(SnsHelper.eSnsType.kWeibo,SnsHelper.eSnsStatus.SNS_STATUS_FAIL);   
		}

	}

	@Override
	public void onComplete(final String response) {
	}

	@Override 
	public void onIOException(IOException e) {
	}

	@Override  
	public void onError(WeiboException e) {
	}
}
