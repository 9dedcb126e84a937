/*
 * Shows one user's home page: a header with banner, avatar, counts and follow and chat buttons
 * sits above a two-page pager holding that user's pictures and profile, all inside one observable
 * scroll view. The user shown is the static starId, read from the launching intent's "star_id"
 * extra in initData and again in every onResume, and also read directly by PersonalActiveFragment
 * when it builds its requests. Once the pager has laid out, run sends the user-info and first-page
 * requests. Later pages and refreshes are sent from onTouch when a finger lifts at the bottom or
 * after a pull-down. Every network answer goes to listener objects built with this activity, and
 * onDestroy cancels pending requests by tag.
 */
package com.veltaria.comicfans.ui.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.CookieJsonRequest;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.view.MyViewpager;
import com.veltaria.comicfans.view.ObservableScrollView;
import com.veltaria.comicfans.view.ObservableScrollView.Callbacks;
import com.veltaria.comicfans.view.ProgressWheel;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomePageActivity extends BaseProfileActivity implements View.OnClickListener,
        View.OnTouchListener, Callbacks, Runnable {

    /* 竖直滑动视图 */
    ObservableScrollView scrollView;

    /* 内容布局 */
    private LinearLayout contentLayout;

    /* 关注布局 */
    private LinearLayout followButton;

    /* 关注布局的图标 */
    ImageView ivFollowIcon;

    /* 关注布局的文字 */
    TextView tvFollowButton;

    /* 底部下拉进度指示器 */
    ProgressWheel bottomProgress;

    /* 图片顶部的横幅视图 */
    ImageView ivBanner;

    /* 用户头像 */
    private ImageView ivBadge;

    /* 性别图标 */
    ImageView ivGender;

    /* VIP图标 */
    ImageView ivVip;

    /* 用户签名 */
    TextView tvSignature;

    /* 等级文本 */
    TextView tvLevel;

    /* 粉丝点击布局 */
    private LinearLayout fanLayout;

    /* 关注点击布局 */
    private LinearLayout followerLayout;
    /**
     * Bar that onScrollChanged moves vertically; its translation never goes above stickyHeader's
     * top.
     */
    private LinearLayout floatingBar;
    private View stickyHeader;

    /* 聊天按钮 */
    private LinearLayout chatButton;
    TextView tvChatLabel;

    /**
     * Container whose top offset onTouch reads: a positive top when the finger lifts starts a
     * first-page refresh.
     */
    private FrameLayout tabContainer;
    TextView tabPictures;
    TextView tabProfile;

    MyViewpager viewPager;
    TextView tabPicturesIndicator;
    TextView tabProfileIndicator;

    private ProgressDialogUtil progressDialog; // 进度条
    ProgressWheel topProgress; // 刷新进度条

    /**
     * Pager positions; they match the order in which activeFragment and infoFragment are added to
     * fragments.
     */
    private final int pageIndexPictures = 0;
    private final int pageIndexProfile = 1;

    List<Fragment> fragments;
    PersonalActiveFragment3 activeFragment;
    PersonalInfoFragment infoFragment;

    /**
     * Posts per request, sent as count on the first page, on refreshes and on load-more requests.
     */
    private int pageSize = 10;
    /**
     * Paging cursor, sent as max_id when onTouch asks for the next page.
     */
    int maxId;
    private boolean canRefresh = true;
    /**
     * Set to 1 for a load-more request and 0 for a refresh; one activeListListener answers both
     * kinds, so this records which kind was sent last.
     */
    int pullDirection = 0;
    int followsBack = 0;

    /**
     * Static and shared: PersonalActiveFragment reads it directly when building requests, and
     * whichever home page last ran initData or onResume decides its value.
     */
    public static int starId;

    /**
     * Chooses between the unfollow and follow request in onClick; nothing in this class changes
     * it.
     */
    boolean isFollowing = false;
    /**
     * Gates paging in onTouch; true only while the pictures page is selected, set by the tab click
     * cases and by onPageSelected.
     */
    boolean isPicturesTab = true;
    /**
     * Last scrollY read when a finger lifts, compared with the greatest possible scroll to detect
     * the bottom.
     */
    private int scrollOffset;
    FormatTimeUtil timeFormatter;

    UserInfoDTO userInfo;

    TextView tvFollowerCount;
    TextView tvFanCount;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_profile_homepage;
    }

    @Override
    protected final void initViews() {
        setupTitleBar(R.string.back, R.string.title_bar_title_homepage,
                false, R.string.logout);
        // Only the left title button gets a listener here; onClick maps its id to back().
        leftButton.setOnClickListener(this);

        progressDialog = new ProgressDialogUtil(this);
        topProgress = (ProgressWheel) findViewById(R.id.topProgressBar);
        // The wheel starts spinning at once, before run sends the first requests.
        topProgress.spin();

        tabPictures = (TextView) findViewById(R.id.tvTabPictures);
        tabProfile = (TextView) findViewById(R.id.tvTabProfile);
        // Each tab gets its own listener object carrying its pager index, 0 for pictures and 1 for
        // profile.
        tabPictures.setOnClickListener(new HomePageTabClickListener(this, pageIndexPictures));
        tabProfile.setOnClickListener(new HomePageTabClickListener(this, pageIndexProfile));
        // The starting colors mark the pictures tab as selected, matching
        // setCurrentItem(pageIndexPictures) below and isPicturesTab starting as true.
        tabPictures.setTextColor(getResources().getColor(R.color.darkGrey));
        tabProfile
                .setTextColor(getResources().getColor(R.color.dashLineGrey));
        tabPicturesIndicator = (TextView) findViewById(R.id.tvTabPicutresIndicator);
        tabProfileIndicator = (TextView) findViewById(R.id.tvTabProfileIndicator);

        // 关注/取关按钮
        followButton = (LinearLayout) findViewById(R.id.llFollow);
        followButton.setOnClickListener(this);
        tvFollowButton = (TextView) findViewById(R.id.tvFollow);
        ivFollowIcon = (ImageView) findViewById(R.id.ivFollow);

        // 初始化banner图
        ivBanner = (ImageView) findViewById(R.id.ivUserBanner);

        // 初始化用户头像
        ivBadge = (ImageView) findViewById(R.id.ivBadge);

        // 初始化性别图标
        ivGender = (ImageView) findViewById(R.id.ivGender);

        // 初始化等级指示
        tvLevel = (TextView) findViewById(R.id.tvLevel);

        // 粉丝数
        tvFanCount = (TextView) findViewById(R.id.tvFanCount);

        // 关注数
        tvFollowerCount = (TextView) findViewById(R.id.tvFollowerCount);

        // 初始化VIP图标
        ivVip = (ImageView) findViewById(R.id.ivVipIcon);

        // 初始化用户签名
        tvSignature = (TextView) findViewById(R.id.tvSignature);

        // 初始化关注点击
        followerLayout = (LinearLayout) findViewById(R.id.llFollower);
        followerLayout.setOnClickListener(this);

        // 初始化粉丝点击
        fanLayout = (LinearLayout) findViewById(R.id.llFan);
        fanLayout.setOnClickListener(this);

        timeFormatter = new FormatTimeUtil(this);

        scrollView = (ObservableScrollView) findViewById(R.id.svWholeBody);
        // The scroll view reports raw touches to onTouch for paging, and scroll positions to
        // onScrollChanged through Callbacks.
        scrollView.setOnTouchListener(this);
        scrollView.setCallbacks(this);
        // The global layout listener is built with this activity and runs whenever the view tree's
        // layout changes, until it is removed.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new HomePageScrollListener(this));
        stickyHeader = findViewById(R.id.llProfileTab);
        floatingBar = (LinearLayout) findViewById(R.id.llProfileTabSlave);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        bottomProgress = (ProgressWheel) findViewById(R.id.bottomProgressBar);
        bottomProgress.spin();
        tabContainer = (FrameLayout) findViewById(R.id.fltTabContainer);

        // List order defines the page indexes: activeFragment is page 0 and infoFragment is page
        // 1.
        fragments = new ArrayList<Fragment>();
        activeFragment = new PersonalActiveFragment3();
        infoFragment = new PersonalInfoFragment();
        fragments.add(activeFragment);
        fragments.add(infoFragment);

        viewPager = (MyViewpager) findViewById(R.id.vpPictures);
        // A limit of 2 keeps both pages created, so onPageSelected can always find and measure the
        // selected page's child.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new HomePagerAdapter(this, this
                .getSupportFragmentManager()));
        viewPager.setCurrentItem(pageIndexPictures);
        // Page changes update isPicturesTab, the tab styling and the pager's height.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

        tvChatLabel = (TextView) findViewById(R.id.tvChatText);
        chatButton = (LinearLayout) findViewById(R.id.llChat);
        chatButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // The launching intent must carry extras holding an int "star_id"; a missing key reads as
        // 0.
        starId = this.getIntent().getExtras().getInt("star_id");
        UserInfoManager.getInstance();
        // A null signed-in user leaves the follow and chat buttons as the layout declares them.
        UserInfoDTO userInfo = UserInfoManager.readUserInfo(this);
        if (userInfo != null) {
            // 查看自己的主页时隐藏关注和聊天按钮
            if (userInfo.getUserId().equals(String.valueOf(starId))) {
                followButton.setVisibility(View.INVISIBLE);
                chatButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void initListeners() {
        // the answers fill the pager's pages: ask once the first layout has made them
        viewPager.post(this);
    }

    /** Asks for the user's info and the first page of the user's posts. */
    @Override
    public void run() {
        // The info request names the user "uid", while the list request below uses "user_id".
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", starId);
        CookieJsonRequest request = ApiRequests.getUserInfo(params, userInfoListener,
                errorListener);
        VolleyHelper.getInstance(this).add(request);
        /*
		 * 下载主页内容
		 */
        // 请求第1页的内容
        params = new HashMap<String, Object>();
        params.put("user_id", starId);
        // No max_id is sent, so this asks for the newest pageSize posts, the same request a
        // pull-down refresh makes.
        params.put("count", this.pageSize);
        CookieJsonRequest getRequest = ApiRequests.getUserActiveList(params,
                this.activeListListener, this.errorListener);
        VolleyHelper.getInstance(this).add(getRequest);
    }

    /*
     * 请求回调
     */
    Response.Listener<JSONObject> activeListListener = new HomePageActiveResponseListener(this);

    /**
     * These listeners are field initializers built with this activity before onCreate runs, and
     * each holds the activity.
     */
    Response.Listener<JSONObject> userInfoListener = new HomePageUserInfoResponseListener(this);

    /**
     * followListener and unfollowListener answer the two branches of the follow click.
     */
    Response.Listener<JSONObject> followListener = new HomePageAddContactResponseListener(this);

    Response.Listener<JSONObject> unfollowListener = new HomePageRemoveContactResponseListener(this);

    /**
     * One error listener is shared by every request this activity sends.
     */
    Response.ErrorListener errorListener = new HomePageErrorListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果交给图片页处理
        if (resultCode == RESULT_OK) {
            activeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_titlebar_left:
                back();
                break;
            case R.id.llFan:
                Intent seeFanIntent = new Intent(HomePageActivity.this,
                        FanActivity.class);
                // FanActivity and FollowerActivity receive the viewed user's id as "user_id", not
                // the signed-in user's id.
                seeFanIntent.putExtra("user_id", HomePageActivity.starId);
                startActivity(seeFanIntent);
                HomePageActivity.this.overridePendingTransition(R.anim.fadein,
                        R.anim.fadeout);
                break;
            case R.id.llFollower:
                Intent seeFollowerIntent = new Intent(HomePageActivity.this,
                        FollowerActivity.class);
                seeFollowerIntent.putExtra("user_id", HomePageActivity.starId);
                startActivity(seeFollowerIntent);
                HomePageActivity.this.overridePendingTransition(R.anim.fadein,
                        R.anim.fadeout);
                break;
            case R.id.llFollow:
                // The wheel is shown before either request is sent and is not hidden in this
                // method.
                topProgress.setVisibility(View.VISIBLE);
                // isFollowing picks the request, unFollow when true and doFollow when false; both
                // carry the viewed id as "fid".
                if (isFollowing) {
                    // 已关注->取消关注
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("fid", starId);
                    CookieJsonRequest rGetRequest = ApiRequests.unFollow(params,
                            unfollowListener, errorListener);
                    VolleyHelper.getInstance(this).add(rGetRequest);
                } else {
                    // 未关注->关注
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("fid", starId);
                    CookieJsonRequest rGetRequest = ApiRequests.doFollow(params,
                            followListener, errorListener);
                    VolleyHelper.getInstance(this).add(rGetRequest);
                }
                break;
            case R.id.llChat:
                // Chat is keyed by the viewed user's id as a string, so 42 becomes "42".
                startActivity(new Intent(this, ChatActivity.class).putExtra(
                        "userId", starId + ""));
                this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                break;
            // These two cases restyle the tabs the same way onPageSelected does for pages 0 and 1,
            // but they do not move the pager.
            case R.id.tvTabPictures:
                isPicturesTab = true;
                tabPictures.setTextColor(getResources().getColor(
                        R.color.darkGrey));
                tabProfile.setTextColor(getResources().getColor(
                        R.color.dashLineGrey));
                tabPicturesIndicator.setVisibility(View.VISIBLE);
                tabProfileIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvTabProfile:
                isPicturesTab = false;
                tabPictures.setTextColor(getResources().getColor(
                        R.color.dashLineGrey));
                tabProfile
                        .setTextColor(getResources().getColor(R.color.darkGrey));
                tabPicturesIndicator.setVisibility(View.INVISIBLE);
                tabProfileIndicator.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by tag so their listeners, which hold this activity, are
        // not called after it is destroyed.
        VolleyHelper.getInstance(this).cancelAll("GET_USERINFO_URL_TAG");
        VolleyHelper.getInstance(this).cancelAll("GET_ACTIVE_LIST_TAG");
        VolleyHelper.getInstance(this).cancelAll("DEL_DIG_TAG");
        VolleyHelper.getInstance(this).cancelAll("DO_FOLLOW_TAG");
        VolleyHelper.getInstance(this).cancelAll("UN_FOLLOW_TAG");
    }

    /**
     * Callbacks requires this method; down events need no handling here.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a home page opened from this one set its own user; this page acts for its user again
        starId = getIntent().getExtras().getInt("star_id");
        LogUtils.info("=====star id=====", HomePageActivity.starId + "");
        UserInfoManager.getInstance();
        UserInfoDTO me = UserInfoManager.readUserInfo(this);
        LogUtils.info("=====uid=====", (me == null ? null : me.getUserId())
                + "");

        UserInfoManager.getInstance();
        /*
		 * 设置按钮文字
		 */
        if (me == null || me.getUserId()
                .equals(String.valueOf(starId)) == false) {
            // A null signed-in user or a different id shows the labels for someone else's page;
            // only an exact id match shows the owner's labels.
            tabPictures.setText("TA的图片");
            tabProfile.setText("TA的资料");
        } else {
            tabPictures.setText("我的照片");
            tabProfile.setText("我的资料");
        }
    }

    /**
     * 滚动监听器
     */
    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged(int y) {
        try {
            // Keeps the bar at the header's top until the scroll passes it. With the header at
            // 400, y = 100 gives 400 and y = 600 gives 600, so past that point the bar follows the
            // scroll offset.
            floatingBar.setTranslationY(Math.max(stickyHeader.getTop(), y));
        } catch (Error e) {
        }
    }

    /**
     * 图片页抬起手指时：滚动到底部则加载下一页，顶部被下拉则刷新第一页
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isPicturesTab == true
                && event.getAction() == MotionEvent.ACTION_UP) {
            scrollOffset = scrollView.getScrollY();// 获取就是上移的高度

            // Bottom test: scrollY must equal content height minus viewport height, so 2400 - 800
            // = 1600. Any smaller offset skips the load-more.
            if (scrollOffset == contentLayout.getHeight()
                    - scrollView.getHeight()) {
                pullDirection = 1;// 上拉
                LogUtils.debug("pullupR", "ontouch0");
                canRefresh = false;
                bottomProgress.setVisibility(View.VISIBLE);

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("user_id", starId);
                // maxId is the paging cursor; apart from it, this request matches the first-page
                // request in run.
                params.put("max_id", maxId);
                params.put("count", pageSize);
                CookieJsonRequest getRequest = ApiRequests.getUserActiveList(params,
                        this.activeListListener, this.errorListener);
                VolleyHelper.getInstance(this).add(getRequest);
            }

            // This test does not exclude the bottom test; if both match, both requests are sent
            // and pullDirection ends at 0.
            if (tabContainer.getTop() > 0) {
                pullDirection = 0;// 下拉
                topProgress.setVisibility(View.VISIBLE);
                topProgress.spin();

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("user_id", starId);
                params.put("count", pageSize);
                CookieJsonRequest getRequest = ApiRequests.getUserActiveList(params,
                        this.activeListListener, this.errorListener);
                VolleyHelper.getInstance(this).add(getRequest);
            }
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls and flings
        // as usual.
        return false;
    }

    @Override
    public void onUpOrCancelMotionEvent() {
    }

    /**
     * 监听选择的页
     */
    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Held as an explicit reference because the class is static and has no outer instance.
         */
        final HomePageActivity activity;

        public MyOnPageChangeListener(HomePageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageSelected(int page) {
            // Page 0 turns touch paging on; any other page turns it off.
            if (page == 0) {
                activity.isPicturesTab = true;
            } else {
                activity.isPicturesTab = false;
            }

            // 让ViewPager的高度适应所选页
            int height = activity.viewPager.getChildAt(page).getMeasuredHeight();
            LogUtils.debug("height" + page, height + "");
            LogUtils.debug("childcount" + page, activity.viewPager.getChildCount()
                    + "");

            // The pager's child at the page index is taken as that page's view, so the children
            // must be in page order. Its measured height, for example 1800, becomes the pager's
            // height so the outer scroll view can scroll the whole page. The cast requires the
            // pager's parent to be a LinearLayout.
            android.widget.LinearLayout.LayoutParams linearParams = (android.widget.LinearLayout.LayoutParams) activity.viewPager
                    .getLayoutParams();
            linearParams.height = height;
            activity.viewPager.setLayoutParams(linearParams);

            if (page == 0) {
                activity.tabPictures.setTextColor(activity.getResources().getColor(
                        R.color.darkGrey));
                activity.tabProfile.setTextColor(activity.getResources().getColor(
                        R.color.dashLineGrey));
                activity.tabPicturesIndicator.setVisibility(View.VISIBLE);
                activity.tabProfileIndicator
                        .setVisibility(View.INVISIBLE);
            } else if (page == 1) {
                activity.tabPictures.setTextColor(activity.getResources().getColor(
                        R.color.dashLineGrey));
                activity.tabProfile.setTextColor(activity.getResources().getColor(
                        R.color.darkGrey));
                activity.tabPicturesIndicator
                        .setVisibility(View.INVISIBLE);
                activity.tabProfileIndicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
