/*
 * Shows the splash image and the login choices, and logs a returning user in automatically.
 * onCreate restores a cached splash list from preferences and shows the image whose time window
 * contains now. initViews reads the saved login flag and replays either a third-party login or an
 * account login through Volley. A button tap either starts ShareSDK authorization or opens the
 * login or register screen. ShareSDK callbacks fill loginType, openId, token, isVip and nickname,
 * which thirdPartyLogin sends to the server, and toasts are posted through UIHandler to
 * handleMessage.
 */
package com.veltaria.comicfans.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;
import com.baidu.mobstat.StatService;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.SplashListDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.ui.login.LoginActivity;
import com.veltaria.comicfans.ui.login.RegisterActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends BaseMainActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	RelativeLayout sinaLoginButton;
	RelativeLayout qqLoginButton;
	RelativeLayout loginButton;
	RelativeLayout registerButton;
	/**
	 * loginType, openId, token and isVip are shared state, filled by initViews, loginWithPlatform
	 * or onComplete right before thirdPartyLogin reads them; loginType is "sina" or "qq".
	 */
	String loginType = "";
	String openId = "";
	String token = "";
	int isVip = 0;
	UserInfoDTO userInfo;

	private UserInfoManager userHelper;

	// 显示欢迎界面
	ImageView splashImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ShareSDK is set up before any Platform object is created by the button handlers.
		ShareSDK.initSDK(this);
		// 获取版本号
		CFApplication.getInstance().setVersionCode(getAppVersionCode());
		CFApplication.getInstance().setVersionName(getAppVersionName());

		splashImage = (ImageView) findViewById(R.id.splash_iv);
		SharedPreferences sharedpre = this.getSharedPreferences("splash_preferences", Context.MODE_PRIVATE);
		// The "splash" entry holds a Base64 string of a serialized list. If it is missing or the
		// stream data is corrupt, one of the caught exceptions ends the block and the layout's
		// default image stays.
		String str = sharedpre.getString("splash", "");
		byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		try {
			// Each class named in the stream is checked by isSplashClass before it is loaded. Any
			// other class throws InvalidClassException, an IOException caught below, so nothing
			// outside the list is built.
			ObjectInputStream oi = new ObjectInputStream(in) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isSplashClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "unexpected class in splash data");
					}
					return super.resolveClass(desc);
				}
			};
			List<SplashListDTO> splashList = (List<SplashListDTO>) oi.readObject();
			// Times are in seconds since the epoch. For example, an entry with start 100 and end
			// 200 is used when now is 150, and skipped at 201.
			long time = System.currentTimeMillis() / 1000;
			// Every entry that matches calls display on the same view, and entries with an empty
			// image string are skipped.
			for (int i = 0; i < splashList.size(); i++) {
				if (splashList.get(i).getStartTime() <= time && time <= splashList.get(i).getEndTime()) {
					if (!"".equals(splashList.get(i).getImage())) {
						ImageLoader.getInstance(this).display(splashList.get(i).getImage(), splashImage, R.drawable.default_avatar);
					}
				}
			}

		} catch (StreamCorruptedException e) {
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}

	}

	/**
	 * Only classes in the dto package, the two list types, String, and Number with its boxed
	 * subclasses pass. Number is listed because serialized boxed numbers also carry their
	 * superclass descriptor, which is resolved too.
	 */
	private static boolean isSplashClass(String name) {
		return name.startsWith("com.veltaria.comicfans.dto.")
				|| name.equals("java.util.ArrayList")
				|| name.equals("java.util.LinkedList")
				|| name.equals("java.lang.String")
				|| name.equals("java.lang.Number")
				|| name.equals("java.lang.Integer")
				|| name.equals("java.lang.Long")
				|| name.equals("java.lang.Short")
				|| name.equals("java.lang.Byte")
				|| name.equals("java.lang.Double")
				|| name.equals("java.lang.Float")
				|| name.equals("java.lang.Boolean");
	}

	/** 获取应用程序版本名称信息 **/
	private String getAppVersionName() {
		// Falls back to "0" if the package lookup fails.
		String versionName = "0";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/** 获取应用程序版本Code信息 **/
	private String getAppVersionCode() {
		String versionCode = "0";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The int versionCode is turned into a String by concatenation.
			versionCode = packageInfo.versionCode + "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected final void initViews() {
		progressDialog = new ProgressDialogUtil(this);

		sinaLoginButton = (RelativeLayout) findViewById(R.id.rl_sina_login);
		sinaLoginButton.setOnClickListener(this);

		qqLoginButton = (RelativeLayout) findViewById(R.id.rl_tencent_login);
		qqLoginButton.setOnClickListener(this);

		loginButton = (RelativeLayout) findViewById(R.id.rl_login);
		loginButton.setOnClickListener(this);

		registerButton = (RelativeLayout) findViewById(R.id.rl_register);
		registerButton.setOnClickListener(this);

		// One animation object is shared by all four buttons, so they fade together from 0.1 to
		// full opacity over 1500 ms, after a 100 ms delay.
		AlphaAnimation alpha = new AlphaAnimation(0.1f, 1.0f);
		alpha.setDuration(1500);
		alpha.setStartOffset(100);
		sinaLoginButton.startAnimation(alpha);
		qqLoginButton.startAnimation(alpha);
		loginButton.startAnimation(alpha);
		registerButton.startAnimation(alpha);

		userHelper = UserInfoManager.getInstance();
		userInfo = new UserInfoDTO();
		SharedPreferences sharedPreferences = this.getSharedPreferences("login_preferences", Context.MODE_PRIVATE);
		// islogin defaults to false, so a first launch just shows the buttons and makes no
		// request.
		boolean islogin = sharedPreferences.getBoolean("islogin", false);

		if (islogin) {

			userInfo = userHelper.readUserInfo(this);
			if (userInfo != null) {

				progressDialog.show();

				// A gradeLevel of 0 marks a third-party account. The saved user keeps the token in
				// city, the open id in signature, the login type in remark and the VIP flag in
				// verified.
				if (userInfo.getGradeLevel() == 0) {

					token = userInfo.getCity();
					openId = userInfo.getSignature();
					loginType = userInfo.getRemark();
					if (userInfo.getRemark().equals("sina")) {
						isVip = userInfo.getVerified();
						LogUtils.log("initview", isVip + "");
						thirdPartyLogin(loginType, openId, token, isVip);
					} else {
						isVip = 0;
						// QQ's nickname is read from ShareSDK's local store for the platform,
						// since the saved user does not hold it.
						nickname = new QQ(this).getDb().get("nickname");
						thirdPartyLogin(loginType, openId, token, isVip);
					}

				} else {
					// The account login sends the saved login and loginSalt as the password field;
					// the reply goes to loginListener.
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("login", userInfo.getLogin());
					params.put("password", userInfo.getLoginSalt());
					Log.e("lp", userInfo.getLogin());
					CookieJsonRequest request = ApiRequests.login(params, loginListener, errorListener);
					VolleyHelper.getInstance(this).add(request);
				}

			}

		}

	}

	/**
	 * "sina" goes to sinaLogin with the is_v flag; any other type goes to qqLogin with the
	 * nickname field as uname. Both replies go to volleyListener.
	 */
	private void thirdPartyLogin(String type, String openId, String token, int isVip) {
		if (type.equals("sina")) {
			Map<String, Object> params = new HashMap<String, Object>();

			params.put("access_token", token);
			params.put("uid", openId);
			params.put("type", type);
			params.put("is_v", isVip);

			Log.e("sinalogin", openId + "    " + type);
			CookieJsonRequest request = ApiRequests.sinaLogin(params, volleyListener, errorListener);
			VolleyHelper.getInstance(this).add(request);

		}

		else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("access_token", token);
			params.put("uid", openId);
			params.put("uname", nickname);
			CookieJsonRequest request = ApiRequests.qqLogin(params, volleyListener, errorListener);
			VolleyHelper.getInstance(this).add(request);

		}

	}

	/**
	 * 用平台的名称登录
	 * 
	 */
	@SuppressWarnings("hiding")
	private void loginWithPlatform(Platform platform) {
		// loginType is only set for SinaWeibo or QQ; any other name leaves its earlier value.
		if (platform.getName().equals("SinaWeibo")) {
			loginType = "sina";
		}
		if (platform.getName().equals("QQ")) {
			loginType = "qq";
		}
		// An already valid authorization with a user id reuses the stored token and logs in at
		// once. Otherwise showUser starts authorization, and the result arrives in onComplete,
		// onError or onCancel.
		if (platform.isValid()) {
			openId = platform.getDb().getUserId();
			if (!TextUtils.isEmpty(openId)) {
				UIHandler.sendEmptyMessage(MSG_LOGIN, this);
				token = platform.getDb().getToken();
				String uName = platform.getDb().getUserId();
				nickname = platform.getDb().get("nickname");
				Log.e("platform", platform.getName());
				Log.e("USERINFO", uName + "   " + nickname);
				progressDialog.show();
				try {
					// If reading the saved user fails, isVip keeps its earlier value.
					isVip = userHelper.readUserInfo(this).getVerified();
				} catch (Exception e) {
				}
				LogUtils.log("auth", isVip + "");
				thirdPartyLogin(loginType, openId, token, isVip);

				return;
			}
		}
		platform.setPlatformActionListener(this);
		platform.SSOSetting(false);
		// 获取用户资料
		platform.showUser(null);

	}

	@Override
	protected final void initData() {

	}

	// 定义用来修改UI的常量
	private static final int MSG_LOGIN = 1;
	private static final int MSG_USERID_FOUND = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private static final int MSG_AUTH_EXCEPTION = 6;
	String nickname;
	ProgressDialogUtil progressDialog;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOGIN: {
			Toast.makeText(this, R.string.logining, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_USERID_FOUND: {
			Toast.makeText(this, getString(R.string.third_party_login, msg.obj), Toast.LENGTH_SHORT).show();

		}
			break;
		case MSG_AUTH_CANCEL: {
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERROR: {
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_COMPLETE: {
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();

		}
			break;
		case MSG_AUTH_EXCEPTION: {
			Toast.makeText(this, R.string.authing_exception, Toast.LENGTH_SHORT).show();
		}
			break;
		}

		// Under the Handler.Callback contract, false reports the message as not fully handled.
		return false;
	}

	public void onCancel(Platform platform, int action) {
		// Only the user-info action shows the cancel toast.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_sina_login:
			// Each button first checks the network; without one it only shows the network settings
			// dialog.
			if (NetworkDialogUtil.isNetworkConnected(this)) {
				Platform sina = new SinaWeibo(this);
				loginWithPlatform(sina);
			} else {
				NetworkDialogUtil.showNetworkSettingsDialog(this);
			}
			break;
		case R.id.rl_tencent_login:
			if (NetworkDialogUtil.isNetworkConnected(this)) {
				Platform qq = new QQ(this);
				loginWithPlatform(qq);
			} else {
				NetworkDialogUtil.showNetworkSettingsDialog(this);
			}
			break;
		case R.id.rl_login:
			if (NetworkDialogUtil.isNetworkConnected(this)) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				// The splash screen is finished after the next screen is started, and the slide
				// transition is then set for this switch.
				SplashActivity.this.finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				NetworkDialogUtil.showNetworkSettingsDialog(this);
			}
			break;
		case R.id.rl_register:
			if (NetworkDialogUtil.isNetworkConnected(this)) {
				Intent intent = new Intent(this, RegisterActivity.class);
				startActivity(intent);
				SplashActivity.this.finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				NetworkDialogUtil.showNetworkSettingsDialog(this);
			}
			break;
		default:
			break;
		}
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (platform.getName().equals("SinaWeibo")) {
			loginType = "sina";
			// For Sina the reply's "star" value becomes the VIP flag; QQ always uses 0.
			isVip = (Integer) res.get("star");
		}
		if (platform.getName().equals("QQ")) {
			loginType = "qq";
			isVip = 0;
		}

		openId = platform.getDb().getUserId();
		nickname = platform.getDb().get("nickname");
		token = platform.getDb().getToken();
		progressDialog.show();
		// The server login runs only for the user-info action, which is the action showUser
		// starts.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			LogUtils.log("oncom", isVip + "");
			thirdPartyLogin(loginType, openId, token, isVip);
		}
		System.out.println(res);
	}

	public void onError(Platform platform, int action, Throwable t) {
		// Only the user-info action shows the error toast.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	/**
	 * Account logins reply to loginListener and third-party logins to volleyListener. All three
	 * listeners are set by field initializers, before any lifecycle method runs.
	 */
	Response.Listener<JSONObject> loginListener = new SplashInfoListener(this);
	Response.Listener<JSONObject> volleyListener = new SplashLoginListener(this);

	Response.ErrorListener errorListener = new SplashErrorListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		// JPush and Baidu StatService are paired across onPause and onResume so the splash page is
		// tracked while it is visible.
		JPushInterface.onPause(this);
		StatService.onPageEnd(this, getString(R.string.splash_page));
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		StatService.onPageStart(this, getString(R.string.splash_page));
	}

}
