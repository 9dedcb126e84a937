/*
 * Shows a pull-to-refresh staggered grid of feed items and handles the three item actions the
 * adapter reports: toggling a dig, opening CommentActivity and sharing. When the activity is
 * created, the grid enters its refreshing state and the pinned top feeds are requested; later
 * pages come through the load-more listener. selectedPosition remembers which item an action
 * started from, so that onActivityResult can patch that item's dig and comment counts and redraw
 * its cell. The header layout and ad view are static fields, so they hold the views of the most
 * recently created instance.
 */
package com.veltaria.comicfans.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter3;
import com.veltaria.comicfans.adapter.WorkActionListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewestFragment extends Fragment implements WorkActionListener {

    ActiveAdapter3 feedAdapter;

    PullToRefreshStaggeredGridView refreshView;
    View footerView;

    boolean isFirstLoad;

    static RelativeLayout headerLayout;
    static ImageView adView;
    ImageView closeButton;

    /**
     * Set by the first and second actions and read in onActivityResult, so it must still index
     * feeds when the result comes back.
     */
    int selectedPosition;
    int pageSize;
    List<ActiveDTO> feeds;
    int maxId;
    /**
     * The two request codes only have to differ from each other, because onActivityResult branches
     * on them.
     */
    private final int diggRequestCode = 222;

    private final int commentRequestCode = 333;

    Listener<JSONObject> feedListListener = new NewestLoadListener(this);


    ErrorListener actionErrorListener = new NewestErrorListener(this);

    Listener<JSONObject> topListener = new NewestRefreshListener(this);

    /**
     * isFirstLoad is set again on every onActivityCreated; pageSize stays 10.
     */
    public NewestFragment() {
        isFirstLoad = true;
        pageSize = 10;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isFirstLoad = true;
        // Shows the refresh indicator before the request goes out.
        refreshView.setRefreshing();
        loadTopFeeds();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int commentCount;
        if (resultCode == Activity.RESULT_OK) {
            // The result carries the new dig state and the comment count, and the dig count moves
            // only when the state flips. With 5 digs and isDigg 0, is_digg 1 gives 6 and isDigg 1,
            // and a second is_digg 1 leaves 6.
            if (requestCode == diggRequestCode) {
                int digg = data.getIntExtra("is_digg", 0);
                commentCount = data.getIntExtra("comment_count", 0);
                // An empty list leaves nothing to patch, so the result is dropped before any
                // indexing.
                if (feeds.size() <= 0) {
                    return;
                }
                feeds.get(selectedPosition).setCommentCount(commentCount);

                if (digg == 1) {
                    if (feeds.get(selectedPosition).getIsDigg() != 1) {
                        feeds.get(selectedPosition).setDiggCount(
                                feeds.get(selectedPosition).getDiggCount() + 1);
                    }

                    feeds.get(selectedPosition).setIsDigg(1);
                } else {
                    if (feeds.get(selectedPosition).getIsDigg() == 1) {
                        feeds.get(selectedPosition).setDiggCount(
                                feeds.get(selectedPosition).getDiggCount() - 1);
                    }

                    feeds.get(selectedPosition).setIsDigg(0);
                }

                // Rebinds the on-screen cell at the selected position, found by subtracting the
                // grid's first visible position, then notifies the adapter so the other cells
                // redraw too.
                feedAdapter.getView(selectedPosition, refreshView.getRefreshableView()
                        .getChildAt(selectedPosition - refreshView.getRefreshableView().getFirstPosition()),
                        refreshView.getRefreshableView());
                feedAdapter.notifyDataSetChanged();
            } else if (requestCode == commentRequestCode) {
                // A successful return from the comment screen counts as one new comment; the count
                // is not read from the result data.
                commentCount = feeds.get(selectedPosition).getCommentCount();
                feeds.get(selectedPosition).setCommentCount(commentCount + 1);
                feedAdapter.getView(selectedPosition, refreshView.getRefreshableView()
                        .getChildAt(selectedPosition - refreshView.getRefreshableView().getFirstPosition()),
                        refreshView.getRefreshableView());
                feedAdapter.notifyDataSetChanged();
            }

            // super is reached only for RESULT_OK; any other result ends with no change.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_newest, null);

        headerLayout = (RelativeLayout) content.findViewById(R.id.header_layout);

        refreshView = (PullToRefreshStaggeredGridView) content.findViewById(R.id.pull_refresh_grid);
        refreshView.setMode(com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);

        footerView = inflater.inflate(R.layout.waterfall_footer, null);

        refreshView.getRefreshableView().addFooterView(footerView);

        refreshView.setOnRefreshListener(new NewestPullRefreshListener(this));

        refreshView.setOnLoadMoreListener(new NewestLoadMoreListener(this));

        refreshView.getRefreshableView()
                .setOnItemLongPressListener(new NewestItemClickListener(this));

        feeds = new ArrayList<>();
        feedAdapter = new ActiveAdapter3(getActivity(), feeds);
        feedAdapter.setActionListener(this);
        refreshView.getRefreshableView().setAdapter(feedAdapter);

        adView = (ImageView) content.findViewById(R.id.ad_view);
        adView.setOnClickListener(new NewestAdClickListener(this));

        closeButton = (ImageView) content.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new NewestAdCloseListener(this));

        return content;
    }

    @Override
    public final void onFirstAction(int position) {
        selectedPosition = position;

        Map<String, Object> map = new HashMap<>();
        // The current dig state picks the call: a dug item gets delDig and any other gets addDig.
        // NewestDigListener receives the position to update once the server answers.
        if (feeds.get(position).getIsDigg() == 1) {
            map.put("feed_id", feeds.get(position).getFeedId());
            CookieJsonRequest request = ApiRequests.delDig(map, new NewestDigListener(this, position), actionErrorListener);
            VolleyHelper.getInstance(getActivity()).add(request);
        } else {
            map.put("feed_id", feeds.get(position).getFeedId());
            CookieJsonRequest request = ApiRequests.addDig(map, new NewestDigListener(this, position), actionErrorListener);
            VolleyHelper.getInstance(getActivity()).add(request);
        }
    }

    @Override
    public final void onSecondAction(int position) {
        selectedPosition = position;

        // Only app_uid and feed_id are sent, so CommentActivity runs as a plain comment with no
        // reply prefix.
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("app_uid", feeds.get(position).getUid());
        intent.putExtra("feed_id", feeds.get(position).getFeedId());
        // Started from the host activity, so the result goes there rather than straight to this
        // fragment; MainFragment.onActivityResult passes results on here, where commentRequestCode
        // picks the counting branch.
        getActivity().startActivityForResult(intent, commentRequestCode);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.zoom_exit);
    }

    @Override
    public final void onThirdAction(int position) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.ic_launcher, getActivity().getString(R.string.app_name));

        oks.setAddress("12345678901");
        final String title = feeds.get(position).getUname() + " 的作品《"
                + feeds.get(position).getPname() + "》|半半，最懂你的COS APP";
        oks.setTitle(title);
        final String url = "http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
                + feeds.get(position).getFeedId();
        oks.setTitleUrl(url);
        oks.setUrl(url);
        String content = feeds.get(position).getContent();

        // Content longer than 50 characters is cut to its first 49 plus an ellipsis, so 60
        // characters become 49 + "...".
        final String useContent = content.length() > 50 ? content.substring(0, 49) + "..."
                : content;
        // The shared text is the author, the work's name and a fixed invitation, followed by the
        // share link built from the feed id.
        oks.setText("分享 " + feeds.get(position).getUname() + " 的作品《"
                + feeds.get(position).getPname() + "》 , 我在@半半APP 等你哟~"
                + "戳我好嘛~" + url);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // Two platforms are hidden from the share dialog's list.
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.setImageUrl(feeds.get(position).getAttachMiddle());

        oks.show(getActivity());
    }

    /**
     * Requests the pinned top feeds with an empty JSON body; topListener handles the answer and
     * actionErrorListener any failure.
     */
    final void loadTopFeeds() {
        Map<String, Object> map = new HashMap<>();
        CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=System2&act=official_feed_top",
                new JSONObject(map), topListener, actionErrorListener, (byte) 0);
        request.setTag("TOP_URL_TAG");
        VolleyHelper.getInstance(getActivity()).add(request);
    }

}
