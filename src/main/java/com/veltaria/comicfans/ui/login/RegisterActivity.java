/*
 * Two-step registration screen that also offers Sina Weibo and QQ login through ShareSDK. The step
 * field tracks which of two fragments fills the container. The right title button validates step
 * one and advances to RegisterStep2Fragment, then validates step two and posts the combined data
 * to the server; the left button steps back or leaves the screen. Third-party login follows the
 * same flow as LoginActivity: stored authorization or a ShareSDK user-info fetch fills the login
 * fields, loginToServer sends them, and UIHandler routes status toasts to handleMessage.
 */
package com.veltaria.comicfans.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends BaseLoginActivity implements Handler.Callback, View.OnClickListener
											,PlatformActionListener{
	
	private FragmentManager fragmentManager;
	
	RegisterStep1Fragment step1Fragment;
	
	private RegisterStep2Fragment step2Fragment;
	
	/**
	 * The value is 1 while step1Fragment is shown and 2 while step2Fragment is shown; onClick
	 * reads it to decide what each title button does and keeps it in step with the fragment swaps
	 * and the right button's label.
	 */
	private int step = 1;
	
	ProgressDialogUtil progressDialog;
	private LinearLayout sinaLoginLayout;
	private LinearLayout qqLoginLayout;
	
	/**
	 * Third-party login state, written by loginWithPlatform and onComplete before loginToServer
	 * reads it; nickname is read from the field, not passed in.
	 */
	String loginType = "";//登录类型
	String userId = "";//用户ID
	String accessToken = "";//access token
	int userLevel = 0;//是否是名人
	String nickname;
	
	/**
	 * Form-registration replies go to responseListener and third-party replies go to
	 * thirdPartyListener; both share errorListener.
	 */
	Response.Listener<JSONObject> responseListener = new RegisterSuccessListener(RegisterActivity.this);
	Response.ErrorListener errorListener = new RegisterErrorListener(RegisterActivity.this);
	Response.Listener<JSONObject> thirdPartyListener = new RegisterLogSuccessListener(
			RegisterActivity.this);
	
	@Override
	protected final int getLayoutId() {
		return R.layout.page_register;
	}
	
	@Override
	protected final void initViews() {
		setupTitleBar(Integer.valueOf(R.string.button_back),
				Integer.valueOf(R.string.register), true,
				Integer.valueOf(R.string.register_button_next));
		progressDialog = new ProgressDialogUtil(RegisterActivity.this);
		leftButton.setOnClickListener(RegisterActivity.this);
		rightButton.setOnClickListener(RegisterActivity.this);
		qqLoginLayout = (LinearLayout) findViewById(R.id.qqlogin);
		sinaLoginLayout = (LinearLayout) findViewById(R.id.sinalogin);
		sinaLoginLayout.setOnClickListener(this);
		qqLoginLayout = (LinearLayout) findViewById(R.id.qqlogin);
		qqLoginLayout.setOnClickListener(this);
		// Both fragments are created once and swapped with replace, so moving back and forth
		// reuses the same instances; step one is added first, matching the initial step value of
		// 1.
		step1Fragment = new RegisterStep1Fragment();
		step2Fragment = new RegisterStep2Fragment();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.linearLayout_fragment, step1Fragment);
		transaction.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ShareSDK.initSDK(this);
	}
	
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.btn_back:
					// At step 1 the back button leaves the screen; at step 2 it returns to step 1,
					// resets the right button's label and slides the opposite way from the forward
					// move.
					switch (step) {
						case 1:
							back();
							break;
						case 2:
							step = 1;
							rightButton.setText(R.string.register_button_next);
							FragmentTransaction transaction = fragmentManager.beginTransaction();
							transaction.setCustomAnimations(R.anim.slide_left_in,
								R.anim.slide_right_out);
							transaction.replace(R.id.linearLayout_fragment, step1Fragment);
							transaction.commit();
							break;
						default:
							break;
					}
					break;
				case R.id.btn_ok:
					switch (step) {
						case 1:
							// The screen advances only when step1Fragment.validate() accepts the
							// input; a failed validation leaves step at 1.
							if (step1Fragment.validate()) {
								step = 2;
								rightButton.setText(R.string.btn_register);
								FragmentTransaction transaction = fragmentManager.beginTransaction();
								transaction.setCustomAnimations(R.anim.slide_right_in,
										R.anim.slide_left_out);
								transaction.replace(R.id.linearLayout_fragment, step2Fragment);
								transaction.commit();
							}
							break;
						case 2:
							// Collects the email and both passwords from step1Fragment, and the
							// nickname, sex and birthday from step2Fragment, into one JSON body.
							if (step2Fragment.validate()) {
								// send Request
								progressDialog.show();
								Map<String, Object> parameters = new HashMap<String, Object>();
								String message = step1Fragment.getEmail()+":"
										+step2Fragment.getNickname()+":"
										+step2Fragment.getSex()+":"
										+step2Fragment.getBirthday();
								LogUtils.debug("--register---",message);

								parameters.put("email", step1Fragment.getEmail());
								parameters.put("password", step1Fragment.getPassword());
								parameters.put("repassword", step1Fragment.getConfirmPassword());
								parameters.put("uname", step2Fragment.getNickname());
							 		
								// Sex is sent as a number: the trimmed text 男 gives 1 and anything
								// else gives 2.
								int sex = 1;
								if (!step2Fragment.getSex().trim().equals("男")) {
									sex = 2;
								}
								parameters.put("sex", sex);
								String birthday = step2Fragment.getBirthday();
								// The yyyy-MM-dd text is parsed in the device's default time zone
								// and sent as whole seconds since the epoch: the millisecond value
								// is divided by 1000 with truncation, so 1,234,567,890 ms becomes
								// 1234567. Text that fails to parse is sent as typed.
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								try {
									long time = formatter.parse(birthday).getTime() / 1000;
									birthday = "" + time;
								}
								catch (ParseException e) {
									e.printStackTrace();
								}
								parameters.put("birthday", birthday);
								CookieJsonRequest request = new CookieJsonRequest("https://203.0.113.10//index.php?app=api&mod=Register&act=index", new JSONObject(parameters),
										responseListener, errorListener, (byte) 0);
								// The tag lets onDestroy cancel a pending registration when the
								// screen goes away.
								request.setTag("REGISTER_TAG");
								VolleyHelper.getInstance(this).add(request);
							}

							break;
						default:
							break;
					}
					break;

				case R.id.sinalogin:
					// With no connection, the network settings dialog is offered instead of the
					// platform flow.
					if (!NetworkDialogUtil.isNetworkConnected(this)) {
						NetworkDialogUtil.showNetworkSettingsDialog(this);
					}
					else {
						// 新浪微博登陆
						Platform sina = new SinaWeibo(RegisterActivity.this);
						loginWithPlatform(sina);
					}
					break;
				case R.id.qqlogin:
					// QQ登陆
					if (!NetworkDialogUtil.isNetworkConnected(this)) {
						NetworkDialogUtil.showNetworkSettingsDialog(this);
					}
					else {
						Platform qqplatform = new QQ(RegisterActivity.this);
						loginWithPlatform(qqplatform);
					}
					break;
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VolleyHelper.getInstance(this).cancelAll("REGISTER_TAG");
	}

	@Override
	public void back() {
		// The back key also reaches this method through the base onBackPressed, so it leaves for
		// SplashActivity at either step instead of returning to step 1.
		Intent intent = new Intent(RegisterActivity.this, SplashActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 使用第三方SDK进行登录
	 */
	private void loginWithPlatform(Platform platform) {
		
		// Maps the platform name to the loginType value that loginToServer branches on.
		if (platform.getName().equals("SinaWeibo")){
			loginType = "sina";
		}
		if (platform.getName().equals("QQ")) {
			loginType = "qq";
		}
		
		// A valid stored authorization with a non-empty user id is reused: the token and nickname
		// come from the platform database and userLevel from the cached user info, and the server
		// request goes out without the platform authorization step.
		if(platform.isValid()) {
			//使用Temp Token直接登录
			userId = platform.getDb().getUserId();
			if(!TextUtils.isEmpty(userId)) {
				// Message 1 shows the success toast before the server has replied.
				UIHandler.sendEmptyMessage(1, this);
				accessToken = platform.getDb().getToken();
				
				String user_qq = platform.getDb().getUserId();
				 nickname=platform.getDb().get("nickname");
				Log.e("platform", platform.getName());
				Log.e("USERINFO",user_qq+"   "+nickname);
				
				progressDialog.show();
				userLevel =UserInfoManager.readUserInfo(RegisterActivity.this).getVerified();
				LogUtils.info("auth",String.valueOf(userLevel));
				//发送登录请求
				loginToServer(loginType, userId, accessToken, userLevel);
				return;
			}
		}
		//使用授权认证进行登录
		platform.setPlatformActionListener(RegisterActivity.this);
		platform.SSOSetting(false);
		platform.showUser(null);
	}
	
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Only the user-info action produces a toast; the stack trace prints for any action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
	}

	@Override
	public void onComplete(Platform platform, int action,HashMap<String, Object> res) {
		// Sina takes userLevel from the result map's star entry and QQ resets it to 0; the id,
		// token and nickname then come from the platform database.
		if (platform.getName().equals("SinaWeibo")){
			loginType = "sina";
			userLevel = (Integer) res.get("star");
		}
		if (platform.getName().equals("QQ")) {
			loginType = "qq";
			userLevel = 0;
		}
		
		userId = platform.getDb().getUserId();
		accessToken = platform.getDb().getToken();
		nickname = platform.getDb().get("nickname");
		// Only the user-info action leads to the server login; other actions just refresh the
		// fields.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, this);
			progressDialog.show();
			//发送给服务器进行登录
			loginToServer(loginType, userId, accessToken, userLevel);
		}
		System.out.println(res);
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

		// loginType sina sends the token, uid, type and is_v level; any other value takes the QQ
		// path and sends the token, uid and the nickname field as uname.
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
	public void onCancel(Platform platform, int action) {
		
		// Only a cancelled user-info action is reported.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}	
	
	@Override
	public boolean handleMessage(Message msg) {
		
		switch (msg.what) {
			case 1:
				//成功信息
				Toast.makeText(RegisterActivity.this, R.string.login_success, Toast.LENGTH_SHORT)
					.show();
				break;
			case 2:
				//失败信息
				Toast.makeText(RegisterActivity.this, getString(R.string.login_failed, msg.obj), Toast.LENGTH_SHORT)
					.show();
				break;
			case 3:
				//取消信息
				Toast.makeText(RegisterActivity.this, R.string.login_cancel, Toast.LENGTH_SHORT)
					.show();
				break;
			case 4:
				//出错信息
				Toast.makeText(RegisterActivity.this, R.string.login_error, Toast.LENGTH_SHORT)
					.show();
				break;
			case 5:
				//成功获取名人标相关信息
				Toast.makeText(RegisterActivity.this, R.string.success_to_get_auth,
						Toast.LENGTH_SHORT).show();
				break;
			case 6:
				//失败获取名人标相关信息
				Toast.makeText(RegisterActivity.this, R.string.fail_to_get_auth,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
		// Returning false leaves the message unconsumed under the Handler.Callback contract, so
		// the Handler's own handleMessage also runs.
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same page name, so StatService can measure
		// each visible period.
		StatService.onPageEnd(RegisterActivity.this,
				getString(R.string.page_Register));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(RegisterActivity.this, 
				getString(R.string.page_Register));
	}
}
