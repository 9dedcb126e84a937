/*
 * Shows comments addressed to the user in a pull-to-refresh list that can be pulled from both
 * ends. All setup happens in initViews, which BaseProfileActivity.onCreate calls after
 * setContentView. There it sets the title bar, the list with its refresh, scroll and item
 * listeners, and an adapter over an empty commentList, then shows the progress dialog and requests
 * the first pageSize comments. Replies and failures go to the CommentMe listener objects created
 * with this activity.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.CommentAdapter;
import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentMeActivity extends BaseProfileActivity {
	CommentAdapter adapter;
	List<CommentDTO> commentList;
	ProgressDialogUtil progressDialog;

	int maxId;
	/**
	 * Starts true, matching the first page request that initViews sends right away.
	 */
	boolean isLoading = true;
	int pageSize = 10;
	PullToRefreshListView listView;
	Response.Listener<JSONObject> loadResponseListener = new CommentMeResponseListener(this);
	Response.ErrorListener errorListener = new CommentMeErrorListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_profile_comment_me;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back,
				R.string.title_comment_me, false, null);
		leftButton.setOnClickListener(new CommentMeBackClickListener(this));
		
		progressDialog = new ProgressDialogUtil(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.pullListView);
		// Mode.BOTH enables pulling from both the top and the bottom of the list.
		listView.setMode(Mode.BOTH);
		listView.setShowIndicator(false);
		listView.setOnRefreshListener(new CommentMeRefreshListener(this));
		listView.setOnScrollListener(new CommentMeScrollListener(this));
		listView.setOnItemClickListener(new CommentMeItemClickListener(this));
		
		ListView listViewInner = listView.getRefreshableView();
		commentList = new ArrayList<CommentDTO>();
		adapter = new CommentAdapter(this, commentList);
		listViewInner.setAdapter(adapter);
		
		progressDialog.show();
		
		Map<String, Object> params = new HashMap<String, Object>();
		// The first load sends only count, 10 per page.
		params.put("count", pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests
				.getCommentMeList(params, loadResponseListener, errorListener);
		VolleyHelper.getInstance(this).add(request);
	}
	
	@Override
	protected final void initData() {
		
	}

	@Override
	protected final void initListeners() {
		
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}
