package com.dalrotor.sns;

import com.gamemenu.engine.SDK;

public class SnsHelper {

	private static final String kLogTag = "SnsHelper";
	public enum eSnsType {
		kWeibo, kQWeibo, kFacebook
	}

	public enum eSnsFunc {
		kNone, kPublish,
	}

	/**
	 * WeiboHelper returns ordinals of this enum as ints: NONE 0, DOING 1, SUC 2, FAIL 3.
	 * Reordering the constants changes those values.
	 */
	public enum eSnsStatus {
		SNS_STATUS_NONE, SNS_STATUS_DOING, SNS_STATUS_SUC, SNS_STATUS_FAIL,
	}

	/**
	 * Holds the latest publish request; set overwrites type, title and content together.
	 */
	private class Publish {

		public int type;
		public String title = null;
		public String content = null;

		public void set(int type, String title, String content) {
			this.type = type;
			this.title = title;
			this.content = content;
		}

	}

	/**
	 * Stays null until a publish request is stored.
	 */
	Publish lastPublish;

	private static final String sdktestma = "-79263551";
	private static SnsHelper instance = null;

	public static SnsHelper getInstance() {
		if (instance == null) {
			instance = new SnsHelper();
		}
		return instance;
	}

	/**
	 * Per-service state; both login and publish start at SNS_STATUS_NONE.
	 */
	private class Sns {
		private eSnsStatus loginStatus;
		private eSnsStatus publishStatus;

		public Sns() {
			loginStatus = eSnsStatus.SNS_STATUS_NONE;
			publishStatus = eSnsStatus.SNS_STATUS_NONE;
		}

		public eSnsStatus getLoginStatus() {
			return loginStatus;
		}

		public eSnsStatus getPublishSnsStatus() {
			return publishStatus;
		}

		public void setLoginStatus(eSnsStatus loginStatus) {
			this.loginStatus = loginStatus;
		}

		public void setPublishSnsStatus(eSnsStatus publishStatus) {
			this.publishStatus = publishStatus;
		}
	}

	private eSnsFunc snsFunc;
	private SnsHelper.Sns sns[];

	/**
	 * Private so that only getInstance creates the helper.
	 */
	private SnsHelper() {
	}

	/**
	 * Native side receives service and status as plain ints, and profile data as strings.
	 */
	static native void nativeOnFetchProfile(int snsId, int status,
			String snsUser);

	public static void onFetchProfile(eSnsType snsId, eSnsStatus status,
			SnsUser snsUser) {
	}

	static native void nativeOnFetchFriends(int snsId, int status,
			String[] snsUsers);

	public static void onFetchFriends(eSnsType snsId, eSnsStatus status,
			SnsUserList snsUsers) {
		
	}

	static native void nativeOnSnsPublish(int snsType, int status);

	public static void onLogin(eSnsType snsType, eSnsStatus status) {

	}

	static native void nativeOnLogin(int snsType, int status);
 
	public static void onLogout(eSnsType snsType, eSnsStatus status) {
		
	}

	public static void resetPublishStatus(int snsType) {
		
	}
    	 
	/**
	 * Returns 0 for every snsType.
	 */
	public static int getBindStatus(int snsType) {
		return 0;
	}

	/**
	 * Returns 0 for every snsType.
	 */
	public static int getPublishStatus(int snsType) {
		return 0;
	}

	public static void showHomePage(String url){
		SDK.onShowMore();
	}
	
	static native void nativeOnLogout(int snsType, int status);

	public static void login(int snsType) {
		
	}

	public static void logout(int snsType) {
		 
	}

	private void checkSnsFunc() {
		
	}

	/**
	 * Inputs are not used; the call only hands off to SDK.onShowMore.
	 */
	public static void publish(int snsType, String title, String content) {
		SDK.onShowMore();
	}

	private void doPublish(int snsType, String title, String content) {
		SDK.onShowMore();
	}

	public static void onPublish(eSnsType snsType, eSnsStatus status) {
		SDK.onShowMore();
	} 

}
