/*
 * Lets a logged-in user manage account settings by wiring the rows of the settings screen to
 * password change, feedback, about, logout and Sina Weibo or QQ binding. Binding starts in
 * authorizePlatform, which either binds at once with a platform that already holds a token or asks
 * ShareSDK for the user's profile. The PlatformActionListener callbacks then store platformName,
 * accessToken and starLevel in fields and call bindAccount, which queues a JSON request through
 * VolleyHelper. Authorization outcomes become numbered messages that handleMessage shows as
 * toasts. Unbinding and logout go through listener classes that receive this activity and reach
 * the static unbindSina, unbindQq and clearLoginAndRestart helpers.
 */
package com.veltaria.comicfans.ui.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.android.volley.Response;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.ui.SplashActivity;
import com.veltaria.comicfans.utils.LoginPrefsUtil;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsActivity extends BaseProfileActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	
	private LinearLayout modifyPasswordLayout;
	private LinearLayout sinaLayout;
	private LinearLayout qqLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout aboutLayout;
	private Button logoutButton;
	
	TextView sinaStatusText;
	TextView qqStatusText;
	private TextView versionText;

	ProgressDialogUtil progressDialog;
	/**
	 * Platform name, user id and token shared between authorizePlatform, the ShareSDK callbacks
	 * and bindAccount; uid stays empty unless initViews finds a stored user id.
	 */
	String platformName = "";
	String uid = "";
	String accessToken = "";
	int platformType = -1;  // 0 for sina, 1 for qq
	/**
	 * Value sent as is_v for Sina binds; it comes from the "star" entry of the Sina profile, and
	 * the QQ path sets it to 0.
	 */
	int starLevel = 0;
	UserInfoManager userManager;
	int unbindingSina = 0;
	int unbindingQq = 0;
	/**
	 * The listeners are built once with this activity; errorListener serves both the bind and the
	 * unbind requests.
	 */
	Response.Listener<JSONObject> bindResponseListener = new BindAccountResponseListener(this);
	Response.ErrorListener errorListener = new BindAccountErrorListener(this);
	Response.Listener<JSONObject> unbindResponseListener = new UnbindAccountResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ShareSDK is initialized before anything else in the activity runs, including the
		// SinaWeibo and QQ platform objects that initViews creates.
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_settings;
	}
	
	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back, R.string.title_settings, false, R.string.exit);
		leftButton.setOnClickListener(this);
		progressDialog = new ProgressDialogUtil(this);
		userManager = UserInfoManager.getInstance();

		logoutButton = (Button) findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(this);
		
		modifyPasswordLayout = (LinearLayout) findViewById(R.id.linear_layout_modify_password);
		modifyPasswordLayout.setOnClickListener(this);
		
		feedbackLayout = (LinearLayout) findViewById(R.id.linear_layout_feedback);
		feedbackLayout.setOnClickListener(this);
		
		sinaLayout = (LinearLayout) findViewById(R.id.linear_layout_sina);
		sinaLayout.setOnClickListener(this);
		
		qqLayout = (LinearLayout) findViewById(R.id.linear_layout_qq);
		qqLayout.setOnClickListener(this);
	
		aboutLayout = (LinearLayout) findViewById(R.id.linear_layout_about);
		aboutLayout.setOnClickListener(this);
		
		// Without a user id the user has to log in again
		if (UserInfoManager.getInstance().readUserInfo(this) != null) {
			// readUserInfo is read twice here. When it returns null the whole check is skipped and
			// uid stays empty, which later forces authorizePlatform into its authorization branch.
			String userId = UserInfoManager.getInstance().readUserInfo(this).getUserId();
			if (!TextUtils.isEmpty(userId))	uid = userId;
			else {
				Toast.makeText(this, "请重新登陆", Toast.LENGTH_LONG).show();
				Intent reLogin = new Intent(this, SplashActivity.class);
				startActivity(reLogin);
				// finish() does not leave initViews, so the status and version views below are
				// still set up.
				finish();
			}
		}
		
		sinaStatusText = (TextView) findViewById(R.id.text_view_sina_status);
		qqStatusText = (TextView) findViewById(R.id.text_view_qq_status);
		Platform sinaPlatform = new SinaWeibo(this);
		// The status text is changed only when the platform already holds valid authorization;
		// otherwise the layout's default text stays.
		if (sinaPlatform.isValid())	sinaStatusText.setText("已绑定");
		
		Platform qqPlatform = new QQ(this);
		if (qqPlatform.isValid())	qqStatusText.setText("已绑定");
		
		// Hide the password section when the grade level is 0
		UserInfoDTO dto = UserInfoManager.getInstance().readUserInfo(this);
		// A null DTO leaves the password group visible.
		if (dto != null && dto.getGradeLevel() == 0)
			findViewById(R.id.linear_layout_modify_password_group).setVisibility(View.GONE);
		
		versionText = (TextView) findViewById(R.id.text_view_about);
		versionText.setText("关于半半 V" + getResources().getString(R.string.app_version));
	}

	@Override
	protected final void initData() {}

	@Override
	protected final void initListeners() {}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_titlebar_left:
				back();
				break;
				
			case R.id.btn_logout:
				// Logout is refused while offline, and a retry dialog is shown before any
				// confirmation is asked.
				if (!NetworkDialogUtil.isNetworkConnected(this)) {
					NetworkDialogUtil.showRetryDialog(this);
					return;
				}
				new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle("提示")
					.setMessage("你确定要登出吗?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new LogoutClickListener(this))
					.show();
				break;
				
			case R.id.linear_layout_modify_password:
				startActivity(new Intent(this, ModifyPasswordActivity.class));
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			
			case R.id.linear_layout_feedback:
				startActivity(new Intent(this, FeedBackActivity.class));
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
				
			case R.id.linear_layout_sina:
				Platform sinaPlatform = new SinaWeibo(SettingsActivity.this);
				// An already authorized platform means the row acts as unbind and asks for
				// confirmation first; otherwise a network check runs and binding starts.
				if (sinaPlatform.isValid())	{
					new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
						.setTitle("提示")
						.setMessage("确定要解绑微博吗?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new UnbindSinaWeiboClickListener(this))
						.show();
				}
				else {
					if (!NetworkDialogUtil.isNetworkConnected(this)) {
						NetworkDialogUtil.showNetworkSettingsDialog(this);
						return;
					}
					authorizePlatform(sinaPlatform);
				}
				break;
				
			case R.id.linear_layout_qq:
				Platform qqPlatform = new QQ(SettingsActivity.this);
				if (qqPlatform.isValid())	{
					new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
						.setTitle("提示")
						.setMessage("确定要解绑QQ吗?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new UnbindQqClickListener(this))
						.show();
				}
				else {
					if (!NetworkDialogUtil.isNetworkConnected(this)) {
						NetworkDialogUtil.showNetworkSettingsDialog(this);
						return;
					}
					authorizePlatform(qqPlatform);
				}
				break;
				
			case R.id.linear_layout_about:
				startActivity(new Intent(this, AboutActivity.class));
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
		}
	}
	
	/**
	 * The progress dialog cannot be dismissed by touching outside it. It is passed with the
	 * activity to ChatLoginCallback, which receives the result of the application-wide logout.
	 */
	void logout(){
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("正在退出登陆..");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		
		CFApplication.getInstance().logout(new ChatLoginCallback(this, pd));
	}
	
	// Binds the platform, authorizing it first when needed
	private void authorizePlatform(Platform plat) {
		// Maps the ShareSDK platform name to the type string that bindAccount uses to choose the
		// endpoint; any other name leaves the previous platformName.
		if (plat.getName().equals("SinaWeibo"))	platformName = "sina";
		if (plat.getName().equals("QQ"))	platformName = "qq";
		// Fast path: a valid token plus a known uid lets the bind go ahead without asking the
		// platform again, and the stored verified flag is sent as is_v.
		if (plat.isValid() && !TextUtils.isEmpty(uid)) {
			accessToken = plat.getDb().getToken();
			String userId = plat.getDb().getUserId();
			String nickname = plat.getDb().get("nickname");
			Log.e("platform", plat.getName());
			Log.e("USERINFO", userId + "   " + nickname);
			progressDialog.show();
			bindAccount(platformName, uid, accessToken, 
					UserInfoManager.getInstance().readUserInfo(this).getVerified());
		}
		else {
			// Otherwise this activity is registered as listener and showUser(null) requests the
			// current user's profile, whose outcome arrives in onComplete, onError or onCancel.
			plat.setPlatformActionListener(this);
			plat.SSOSetting(false);
			plat.showUser(null);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
		case 1: {
			Toast.makeText(this, R.string.bind_success, Toast.LENGTH_SHORT).show();
		}break;
		case 2: {
			Toast.makeText(this, getString(R.string.bind_fail, msg.obj), Toast.LENGTH_SHORT).show();
		}break;
		case 3: {
			Toast.makeText(this, R.string.bind_cancel, Toast.LENGTH_SHORT).show();
		}break;
		case 4: {
			Toast.makeText(this, R.string.bind_failed_try_again, Toast.LENGTH_SHORT).show();
		}break;
		case 5: {
			Toast.makeText(this, R.string.bind_authorized_success, Toast.LENGTH_SHORT).show();
		}break;
		case 6: {
			Toast.makeText(this, R.string.delete_account_complete, Toast.LENGTH_SHORT).show();
		}break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			// The toast is not shown here; UIHandler delivers code 3 to handleMessage.
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		if (plat.getName().equals("SinaWeibo")) {
			platformName = "sina";
			platformType = 0;
			// The Sina profile map must hold an Integer under "star", which is unboxed into
			// starLevel.
			starLevel = (Integer) res.get("star");
		}
		if (plat.getName().equals("QQ")) {
			platformName = "qq";
			platformType = 1;
			starLevel = 0;
		}
		accessToken = plat.getDb().getToken();
		// Only a user-info action triggers the bind, after code 5 has been posted for the
		// "authorized" toast.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, this);
			progressDialog.show();
			bindAccount(platformName, uid, accessToken, starLevel);
		}
		System.out.println(res);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
	}
	
	/**
	 * Builds the body from the token and the user id. Only a "sina" type adds is_v, so isv is
	 * ignored for QQ, and any other type string is sent to the QQ endpoint. Both requests share
	 * bindResponseListener and errorListener.
	 */
	private void bindAccount(String type, String uid, String access_token, int isv) {
		JSONObject object = null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("uid", uid);
		
		if (type.equals("sina")) {
			map.put("is_v", isv);

			object = new JSONObject(map);
			com.android.volley.toolbox.CookieJsonRequest jsonRequest = new com.android.volley.toolbox.CookieJsonRequest(
					"https://203.0.113.10//index.php?app=api&mod=User&act=bindSina",
					object, bindResponseListener, errorListener, (byte) 0);
			jsonRequest.setTag("BIND_SINA_TAG");
			VolleyHelper.getInstance(this).add(jsonRequest);
		}
		else {
			object = new JSONObject(map);
			com.android.volley.toolbox.CookieJsonRequest jsonRequest = new com.android.volley.toolbox.CookieJsonRequest(
					"https://203.0.113.10//index.php?app=api&mod=User&act=bindQQ",
					object, bindResponseListener, errorListener, (byte) 0);
			jsonRequest.setTag("BIND_QQ_TAG");
			VolleyHelper.getInstance(this).add(jsonRequest);
		}
	}
	
	/**
	 * Sends an empty JSON body, so unlike bindAccount no uid or token is included; the result goes
	 * to the activity's unbindResponseListener.
	 */
	static void unbindSina(SettingsActivity activity) {
		Map<String, Object> map = new HashMap<String, Object>();
		com.android.volley.toolbox.CookieJsonRequest jsonRequest = new com.android.volley.toolbox.CookieJsonRequest(
				"http://203.0.113.10//index.php?app=api&mod=User&act=unbindSina",
				new JSONObject(map), activity.unbindResponseListener, activity.errorListener, (byte) 0);
		jsonRequest.setTag("UNBIND_URL_SINA_TAG");
		VolleyHelper.getInstance(activity).add(jsonRequest);
	}
	
	static void unbindQq(SettingsActivity activity) {
		Map<String, Object> map = new HashMap<String, Object>();
		com.android.volley.toolbox.CookieJsonRequest jsonRequest = new com.android.volley.toolbox.CookieJsonRequest(
				"http://203.0.113.10//index.php?app=api&mod=User&act=unbindQQ",
				new JSONObject(map), activity.unbindResponseListener, activity.errorListener, (byte) 0);
		jsonRequest.setTag("UNBIND_URL_QQ_TAG");
		VolleyHelper.getInstance(activity).add(jsonRequest);
	}
	
	// Clears the stored login and push state, then returns to the splash screen
	static void clearLoginAndRestart(SettingsActivity activity) {
		activity.userManager.clearUserInfo(activity);
		activity.userManager.removeSocialAccounts(activity);
		CFApplication.getInstance().clearSession();
		LoginPrefsUtil.clearLoginPrefs(activity);
		// Push notifications are cleared and push delivery is stopped after the user and login
		// data are removed.
		JPushInterface.setAlias(activity, "", null);
		JPushInterface.clearAllNotifications(activity);
		JPushInterface.stopPush(activity);
		Intent intent = new Intent(activity, SplashActivity.class);
		// Other activities are finished before the splash screen is launched, so back navigation
		// cannot return to a logged-in screen.
		CFApplication.getInstance().finishAllActivities();
		activity.startActivity(intent);
		activity.finish();
	}
	
}
