/*
 * Starts a bare local HTTP server that records each request's Cookie header and answers with a
 * numbered PHPSESSID cookie. It then sends two CookieJsonRequests to a login URL through the app's
 * shared Volley queue. The recorded headers show that the first request went without a cookie and
 * the second carried the one the first answer set. The app's logged-in flag is expected to turn on
 * along the way.
 */
package com.veltaria.comicfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.CookieJsonRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The session cookie the server sets on one response goes with the app's next request. */
@RunWith(RobolectricTestRunner.class)
public class SessionCookieTest {
	private final List<String> cookies = new ArrayList<String>();
	private final List<Object> answers = new ArrayList<Object>();

	@Test
	public void sessionCookieOfOneResponseIsSentWithTheNext() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// String.valueOf turns a missing header into the text null, which is what the
				// first check expects.
				cookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
				// The cookie is numbered by the requests seen so far, so the first answer sets s1
				// and the second sets s2.
				exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=s" + cookies.size() + "; path=/");
				byte[] body = "{\"code\":200}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?app=api&mod=Passport&act=login";
			assertFalse(CFApplication.isLoggedIn());
			send(url);
			send(url);
			assertEquals("null", cookies.get(0));
			assertTrue(cookies.get(1), cookies.get(1).contains("PHPSESSID=s1"));
			assertTrue(CFApplication.isLoggedIn());
		} finally {
			server.stop(0);
		}
	}

	private void send(String url) throws Exception {
		answers.clear();
		VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).add(new CookieJsonRequest(url, new JSONObject(),
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						answers.add(response);
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						answers.add(error);
					}
				}, (byte) 0));
		// Allows up to about 10 s of looper runs with 10 ms sleeps. If nothing arrives, get(0)
		// throws, and an error answer fails the cast to JSONObject.
		for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertEquals(200, ((JSONObject) answers.get(0)).getInt("code"));
	}
}
