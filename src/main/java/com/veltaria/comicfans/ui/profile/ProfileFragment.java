/*
 * Shows the signed-in user's profile header and a menu of rows, each opening another screen.
 * onCreateView binds the views and shows a progress dialog. onResume then asks the server for the
 * user info on every resume, and the reply and any failure go to listener objects built with this
 * fragment. Unread counts kept in AppState are drawn as badges on start and on pause. The public
 * image, dot and flag fields let other classes change the header. vipVisible and dotVisible can be
 * set before the view exists and are applied when it is built.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.MainActivity;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.utils.BadgeUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户中心页面
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {
	private Button settingsButton;
	private LinearLayout commentMeLayout;
	private LinearLayout zanMeLayout;
	private LinearLayout atMeLayout;
	private TextView editInfoText;
	private LinearLayout homePageLayout;
	private LinearLayout followerLayout;
	private FrameLayout fanFrame;
	ProgressDialogUtil progressDialog;
	TextView nameText;
	TextView idText;
	TextView fansCountText;
	TextView followCountText;
	TextView signText;
	ImageView genderImage;
	private ImageView thirdImage;
	ImageView fourthImage;
	public ImageView coverImage;
	public ImageView badgeImage;
	public ImageView vipImage;
	public ImageView avatarImage;
	public ImageView levelImage;
	/**
	 * Read only in onCreateView, so a change made after the view exists has no effect until the
	 * view is rebuilt.
	 */
	public boolean vipVisible = false;
	TextView levelText;
	private LinearLayout groupsLayout;
	private LinearLayout chatLayout;
	/** New-notice dot on the @me row; MainDotStateReceiver sets both. */
	public View dotView;
	public boolean dotVisible = false;

	/**
	 * Draws the unread counts held in AppState as badges in the fans, comment, zan, @me and chat rows. It runs from onStart and
	 * onPause; onStart comes after onCreateView, so the images are set by then.
	 */
	public final void showBadges() {
		BadgeUtil.showBadge(getActivity(), avatarImage, "" + AppState.newFollowerCount);
		BadgeUtil.showBadge(getActivity(), coverImage, "" + AppState.unreadCommentCount);
		BadgeUtil.showBadge(getActivity(), badgeImage, "" + AppState.unreadDiggCount);
		BadgeUtil.showBadge(getActivity(), vipImage, "" + AppState.unreadAtmeCount);
		BadgeUtil.showBadge(getActivity(), levelImage, "" + AppState.unreadMessageCount);
	}

	@Override
	public void onClick(View view) {
		// Every row shares this handler. The view id picks the screen to open, each with the same
		// slide animation, and unknown ids do nothing.
		switch (view.getId()) {
		case R.id.fgmt_pf_homepage:
			UserInfoManager.getInstance();
			// Opening the home page needs the stored user's id; with no stored user nothing
			// happens. The id is trimmed and parsed to int, so a non-numeric id throws
			// NumberFormatException.
			UserInfoDTO userInfo = UserInfoManager
					.readUserInfo(getActivity());
			if (userInfo != null) {
				int uid = Integer.valueOf(userInfo.getUserId().trim());
				Intent intent = new Intent(getActivity(), HomePageActivity.class);
				// The parsed id is passed under the star_id extra.
				intent.putExtra("star_id", uid);
				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
			}
			break;
		case R.id.fgmt_pf_zan_me:
			startActivity(new Intent(getActivity(), ZanMeActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		case R.id.fgmt_pf_at_me:
			startActivity(new Intent(getActivity(), AtMeActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;

		case R.id.fgmt_pf_comment_me:
			startActivity(new Intent(getActivity(), CommentMeActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		case R.id.fgmt_pf_settings:
			startActivity(new Intent(getActivity(), SettingsActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		case R.id.fgmt_pf_fans:
			startActivity(new Intent(getActivity(), FanActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		case R.id.fgmt_pf_follower:
			startActivity(new Intent(getActivity(), FollowerActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		case R.id.fgmt_pf_userinfo:
			startActivity(new Intent(getActivity(), UserInfoEditActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		case R.id.fgmt_pf_chat:
			startActivity(new Intent(getActivity(), MainActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		case R.id.fgmt_pf_groups:
			startActivity(new Intent(getActivity(), GroupsActivity.class));
			getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
					R.anim.anim_slide_out_left);
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params are not resolved against the
		// container.
		View localView = inflater.inflate(R.layout.fragment_profile, null);
		this.settingsButton = (Button) localView
				.findViewById(R.id.fgmt_pf_settings);
		settingsButton.setOnClickListener(this);
		this.commentMeLayout = (LinearLayout) localView
				.findViewById(R.id.fgmt_pf_comment_me);
		this.commentMeLayout.setOnClickListener(this);
		this.zanMeLayout = (LinearLayout) localView
				.findViewById(R.id.fgmt_pf_zan_me);

		this.zanMeLayout.setOnClickListener(this);
		this.atMeLayout = (LinearLayout) localView
				.findViewById(R.id.fgmt_pf_at_me);
		this.atMeLayout.setOnClickListener(this);
		this.editInfoText = (TextView) localView
				.findViewById(R.id.fgmt_pf_userinfo);
		this.editInfoText.setOnClickListener(this);
		this.homePageLayout = (LinearLayout) localView
				.findViewById(R.id.fgmt_pf_homepage);
		this.homePageLayout.setOnClickListener(this);// 主页
		this.followerLayout = (LinearLayout) localView// 我关注的
				.findViewById(R.id.fgmt_pf_follower);
		this.followerLayout.setOnClickListener(this);
		this.fanFrame = (FrameLayout) localView.findViewById(R.id.fgmt_pf_fans);// 关注我的
		this.fanFrame.setOnClickListener(this);
		this.progressDialog = new ProgressDialogUtil(getActivity());
		// Shown as soon as the view is built, before the user info request that onResume sends.
		this.progressDialog.show();
		this.nameText = (TextView) localView.findViewById(R.id.fgmt_pf_name);
		this.idText = (TextView) localView.findViewById(R.id.fgmt_pf_uid);
		this.fansCountText = (TextView) localView
				.findViewById(R.id.fgmt_pf_fans_count);
		this.followCountText = (TextView) localView
				.findViewById(R.id.fgmt_pf_follower_count);
		this.signText = (TextView) localView
				.findViewById(R.id.fgmt_pf_signature);
		this.genderImage = (ImageView) localView
				.findViewById(R.id.fgmt_pf_gender);
		this.thirdImage = (ImageView) localView
				.findViewById(R.id.fgmt_pf_third);
		this.fourthImage = (ImageView) localView
				.findViewById(R.id.fgmt_pf_fourth);

		this.coverImage = (ImageView) localView
				.findViewById(R.id.fgmt_pf_cover);
		this.badgeImage = (ImageView) localView
				.findViewById(R.id.fgmt_pf_badge);
		this.vipImage = (ImageView) localView.findViewById(R.id.fgmt_pf_vip);
		this.avatarImage = (ImageView) localView
				.findViewById(R.id.fgmt_pf_avatar);
		this.levelImage = (ImageView) localView
				.findViewById(R.id.fgmt_pf_level);

		// Applies a VIP flag that may have been set before the view existed.
		if (this.vipVisible) {
			this.vipImage.setVisibility(View.VISIBLE);
		} else {
			this.vipImage.setVisibility(View.GONE);
		}

		this.levelText = (TextView) localView
				.findViewById(R.id.fgmt_pf_level_txt);
		this.groupsLayout = (LinearLayout) localView
				.findViewById(R.id.fgmt_pf_groups);
		groupsLayout.setOnClickListener(this);
		this.chatLayout = (LinearLayout) localView
				.findViewById(R.id.fgmt_pf_chat);
		chatLayout.setOnClickListener(this);
		this.dotView = localView.findViewById(R.id.dot_view_at);
		// Applies a dot state that may have been set before the view existed.
		this.dotView.setVisibility(this.dotVisible ? View.VISIBLE : View.GONE);
		return localView;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("jiang", "onPause===");
		// Redraws the badges from AppState as the fragment leaves the foreground.
		showBadges();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume, including a return from screens this fragment opened such as
		// UserInfoEditActivity, sends a fresh user info request with no parameters.
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getUserInfo(
				new HashMap<String, Object>(),
				this.profileResponseListener, this.profileErrorListener);
		VolleyHelper.getInstance(getActivity()).add(request);
	}

	/**
	 * Field initializers, created before any request is sent; each listener is handed this
	 * fragment.
	 */
	Response.Listener<JSONObject> profileResponseListener = new ProfileLoadResponseListener(
			this);
	Response.ErrorListener profileErrorListener = new ProfileErrorListener(this);

	@Override
	public void onStart() {
		super.onStart();
		Log.e("jiang", "onStart===");
		// Runs before onResume, so the badges show the stored counts before the new user info
		// request goes out.
		showBadges();
	}
}
