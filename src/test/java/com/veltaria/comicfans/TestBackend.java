package com.veltaria.comicfans;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.veltaria.comicfans.volley.ApiServer;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Runs the API server stand-in (stubs/server) once per JVM on a free port and points ApiServer.base at it. */
public final class TestBackend {

	private TestBackend() {
	}

	/** Starts the server unless running (the base is kept in a system property: each Robolectric sandbox has its own statics). */
	public static synchronized String start() throws Exception {
		String base = System.getProperty("comicfans.testbackend");
		if (base == null) {
			base = "http://127.0.0.1:" + server.StubServer.start(0);
			System.setProperty("comicfans.testbackend", base);
		}
		ApiServer.base = base;
		if (application != RuntimeEnvironment.getApplication()) {
			application = RuntimeEnvironment.getApplication();
			newRequestQueue();
		}
		return base;
	}

	/** The application of the running test: each test has a new one, as a new app process. */
	private static Object application;

	/**
	 * Drops the VolleyHelper singleton of an earlier test in this JVM. Answers it had posted to the main looper
	 * were dropped when that test ended, and Volley holds later requests to the same URL behind such a request for ever.
	 */
	private static void newRequestQueue() throws Exception {
		Field instance = VolleyHelper.class.getDeclaredField("instance");
		Field queue = VolleyHelper.class.getDeclaredField("requestQueue");
		instance.setAccessible(true);
		queue.setAccessible(true);
		Object helper = instance.get(null);
		RequestQueue old = helper == null ? null : (RequestQueue) queue.get(helper);
		if (old != null) {
			old.cancelAll(new RequestQueue.RequestFilter() {
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			old.stop();
		}
		instance.set(null, null);
	}

	/** Runs the main looper (Volley answers there) until the condition holds; fails after about 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no answer within 10 s");
	}
}
