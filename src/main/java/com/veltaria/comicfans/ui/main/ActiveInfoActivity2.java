/*
 * Shows one feed post with its author header, image attachments and two tabs: the comments and the
 * users who liked the post. From this screen the user can follow the author, toggle a like,
 * comment, reply, delete a comment or share. The base onCreate calls initViews and then loadData,
 * which asks for the post details and the first comment page; every reply goes to one of the
 * listener objects built with this activity in the fields at the bottom. onClick dispatches
 * header, button and tab taps by view id, and a finger lifted at the very bottom of the scroll
 * view asks for the next page of the open tab, keyed by commentMaxId or diggMaxId. Screens started
 * for a result use request code 0, which onActivityResult treats as a posted comment, and back
 * hands the like state and comment count to the caller.
 */
package com.veltaria.comicfans.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.AttachAdapter;
import com.veltaria.comicfans.adapter.CommentActionAdapter;
import com.veltaria.comicfans.adapter.CommentActionListener;
import com.veltaria.comicfans.adapter.UserAdapter;
import com.veltaria.comicfans.dto.AttachInfoDTO;
import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.dto.WeiBoTextDTO;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.ui.profile.HomePageActivity;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.view.ProgressWheel;
import com.veltaria.comicfans.view.ScrollListView;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One object serves as the click, touch, list-item and comment-action listener, so each callback
 * tells its sources apart by view id.
 */
public class ActiveInfoActivity2 extends BaseDiscoveryActivity implements
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, CommentActionListener{

	TextView commentTab;
	TextView diggTab;
	ProgressWheel commentLoading;
	ProgressWheel diggLoading;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	ScrollListView commentList;
	ScrollListView diggUserList;
	private ScrollListView attachList;
	ImageView avatarView;
	TextView nameView;
	TextView descriptionView;
	TextView levelView;
	TextView timeView;
	ImageView diggIconView;
	LinearLayout followLayout;
	ImageView followIconView;
	TextView followTextView;
	TextView locationView;
	LinearLayout locationLayout;
	private LinearLayout commentLayout;
	private LinearLayout diggButton;
	private LinearLayout shareLayout;

	WeiBoTextDTO feed;
	int authorId;
	int feedId;
	/**
	 * The value 1 means the post is liked: onClick then sends delDig, and any other value sends
	 * addDig; back returns the value as is_digg.
	 */
	int diggState;
	/**
	 * Sent as max_id when onTouch asks for the next comment page; flushMaxIDs sets it back to 0.
	 */
	int commentMaxId;
	/**
	 * Same role as commentMaxId, for the pages of users who liked the post.
	 */
	int diggMaxId;
	private int scrollPosition;
	int deletePosition;
	/**
	 * Raised by one in onActivityResult for each posted comment or reply, shown on the comment
	 * tab, and returned as comment_count by back and backToHomePage.
	 */
	int commentCount = 0;

	int currentTab;
	/**
	 * currentTab starts at 0, tabComment, the tab highlighted at start.
	 */
	private final int tabComment = 0;
	private final int tabDigg = 1;
	/**
	 * Both flags start true, so the first tab click requests data. onActivityResult sets commentStale
	 * true again after a comment is posted.
	 */
	boolean commentStale = true;
	boolean diggStale = true;
	/**
	 * Set in onTouch when a further comment page is requested, and cleared only through
	 * finishLoadMore.
	 */
	boolean loadingMoreComments = false;
	private boolean loadingMoreDigg = false;
	ProgressDialogUtil progressDialog;
	boolean following = false;

	/**
	 * Sent as count on every comment and like-user list request, for the first page and for later
	 * pages.
	 */
	private int pageSize = 10;
	int diggCount;

	/**
	 * Reported as delweibo, but only by backToHomePage; the other back path leaves it out.
	 */
	boolean weiboDeleted = false;

	List<AttachInfoDTO> attachments;
	AttachAdapter attachAdapter;
	/**
	 * Only the first entry is used, as the share image; when the list is empty the share goes out
	 * without an image.
	 */
	List<String> imageUrls;

	List<CommentDTO> comments;
	CommentActionAdapter commentAdapter;

	List<UserInfoDTO> diggUsers;
	UserAdapter diggUserAdapter;
	int loadState = 0;
	View emptyView;

	/** Paging restarts from the first page. */
	final void flushMaxIDs() {
		commentMaxId = 0;
		diggMaxId = 0;
	}

	/**
	 * Clears only the comment paging flag; loadingMoreDigg is left as it is.
	 */
	final void finishLoadMore() {
		loadingMoreComments = false;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_active_info2;
	}

	@Override
	protected final void initViews() {
		// Needs an intent with extras, or getExtras returns null and this line throws; a missing
		// key reads as 0.
		feedId = this.getIntent().getExtras().getInt("feed_id");
		authorId = this.getIntent().getExtras().getInt("sourceId");

		// With showRightButton true and no text id, setupTitleBar neither sets text on the right
		// button nor changes its visibility, so the button keeps its layout state and only gets
		// the background set below.
		setupTitleBar(R.string.back, R.string.title_activity_active_info, true,
				null);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		rightButton.setBackgroundResource(R.drawable.more_btn);

		progressDialog = new ProgressDialogUtil(this);

		commentLoading = (ProgressWheel) findViewById(R.id.comment_loading);
		// Both wheels spin from the start; later code only switches their visibility.
		commentLoading.spin();
		diggLoading = (ProgressWheel) findViewById(R.id.diggusers_loading);
		diggLoading.spin();
		scrollView = (ScrollView) findViewById(R.id.container);
		// The scroll view's touch events drive paging; see onTouch.
		scrollView.setOnTouchListener(this);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		commentTab = (TextView) findViewById(R.id.commentTab);
		commentTab.setOnClickListener(this);
		diggTab = (TextView) findViewById(R.id.diggTab);
		diggTab.setOnClickListener(this);
		// These colours match the starting tab, since currentTab starts at tabComment.
		commentTab.setTextColor(getResources().getColor(R.color.orange));
		diggTab.setTextColor(getResources().getColor(R.color.gray));

		attachments = new ArrayList<AttachInfoDTO>();
		attachList = (ScrollListView) findViewById(R.id.active_info_attachment);
		imageUrls = new ArrayList<String>();
		attachAdapter = new AttachAdapter(this, attachments);
		attachList.setAdapter(attachAdapter);
		attachList.setOnItemClickListener(this);

		commentList = (ScrollListView) findViewById(R.id.comment_list);
		comments = new ArrayList<CommentDTO>();
		commentAdapter = new CommentActionAdapter(this, comments);
		// Registers this activity as the CommentActionListener whose onDeleteClick and
		// onReplyClick are defined below.
		commentAdapter.setListener(this);
		commentList.setAdapter(commentAdapter);

		diggUserList = (ScrollListView) findViewById(R.id.diggusers_list);
		diggUsers = new ArrayList<UserInfoDTO>();
		diggUserAdapter = new UserAdapter(this, diggUsers);
		diggUserList.setAdapter(diggUserAdapter);
		diggUserList.setOnItemClickListener(this);
		emptyView = findViewById(R.id.diggusers_empty);

		avatarView = (ImageView) findViewById(R.id.active_info_avatar);
		avatarView.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.active_info_author_name);
		nameView.setOnClickListener(this);
		descriptionView = (TextView) findViewById(R.id.active_info_author_description);
		levelView = (TextView) findViewById(R.id.active_user_level);
		timeView = (TextView) findViewById(R.id.active_info_forward);
		diggIconView = (ImageView) findViewById(R.id.active_item_v);
		followLayout = (LinearLayout) findViewById(R.id.follow_layout);
		followLayout.setOnClickListener(this);
		followTextView = (TextView) findViewById(R.id.follow_text);
		followIconView = (ImageView) findViewById(R.id.follow_icon);
		locationView = (TextView) findViewById(R.id.digg_count);
		locationLayout = (LinearLayout) findViewById(R.id.digg_count_layout);

		commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
		commentLayout.setOnClickListener(this);

		diggButton = (LinearLayout) findViewById(R.id.diggButton);
		diggButton.setOnClickListener(this);

		shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
		shareLayout.setOnClickListener(this);

	}

	@Override
	protected final void initListeners() {

	}

	@Override
	protected final void loadData() {
		// The body is the JSON of {"feed_id": feedId}. The string passed to request.a matches one
		// cancelled in onDestroy. loadComments starts a second request at once, so the two
		// responses may arrive in either order.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("feed_id", feedId);
		com.android.volley.toolbox.CookieJsonRequest request = new com.android.volley.toolbox.CookieJsonRequest(
				"http://203.0.113.10//index.php?app=api&mod=Feed&act=getFeedInfo",
				new JSONObject(map), feedInfoListener, errorListener, (byte) 0);
		request.setTag("GET_WEIBO_TEXT_TAG");
		VolleyHelper.getInstance(this).add(request);
		loadComments(feedId);
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown in a branch is caught and dropped here, so a failing tap has no
		// visible effect.
		try {
			switch (v.getId()) {
			// The avatar and the name both open the author's profile, with star_id set to
			// authorId.
			case R.id.active_info_avatar:
				Intent i1 = new Intent(this, HomePageActivity.class);
				i1.putExtra("star_id", authorId);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				break;
			case R.id.active_info_author_name:
				Intent i2 = new Intent(this, HomePageActivity.class);
				i2.putExtra("star_id", authorId);
				startActivity(i2);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				break;
			case R.id.header_left_btn:
				this.back();
				break;
			case R.id.header_right_btn:
				new ActiveMenuPopup(this, this, this.rightButton);
				break;
			case R.id.commentLayout:
				Intent i = new Intent(this, CommentActivity.class);
				i.putExtra("app_uid", authorId);
				i.putExtra("feed_id", feedId);
				// Request code 0 is the one onActivityResult handles as a posted comment.
				this.startActivityForResult(i, 0);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				break;
			case R.id.follow_layout:
				// The flag only chooses between the unfollow and follow requests; it is not
				// changed here, and each answer goes to its own listener.
				if (following) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("fid", authorId);
					com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.unFollow(map, unfollowResultListener, errorListener);
					VolleyHelper.getInstance(this).add(request);
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("fid", authorId);
					com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.doFollow(map, followResultListener, errorListener);
					VolleyHelper.getInstance(this).add(request);
				}
				break;
			case R.id.diggButton:
				// Both the remove request and the add request report to diggActionListener.
				if (diggState == 1) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("feed_id", feedId);
					com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.delDig(map, diggActionListener, errorListener);
					VolleyHelper.getInstance(this).add(request);
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("feed_id", feedId);
					com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.addDig(map, diggActionListener, errorListener);
					VolleyHelper.getInstance(this).add(request);
				}

				break;
			case R.id.commentTab:
				currentTab = tabComment;
				commentTab.setTextColor(this.getResources().getColor(
						R.color.orange));
				diggTab.setTextColor(this.getResources().getColor(R.color.gray));
				commentList.setVisibility(View.VISIBLE);
				diggUserList.setVisibility(View.GONE);
				// Only a stale list is fetched again, and the flag is not cleared in this method.
				if (commentStale) {
					commentLoading.setVisibility(View.VISIBLE);
					loadComments(feedId);
				}
				break;
			case R.id.diggTab:
				currentTab = tabDigg;
				commentTab.setTextColor(this.getResources()
						.getColor(R.color.gray));
				diggTab.setTextColor(this.getResources().getColor(
						R.color.orange));
				commentList.setVisibility(View.GONE);
				diggUserList.setVisibility(View.VISIBLE);
				// Like users are fetched only while diggStale is set, and the flag is not cleared
				// here.
				if (diggStale) {
					commentLoading.setVisibility(View.VISIBLE);
					loadDiggUsers(feedId);
				}
				break;
			case R.id.shareLayout:
				/* 分享动作 */
				OnekeyShare oks = new OnekeyShare();

				oks.setNotification(R.drawable.putong,
						getString(R.string.app_official));
				oks.setAddress("12345678901");
				oks.setTitle(feed.getUserName() + " 的作品《"
						+ feed.getProduction() + "》|示例，最懂你的COS APP");
				oks.setUrl("http://app.example/index.php?app=api&mod=Share&act=sharedPage&aid=" + feed.getFeedId());
				if (feed != null) {
					String sharecontent = feed.getContent();
					if (sharecontent.length() > 50) {
						sharecontent.substring(0, 49);
					}
					oks.setText("分享" + feed.getUserName() + "的作品《"
							+ feed.getProduction()
							+ "》 , 我在@示例APP 等你哟~戳我好嘛~"
							+ "http://app.example/index.php?app=api&mod=Share&act=sharedPage&aid=" + feed.getFeedId());
				}
				oks.setDialogMode();
				oks.disableSSOWhenAuthorize();
				oks.addHiddenPlatform(QQ.NAME);
				oks.addHiddenPlatform(WechatFavorite.NAME);
				// The first image URL, if there is one, is attached to the share.
				if (imageUrls.size() != 0) {
					oks.setImageUrl(imageUrls.get(0));
				}
				oks.show(this);
				break;
			default:
				break;
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		// Both lists use this listener, so the list's own id picks the action; i is the index of
		// the tapped row.
		switch (adapterView.getId()) {
		case R.id.active_info_attachment:
			Intent intent = new Intent(ActiveInfoActivity2.this,
					NetImageActivity.class);
			// The whole attachment list and the tapped index are passed, so the viewer can open at
			// that image; the cast requires the list to be Serializable at runtime.
			intent.putExtra("attachInfoDTOs",
					(Serializable) feed.getAttachments());
			intent.putExtra("position", i);
			this.startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case R.id.diggusers_list:
			Intent intent1 = new Intent(ActiveInfoActivity2.this,
					HomePageActivity.class);
			// The user id string is trimmed and then parsed, so " 42 " gives 42; a non-numeric id
			// makes Integer.valueOf throw, and nothing in this method catches it.
			intent1.putExtra("star_id", Integer.valueOf(diggUsers.get(i)
					.getUserId().trim()));
			this.startActivity(intent1);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		default:
			break;
		}

	}

	/**
	 * The Builder constructor that takes a theme needs API 11, which this lint suppression covers.
	 */
	@SuppressLint("NewApi")
	@Override
	public final void onDeleteClick(final int position, int commentId) {
		// Deletion waits for confirmation: the positive button hands position and commentId to
		// DeleteCommentDialogListener, while the negative button has no listener and only closes
		// the dialog.
		new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(R.string.warm_prompt_title)
				.setMessage(R.string.make_sure_to_delete_comment)
				.setPositiveButton(R.string.determine,
						new DeleteCommentDialogListener(this,position,commentId))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	@Override
	public final void onReplyClick(int position, int appUid, int toCommentId,
			int toUid) {
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("is_reply", true);
		intent.putExtra("app_uid", appUid);
		intent.putExtra("feed_id", feedId);
		intent.putExtra("to_comment_id", toCommentId);
		intent.putExtra("to_uid", toUid);
		// The name of the reply target is read from comments, so position must be a valid index
		// into that list.
		intent.putExtra("to_user_name", comments.get(position).getUserInfo()
				.getUserName());
		// Uses the same request code 0 as a new comment, so a sent reply also raises commentCount
		// and reloads the first page.
		this.startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the finger-up action is checked, by which time the scroll offset reflects the
		// gesture.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollPosition = scrollView.getScrollY();
			// 滚动到底部时加载下一页
			if (scrollPosition == (contentLayout.getHeight() - scrollView
					.getHeight())) {
				if (currentTab == tabComment) {
					loadingMoreComments = true;
					diggLoading.setVisibility(View.VISIBLE);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("feed_id", feedId);
					// max_id comes from commentMaxId, which is 0 after flushMaxIDs.
					map.put("max_id", commentMaxId);
					map.put("count", pageSize);
					com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getCommentList(map, commentsListener, errorListener);
					VolleyHelper.getInstance(this).add(request);
				} else if (currentTab == tabDigg) {
					loadingMoreDigg = true;
					diggLoading.setVisibility(View.VISIBLE);
					Map<String, Object> map2 = new HashMap<String, Object>();
					map2.put("feed_id", feedId);
					map2.put("max_id", diggMaxId);
					map2.put("count", pageSize);
					com.android.volley.toolbox.CookieJsonRequest request2 = ApiRequests.getDiggUserList(map2, diggUsersListener, errorListener);
					VolleyHelper.getInstance(this).add(request2);
				}
			}
		}
		// Returning false leaves the event unconsumed, so the ScrollView still handles its own
		// scrolling.
		return false;
	}

	@Override
	public void back() {
		// An intent opened with fromhomepage equal to 1 returns through backToHomePage, which also
		// reports delweibo; a missing extra reads as 0 and takes the other path.
		if (this.getIntent().getExtras().getInt("fromhomepage", 0) == 1) {
			backToHomePage();
		} else {
			Intent intent = new Intent(ActiveInfoActivity2.this,
					MainActivity.class);
			intent.putExtra("is_digg", diggState);
			intent.putExtra("comment_count", commentCount);
			setResult(Activity.RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.pull_in_from_left,
					R.anim.push_out_to_right);
		}
	}

	/**
	 * Sends getDiggUserList to diggUsersListener. No max_id is sent, so this asks for the first
	 * page of pageSize items.
	 */
	final void loadDiggUsers(int feedid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("feed_id", feedid);
		map.put("count", pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getDiggUserList(map, diggUsersListener, errorListener);
		VolleyHelper.getInstance(this).add(request);
	}

	/**
	 * Sends getCommentList to commentsListener. No max_id is sent, so this asks for the first
	 * page of pageSize items.
	 */
	private void loadComments(int feedid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("feed_id", feedid);
		map.put("count", pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getCommentList(map, commentsListener, errorListener);
		VolleyHelper.getInstance(this).add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A request is cancelled here only if its tag matches one of these strings; loadData sets
		// the first one on its request.
		VolleyHelper.getInstance(this).cancelAll("GET_WEIBO_TEXT_TAG");
        VolleyHelper.getInstance(this).cancelAll("DIGG_USER_LIST_TAG");
        VolleyHelper.getInstance(this).cancelAll("GET_DIGG_COUNT_TAG");
        VolleyHelper.getInstance(this).cancelAll("GET_COMMENT_LIST_TAG");
        VolleyHelper.getInstance(this).cancelAll("DEL_COMMENT_TAG");
        VolleyHelper.getInstance(this).cancelAll("DO_FOLLOW_TAG");
        VolleyHelper.getInstance(this).cancelAll("UN_FOLLOW_TAG");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled comment screen, leaves the counts
		// and lists untouched.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 0:
			// A posted comment or reply marks the list stale, raises the count, shows it on the
			// comment tab (3 becomes "4") and fetches the first page again.
			commentStale = true;
			commentCount++;
			commentTab.setText("" + commentCount);
			loadComments(feedId);
			super.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Sets the result with the like state, comment count and deletion flag, then finishes with the
	 * slide-out animation.
	 */
	public final void backToHomePage() {
		Intent intent = new Intent(ActiveInfoActivity2.this,
				HomePageActivity.class);
		intent.putExtra("is_digg", diggState);
		intent.putExtra("comment_count", commentCount);
		intent.putExtra("delweibo", weiboDeleted);
		setResult(Activity.RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.pull_in_from_left,
				R.anim.push_out_to_right);
	}
	
	/**
	 * Field initializers run while the activity is constructed, before onCreate, so these
	 * listeners already exist when loadData sends its first requests; each listener is built with
	 * this activity.
	 */
	Response.Listener<JSONObject> feedInfoListener = new ActiveInfo2DetailListener(this);
	Response.Listener<JSONObject> diggActionListener = new LikeToggleListener(this);
	
	Response.Listener<JSONObject> commentsListener = new ActiveInfo2CommentListListener(this);

	Response.Listener<JSONObject> diggUsersListener = new DiggUserListListener(this);

	Response.Listener<JSONObject> deleteCommentListener =  new DeleteResponseListener(this);

	Response.Listener<JSONObject> diggCountListener = new ActiveCountListener(this);

	Response.ErrorListener errorListener = new ActiveInfo2ErrorListener(this);

	Response.Listener<JSONObject> followResultListener = new FollowListener(this);

	Response.Listener<JSONObject> unfollowResultListener = new UnfollowListener(this);

	Response.Listener<JSONObject> shareInfoListener = new ActiveInfo2ToastListener(this);
	
	Response.Listener<JSONObject> deleteWeiboListener = new DeleteWeiboListener(this);
}
