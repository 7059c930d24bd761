/*
 * Loads the native library once, when the class is initialised. On create it hands the activity to
 * SystemUtility, KshWeibo and the Facebook helper. After that it relays every lifecycle callback,
 * the saved state and activity results to the Facebook helper, always calling super first.
 */
package org.ksh.contra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrotor.sns.KshFacebook;
import com.dalrotor.sns.KshWeibo;
import com.dalrotor.utility.SystemUtility;

/**
 * The start: loads the engine library and wires the helpers to the activity's lifecycle. The
 * engine's view is the host's; this activity shows nothing of its own.
 */
public class MainActivity extends Activity {
	static {
		// Looks for libgame.so. If it is missing, UnsatisfiedLinkError is thrown and the activity
		// class cannot be used at all.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init order is SystemUtility, then Weibo, then Facebook. Facebook also gets the saved
		// Bundle, which is null on a first start.
		SystemUtility.init(this);
		KshWeibo.getInstance().init(this);
		KshFacebook.getInstance().onCreate(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		KshFacebook.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		KshFacebook.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		KshFacebook.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		KshFacebook.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KshFacebook.getInstance().onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		KshFacebook.getInstance().onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result of Facebook's LoginActivity arrives here. KshFacebookTest feeds a cancelled
		// login through this path and expects bind status 3.
		KshFacebook.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
