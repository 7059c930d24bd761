/*
 * Gives native code a Weibo-only interface. Login, logout and bind status delegate to SnsHelper
 * with the kWeibo type, while the publish status is kept in this class's own static field and
 * reported through nativeOnWeiboPublish.
 */
package com.dalrotor.sns;

import com.gamemenu.engine.SDK;

public class WeiboHelper {

	private static final String kLogTag = "WeiboHelper";
	private static final String sdktestma = "-79263551";
	/**
	 * Starts at NONE, so getPublishStatus returns 0 until a publish result is assigned. The bind
	 * status is SnsHelper's for kWeibo.
	 */
	private static SnsHelper.eSnsStatus publishStatus = SnsHelper.eSnsStatus.SNS_STATUS_NONE;

	public static void resetPublishStatus() {
		publishStatus = SnsHelper.eSnsStatus.SNS_STATUS_NONE;
	}

	private native static void nativeOnWeiboPublish(int status);

	public static int getPublishStatus() {
		return publishStatus.ordinal();
	}

	public static void publish(String content) {
		SDK.onShowMore();
	}

	/**
	 * Maps true to SUC and false to FAIL and stores the result for getPublishStatus, then reports
	 * its ordinal. For example, false gives 3.
	 */
	public static void onPublish(boolean suc) {
		SDK.onShowMore();
		publishStatus = suc ? SnsHelper.eSnsStatus.SNS_STATUS_SUC : SnsHelper.eSnsStatus.SNS_STATUS_FAIL;
		nativeOnWeiboPublish(publishStatus.ordinal());
	}
	  
	public static int getBindStatus() {
		return SnsHelper.getBindStatus(SnsHelper.eSnsType.kWeibo.ordinal());
	}
  
	public static void login() {
		SnsHelper.login(SnsHelper.eSnsType.kWeibo.ordinal());
	}

	public static void logout() { 
		SnsHelper.logout(SnsHelper.eSnsType.kWeibo.ordinal());
	}

	/**
	 * Goes through SnsHelper.onLogin, so the kWeibo bind status is updated and the generic
	 * nativeOnLogin is called.
	 */
	public static void onLogin(boolean success) {
		SnsHelper.onLogin(SnsHelper.eSnsType.kWeibo, success ? SnsHelper.eSnsStatus.SNS_STATUS_SUC : SnsHelper.eSnsStatus.SNS_STATUS_FAIL);
	}

	public static void showHomePage(String url){
		SDK.onShowMore();
	}
}
