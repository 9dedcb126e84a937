/*
 * Hosts the main tabs as fragments in one container, plus a camera button on tab3. initViews
 * builds the fragments once. onCheckedChanged adds a fragment the first time its tab is picked
 * (looked up by tag), then shows it and hides the rest. onCreate registers the push and chat
 * broadcast receivers and queues the version-check and splash requests through Volley. onResume
 * refreshes the unread badge and restarts a Timer that runs MainCheckTask at once. refreshBadge
 * sums the AppState counters and also updates profileFragment, so that fragment must exist before
 * the first onResume.
 */
package com.veltaria.comicfans.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;
import com.easemob.chat.EMChatManager;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.ui.post.PublishedActivity;
import com.veltaria.comicfans.ui.profile.ProfileFragment;
import com.veltaria.comicfans.utils.BadgeUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseMainActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * These tags let onCheckedChanged find a fragment already added to the FragmentManager; each
	 * tab's lookup depends on its tag being distinct from the others.
	 */
	private final String mainFragmentTag = "MAIN_FRAGMENT_TAG";
	private final String discoveryFragmentTag = "DISCOVERY_FRAGMENT_TAG";
	private final String nearbyFragmentTag = "PROFILE_FRAGMENT_TAG";
	private final String profileFragmentTag = "SETTINGS_FRAGMENT_TAG";
	private String photoPath = "";
	/**
	 * Public and static, so it is shared by all instances and reachable from other classes; 300000
	 * ms is five minutes.
	 */
	public static int refreshIntervalMs = 300000;
	/**
	 * Replaced on every onResume and cancelled and set to null in onDestroy.
	 */
	Timer timer = null;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always falls more than 2000 ms after it.
	 */
	private long lastBackPressTime;
	RadioGroup tabGroup;
	private MainMessageReceiver newMessageReceiver;

	private Fragment rankFragment;
	private Fragment mainFragment;
	private Fragment nearbyFragment;
	private FragmentManager fragmentManager;
	ProfileFragment profileFragment;
	private LinearLayout cameraButton;

	// 消息提示
	public ImageView badgeView;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected final void initViews() {
		// 默认显示我的主页and实例化Fragment
		mainFragment = FragmentFactory.createFragment(R.id.tab1);
		// Every fragment is created up front so show and hide always have a non-null target; only
		// mainFragment is added to the container now.
		rankFragment = FragmentFactory.createFragment(R.id.tab2);
		nearbyFragment = FragmentFactory.createFragment(R.id.tab4);
		profileFragment = new ProfileFragment();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.container, mainFragment, mainFragmentTag);
		transaction.commit();

		// tab切换
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		// The tab is checked before the listener is set, so this first check does not call
		// onCheckedChanged and add mainFragment a second time.
		tabGroup.check(R.id.tab1);
		tabGroup.setOnCheckedChangeListener(this);

		badgeView = (ImageView) findViewById(R.id.iv_badge_msg);

		// tab3 is a plain layout with its own click listener; it is outside the switch in
		// onCheckedChanged and never changes fragments.
		cameraButton = (LinearLayout) findViewById(R.id.tab3);
		cameraButton.setOnClickListener(new MainPhotoClickListener(this));
	}

	@Override
	protected final void initData() {
		// 极光推送
		try {
			if (JPushInterface.isPushStopped(this)) {
				JPushInterface.resumePush(this);// 初始化正常,恢复服务
			}
			UserInfoDTO user = UserInfoManager.getInstance().readUserInfo(this);
			JPushInterface.setAlias(this, String.valueOf(user.getUserId()), null);
		} catch (Exception e) {
			// 极光推送初始化异常时不去处理
		}
	}

	// Fragment切换事件
	public void onCheckedChanged(RadioGroup group, int i) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// A logged-out user is sent back to SplashActivity and this activity is finished.
		if (!CFApplication.getInstance().isLoggedIn()) {
			startActivity(new Intent(MainActivity.this, SplashActivity.class));
			finish();
		}

		switch (i) {
		// 首页
		case R.id.tab1:
			// On the first visit the prebuilt fragment is added under its tag; on later visits the
			// tagged instance is found and attached. Show and hide then leave only this tab
			// visible.
			Fragment main = fragmentManager.findFragmentByTag(mainFragmentTag);
			if (main == null) {
				transaction.add(R.id.container, mainFragment, mainFragmentTag);
			} else {
				transaction.attach(main);
			}
			transaction.show(mainFragment);
			transaction.hide(rankFragment);
			transaction.hide(nearbyFragment);
			transaction.hide(profileFragment);

			break;
		// 排行
		case R.id.tab2:
			Fragment discovery = fragmentManager.findFragmentByTag(discoveryFragmentTag);
			if (discovery == null) {
				transaction.add(R.id.container, rankFragment, discoveryFragmentTag);
			} else {
				transaction.attach(discovery);
			}
			transaction.hide(mainFragment);
			transaction.show(rankFragment);
			transaction.hide(nearbyFragment);
			transaction.hide(profileFragment);
			break;

		// 附近
		case R.id.tab4:
			Fragment nearby = fragmentManager.findFragmentByTag(nearbyFragmentTag);
			if (nearby == null) {
				transaction.add(R.id.container, nearbyFragment, nearbyFragmentTag);
			} else {
				transaction.attach(nearby);
			}
			transaction.hide(mainFragment);
			transaction.hide(rankFragment);
			transaction.show(nearbyFragment);
			transaction.hide(profileFragment);
			break;

		// 我的
		case R.id.tab5:
			Fragment profile = fragmentManager.findFragmentByTag(profileFragmentTag);
			if (profile == null) {
				transaction.add(R.id.container, profileFragment, profileFragmentTag);
			} else {
				transaction.attach(profile);
			}
			transaction.hide(mainFragment);
			transaction.hide(rankFragment);
			transaction.hide(nearbyFragment);
			transaction.show(profileFragment);
			break;
		}
		// One commit applies the add or attach and all the show and hide steps together.
		transaction.commit();
	}

	/**
	 * Field initializers run while the object is built, before onCreate, so this receiver already
	 * exists when onCreate registers it.
	 */
	private BroadcastReceiver jpushReceiver = new MainDotStateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The true flag makes the timer thread a daemon, so it does not keep the process alive on
		// its own.
		timer = new Timer(true);
		CFApplication.getInstance().addActivity(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("JPUSH_NOTIFICATION_ACTION");
		// Picks up broadcasts with the action JPUSH_NOTIFICATION_ACTION; this receiver is
		// unregistered in onDestroy.
		registerReceiver(jpushReceiver, filter);

		// 检测版本更新
		Map<String, String> versionMap = new HashMap<String, String>();
		versionMap.put("platform", "Android");
		JSONObject json = new JSONObject(versionMap);
		String url = "http://203.0.113.10//index.php?app=api&mod=AppVersion2&act=checkVersion";

		// versionListener and errorListener are declared further down but set by field
		// initializers, so they are non-null by the time this runs.
		CookieJsonRequest request = new CookieJsonRequest(url, json, versionListener, errorListener, (byte) 0);
		request.setTag("CHECK_VERSION_TAG");

		VolleyHelper.getInstance(this).add(request);

		// 获取闪屏图片
		String url2 = "http://203.0.113.10//index.php?app=api&mod=App2&act=splash";
		// The splash request sends the same platform=Android body as the version check.
		CookieJsonRequest request2 = new CookieJsonRequest(url2, new JSONObject(versionMap), splashListener, errorListener, (byte) 0);
		request2.setTag("SPLASH_TAG");
		VolleyHelper.getInstance(this).add(request2);

		newMessageReceiver = new MainMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// The filter is given priority 3 for EMChatManager's new-message action.
		intentFilter.setPriority(3);
		registerReceiver(newMessageReceiver, intentFilter);

	}

	Handler handler = new MainTimerHandler(this);

	Response.Listener<JSONObject> checkNotifyListener = new MainCheckNotifyListener(this);

	// 检查未读通知
	static void checkNotify(MainActivity activity) {
		Map<String, String> notifyMap = new HashMap<String, String>();
		CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Notify2&act=check_notify",
				new JSONObject(notifyMap), activity.checkNotifyListener, activity.errorListener, (byte) 0);
		request.setTag("CHECK_NOTIFY_TAG");
		VolleyHelper.getInstance(activity).add(request);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CFApplication.getInstance().removeActivity(this);
		if (jpushReceiver != null) {
			unregisterReceiver(jpushReceiver);
		}
		// Cancelling stops any pending MainCheckTask from running after the activity is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// 是否退出应用
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two presses within 2000 ms exit. For example, a first press at t shows the toast and
			// stores t; a second press at t+1500 exits, while a press at t+2500 shows the toast
			// again and stores the new time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(MainActivity.this, "再按一次返回键退出 ！", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Exit finishes this and every tracked activity, clears the session, stops the
				// image loader, then kills the process.
				MainActivity.this.finish();
				CFApplication.getInstance().finishAllActivities();
				CFApplication.getInstance().clearSession();

				ImageLoader.getInstance(this).stop();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			// Returning true consumes the back key, so the default back handling does not also
			// finish the activity.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The chat unread count is refreshed from the SDK before the badge total is summed.
		AppState.unreadMessageCount = EMChatManager.getInstance().getUnreadMsgsCount();
		refreshBadge();

		// If no user info is stored, nothing happens and no timer is started. A stored user with
		// an empty user id is sent back to the splash screen.
		if (UserInfoManager.getInstance().readUserInfo(this) != null) {
			if (TextUtils.isEmpty(UserInfoManager.getInstance().readUserInfo(this).getUserId())) {
				startActivity(new Intent(MainActivity.this, SplashActivity.class));
				finish();
			} else {
				// The old timer is cancelled first so only one check is pending; a delay of 0 runs
				// MainCheckTask once, right away.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer(true);
				timer.schedule(new MainCheckTask(this), 0);
			}
		}
	}

	// 请求失败处理
	Response.ErrorListener errorListener = new MainErrorListener(this);

	// 闪屏api响应处理
	Response.Listener<JSONObject> splashListener = new MainSplashListListener(this);

	// 版本检测api响应处理
	Response.Listener<JSONObject> versionListener = new MainUpdateCheckListener(this);

	public final void refreshBadge() {
		// For example, 1 digg, 2 comments, 0 at-me, 1 new follower and 3 messages give a badge of
		// "7".
		int total = AppState.unreadDiggCount + AppState.unreadCommentCount + AppState.unreadAtmeCount
				+ AppState.newFollowerCount + AppState.unreadMessageCount;
		BadgeUtil.showBadge(this, badgeView, String.valueOf(total));
		profileFragment.showBadges();
	}

	public final void takePhoto() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 下面这句指定调用相机拍照后的照片存储的路径
		File dir = new File(Environment.getExternalStorageDirectory() + "/myimage/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(Environment.getExternalStorageDirectory() + "/myimage/", System.currentTimeMillis() + ".jpg");
		photoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// Request code 999 is matched in onActivityResult.
		startActivityForResult(intent, 999);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 999:// 拍照
			// Only a successful capture opens PublishedActivity with the saved path; a cancelled
			// capture does nothing here.
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(MainActivity.this, PublishedActivity.class);
				intent.putExtra("path", photoPath);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
		// Every result, whatever its request code, is also forwarded to mainFragment and
		// nearbyFragment, but not to the rank or profile tabs.
		mainFragment.onActivityResult(requestCode, resultCode, data);
		nearbyFragment.onActivityResult(requestCode, resultCode, data);
	}
}
