/*
 * Runs the post composer screen. Photos live in the static PhotoHelper lists, at most 9 paths.
 * onResume loads their bitmaps on a worker thread, and onDestroy clears those lists and deletes
 * the saved photo files. The place, @user and work pickers return through onActivityResult and
 * fill the fields sent with the post. publish sets posting, starts a 60 s timer, then either
 * starts the first image upload and leaves the rest to messageHandler, or builds the parameters
 * and calls publishPost. publishPost cancels the timer and queues the request. After a successful
 * post, showShare offers the ticked platforms or closes the screen.
 */
package com.veltaria.comicfans.ui.post;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.utils.KeyboardUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.view.FaceInputView;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The post composer: text with faces, up to nine photos (PhotoHelper.paths), a place, @users, a
 * work and share ticks. Publishing uploads the photos one by one (PublishHandler), then posts.
 */
public class PublishedActivity extends BasePostActivity implements View.OnClickListener,
		FaceInputView.OnFaceClickedListener, PlatformActionListener {
	/**
	 * Request codes matched in onActivityResult; code 999 there comes from the photo menu instead.
	 */
	static final int REQUEST_LOCATION = 1;
	static final int REQUEST_USERS = 2;
	static final int REQUEST_WORKS = 3;

	EditText contentEdit;
	TextView titleCountText;
	TextView worksNameText;
	TextView locationText;
	TextView atUsersText;
	NoScrollGridView picGrid;
	ImageGridAdapter picAdapter;
	/**
	 * Created with the field, so it exists before initViews hands it to the image adapter.
	 */
	Handler messageHandler = new PublishHandler(this);
	ProgressDialogUtil progressDialog;
	CompoundButton qzoneCheck;
	CompoundButton weiboCheck;
	CompoundButton wechatCheck;
	/**
	 * Started by publish and cancelled by publishPost or onDestroy; null until the first publish.
	 */
	Timer timer;

	Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
			Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
	/**
	 * Copy of PhotoHelper.paths taken by publish, so later changes to the grid do not affect the
	 * uploads in progress.
	 */
	List<String> imagePaths = new ArrayList<String>();
	/**
	 * publish resets this to empty, and it is sent as attach_id.
	 */
	String postContent = "";
	String albumId = "";
	/**
	 * Comma-joined uids from the user picker, for example "3,17".
	 */
	String atUserIds = "";
	List<ContactDTO> atContacts = new ArrayList<ContactDTO>();
	/**
	 * Coordinates from the location picker, 0 when it returned none.
	 */
	double coordX;
	double coordY;
	int worksId;
	String contentText;

	boolean restoringText;
	int insertStart;
	String textBefore;
	/**
	 * Position and count of the photo uploads; publish sets them to 0 and to the photo count.
	 */
	int uploadIndex;
	int uploadTotal;
	/**
	 * Set while a publish is under way so a second tap is ignored; publishPost clears it once the
	 * request is queued.
	 */
	boolean posting;
	boolean resumedFromShare;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_published;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.comic_postback_btn, R.string.tab_post, true, R.string.comic_post_publish);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		progressDialog = new ProgressDialogUtil(this);

		contentEdit = (EditText) findViewById(R.id.edit);
		titleCountText = (TextView) findViewById(R.id.count);
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		contentEdit.setOnFocusChangeListener(new HintFocusListener(this));
		contentEdit.setOnTouchListener(new PublishTouchListener(this));
		// Starts at 600 characters left, before any text is typed.
		titleCountText.setText(getString(R.string.count_left) + 600 + getString(R.string.count_word));
		findViewById(R.id.img_face).setOnClickListener(this);

		picGrid = (NoScrollGridView) findViewById(R.id.noScrollgridview);
		picAdapter = new ImageGridAdapter(this, messageHandler);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new PhotoGridClickListener(this));

		locationText = (TextView) findViewById(R.id.txt_location);
		atUsersText = (TextView) findViewById(R.id.remind_people_layout);
		worksNameText = (TextView) findViewById(R.id.txt_zuopin);
		locationText.setOnClickListener(this);
		atUsersText.setOnClickListener(this);
		worksNameText.setOnClickListener(this);

		weiboCheck = (CheckBox) findViewById(R.id.checkbox_sina);
		qzoneCheck = (CheckBox) findViewById(R.id.checkbox_qq);
		wechatCheck = (CheckBox) findViewById(R.id.checkbox_wechat);
		weiboCheck.setOnCheckedChangeListener(new SinaWeiboCheckListener(this));
		qzoneCheck.setOnCheckedChangeListener(new QZoneCheckListener(this));
		wechatCheck.setOnCheckedChangeListener(new WechatCheckListener(this));
	}

	@Override
	protected final void initData() {
		// Picked photos return to this screen instead of opening another one.
		AppState.fromPublished = true;
		String path = getIntent().getStringExtra("path");
		// A path passed in the intent is added only while fewer than 9 photos are picked.
		if (path != null && PhotoHelper.paths.size() < 9) {
			PhotoHelper.paths.add(path);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads the bitmaps of paths added since the last load; the grid refreshes on message 1.
		new Thread(new ImageLoadTask(picAdapter)).start();
	}

	@Override
	protected void onDestroy() {
		// timer is null if publish never ran.
		if (timer != null) {
			timer.cancel();
		}
		AppState.fromPublished = false;
		// Clears the shared photo state so the next composer starts empty, and deletes the files
		// saved in the photo folder.
		PhotoHelper.bitmaps.clear();
		PhotoHelper.paths.clear();
		PhotoHelper.index = 0;
		PhotoFileUtil.deleteAll();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.postback_btn:
			back();
			break;
		case R.id.action_btn:
			publish();
			break;
		case R.id.img_face:
			KeyboardUtil.hideKeyboard(this);
			new FacePopupWindow(this, this, contentEdit);
			break;
		case R.id.txt_location:
			startActivityForResult(new Intent(this, MyLocationListActivity.class), REQUEST_LOCATION);
			break;
		case R.id.remind_people_layout:
			Intent intent = new Intent(this, UserChooseActivity.class);
			// Sends the current @ picks along to the chooser.
			intent.putExtra("contactDTOs", (Serializable) atContacts);
			startActivityForResult(intent, REQUEST_USERS);
			break;
		case R.id.txt_zuopin:
			startActivityForResult(new Intent(this, ZuoPinActivity.class), REQUEST_WORKS);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case 999:
			// A camera shot from the photo menu comes back as a small bitmap; it is kept as a file.
			Bitmap shot = (Bitmap) data.getExtras().get("data");
			// The name is unique per millisecond; the saved file is this name plus .JPEG, which is
			// the same path added below.
			String name = "shot" + System.currentTimeMillis();
			try {
				PhotoFileUtil.saveBitmap(shot, name);
				// At 9 paths the shot is still saved, but its path is not added.
				if (PhotoHelper.paths.size() < 9) {
					PhotoHelper.paths.add(PhotoFileUtil.getFolder() + name + ".JPEG");
				}
			} catch (IOException e) {
				Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case REQUEST_LOCATION:
			locationText.setText(data.getStringExtra("location"));
			coordX = data.getDoubleExtra("coord_x", 0);
			coordY = data.getDoubleExtra("coord_y", 0);
			break;
		case REQUEST_USERS:
			// The picker's list replaces the old picks. For example, uids 3 and 17 named a and b
			// give ids "3,17" and the text "@a @b".
			atContacts = (List<ContactDTO>) data.getSerializableExtra("checked_list");
			StringBuilder ids = new StringBuilder();
			StringBuilder names = new StringBuilder();
			for (ContactDTO contact : atContacts) {
				ids.append(ids.length() > 0 ? "," : "").append(contact.getUid());
				names.append("@").append(contact.getUname()).append(" ");
			}
			atUserIds = ids.toString();
			atUsersText.setText(names.toString().trim());
			break;
		case REQUEST_WORKS:
			worksNameText.setText(data.getStringExtra("works_name"));
			// pid is read as an Object and turned into text, so a number or a string both work; a
			// missing pid gives "null".
			albumId = String.valueOf(data.getExtras().get("pid"));
			break;
		default:
			break;
		}
	}

	/**
	 * Refuses an empty post; otherwise uploads the photos one by one (PublishHandler posts when
	 * the last is in) or posts the text at once.
	 */
	final void publish() {
		// Ignores taps while a publish is under way.
		if (posting) {
			return;
		}
		// Blank text with no photos is refused; either text or a photo alone is enough.
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && PhotoHelper.paths.isEmpty()) {
			Toast.makeText(this, "说点什么吧", Toast.LENGTH_SHORT).show();
			return;
		}
		KeyboardUtil.hideKeyboard(this);
		posting = true;
		progressDialog.show();
		postContent = "";
		imagePaths = new ArrayList<String>(PhotoHelper.paths);
		uploadTotal = imagePaths.size();
		uploadIndex = 0;
		timer = new Timer(true);
		// After 60 s MessageTimerTask runs, unless publishPost cancels the timer first.
		timer.schedule(new MessageTimerTask(this), 60000);
		if (uploadTotal > 0) {
			// Only the first upload starts here; messageHandler carries on from the upload
			// messages.
			ImageUploader.startImageUpload(this, messageHandler, imagePaths.get(0));
			return;
		}
		// Text-only post: attach_id is the empty postContent and the three share flags are sent as
		// "0".
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("content", contentEdit.getText().toString());
		param.put("attach_id", postContent);
		param.put("pid", albumId);
		param.put("at_uid", atUserIds);
		param.put("x_coordinate", coordX);
		param.put("y_coordinate", coordY);
		param.put("position", locationText.getText().toString());
		param.put("is_post_weibo", "0");
		param.put("is_post_weixin", "0");
		param.put("is_post_qq", "0");
		publishPost(this, param);
	}

	static void publishPost(PublishedActivity activity, Map<String, Object> param) {
		// Also reached from the upload handler after the last photo, so the timer is checked for
		// null.
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		// posting is cleared when the request is queued, not when it completes, so a failed post
		// can be retried.
		activity.posting = false;
		// param is wrapped as a JSON object; success goes to PublishSuccessListener and failure to
		// PublishErrorListener.
		CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Feed&act=postFeed",
				new JSONObject(param), new PublishSuccessListener(activity),
				new PublishErrorListener(activity), (byte) 0);
		VolleyHelper.getInstance(activity).add(request);
	}

	/**
	 * Whether the platform (0 = Sina Weibo, 2 = QZone) has a signed-in account to share with.
	 */
	static boolean canShareTo(PublishedActivity activity, int platform) {
		// Any platform value other than 0 means QZone.
		Platform plat = ShareSDK.getPlatform(activity, platform == 0 ? SinaWeibo.NAME : QZone.NAME);
		return plat != null && plat.isValid();
	}

	/**
	 * Signs in to the platform; its box is ticked when that succeeds.
	 */
	static void shareTo(PublishedActivity activity, Platform platform) {
		// This activity is the listener, so a successful sign-in reaches onComplete and ticks the
		// box.
		platform.setPlatformActionListener(activity);
		platform.SSOSetting(false);
		platform.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Any platform other than Sina Weibo ticks the QZone box.
		if (SinaWeibo.NAME.equals(platform.getName())) {
			weiboCheck.setChecked(true);
		} else {
			qzoneCheck.setChecked(true);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	/**
	 * After a successful post: offers the ticked platforms to share contentText with, or closes.
	 */
	public void showShare() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		// Tells the other screens to reload now that the post is out.
		AppState.needsRefresh = true;
		// With nothing ticked, the screen closes right away.
		if (!weiboCheck.isChecked() && !qzoneCheck.isChecked() && !wechatCheck.isChecked()) {
			finish();
			return;
		}
		// The share link carries worksId.
		String url = "http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid=" + worksId;
		OnekeyShare share = new OnekeyShare();
		share.setNotification(R.drawable.icon_addpic_focused, getString(R.string.app_share));
		share.setTitle(worksNameText.getText().toString().trim());
		share.setTitleUrl(url);
		share.setUrl(url);
		share.setText(contentText);
		share.setDialogMode();
		share.disableSSOWhenAuthorize();
		// QQ is always hidden, and each unticked platform is hidden too, so only the ticked ones
		// are offered.
		share.addHiddenPlatform(QQ.NAME);
		if (!weiboCheck.isChecked()) {
			share.addHiddenPlatform(SinaWeibo.NAME);
		}
		if (!qzoneCheck.isChecked()) {
			share.addHiddenPlatform(QZone.NAME);
		}
		if (!wechatCheck.isChecked()) {
			share.addHiddenPlatform(WechatFavorite.NAME);
		}
		share.show(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Back from the share dialog: the post is out, so the composer closes.
		if (hasFocus && resumedFromShare) {
			finish();
		}
	}

	public void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(contentEdit, 0);
	}

	@Override
	public void onFaceClicked(String faceName) {
		if (faceName != null) {
			// A selection of -1 (no cursor) is clamped to 0, and min and max order a backward
			// selection; a selection from 5 back to 2 is replaced as 2 to 5.
			int start = Math.max(contentEdit.getSelectionStart(), 0);
			int end = Math.max(contentEdit.getSelectionEnd(), 0);
			contentEdit.getText().replace(Math.min(start, end), Math.max(start, end), faceName);
		}
	}

	@Override
	public void back() {
		// With nothing typed and no photos, the screen closes at once; otherwise the user is asked
		// before the draft is discarded.
		if (contentEdit.getText().toString().trim().length() == 0 && PhotoHelper.paths.isEmpty()) {
			super.back();
			return;
		}
		new AlertDialog.Builder(this).setMessage("放弃这次发布吗？")
				.setPositiveButton("放弃", new PublishExitListener(this))
				.setNegativeButton("取消", null).show();
	}
}
