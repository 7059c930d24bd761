/*
 * Receives the error text, such as "Network error.", when a display ad request fails.
 */
package com.jalvatia;

public interface PBDisplayAdNotifier {
	void getDisplayAdResponseFailed(String error);
}
