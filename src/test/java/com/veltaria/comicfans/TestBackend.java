package com.veltaria.comicfans;

import com.veltaria.comicfans.volley.ApiServer;

import java.util.concurrent.Callable;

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
		return base;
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
