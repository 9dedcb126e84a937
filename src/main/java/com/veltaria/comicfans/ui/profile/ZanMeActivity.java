/*
 * Screen that lists DiggDTO entries fetched with getDiggedMeList. initViews sets up the title bar
 * and a pull-to-refresh list that works in both directions, backed by a DiggAdapter over diggList.
 * It then shows a progress dialog and queues the first request. Replies go to the
 * ZanMeResponseListener and ZanMeErrorListener held in fields.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.DiggAdapter;
import com.veltaria.comicfans.dto.DiggDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZanMeActivity extends BaseProfileActivity {
  ProgressDialogUtil progressDialog;

  PullToRefreshListView listView;
  DiggAdapter adapter;

  boolean isRefreshing = true;
  /**
   * pageCount is sent as the count parameter, so the first request asks for 10 entries.
   */
  int pageCount = 10;
  int lastDiggId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_zan_me;
  }

  @Override
  protected final void initViews() {
    setupTitleBar(R.string.back, R.string.me_follower_back, false, R.string.done);
    leftButton.setOnClickListener(new ZanMeBackClickListener(this));

    progressDialog = new ProgressDialogUtil(this);

    listView = (PullToRefreshListView) findViewById(R.id.active_list);
    listView.setMode(Mode.BOTH);
    listView.setShowIndicator(false);
    listView.setOnRefreshListener(new ZanMeRefreshListener(this));
    listView.setOnScrollListener(new ZanMeScrollListener(this));
    listView.setOnItemClickListener(new ZanMeItemClickListener(this));
    ListView actualListView = listView.getRefreshableView();
    // diggList is created before the adapter, which is given this list as its data.
    diggList = new ArrayList<DiggDTO>();
    adapter = new DiggAdapter(this, diggList);
    actualListView.setAdapter(adapter);

    progressDialog.show();

    // This first request sends only count and no cursor; its reply goes to successListener or
    // errorListener.
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("count", pageCount);
    com.android.volley.toolbox.CookieJsonRequest request =
        ApiRequests.getDiggedMeList(params, successListener, errorListener);
    VolleyHelper.getInstance(this).add(request);
  }

  @Override
  protected final void initData() {
  }

  @Override
  protected final void initListeners() {
  }

  List<DiggDTO> diggList;

  /**
   * Field initializers run when the activity object is constructed, before onCreate, so both
   * listeners already exist when initViews queues the request.
   */
  Response.Listener<JSONObject> successListener =
      new ZanMeResponseListener(this);

  Response.ErrorListener errorListener =
      new ZanMeErrorListener(this);
}
