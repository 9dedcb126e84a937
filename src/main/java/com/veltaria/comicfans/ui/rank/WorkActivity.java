/*
 * Shows the works for one pid in a pull-to-refresh staggered grid and lets the user like, comment
 * on and share each one. onCreate sends the first list request for the pid from the launching
 * intent; WorkListResponseListener fills activeList, WorkRefreshListener reloads it and
 * WorkLoadMoreListener starts a LoadRankTask. The item actions and the long-press listener record
 * selectedPosition before sending a request or leaving the screen, and WorkDiggResponseListener
 * and onActivityResult use that index to patch the item in place. The helper listeners work
 * directly on the package-private fields below.
 */
package com.veltaria.comicfans.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter3;
import com.veltaria.comicfans.adapter.WorkActionListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.veltaria.comicfans.ui.main.BaseDiscoveryActivity;
import com.veltaria.comicfans.ui.main.CommentActivity;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WorkActivity extends BaseDiscoveryActivity implements WorkActionListener{

    PullToRefreshStaggeredGridView gridView;
    View headerView;
    ProgressDialogUtil progressDialog;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, so the adapter
     * keeps seeing the same object.
     */
    List<ActiveDTO> activeList;
    ActiveAdapter3 adapter;
    /**
     * Feed id of the last item in activeList after each successful list load.
     */
    int lastFeedId;
    /**
     * Index into activeList of the item last acted on; written by each action and by the long
     * press, read when the matching reply or result arrives.
     */
    int selectedPosition;

    /**
     * Must match the literal 222 that WorkItemClickListener passes to startActivityForResult, or
     * onActivityResult will not recognise the details screen's result.
     */
    private final int activeInfoRequestCode = 222;
    private final int commentRequestCode = 333;
    /**
     * When true, the next successful list reply replaces activeList instead of appending to it.
     */
    boolean refreshing = true;
    /**
     * Number of items asked for per list request, sent as count.
     */
    int pageSize = 10;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    protected final void initViews() {
        setupTitleBar(R.string.title_activity_work, R.string.push_text, false, R.string.action_refresh);
        progressDialog = new ProgressDialogUtil(this);
        backButton.setOnClickListener(new WorkBackClickListener(this));
        gridView = (PullToRefreshStaggeredGridView) findViewById(R.id.gridView);
        // Only a pull from the top refreshes; further items come through the grid's separate
        // load-more listener.
        gridView.setMode(Mode.PULL_FROM_START);

        // WorkListResponseListener hides this header whenever a list reply has a code other than
        // 200.
        headerView = LayoutInflater.from(this).inflate(R.layout.refresh_header, null);
        gridView.getRefreshableView().addHeaderView(headerView);

        gridView.setOnRefreshListener(new WorkRefreshListener(this));
        gridView.setOnLoadMoreListener(new WorkLoadMoreListener(this));
        // A long press, not a tap, opens the item's details screen.
        gridView.getRefreshableView().setOnItemLongPressListener(new WorkItemClickListener(this));
        activeList = new ArrayList<ActiveDTO>();
        adapter = new ActiveAdapter3(this, activeList);
        // The adapter gets this activity as its WorkActionListener, whose three callbacks are
        // implemented below.
        adapter.setActionListener(this);
        gridView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected final void initListeners() {

    }

    /**
     * These are created with the object, before onCreate runs, so they exist when the first
     * request below is built; list and like requests share the same errorListener.
     */
    Response.Listener<JSONObject> listResponseListener = new WorkListResponseListener(this);
    Response.Listener<JSONObject> actionResponseListener = new WorkDiggResponseListener(this);
    Response.ErrorListener errorListener = new WorkErrorListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below need gridView and progressDialog to be set by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        refreshing = true;
        gridView.setRefreshing();
        progressDialog.show();
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("count", pageSize);
        // pid comes from the launching intent; without it the request is sent with 0.
        param.put("pid", getIntent().getIntExtra("pid", 0));
        CookieJsonRequest request = ApiRequests.getZuopinList(param, listResponseListener, errorListener);
        VolleyHelper.getInstance(this).add(request);
    }

    @Override
    public final void onFirstAction(int position) {
        // Stored before the request so WorkDiggResponseListener patches the same item; isDigg 1
        // sends delDig and anything else sends addDig, and the reply listener flips the flag the
        // same way.
        selectedPosition = position;
        if(activeList.get(position).getIsDigg() == 1) {
            Map<String,Object> param = new HashMap<String, Object>();
            param.put("feed_id", activeList.get(position).getFeedId());
            CookieJsonRequest request = ApiRequests.delDig(param, actionResponseListener, errorListener);
            VolleyHelper.getInstance(this).add(request);
        } else {
            Map<String,Object> param = new HashMap<String, Object>();
            param.put("feed_id", activeList.get(position).getFeedId());
            CookieJsonRequest request = ApiRequests.addDig(param, actionResponseListener, errorListener);
            VolleyHelper.getInstance(this).add(request);
        }
    }

    @Override
    public final void onSecondAction(int position) {
        // Stored so that a RESULT_OK from the comment screen adds one to this item's commentCount.
        selectedPosition = position;
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("app_uid",  activeList.get(position).getUid());
        intent.putExtra("feed_id",  activeList.get(position).getFeedId());
        startActivityForResult(intent, commentRequestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public final void onThirdAction(int position) {
        final OnekeyShare oks = new OnekeyShare();
        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, getString(R.string.action_share));
        oks.setAddress("12345678901");
        // Title, link and text are built from the item's uname, pname and feedId, and the item's
        // middle-size attachment becomes the share image.
        oks.setTitle (activeList.get(position).getUname() + " 的作品《" + activeList.get(position).getPname() + "》|半半，最懂你的COS APP");
        oks.setTitleUrl("http://site.example/index.php?app=api&mod=Share&act=sharedPage&aid=" + activeList.get(position).getFeedId());
        oks.setUrl("http://site.example/index.php?app=api&mod=Share&act=sharedPage&aid=" + activeList.get(position).getFeedId());
        String content = activeList.get(position).getContent();
        String subString = "";
        if(content.length() > 50) {
            subString = content.substring(0, 49) + "...";
        }
        oks.setText("分享 " + activeList.get(position).getUname() + " 的作品《" + activeList.get(position).getPname() + "》 , 我在@ExampleApp 等你哟~戳我好嘛~http://site.example/index.php?app=api&mod=Share&act=sharedPage&aid="
                + activeList.get(position).getFeedId());

        // Shown as a dialog, with single sign-on disabled during authorisation and two platforms
        // left out of the list.
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.setImageUrl(activeList.get(position).getAttachMiddle());

        oks.show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            if(requestCode == activeInfoRequestCode) {
                // The details screen returns the final like state and comment count; the like
                // count moves only when the state really changes. Example: isDigg was 0, the
                // result says 1, so 5 likes become 6; had it already been 1, the count stays 5.
                int isDigg =  data.getIntExtra("is_digg", 0);
                int commentCount = data.getIntExtra("comment_count", 0);
                activeList.get(selectedPosition).setCommentCount(commentCount);

                if(isDigg == 1) {
                    if(activeList.get(selectedPosition).getIsDigg() != 1) {
                        activeList.get(selectedPosition).setDiggCount(activeList.get(selectedPosition).getDiggCount() + 1);
                    }
                    activeList.get(selectedPosition).setIsDigg(1);
                } else {
                    if(activeList.get(selectedPosition).getIsDigg() == 1) {
                        activeList.get(selectedPosition).setDiggCount(activeList.get(selectedPosition).getDiggCount() - 1);
                    }
                    activeList.get(selectedPosition).setIsDigg(0);
                }
                // getChildAt takes an index among the visible children, so the first visible
                // position is subtracted: item 7 with first visible position 4 is child 3.
                adapter.getView(selectedPosition, gridView.getRefreshableView().getChildAt(selectedPosition - gridView.getRefreshableView().getFirstPosition()), gridView.getRefreshableView());
                adapter.notifyDataSetChanged();
            } else if (requestCode == commentRequestCode) {
                // Coming back from the comment screen with RESULT_OK counts as one new comment, so
                // the count rises by exactly one.
                int commentCount = activeList.get(selectedPosition).getCommentCount();
                activeList.get(selectedPosition).setCommentCount(commentCount + 1);
                adapter.getView(selectedPosition, gridView.getRefreshableView().getChildAt(selectedPosition - gridView.getRefreshableView().getFirstPosition()), gridView.getRefreshableView());
                adapter.notifyDataSetChanged();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
