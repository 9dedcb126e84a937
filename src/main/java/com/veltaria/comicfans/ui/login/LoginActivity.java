/*
 * Login screen offering email-and-password login and Sina Weibo or QQ login through ShareSDK.
 * Email login validates both fields and sends them through ApiRequests.login. Third-party login
 * either reuses a stored platform authorization or asks ShareSDK for user info. Its callbacks fill
 * loginType, userId, accessToken, nickname and userLevel before loginToServer sends them. Status
 * toasts travel as numbered messages through UIHandler to handleMessage, and onResume and onPause
 * report page start and end to Baidu StatService.
 */
package com.veltaria.comicfans.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;
import com.baidu.mobstat.StatService;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.SplashActivity;
import com.veltaria.comicfans.utils.InputValidator;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Description: 登录界面
 * </p>
 */
public class LoginActivity extends BaseLoginActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {

	EditText emailEditText;
	EditText passwordEditText;
	String nickname;
	ProgressDialogUtil progressDialog;
	private Button forgotPasswordButton;

	private LinearLayout qqLoginLayout;
	private LinearLayout sinaLoginLayout;
	/**
	 * Third-party login state, written by loginWithPlatform and onComplete just before
	 * loginToServer reads it; loginToServer takes nickname from its field rather than from a
	 * parameter.
	 */
	String loginType = "";//登录类型
	String userId = "";//用户ID
	String accessToken = "";//access token
	int userLevel = 0;//是否是名人
	/**
	 * Email-login replies go to responseListener and third-party replies go to thirdPartyListener;
	 * both share errorListener.
	 */
	Response.Listener<JSONObject> responseListener = new LoginSuccessListener(LoginActivity.this);
	Response.ErrorListener errorListener = new LoginErrorListener(LoginActivity.this);
	Response.Listener<JSONObject> thirdPartyListener = new LoginLogSuccessListener(
			LoginActivity.this);

	@Override
	protected final int getLayoutId() {
		return R.layout.page_login;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(Integer.valueOf(R.string.button_back),
				Integer.valueOf(R.string.login_left_menu_button), true,
				Integer.valueOf(R.string.send));
		progressDialog = new ProgressDialogUtil(LoginActivity.this);
		emailEditText = (EditText) findViewById(R.id.edt_login_email);
		passwordEditText = (EditText) findViewById(R.id.edt_password);
		forgotPasswordButton = (Button) findViewById(R.id.btn_forgot_password);
		sinaLoginLayout = (LinearLayout) findViewById(R.id.sinalogin);
		qqLoginLayout = (LinearLayout) findViewById(R.id.qqlogin);
		forgotPasswordButton.setOnClickListener(LoginActivity.this);
		leftButton.setOnClickListener(LoginActivity.this);
		rightButton.setOnClickListener(LoginActivity.this);
		sinaLoginLayout.setOnClickListener(this);
		qqLoginLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				back();
				break;
			case R.id.btn_ok:
				boolean isValid = true;
				String email = emailEditText.getText().toString();
				String password = passwordEditText.getText().toString();
				// Checks run as email empty, email format, password empty, then password rule,
				// stopping at the first failure so one toast names one problem; for example, an
				// empty email with an empty password reports only the email.
				if (TextUtils.isEmpty(email)) {
					isValid = false;
					Toast.makeText(LoginActivity.this, R.string.error_empty_email, Toast.LENGTH_SHORT).show();
				}
				else if (!InputValidator.isEmail(email)) {
					isValid = false;
					Toast.makeText(LoginActivity.this, R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
				}
				else if (TextUtils.isEmpty(password)) {
					isValid = false;
					Toast.makeText(LoginActivity.this, R.string.error_empty_password, Toast.LENGTH_SHORT).show();
				}
				else if (!InputValidator.isValidPassword(password)) {
					isValid = false;
					Toast.makeText(LoginActivity.this, R.string.error_invalid_password, Toast.LENGTH_SHORT).show();
				}
				if (isValid) {
					progressDialog.show();
					Map<String, Object> parameters = new HashMap<String, Object>();
					parameters.put("login", emailEditText.getText().toString());
					parameters.put("password", passwordEditText.getText().toString());
					CookieJsonRequest request = ApiRequests.login(parameters, responseListener, errorListener);
					VolleyHelper.getInstance(this).add(request);
				}
				break;
			// This activity finishes when it opens the recovery screen;
			// FindPasswordActivity.back() starts a fresh LoginActivity to come back.
			case R.id.btn_forgot_password:
				Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.activity_show_in, R.anim.activity_show_out);
				break;
			case R.id.sinalogin:
				// Without a connection, the network settings dialog is offered instead of starting
				// the platform flow.
				if (!NetworkDialogUtil.isNetworkConnected(this)) {
					NetworkDialogUtil.showNetworkSettingsDialog(this);
				}
				else {
					// 新浪微博登陆
					Platform sina = new SinaWeibo(LoginActivity.this);
					loginWithPlatform(sina);
				}
				break;
			case R.id.qqlogin:
				// QQ登陆
				if (!NetworkDialogUtil.isNetworkConnected(this)) {
					NetworkDialogUtil.showNetworkSettingsDialog(this);
				}
				else {
					Platform qqplatform = new QQ(LoginActivity.this);
					loginWithPlatform(qqplatform);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void back() {
		// Overrides the base back(), so the title back button and the back key both open
		// SplashActivity and finish this screen without the base transition.
		Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any queued requests tagged LOGIN_TAG once the screen is destroyed.
		VolleyHelper.getInstance(this).cancelAll("LOGIN_TAG");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate has built the views, but before any click can reach the
		// ShareSDK platform code.
		ShareSDK.initSDK(this);
	}
	
	/**
	 * 使用第三方SDK进行登录
	 */
	private void loginWithPlatform(Platform platform) {
		
		// Platform names map to the loginType values that loginToServer branches on: SinaWeibo
		// gives sina and QQ gives qq.
		if (platform.getName().equals("SinaWeibo")){
			loginType = "sina";
		}
		if (platform.getName().equals("QQ")) {
			loginType = "qq";
		}
		
		// A valid stored authorization with a non-empty user id is reused directly. Its token and
		// nickname are read from the platform database, and userLevel comes from the cached user
		// info when there is any (otherwise it keeps its last value). The server request then goes
		// out without the platform authorization step.
		if(platform.isValid()) {
			//使用Temp Token直接登录
			userId = platform.getDb().getUserId();
			if(!TextUtils.isEmpty(userId)) {
				// Message 1 shows the success toast at this point, before the server has replied.
				UIHandler.sendEmptyMessage(1, this);
				accessToken = platform.getDb().getToken();
				String user_qq = platform.getDb().getUserId();
				nickname=platform.getDb().get("nickname");
				LogUtils.info("USERINFO",user_qq+"   "+nickname);
				progressDialog.show();
				if(UserInfoManager.readUserInfo(LoginActivity.this)!=null){
					userLevel = UserInfoManager.readUserInfo(LoginActivity.this).getVerified();
				}
				LogUtils.info("auth",String.valueOf(userLevel));
				//发送登录请求
				loginToServer(loginType, userId, accessToken, userLevel);				
				return;
			}
		}
		//使用授权认证进行登录
		platform.setPlatformActionListener(LoginActivity.this);
		platform.SSOSetting(false);
		platform.showUser(null);
	}

	/**
	 * 登录服务器
	 * @param loginType
	 *            登录类型
	 * @param openid
	 *            用户ID
	 * @param accessToken
	 *            令牌Token
	 */
	private void loginToServer(String loginType, String openid, String accessToken, int userLevel) {

		// Sina requests send the token, uid, type and is_v level; every other loginType takes the
		// QQ path and sends the token, uid and the nickname field as uname.
		if (loginType.equals("sina")) {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("access_token", accessToken);
			parameters.put("uid", openid);
			parameters.put("type", loginType);
			parameters.put("is_v", userLevel);
			Log.e("sinalogin", openid+"    "+loginType);
			CookieJsonRequest request = ApiRequests.sinaLogin(parameters, thirdPartyListener, errorListener);
			VolleyHelper.getInstance(this).add(request);
		}
		else {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("access_token", accessToken);
			parameters.put("uid", openid);
			parameters.put("uname", nickname);
			CookieJsonRequest request = ApiRequests.qqLogin(parameters, thirdPartyListener, errorListener);
			VolleyHelper.getInstance(this).add(request);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		switch (msg.what) {
			case 1:
				//成功信息
				Toast.makeText(LoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				//失败信息
				Toast.makeText(LoginActivity.this, getString(R.string.login_failed, msg.obj), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				//取消信息
				Toast.makeText(LoginActivity.this, R.string.login_cancel, Toast.LENGTH_SHORT).show();
				break;
			case 4:
				//出错信息
				Toast.makeText(LoginActivity.this, R.string.login_error, Toast.LENGTH_SHORT).show();
				break;
			case 5:
				//成功获取名人标相关信息
				Toast.makeText(LoginActivity.this, R.string.success_to_get_auth, Toast.LENGTH_SHORT).show();
				break;
			case 6:
				//失败获取名人标相关信息
				Toast.makeText(LoginActivity.this, R.string.fail_to_get_auth, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
		// Returning false leaves the message unconsumed under the Handler.Callback contract, so
		// the Handler's own handleMessage also runs.
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		
		// Only a cancelled user-info action is reported; other actions end silently.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {

		// Sina takes userLevel from the result map's star entry and QQ resets it to 0; for either
		// platform, the id, token and nickname then come from the platform database.
		if (platform.getName().equals("SinaWeibo")){
			loginType = "sina";
			//加入是否是名人
			userLevel = (Integer) res.get("star");
		}
		if (platform.getName().equals("QQ")) {
			loginType = "qq";
			userLevel = 0;
		}
		
		userId = platform.getDb().getUserId();
		accessToken = platform.getDb().getToken();
		nickname = platform.getDb().get("nickname");
		// Only the user-info action triggers the server login; other actions just update the
		// fields.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, this);
			LogUtils.info("oncom",String.valueOf(userLevel));
			progressDialog.show();
			//发送给服务器进行登录
			loginToServer(loginType, userId, accessToken, userLevel);
		}
		System.out.println(res);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// As in onCancel, only the user-info action produces a toast, while the stack trace prints
		// for every action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd pairs with onPageStart in onResume under the same page name, so each visible
		// period is reported once.
		StatService.onPageEnd(LoginActivity.this,
				getString(R.string.page_Login));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(LoginActivity.this,
				getString(R.string.page_Login));
	}
}
