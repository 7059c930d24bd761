/*
 * Keeps per-network login and publish status for Weibo, QWeibo and Facebook and forwards each
 * result to native code. Network classes report through the static on* methods, which update the
 * status and call the matching native method with enum ordinals as ints. Native code reads the
 * status back through getBindStatus and getPublishStatus, and starts login and logout with integer
 * network types. Those ints index an array built in enum order, so they must be in eSnsType's
 * range.
 */
package com.dalrotor.sns;

import com.gamemenu.engine.SDK;

public class SnsHelper {

	private static final String kLogTag = "SnsHelper";
	/**
	 * Ordinals are the ints passed to native code and the indices into sns, so adding or
	 * reordering constants changes both.
	 */
	public enum eSnsType {
		kWeibo, kQWeibo, kFacebook
	}

	public enum eSnsFunc {
		kNone, kPublish,
	}

	/**
	 * The status getters return these ordinals. For example, SNS_STATUS_SUC is 2 and
	 * SNS_STATUS_FAIL is 3.
	 */
	public enum eSnsStatus {
		SNS_STATUS_NONE, SNS_STATUS_DOING, SNS_STATUS_SUC, SNS_STATUS_FAIL,
	}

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
	 * One of these exists per network, and both statuses start at NONE.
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

	private SnsHelper() {
		// Index i holds the status of eSnsType.values()[i], so kFacebook's entry is sns[2].
		sns = new Sns[eSnsType.values().length];
		for (int i = 0; i < sns.length; i++) {
			sns[i] = new Sns();
		}
	}

	static native void nativeOnFetchProfile(int snsType, int status,
			String snsUser);

	public static void onFetchProfile(eSnsType snsType, eSnsStatus status,
			SnsUser snsUser) {
		// A null user is passed on as a null string, as in the failure reports.
		nativeOnFetchProfile(snsType.ordinal(), status.ordinal(), snsUser == null ? null : snsUser.toString());
	}

	static native void nativeOnFetchFriends(int snsType, int status,
			String[] snsUsers);

	public static void onFetchFriends(eSnsType snsType, eSnsStatus status,
			SnsUserList snsUsers) {
		nativeOnFetchFriends(snsType.ordinal(), status.ordinal(), snsUsers == null ? null : snsUsers.toStringArray());
	}

	static native void nativeOnSnsPublish(int snsType, int status);

	/**
	 * Stores the status before notifying native code, so getBindStatus already returns the new
	 * value during that call.
	 */
	public static void onLogin(eSnsType snsType, eSnsStatus status) {
		getInstance().sns[snsType.ordinal()].setLoginStatus(status);
		nativeOnLogin(snsType.ordinal(), status.ordinal());
	}

	static native void nativeOnLogin(int snsType, int status);
 
	/**
	 * The login status goes back to NONE whatever status is passed, and the passed status only
	 * reaches native code.
	 */
	public static void onLogout(eSnsType snsType, eSnsStatus status) {
		getInstance().sns[snsType.ordinal()].setLoginStatus(eSnsStatus.SNS_STATUS_NONE);
		nativeOnLogout(snsType.ordinal(), status.ordinal());
	}

	/**
	 * snsType is an ordinal, and a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public static void resetPublishStatus(int snsType) {
		getInstance().sns[snsType].setPublishSnsStatus(eSnsStatus.SNS_STATUS_NONE);
	}
    	 
	public static int getBindStatus(int snsType) {
		return getInstance().sns[snsType].getLoginStatus().ordinal();
	}

	public static int getPublishStatus(int snsType) {
		return getInstance().sns[snsType].getPublishSnsStatus().ordinal();
	}

	public static void showHomePage(String url){
		SDK.onShowMore();
	}
	
	static native void nativeOnLogout(int snsType, int status);

	/**
	 * Marks the login DOING before starting. kQWeibo has no case here, so login(1) falls to
	 * default and ends at once with bind status FAIL (3).
	 */
	public static void login(int snsType) {
		getInstance().sns[snsType].setLoginStatus(eSnsStatus.SNS_STATUS_DOING);
		switch (eSnsType.values()[snsType]) {
		case kWeibo:
			KshWeibo.wbLogin();
			break;
		case kFacebook:
			KshFacebook.getInstance().login();
			break;
		default:
			onLogin(eSnsType.values()[snsType], eSnsStatus.SNS_STATUS_FAIL);
		}
	}

	/**
	 * Types other than kWeibo and kFacebook are ignored, and no status changes here. Weibo reports
	 * the logout itself inside wbLogout.
	 */
	public static void logout(int snsType) {
		if (snsType == eSnsType.kWeibo.ordinal()) {
			KshWeibo.wbLogout();
		} else if (snsType == eSnsType.kFacebook.ordinal()) {
			KshFacebook.getInstance().logout();
		}
	}

	private void checkSnsFunc() {
		
	}

	public static void publish(int snsType, String title, String content) {
		SDK.onShowMore();
	}

	private void doPublish(int snsType, String title, String content) {
		SDK.onShowMore();
	}

	/**
	 * Calls SDK.onShowMore before it records the status and forwards it to native code.
	 */
	public static void onPublish(eSnsType snsType, eSnsStatus status) {
		SDK.onShowMore();
		getInstance().sns[snsType.ordinal()].setPublishSnsStatus(status);
		nativeOnSnsPublish(snsType.ordinal(), status.ordinal());
	} 

}
