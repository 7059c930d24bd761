/*
 * Makes one blocking HTTP GET per call and reads the whole body as UTF-8 text. Callers such as
 * RefreshRunnable run it on their own thread, because Android refuses network work on the main
 * thread.
 */
package com.jalvatia;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

final class AdRequester {
	/** The ad server's address; the ad id is appended to it. */
	static String serverUrl = "http://www.offers.example/display_ad?id=";

	/** Returns the server's answer for the id, or null when the request fails. */
	final String request(String adId) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + URLEncoder.encode(adId, "UTF-8")).openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// A status of 400 or more makes getInputStream throw, so a 500 answer lands in the
				// catch and ends as null.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			PBLog.i("AdRequester", "request failed: " + e);
			return null;
		}
	}
}
