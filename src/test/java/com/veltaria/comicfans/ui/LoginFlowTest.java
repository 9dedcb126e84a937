/*
 * The launcher's sign-up, log-in, password-reset and terms screens are walked with Robolectric,
 * each started from SplashActivity through open. The tests check the next started activity, the
 * latest toast and whether the latest dialog is still showing. Most tests run against TestBackend,
 * which setUp starts. Tests that need a particular reply call serve, which starts a local
 * HttpServer and points ApiServer.base at it, and tearDown stops it. logIn with the right password
 * only succeeds after signUp has registered the same email.
 */
package com.veltaria.comicfans.ui;

import static com.veltaria.comicfans.TestBackend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.TestBackend;
import com.veltaria.comicfans.ui.login.ContractActivity;
import com.veltaria.comicfans.ui.login.FindPasswordActivity;
import com.veltaria.comicfans.ui.login.LoginActivity;
import com.veltaria.comicfans.ui.login.RegisterActivity;
import com.veltaria.comicfans.utils.LoginPrefsUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.volley.ApiServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** From the launcher: sign-up, log-in, a wrong password, an empty account, the saved login on the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
	/**
	 * System.nanoTime gives each test instance its own address, so every test signs up a new
	 * account.
	 */
	private final String email = "reader" + System.nanoTime() + "@example.com";

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@After
	public void tearDown() {
		// server is set only by serve, so tests that never call serve skip the stop.
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void signUpThenLogInReachesMain() throws Exception {
		signUp();
		// signUp saves a login, as savedLoginLogsInAgainOnNextStart shows, so it is cleared here
		// to make the next start go through the login screen.
		LoginPrefsUtil.clearLoginPrefs(RuntimeEnvironment.getApplication());
		assertEquals(MainActivity.class.getName(), logIn("secret7", true).getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsServerErrorAndStays() throws Exception {
		signUp();
		LoginPrefsUtil.clearLoginPrefs(RuntimeEnvironment.getApplication());
		assertNull(logIn("secret8", false));
		// For a wrong password, the expected toast is the server's text alone, without the prefix
		// the non-200 cases below expect.
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logInKeepsTheUsersOwnChatId() throws Exception {
		signUp();
		// After signUp, the chat id held by CFApplication is expected to equal the user id that
		// UserInfoManager saved.
		assertEquals(UserInfoManager.readUserInfo(RuntimeEnvironment.getApplication()).getUserId(), CFApplication.getHxId());
	}

	@Test
	public void logInAnsweredWithAnotherCodeShowsTheServersMessage() throws Exception {
		// serve answers the Passport call with code 500, and the toast is expected to put a fixed
		// prefix before the server's message.
		serve("{\"code\":500,\"message\":\"服务器忙\"}", "{}");
		assertNull(logIn("secret7", false));
		assertEquals("登录失败：服务器忙", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void followingListAnsweredWithAnotherCodeEndsTheLogIn() throws Exception {
		// Here sign-in succeeds with uid 5, but every other call, including the following list,
		// gets code 500. Log-in is still expected to end with the prefixed message and no next
		// activity.
		serve("{\"code\":200,\"data\":{\"uid\":5}}", "{\"code\":500,\"message\":\"服务器忙\"}");
		assertNull(logIn("secret7", false));
		assertEquals("登录失败：服务器忙", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqLogInFromSignUpAnsweredWithAnotherCodeShowsTheServersMessage() throws Exception {
		serve("{\"code\":500,\"message\":\"授权失败\"}", "{}");
		// open builds RegisterActivity from the splash screen's rl_register button, and the
		// qqlogin click sends the QQ sign-in to the local server. After the error toast, the
		// loading dialog must be closed.
		open(R.id.rl_register, RegisterActivity.class).findViewById(R.id.qqlogin).performClick();
		awaitToast("登录失败：授权失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void qqLogInFromLoginScreenAnsweredWithAnotherCodeShowsTheServersMessage() throws Exception {
		serve("{\"code\":500,\"message\":\"授权失败\"}", "{}");
		open(R.id.rl_login, LoginActivity.class).findViewById(R.id.qqlogin).performClick();
		awaitToast("登录失败：授权失败");
	}

	@Test
	public void savedLoginAnsweredWithAnotherCodeShowsTheServersMessage() throws Exception {
		signUp();
		serve("{\"code\":500,\"message\":\"服务器忙\"}", "{}");
		Robolectric.buildActivity(SplashActivity.class).setup();
		awaitToast("登录失败：服务器忙");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void savedQqLoginSendsTheQqNicknameOnNextStart() throws Exception {
		// The first start uses the splash screen's QQ button against TestBackend to save a QQ
		// login and reach MainActivity. Only after that does serve begin, so the second splash
		// start sends its saved login to the local server.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.rl_tencent_login).performClick();
		assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
		List<String> bodies = serve("{\"code\":500,\"message\":\"授权失败\"}", "{}");
		Robolectric.buildActivity(SplashActivity.class).setup();
		awaitToast("登录失败：授权失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// bodies.get(0) is the first request the local server received, which is the automatic QQ
		// login of the second start.
		assertEquals("QQ测试用户", new JSONObject(bodies.get(0)).getString("uname"));
	}

	@Test
	public void emptyAccountIsRefusedBeforeAnyRequest() throws Exception {
		// Only the password is filled in. The empty account must be refused with a toast before
		// any dialog is opened, which assertNull on the latest dialog checks.
		Activity login = open(R.id.rl_login, LoginActivity.class);
		((EditText) login.findViewById(R.id.edt_password)).setText("secret7");
		login.findViewById(R.id.btn_ok).performClick();
		assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void savedLoginLogsInAgainOnNextStart() throws Exception {
		signUp();
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// No clearLoginPrefs here, so the login saved by signUp is expected to take the new splash
		// screen straight to MainActivity.
		assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
	}

	@Test
	public void sinaWeiboLogInFromLoginScreenReachesMain() throws Exception {
		Activity login = open(R.id.rl_login, LoginActivity.class);
		// The sinalogin button is expected to reach MainActivity against TestBackend without any
		// account being typed.
		login.findViewById(R.id.sinalogin).performClick();
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
	}

	@Test
	public void lostPasswordIsSentToTheRegisteredEmail() throws Exception {
		signUp();
		LoginPrefsUtil.clearLoginPrefs(RuntimeEnvironment.getApplication());
		Activity login = open(R.id.rl_login, LoginActivity.class);
		login.findViewById(R.id.btn_forgot_password).performClick();
		// FindPasswordActivity is built from the intent the login screen started, so it gets
		// whatever extras that screen put in it.
		Activity find = Robolectric.buildActivity(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		((EditText) find.findViewById(R.id.edt_email)).setText(email);
		find.findViewById(R.id.btn_ok).performClick();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return "重置密码的邮件已发送，请查收".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After the reset mail is sent, the old password secret7 is expected to fail.
		assertNull(logIn("secret7", false));
	}

	@Test
	public void termsOpenFromSignUp() throws Exception {
		Activity register = open(R.id.rl_register, RegisterActivity.class);
		register.findViewById(R.id.register_see_contract).performClick();
		Activity terms = Robolectric.buildActivity(ContractActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
		// The terms come from the app's assets, and the WebView shadow records the last URL the
		// view was asked to load.
		assertEquals("file:///android_asset/contract.htm", shadowOf((WebView) terms.findViewById(R.id.cartoon_webview)).getLastLoadedUrl());
	}

	/**
	 * Set by serve and stopped in tearDown. It stays null while a test uses TestBackend only.
	 */
	private HttpServer server;

	/** Points the app at a server that answers sign-in (Passport) calls with the first reply, others with the second; returns the bodies it gets. */
	private List<String> serve(final String signIn, final String other) throws Exception {
		// CopyOnWriteArrayList is used because the handler adds bodies on the HttpServer's threads
		// while the test reads them on its own thread.
		final List<String> bodies = new CopyOnWriteArrayList<String>();
		// Port 0 lets the system pick a free port, which getAddress later reads back for
		// ApiServer.base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// The request body is recorded before the reply is chosen, so every request is
				// kept in order, whichever answer it gets.
				bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				// Any request whose query contains mod=Passport gets signIn, and every other
				// request gets other.
				byte[] body = (exchange.getRequestURI().getQuery().contains("mod=Passport") ? signIn : other).getBytes("UTF-8");
				// The exact byte length is sent as the content length, so the client reads the
				// whole reply and no more.
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		// ApiServer.base is static, so every request in the process goes to this server until
		// something sets the field again.
		ApiServer.base = "http://127.0.0.1:" + server.getAddress().getPort();
		return bodies;
	}

	private void awaitToast(final String text) throws Exception {
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/**
	 * Starts a new SplashActivity, clicks the given button, and builds the activity of the given
	 * class from the intent that click started. Every screen test therefore begins at the
	 * launcher.
	 */
	private Activity open(int button, Class<? extends Activity> screen) {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(button).performClick();
		return Robolectric.buildActivity(screen, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/**
	 * Fills the sign-up form with the email, matching passwords and the terms box checked. The
	 * first btn_ok click leads to a step that asks for register_parent_authority, and only the
	 * second click finishes sign-up and starts MainActivity.
	 */
	private void signUp() throws Exception {
		Activity register = open(R.id.rl_register, RegisterActivity.class);
		((EditText) register.findViewById(R.id.register_account)).setText(email);
		((EditText) register.findViewById(R.id.register_password)).setText("secret7");
		((EditText) register.findViewById(R.id.register_confirm_password)).setText("secret7");
		((CheckBox) register.findViewById(R.id.register_agree_contract)).setChecked(true);
		register.findViewById(R.id.btn_ok).performClick();
		// Runs the main looper so the reaction to the first click is in place before the next
		// field is filled.
		ShadowLooper.idleMainLooper();
		((EditText) register.findViewById(R.id.register_parent_authority)).setText("漫友");
		register.findViewById(R.id.btn_ok).performClick();
		assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
	}

	/**
	 * When ok is true, returns the activity started after a successful log-in. Otherwise it waits
	 * for the loading dialog to close, checks that the login screen stayed open, and returns the
	 * next started activity, which Robolectric gives as null when none was started.
	 */
	private Intent logIn(String password, boolean ok) throws Exception {
		final Activity login = open(R.id.rl_login, LoginActivity.class);
		((EditText) login.findViewById(R.id.edt_login_email)).setText(email);
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		login.findViewById(R.id.btn_ok).performClick();
		if (ok) {
			return started(login);
		}
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				// Reads the latest dialog, which is the loading dialog shown by the click, so that
				// dialog must exist by the time this runs.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertFalse(login.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}
}
