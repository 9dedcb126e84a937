package com.veltaria.comicfans;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.ui.login.LoginActivity;
import com.veltaria.comicfans.volley.ApiServer;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the API server stand-in (stubs/server) once per JVM on a free port and points ApiServer.base at it;
 * the steps the tests share to reach it.
 */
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
		// Set on every call, because the field belongs to this sandbox's own copy of ApiServer.
		ApiServer.base = base;
		// Comparing by identity spots the first call in a new test, whose application differs, and
		// the queue is rebuilt only then.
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
		// With no helper there is no queue to stop, but instance is still cleared.
		RequestQueue old = helper == null ? null : (RequestQueue) queue.get(helper);
		if (old != null) {
			// A filter that accepts every request cancels all of them. stop then ends the old
			// queue's threads, and the next getInstance makes a new queue.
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
		// 1000 rounds of idling with a 10 ms sleep make up the roughly 10 s limit. The condition
		// is checked right after idling, so an answer that was already posted ends the wait
		// without a sleep.
		for (int i = 0; i < 1000; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no answer within 10 s");
	}

	/** Builds a screen as a device with a fast server shows it: what it asks while it is created is answered before its first frame. */
	public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) throws Exception {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
		// Half a second of real time lets the request threads answer; idling then delivers their
		// posted answers before the screen becomes visible.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		return screen.visible();
	}

	/** The API's URL as the code names it (ApiServer sends it to the stand-in); the module and action follow. */
	public static final String API = "http://203.0.113.10//index.php?app=api&mod=";

	/** The answers ok() listeners got, in order. */
	private static final List<JSONObject> replies = new ArrayList<JSONObject>();

	/** Posts the params to the module and action through the app's JSON request; returns the answer. */
	public static JSONObject send(String modAct, Map<String, Object> params) throws Exception {
		return send(new CookieJsonRequest(API + modAct, new JSONObject(params), ok(), failed(), (byte) 0));
	}

	/** Adds a request made with ok() and failed() to the app's queue; returns its answer. */
	public static JSONObject send(CookieJsonRequest request) throws Exception {
		// The reply returned is the first one ok() receives after this add. Requests must
		// therefore go one at a time, and no other ok() listener may answer in between.
		final int before = replies.size();
		VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).add(request);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return replies.size() > before;
			}
		});
		return replies.get(before);
	}

	public static Response.Listener<JSONObject> ok() {
		return new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject response) {
				replies.add(response);
			}
		};
	}

	public static Response.ErrorListener failed() {
		return new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				// Thrown while the main looper runs, so it surfaces from await's idling as the
				// test's failure.
				throw new AssertionError(error);
			}
		};
	}

	public static Map<String, Object> map(Object... pairs) {
		Map<String, Object> m = new HashMap<String, Object>();
		// Keys and values alternate. An odd count throws at the last key, and a repeated key keeps
		// its later value.
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	/** Signs up name@example.com, password secret1 (its session becomes the app's); returns the uid. */
	public static int register(String name, int sex) throws Exception {
		// The uid is read from the reply's data object; a reply without one throws a
		// JSONException.
		return send("Register&act=index", map("email", name + "@example.com", "password", "secret1", "repassword", "secret1",
				"uname", name, "sex", sex)).getJSONObject("data").getInt("uid");
	}

	/** Logs in on LoginActivity with the email and password secret1; returns the Intent it starts. */
	public static Intent logIn(String email) throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_login_email)).setText(email);
		((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
		// The click sends the login, and started then waits for the screen it opens on success.
		login.findViewById(R.id.btn_ok).performClick();
		return started(login);
	}

	/** Waits for the next activity the given one starts; returns its Intent. */
	public static Intent started(final Activity from) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return Shadows.shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		// peek leaves the intent in place for the wait condition, while get takes it, so a later
		// call waits for a later start.
		return Shadows.shadowOf(from).getNextStartedActivity();
	}
}
