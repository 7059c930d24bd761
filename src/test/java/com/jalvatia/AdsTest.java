/*
 * Runs the ad code against a local HTTP server started for each test. Its handler counts requests
 * per id and answers each id from answers, or with a 500. AdRequester is pointed at that server.
 * Tests cover banner display and its follow-up request, retry versus reporting of failures,
 * settings turning into intervals, and the PBConnect hand-off to the host SDK. await lets
 * background requests finish while the main looper is idled.
 */
package com.jalvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.ksh.contra.TestSupport.await;
import static org.ksh.contra.TestSupport.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Activity activity;
	private HttpServer server;
	/** What the ad server answers for each id; an id without an answer fails with 500. */
	private final Map<String, String> answers = new ConcurrentHashMap<>();
	/**
	 * Hit count per id. It is written on the server's threads, hence the concurrent maps and
	 * atomic counters.
	 */
	private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Port 0 lets the system pick a free port, which is read back when building the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad", exchange -> {
			// The query arrives as id=<value>, as AdRequester builds it, so cutting the prefix
			// leaves the id.
			String id = exchange.getRequestURI().getQuery().substring("id=".length());
			requests.computeIfAbsent(id, key -> new AtomicInteger()).incrementAndGet();
			String answer = answers.get(id);
			byte[] body = answer == null ? new byte[0] : answer.getBytes("UTF-8");
			// A length of -1 tells HttpServer there is no body. 0 would instead mean a chunked
			// body of unknown length.
			exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The path /ad matches the context above. serverUrl is static, so every AdRequester uses
		// this server.
		AdRequester.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad?id=";
	}

	@After
	public void tearDown() {
		server.stop(0);
		// The intervals are static, so they are reset to 0 after each test to keep one test's
		// values out of the next.
		AdRefreshScheduler.setRefreshInterval(0);
		AdRefreshScheduler.setRetryInterval(0);
	}

	private int requestsFor(String id) {
		AtomicInteger count = requests.get(id);
		return count == null ? 0 : count.get();
	}

	@Test
	public void bannerShowsTheAdAndRequestsTheNext() throws Exception {
		answers.put("banner", "<p>ad</p>");
		// A refresh interval of 1 makes the second banner request come within await's five
		// seconds.
		AdRefreshScheduler.setRefreshInterval(1);
		new AdRefreshScheduler(activity).displayAd("level", "user", null, "banner", true);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is added as the last child of the content view.
		PBDisplayAdView banner = (PBDisplayAdView) content.getChildAt(content.getChildCount() - 1);
		// Waits for the background answer to be placed into the banner as its only child.
		await(() -> banner.getChildCount() == 1);
		PBPictureWebView ad = (PBPictureWebView) banner.getChildAt(0);
		assertEquals("<p>ad</p>", shadowOf(ad).getLastLoadDataWithBaseURL().data);
		// A second request for the same id shows a refresh was scheduled after the display.
		await(() -> requestsFor("banner") >= 2);
	}

	@Test
	public void failedRequestIsRetriedOrReported() throws Exception {
		List<String> errors = new ArrayList<>();
		AdRefreshScheduler.setRetryInterval(1);
		AdRefreshScheduler scheduler = new AdRefreshScheduler(activity);
		// No answer exists for once, so the server sends 500. With retry false, the failure
		// reaches the notifier as "Network error.".
		scheduler.displayAd("level", "user", errors::add, "once", false);
		await(() -> !errors.isEmpty());
		assertEquals("Network error.", errors.get(0));

		// With retry true, the failing id is requested again instead of reported, so the error
		// list keeps its one entry.
		scheduler.displayAd("level", "user", errors::add, "retried", true);
		await(() -> requestsFor("retried") >= 2);
		assertEquals(1, errors.size());
	}

	@Test
	public void settingsSetTheIntervals() throws Exception {
		// Seconds in the settings become milliseconds: 30 and 5 become 30000 and 5000.
		answers.put("settings", "{\"refreshInterval\":30,\"retryInterval\":5}");
		new AdRefreshScheduler(activity);
		await(() -> AdRefreshScheduler.refreshInterval == 30000 && AdRefreshScheduler.retryInterval == 5000);
		// A refreshInterval of 0 and a missing retryInterval both end at 75000 and 15000.
		answers.put("settings", "{\"refreshInterval\":0}");
		new AdRefreshScheduler(activity);
		await(() -> AdRefreshScheduler.refreshInterval == 75000 && AdRefreshScheduler.retryInterval == 15000);
	}

	@Test
	public void connectionSetsUpTheCoreAndHandsOff() throws Exception {
		// Clears the private static singleton by reflection, so the test sees PBConnect as before
		// any requestPBConnect.
		Field instance = PBConnect.class.getDeclaredField("jalvatiaConnectInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		assertNull(PBConnect.getPBConnectInstance());
		// Asking for the instance too early returns null and logs this error.
		assertTrue(logged(PBConnect.JALVATIA_CONNECT, "ERROR -- call requestPBConnect before any other PB methods"));

		// Connecting hides the banner, keeps one shared instance and records the activity's
		// package in PBCore. Showing an ad and updateSwitching then each hand off to the host SDK,
		// as its log shows.
		PBConnect.requestPBConnect(activity, "app", "admob");
		assertTrue(logged("SDK", "onHideBanner"));
		PBConnect connection = PBConnect.getPBConnectInstance();
		assertSame(connection, PBConnect.getPBConnectInstance());
		assertEquals(activity.getPackageName(), PBCore.clientPackage());
		connection.getDisplayAd("banner", true, null);
		assertTrue(logged("SDK", "onShowBanner"));
		connection.updateSwitching();
		assertTrue(logged("SDK", "onGameResume"));
	}
}
