/*
 * Shows the stored user profile in an edit form and sends changes back to the server. initViews
 * fills the form from UserInfoManager and starts a tag-list request. Taps open pickers for avatar
 * crop, gender, birthday, city and tag, each writing its choice into a TextView or field. Save
 * reads those views, checks the nickname, converts birthday and gender, and posts a JSON request.
 * The response and error listeners and the Handler are created in the constructor, each given this
 * activity, so they exist before any request is made.
 */
package com.veltaria.comicfans.ui.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.TagsDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.utils.DateSelectCallback;
import com.veltaria.comicfans.utils.DatePickerUtil;
import com.veltaria.comicfans.utils.FileCacheUtil;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.KeyboardUtil;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;
import com.veltaria.comicfans.view.CityDialog;
import com.veltaria.comicfans.view.module.cropheaderimage.util.CropImageNotification;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoEditActivity extends BaseProfileActivity implements View.OnClickListener, DateSelectCallback {

	private ImageView avatarView;
	private TextView titleText;
	private LinearLayout avatarLayout;
	private LinearLayout genderLayout;
	private LinearLayout birthdayLayout;
	private LinearLayout cityLayout;
	
	LinearLayout tagLayout;
	TextView nicknameText;
	TextView genderText;
	TextView birthdayText;
	private FormatTimeUtil timeFormatter;
	TextView locationText;
	TextView introText;
	TextView mobileText;
	TextView emailText;
	TextView tagText;
	
	ProgressDialogUtil progressDialog;
	
	private DatePickerUtil datePicker;
	private CropImageNotification cropNotifier;

	/**
	 * Set only after a cropped image decodes successfully in onActivityResult.
	 */
	boolean avatarChanged = false;
	boolean tagsNeedReload = false;
	String avatarPath;
	UserInfoDTO userInfo;
	List<TagsDTO> tags;
	/**
	 * Index into tags of the chosen tag; originalTag holds the tag text shown at load, used at
	 * save to detect a change.
	 */
	int tagIndex;
	String originalTag; 
	
	Response.Listener<org.json.JSONObject> saveResponseListener;
	Handler messageHandler;
	Response.ErrorListener errorListener;
	Response.Listener<org.json.JSONObject> tagsResponseListener;

	public UserInfoEditActivity() {
		saveResponseListener = new UserInfoSaveListener(this);
		messageHandler = new UserInfoEditHandler(this);
		errorListener = new UserInfoErrorListener(this);
		tagsResponseListener = new TagsResponseListener(this);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_user_info_edit;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back, R.string.title_user_info, true, R.string.save);
		timeFormatter = new FormatTimeUtil(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		avatarLayout = (LinearLayout) findViewById(R.id.linear_layout_avatar);
		genderLayout = (LinearLayout) findViewById(R.id.linear_layout_gender);
		birthdayLayout = (LinearLayout) findViewById(R.id.linear_layout_birthday);
		avatarLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		
		tagLayout = (LinearLayout) findViewById(R.id.linear_layout_tags);
		tagLayout.setOnClickListener(this);
		
		nicknameText = (TextView) findViewById(R.id.text_view_nickname);
		genderText = (TextView) findViewById(R.id.text_view_gender);
		birthdayText = (TextView) findViewById(R.id.text_view_birthday);
		locationText = (TextView) findViewById(R.id.text_view_location);
		introText = (TextView) findViewById(R.id.text_view_intorduction);
		mobileText = (TextView) findViewById(R.id.text_view_mobile);
		emailText = (TextView) findViewById(R.id.text_view_email);
		tagText = (TextView) findViewById(R.id.text_view_tags);
		
		datePicker = new DatePickerUtil();
	    datePicker.setCallback(this);
		
		String cacheDir = FileCacheUtil.resolvePath("/comicfans/cache", getApplicationContext());
		// The crop flow writes its result to a fixed file in the app cache directory, so each crop
		// overwrites the previous one.
		cropNotifier = new CropImageNotification(this, cacheDir + File.separator + "userheader" + ".png");
		
		avatarView = (ImageView) findViewById(R.id.image_view_profile_avatar);
		userInfo = UserInfoManager.getInstance().readUserInfo(this);
		titleText = (TextView) findViewById(R.id.text_title);
		nicknameText.setText(userInfo.getUserName());
		genderText.setText(userInfo.getSex());
		
		String birthday = "";
		try {
			LogUtils.log("editB", userInfo.getBirthday());
			// The stored birthday is in seconds and formatDate takes milliseconds, e.g. "1500"
			// becomes 1500000. A missing or non-numeric value throws and leaves the field empty.
			birthday = timeFormatter.formatDate(Long.parseLong(userInfo.getBirthday()) * 1000);
			birthdayText.setText(birthday);
			// A stored "0" counts as not set and shows a fixed default date instead of the
			// formatted epoch.
			if (userInfo.getBirthday().equals("0")) {
				String defaultBirthday = "2000-01-01";
				birthdayText.setText(defaultBirthday);
			}
		}
		catch (Exception e) {
			birthdayText.setText("");
		}
			
		locationText.setText(userInfo.getLocation());
		// Besides null, the literal text "null" is treated as missing, here and for intro, email
		// and mobile.
		if (userInfo.getLocation() == null || userInfo.getLocation().equals("null")) {
			locationText.setText("");
		}
		
		introText.setText(userInfo.getIntro());
		if (userInfo.getIntro() == null || userInfo.getIntro().equals("null")) {
			introText.setText("不告诉你～");
		}
			
		emailText.setText(userInfo.getEmail());
		if (userInfo.getEmail() == null || userInfo.getEmail().equals("null")) {
			emailText.setText("");
		}
			
		mobileText.setText(userInfo.getMobile());
		if (userInfo.getMobile() == null || userInfo.getMobile().equals("null")) {
			mobileText.setText("");
		}
		
		ImageLoader.getInstance(this).display(userInfo.getAvatarMiddle(), avatarView, R.drawable.default_avatar);
		// An empty tag shows as "NPC", and originalTag records the same text so that an unchanged
		// form sends no tag_id.
		if (userInfo.getUserTag().equals("")) {
			tagText.setText("NPC");
			originalTag = "NPC";
		}
		else {
			tagText.setText(userInfo.getUserTag());
			originalTag = userInfo.getUserTag();
		}
		
		progressDialog = new ProgressDialogUtil(this);

		cityLayout = (LinearLayout) findViewById(R.id.linear_layout_city);
		cityLayout.setOnClickListener(this);
			
		// Hidden when the grade level is 0
		UserInfoDTO dto = UserInfoManager.getInstance().readUserInfo(this);
		// Hides the divider when the grade level is 0.
		if (dto.getGradeLevel() == 0)
			findViewById(R.id.view_divider_line).setVisibility(View.GONE);
		
		tags = new ArrayList<TagsDTO>();
		loadTags();
	}
	
	/**
	 * Shows the progress dialog and posts an empty JSON body; the tag list comes back through
	 * tagsResponseListener.
	 */
	private void loadTags() {
		progressDialog.show();
		Map<String, Object> map = new HashMap<String, Object>();
		JSONObject object = new JSONObject(map);
		com.android.volley.toolbox.CookieJsonRequest jsonRequest = new com.android.volley.toolbox.CookieJsonRequest(
				"http://203.0.113.10//index.php?app=api&mod=User&act=idTags",
				object, tagsResponseListener, errorListener, (byte) 0);
		jsonRequest.setTag("ID_TAGS_TAG");
		VolleyHelper.getInstance(this).add(jsonRequest);		
	}

	@Override
	protected final void initData() {}

	@Override
	protected final void initListeners() {}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The crop helper returns a file path only for its own completed requests, so other
		// results pass through unchanged.
		if (cropNotifier != null) {
			String path = cropNotifier.onActivityResult(requestCode, resultCode, data);
			if (path != null) {
				LogUtils.log("CropImageNotification", "url:" + path);
				
				// An undecodable file returns null, leaving the previous avatar and the
				// avatarChanged flag as they were.
				Bitmap bmp = decodeBitmap(path);
				if (bmp != null) {
					avatarChanged = true;
					avatarPath = path;
					avatarView.setImageBitmap(bmp);
				}
			}
		}
	}
	
	private static Bitmap decodeBitmap(String pathName) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving memory for the
			// avatar; the purgeable flags let the system reclaim the pixel data.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeFile(pathName, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_titlebar_left:
				back();
				break;
				
			case R.id.button_titlebar_right: {
				String username = nicknameText.getText().toString();
				boolean correctLength = false;
				if (username != null) {
					int length = username.trim().length();
					// The trimmed length must be 1 to 15: "  ab  " passes with 2, a blank name or
					// 16 characters fails. The untrimmed text is what gets sent.
					if (length > 0 && length <= 15)	correctLength = true;
				}
				if (!correctLength) {
					Toast.makeText(this, getString(R.string.invalid_user_name), Toast.LENGTH_SHORT).show();
					break;
				}

				String location = locationText.getText().toString();
				String introduction = introText.getText().toString();
				String birthday = birthdayText.getText().toString();
				String mobile = mobileText.getText().toString();
				
				// -2 marks that no tags were loaded; tag_id is then never sent.
				int tagId = -2;
				if (tags.size() != 0)	tagId = Integer.parseInt(tags.get(tagIndex).getTagId());
				
				// Converts the displayed yyyy-MM-dd text to epoch seconds at local midnight. An
				// empty or differently formatted text fails to parse and is sent unchanged.
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date time = sf.parse(birthday);
					long timestamp = time.getTime() / 1000;
					birthday = "" + timestamp;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				// Gender codes: 1 male, 2 female, 0 when the text matches neither string.
				int gender = 0;
				if (genderText.getText().toString().equals(getString(R.string.male)))	gender = 1;
				if (genderText.getText().toString().equals(getString(R.string.female)))	gender = 2;

				progressDialog.show();	
				JSONObject object = null;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uname", username);
				map.put("sex", gender);
				map.put("birthday", birthday);
				map.put("location", location);
				map.put("introduction", introduction);
				map.put("mobile", mobile);
				
				// A real tag that differs from originalTag sends its id; a switch to "NPC" or
				// empty from another tag sends -1. For example "NPC" to "Artist" sends the chosen
				// id, "Artist" to "NPC" sends -1, and no change sends nothing.
				if (!tagText.getText().toString().equals("NPC") && !tagText.getText().toString().equals("") 
						&& !originalTag.equals(tagText.getText().toString())) {
					if (tagId != -2)	map.put("tag_id", tagId);
				}
				else {
					if (!originalTag.equals(tagText.getText().toString())) {
						if (tagId != -2)	map.put("tag_id", -1);
					}
				}
				
				object = new JSONObject(map);
				com.android.volley.toolbox.CookieJsonRequest jsonRequest = new com.android.volley.toolbox.CookieJsonRequest(
						"http://203.0.113.10/index.php?app=api&mod=Friendship&act=modifyUserInfo",
						object, saveResponseListener, errorListener, (byte) 0);
				jsonRequest.setTag("MODIFY_USERINFO_URL_TAG");
				VolleyHelper.getInstance(this).add(jsonRequest);
			}break;
			
			case R.id.linear_layout_avatar:
				cropNotifier.show();
				break;
				
			case R.id.linear_layout_gender:
				KeyboardUtil.hideKeyboard(this);
				// Hides the keyboard first, then offers male and female; GenderClickListener
				// receives the choice.
				try {
					new AlertDialog.Builder(this)
						.setItems(new String[] { getApplicationContext().getString(R.string.male), 
								getApplicationContext().getString(R.string.female)}, new GenderClickListener(this))
						.setTitle("性别")
						.show();
				}catch (Error e) {}
				break;
				
			case R.id.linear_layout_birthday:
				datePicker.createDatePicker(this);
				break;
				
			case R.id.linear_layout_city:
				CityDialog cityDialog = new CityDialog(this);
				cityDialog.setOnCitySelect(new CityPickListener(this));
				cityDialog.show();
				break;
				
			case R.id.linear_layout_tags:
				// When the first fetch left tags empty, a tap retries it and sets tagsNeedReload;
				// otherwise the selection popup opens anchored at tagLayout.
				if (tags.size() == 0) {
					tagsNeedReload = true;
					loadTags();
				}
				else	new TagSelectPopup(this, this, tagLayout);
				break;
		}
	}

	@Override
	public final void onDateSelected(String date) {
		birthdayText.setText(date);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
