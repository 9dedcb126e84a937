/*
 * Shows one user's profile, chosen by the star_id intent extra, with a staggered grid of that
 * user's posts plus an info tab and a third tab. Server calls go through ApiRequests into the
 * shared Volley queue, each pairing a success listener object built with this activity with the
 * common errorListener. User info is asked for in initListeners, the first page of posts in
 * onResume, and later pages from onTouch at the scroll bottom. Grid item buttons reach
 * onFirstAction (like toggle), onSecondAction (comments) and onThirdAction (share), and
 * clickedPosition lets onActivityResult patch that same item when a child screen returns.
 */
package com.veltaria.comicfans.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter2;
import com.veltaria.comicfans.adapter.ActiveAdapter3;
import com.veltaria.comicfans.adapter.WorkActionListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.ui.main.CommentActivity;
import com.veltaria.comicfans.ui.profile.BaseProfileActivity;
import com.veltaria.comicfans.ui.profile.FanActivity;
import com.veltaria.comicfans.ui.profile.FollowerActivity;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.view.ObservableScrollView;
import com.veltaria.comicfans.view.ProgressWheel;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own listener: scroll callbacks and touch events drive the sticky tab bar and paging,
 * WorkActionListener receives grid item buttons, and OnClickListener handles header, tabs and
 * counters.
 */
public class HomePageActivity2 extends BaseProfileActivity implements
        View.OnClickListener, ObservableScrollView.Callbacks,  WorkActionListener, View.OnTouchListener {
    TextView followButtonText;
    /**
     * Scroll offset read when a finger lifts; only onTouch uses it.
     */
    private int scrollY;
    private LinearLayout contentLayout;
    /**
     * Sent as count for both the first page and each later page.
     */
    private int pageSize = 10;
    TextView introText;
    TextView birthdayText;
    private LinearLayout tabOneContent;
    TextView sexText;
    TextView userNameText;
    private LinearLayout followLayout;
    TextView fanCountText;
    /**
     * use to add digg from topic list
     */
    int clickedPosition;
    private LinearLayout fanLayout;
    ImageView vipView;
    ImageView badgeView;
    private View headerView;
    ProgressWheel listLoadingWheel;
    ImageView levelView;
    TextView ageText;
    ProgressDialogUtil progressDialog;
    FormatTimeUtil timeFormatter;
    private LinearLayout tabThreeContent;
    List<ActiveDTO> activeList;
    StaggeredGridView gridView;
    ImageView backgroundView;
    private LinearLayout tabTwoContent;

    TextView locationText;
    /**
     * Profile user's id, read in initData; sent as uid, fid or user_id in requests and passed as
     * user_id to the follower and fan screens.
     */
    public int starId;
    private LinearLayout followerLayout;
    /**
     * Picks follow or unfollow in onClick, which only reads it.
     */
    boolean isFollowing = false;
    ImageView followButtonIcon;
    private LinearLayout stickyHeader;
    private TextView tabOneText;
    private TextView tabTwoText;
    private TextView tabThreeText;
    /**
     * Sent as max_id when asking for the next page; onTouch only reads it.
     */
    int maxId;
    TextView followingCountText;
    private TextView tabOneIndicator;
    private TextView tabTwoIndicator;
    private TextView tabThreeIndicator;
    ProgressWheel feedLoadingWheel;
    ActiveAdapter2 listAdapter;
    /**
     * True while the posts tab is shown; onTouch pages only then.
     */
    private boolean isFeedTab = true;
    private final int feedMode = 0;
    private final int feedModeAlt = 1;
    /**
     * Stops overlapping page requests: onTouch clears it when it sends one.
     */
    boolean canLoadMore = true;
    int offset;
    ObservableScrollView scrollView;
    /**
     * Success listeners, one per request kind, each created with this activity; every request also
     * passes errorListener for failures.
     */
    Response.Listener<JSONObject> activeListListener = new HomePageResponseListener(this);
    Response.Listener<JSONObject> userInfoListener = new HomePageUserInfoListener(
            this);
    Response.Listener<JSONObject> diggListener = new HomePageDigListener(this);
    Response.Listener<JSONObject> followListener = new HomePageFollowListener(
            this);
    Response.Listener<JSONObject> unfollowListener = new HomePageUnfollowListener(this);

    Response.ErrorListener errorListener = new HomePageErrorListener(
            this);

    Response.Listener<JSONObject> deleteListener = new HomePageDeleteListener(
            this);
    /**
     * The adapter attached to the grid in initViews, reading from activeList.
     */
    ActiveAdapter3 adapter;

    /**
     * Required by the scroll view's callbacks; a touch-down needs no action here.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public final void onFirstAction(int paramInt) {
        clickedPosition = paramInt;
        if (activeList.get(paramInt).getIsDigg() == 1) {
            // unLove
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("feed_id", activeList.get(paramInt).getFeedId());
            com.android.volley.toolbox.CookieJsonRequest myRequest = ApiRequests
                    .delDig(paramsMap, diggListener, errorListener);
            VolleyHelper.getInstance(this).add(myRequest);
        } else {
            // do love
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("feed_id", activeList.get(paramInt).getFeedId());
            com.android.volley.toolbox.CookieJsonRequest myRequest = ApiRequests.addDig(paramsMap,
                    diggListener, errorListener);
            VolleyHelper.getInstance(this).add(myRequest);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_homepage2;
    }

    @Override
    protected final void initListeners() {
        // init userInfo first
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("uid", starId);
        com.android.volley.toolbox.CookieJsonRequest myRequest = ApiRequests.getUserInfo(paramsMap, userInfoListener,
                errorListener);
        VolleyHelper.getInstance(this).add(myRequest);
    }

    /**
     * add comment;and refresh count text
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // if from detail;and should manule set active's digg; because Listview don't
                // know the detail is digg or not
                if (data.getIntExtra("is_digg", 0) == 1) {
                    // it ==1;check old list status,if old status ==0,then add the data's digg
                    if (activeList.get(clickedPosition).getIsDigg() != 1) {
                        // Example: an unliked item with 5 likes and is_digg 1 returned becomes 6
                        // likes and isDigg 1; an item already liked keeps 5.
                        activeList.get(clickedPosition).setDiggCount(
                                activeList.get(clickedPosition).getDiggCount() + 1);
                    }
                    activeList.get(clickedPosition).setIsDigg(1);

                } else {
                    // if old status ==1,should decrese it;
                    if (activeList.get(clickedPosition).getIsDigg() == 1) {
                        // Mirror case: a liked item with 6 likes and is_digg 0 returned drops to
                        // 5; a missing extra also reads as 0, meaning unliked.
                        activeList.get(clickedPosition).setDiggCount(
                                activeList.get(clickedPosition).getDiggCount() - 1);
                    }
                    activeList.get(clickedPosition).setIsDigg(0);
                }
                // update current view
                adapter.getView(clickedPosition, gridView.getChildAt(clickedPosition), gridView);
                // The view is rebound first, then the adapter is notified so the grid redraws the
                // new count.
                adapter.notifyDataSetChanged();
            } else if (requestCode == 1) {
                // if from comment;and should add comments num
                int count = activeList.get(clickedPosition).getCommentCount();
                // Any OK result from the comment screen counts as exactly one new comment.
                activeList.get(clickedPosition).setCommentCount(count + 1);
                // notify
                adapter.getView(clickedPosition, gridView.getChildAt(clickedPosition), gridView);
                adapter.notifyDataSetChanged();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View paramView) {
        // Dispatches by view id; ids not listed here do nothing.
        switch (paramView.getId()) {
            case R.id.layout_follow:
                // The wheel is shown before either request; this method doesn't hide it again.
                feedLoadingWheel.setVisibility(View.VISIBLE);
                if (isFollowing) {
                    // UnFollowing
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("fid", starId);
                    com.android.volley.toolbox.CookieJsonRequest myRequest = ApiRequests
                            .unFollow(paramsMap, unfollowListener, errorListener);
                    VolleyHelper.getInstance(this).add(myRequest);
                } else {
                    // Following
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("fid", starId);
                    com.android.volley.toolbox.CookieJsonRequest myRequest = ApiRequests.doFollow(paramsMap,
                            followListener, errorListener);
                    VolleyHelper.getInstance(this).add(myRequest);
                }
                break;
            case R.id.title_tab_one:
                // Tab one shows the posts grid and re-enables paging in onTouch; each tab case
                // shows one panel, highlights one title and shows one indicator while dimming and
                // hiding the others.
                isFeedTab = true;
                gridView.setVisibility(View.VISIBLE);
                tabTwoContent.setVisibility(View.GONE);
                tabThreeContent.setVisibility(View.GONE);
                tabOneText.setTextColor(getResources().getColor(R.color.doodoo));
                tabTwoText.setTextColor(getResources().getColor(R.color.gray));
                tabThreeText.setTextColor(getResources().getColor(R.color.gray));
                tabOneIndicator.setVisibility(View.VISIBLE);
                tabTwoIndicator.setVisibility(View.INVISIBLE);
                tabThreeIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.title_tab_two:
                // Leaving the posts tab turns paging off, since the grid is hidden.
                isFeedTab = false;
                gridView.setVisibility(View.GONE);
                tabTwoContent.setVisibility(View.VISIBLE);
                tabThreeContent.setVisibility(View.GONE);
                tabOneText.setTextColor(getResources().getColor(R.color.gray));
                tabTwoText.setTextColor(getResources().getColor(R.color.doodoo));
                tabThreeText.setTextColor(getResources().getColor(R.color.gray));
                tabOneIndicator.setVisibility(View.INVISIBLE);
                tabTwoIndicator.setVisibility(View.VISIBLE);
                tabThreeIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.title_tab_three:
                isFeedTab = false;
                gridView.setVisibility(View.GONE);
                tabTwoContent.setVisibility(View.GONE);
                tabThreeContent.setVisibility(View.VISIBLE);
                tabOneText.setTextColor(getResources().getColor(R.color.gray));
                tabTwoText.setTextColor(getResources().getColor(R.color.gray));
                tabThreeText.setTextColor(getResources().getColor(R.color.doodoo));
                tabOneIndicator.setVisibility(View.INVISIBLE);
                tabTwoIndicator.setVisibility(View.INVISIBLE);
                tabThreeIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_ling_following:
                // Follower and fan lists both get the profile's id as user_id and slide in from
                // the right.
                Intent intent = new Intent(this, FollowerActivity.class);
                intent.putExtra("user_id", starId);
                startActivity(intent);
                // Start transition animation
                overridePendingTransition(R.anim.translate_right_in,
                        R.anim.translate_right_out);
                break;
            case R.id.layout_ling_fan:
                Intent intent3 = new Intent(this, FanActivity.class);
                intent3.putExtra("user_id", starId);
                startActivity(intent3);
                // Start transition animation
                overridePendingTransition(R.anim.translate_right_in,
                        R.anim.translate_right_out);
                break;
            case R.id.title_bar_return:
                back();
                break;
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onScrollChanged(int i) {
        final float tranlationY = Math.max(headerView.getTop(), i);
        stickyHeader.setTranslationY(tranlationY);
    }

    @Override
    protected final void initData() {
        // The intent must carry extras; a missing star_id key reads as 0.
        starId = getIntent().getExtras().getInt("star_id");
        UserInfoDTO user = UserInfoManager.getInstance().readUserInfo(
                this);
        if (user != null) {
            // Compared as text because the saved user id is a string; on one's own profile the
            // follow button is hidden. With no saved user the button keeps its layout visibility.
            if (user.getUserId().equals(String.valueOf(starId))) {
                // hide follow/unfollow button
                followLayout.setVisibility(View.INVISIBLE);
            } else {
                followLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onSecondAction(int paramInt) {
        clickedPosition = paramInt;
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("app_uid", activeList.get(paramInt).getUid());
        intent.putExtra("feed_id", activeList.get(paramInt).getFeedId());
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out);
    }

    @Override
    public final void onThirdAction(int paramInt) {
        // Builds the share dialog from the item's author name, work title, feed id and middle-size
        // image; title link, page link and text all carry the feed id as aid.
        OnekeyShare share = new OnekeyShare();
        share.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
        share.setAddress("12345678901");
        share.setTitle(activeList.get(paramInt).getUname() + " 的作品《"
                + activeList.get(paramInt).getPname() + "》|漫友，最懂你的COS APP");
        share.setTitleUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
                + activeList.get(paramInt).getFeedId());
        share.setUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
                + activeList.get(paramInt).getFeedId());
        String content = activeList.get(paramInt).getContent();
        if (content.length() > 50) {
            content = content.substring(0, 49) + "...";
        }
        share.setText("分享 " + activeList.get(paramInt).getUname() + " 的作品《"
                + activeList.get(paramInt).getPname()
                + "》 , 我在@漫友APP 等你哟~戳我好嘛~http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
                + activeList.get(paramInt).getFeedId());
        share.setDialogMode();
        share.disableSSOWhenAuthorize();
        // QQ and WeChat favorites are left out of the platform list.
        share.addHiddenPlatform(QQ.NAME);
        share.addHiddenPlatform(WechatFavorite.NAME);
        share.setImageUrl(activeList.get(paramInt).getAttachMiddle());
        share.show(this);
    }

    @Override
    protected final void initViews() {
        setupTitleBar(R.string.back,
                R.string.title_bar_title_homepage, false,
                R.string.more);
        leftButton.setOnClickListener(this);
        progressDialog = new ProgressDialogUtil(this);
        // Progress bar
        feedLoadingWheel = (ProgressWheel) findViewById(R.id.loading_page_parallax_loading_intermal);
        feedLoadingWheel.spin();
        tabOneText = (TextView) findViewById(R.id.title_tab_one);
        tabTwoText = (TextView) findViewById(R.id.title_tab_two);
        tabThreeText = (TextView) findViewById(R.id.title_tab_three);
        tabOneText.setOnClickListener(this);
        tabTwoText.setOnClickListener(this);
        tabThreeText.setOnClickListener(this);
        tabOneText.setTextColor(getResources().getColor(R.color.doodoo));
        tabTwoText.setTextColor(getResources().getColor(R.color.gray));
        tabThreeText.setTextColor(getResources().getColor(R.color.gray));
        tabOneIndicator = (TextView) findViewById(R.id.title_tab_one_indicator);
        tabTwoIndicator = (TextView) findViewById(R.id.title_tab_two_indicator);
        tabThreeIndicator = (TextView) findViewById(R.id.title_tab_three_indicator);
        followLayout = (LinearLayout) findViewById(R.id.layout_follow);
        followLayout.setOnClickListener(this);
        followButtonText = (TextView) findViewById(R.id.layout_title_text);
        followButtonIcon = (ImageView) findViewById(R.id.layout_title_avatar);
        backgroundView = (ImageView) findViewById(R.id.homepage_bg_img_view);
        badgeView = (ImageView) findViewById(R.id.star_badge);
        vipView = (ImageView) findViewById(R.id.user_vip_icon);
        userNameText = (TextView) findViewById(R.id.text_user_cos_count);
        followingCountText = (TextView) findViewById(R.id.text_user_follow_count);
        fanCountText = (TextView) findViewById(R.id.text_user_fan_count);
        levelView = (ImageView) findViewById(R.id.image_user_level);
        ageText = (TextView) findViewById(R.id.layout_ling_following_text);
        followerLayout = (LinearLayout) findViewById(R.id.layout_ling_following);
        followerLayout.setOnClickListener(this);
        fanLayout = (LinearLayout) findViewById(R.id.layout_ling_fan);
        fanLayout.setOnClickListener(this);
        timeFormatter = new FormatTimeUtil(this);
        scrollView = ((ObservableScrollView) findViewById(R.id.homepage_parallax_scroll_view));
        // The scroll view reports touches to onTouch, for paging, and scroll offsets to
        // onScrollChanged, for the tab bar.
        scrollView.setOnTouchListener(this);
        scrollView.setCallbacks(this);
        scrollView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new HomePageScrollListener(this));
        headerView = findViewById(R.id.layout_header_title);
        stickyHeader = ((LinearLayout) findViewById(R.id.layoutTabTitle));
        contentLayout = (LinearLayout) findViewById(R.id.layout_parallax_scroll_parent);
        // layout activeView
        listLoadingWheel = (ProgressWheel) findViewById(R.id.home_page_tab_two_loading_intermal);
        listLoadingWheel.spin();
        tabTwoContent = (LinearLayout) findViewById(R.id.home_tab_two_layout);
        // Info-tab fields are looked up inside tabTwoContent, so these ids resolve to views in
        // that panel.
        sexText = (TextView) tabTwoContent.findViewById(R.id.header_title);
        birthdayText = (TextView) tabTwoContent.findViewById(R.id.header_subtitle);
        locationText = (TextView) tabTwoContent.findViewById(R.id.empty);
        introText = (TextView) tabTwoContent.findViewById(R.id.header_footanote);
        tabThreeContent = (LinearLayout) findViewById(R.id.home_page_tab_three_layout);
        // layout listView
        gridView = (StaggeredGridView) findViewById(R.id.home_page_tab_one_list_view);
        // The same spacing is used between grid items and as left and right padding.
        final int gridPadding = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        gridView.init();
        gridView.setItemMargin(gridPadding);
        gridView.setPadding(gridPadding, 0, gridPadding, 0);
        gridView.setVisibility(View.VISIBLE);

        gridView.setOnItemClickListener(new HomePageItemClickListener(this));

        activeList = new ArrayList<ActiveDTO>();
        // The adapter reads this same list instance, so items added to or edited in activeList
        // show once it is notified.
        adapter = new ActiveAdapter3(this, activeList);
        adapter.setActionListener(this);

        gridView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyHelper.getInstance(this).cancelAll("GET_USERINFO_URL_TAG");
        VolleyHelper.getInstance(this).cancelAll("GET_ACTIVE_LIST_TAG");
        VolleyHelper.getInstance(this).cancelAll("DEL_DIG_TAG");
        VolleyHelper.getInstance(this).cancelAll("DO_FOLLOW_TAG");
        VolleyHelper.getInstance(this).cancelAll("UN_FOLLOW_TAG");
    }

    @Override
    protected void onResume() {
        // Loads the first page, with no max_id, while the list is empty; on a return from the
        // comment or detail screens onActivityResult has updated the items instead.
        super.onResume();
        LogUtils.info("=====star id=====", starId + "");
        // Every resume with an empty list sends the request again, not only the first one;
        // returning from the follower or fan screens with items loaded sends nothing.
        if (!activeList.isEmpty()) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("user_id", starId);
        paramsMap.put("count", pageSize);
        com.android.volley.toolbox.CookieJsonRequest myRequest = ApiRequests.getUserActiveList(paramsMap,
                activeListListener, errorListener);
        VolleyHelper.getInstance(this).add(myRequest);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // send a load-more request when the scroll view is released at its bottom
        if (this.isFeedTab) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scrollY = scrollView.getScrollY();
                // Fires only when the finger lifts at the exact bottom. With content 2400 px tall
                // in a 1200 px scroll view, only scrollY 1200 triggers. One page is asked at a time.
                if (canLoadMore && scrollY == contentLayout.getHeight() - scrollView.getHeight()) {
                    // Cleared before sending, so further lifts at the bottom send nothing; this
                    // method never sets it back to true.
                    canLoadMore = false;
                    listLoadingWheel.setVisibility(View.VISIBLE);
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("user_id", starId);
                    // max_id tells the server where the next page starts, and count asks for
                    // pageSize items.
                    paramsMap.put("max_id", maxId);
                    paramsMap.put("count", pageSize);
                    com.android.volley.toolbox.CookieJsonRequest myRequest = ApiRequests.getUserActiveList(
                            paramsMap, activeListListener, errorListener);
                    VolleyHelper.getInstance(this).add(myRequest);
                }
            }
        }
        // Returns false so the scroll view still handles the touch and scrolls as usual.
        return false;
    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

}
