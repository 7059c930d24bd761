/* Stand-in for the old Weibo SDK's error type (see Weibo). */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
