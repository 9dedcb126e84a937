/*
 * Lists the users that the user named by the user_id extra follows, in a pull-to-refresh list
 * whose rows can be followed or unfollowed and opened as home pages. It matches the fans screen
 * and reuses its layout, but has its own title and requests getMyFollowing. initViews, called from
 * BaseProfileActivity.onCreate, builds the list and adapter, shows progress and asks for the first
 * pageSize users. The adapter sends follow taps to onFollow, which remembers the row and picks the
 * request by the row's status.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ContactAdapter;
import com.veltaria.comicfans.adapter.OnFollowListener;
import com.veltaria.comicfans.dto.ContactDTO;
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

public class FollowerActivity extends BaseProfileActivity
		implements AdapterView.OnItemClickListener, OnFollowListener {
	ContactAdapter adapter;
	List<ContactDTO> userList;
	ProgressDialogUtil progressDialog;

	int maxId;
	int userId;

	// 关注或取关时，记下当前item的position
	int selectedPosition;

	boolean isRefreshing = true;

	int pageSize = 10;
	PullToRefreshListView listView;
	/**
	 * Load, follow and unfollow replies each have their own listener, while errors from all three
	 * kinds of request share errorListener.
	 */
	Response.Listener<JSONObject> loadResponseListener = new FollowerLoadListener(this);

	Response.ErrorListener errorListener = new FollowerErrorListener(this);

	Response.Listener<JSONObject> followResponseListener = new FollowerFollowResponseListener(this);
	Response.Listener<JSONObject> unfollowResponseListener = new FollowerUnfollowResponseListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_contact_list;
	}

	/**
	 * 关注或取关
	 */
	@Override
	public final void onFollow(int position, int uid, int status) {
		selectedPosition = position;
		// A status of 1 is treated as already following and sends unFollow; every other value
		// sends doFollow. Each carries the target uid as fid.
		if (status == 1) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("fid", uid);
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests
					.unFollow(params,
							unfollowResponseListener,
							errorListener);
			VolleyHelper.getInstance(this).add(request);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("fid", uid);
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests
					.doFollow(params,
							followResponseListener,
							errorListener);
			VolleyHelper.getInstance(this).add(request);
		}

	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back, R.string.title_follow, false, null);
		leftButton.setOnClickListener(new FollowerBackClickListener(this));

		// userId defaults to 0 when there are no extras or no user_id key, and that 0 is then sent
		// as user_id.
		if (this.getIntent().getExtras() != null)
			userId = this.getIntent().getExtras().getInt("user_id");
		progressDialog = new ProgressDialogUtil(this);

		listView = (PullToRefreshListView) findViewById(R.id.pullListView);
		listView.setMode(Mode.BOTH);
		listView.setShowIndicator(false);
		listView.setOnItemClickListener(this);
		TextView emptyView = new TextView(this);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.error_empty_active_list);
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(new FollowerRefreshListener(this));
		ListView listViewInner = listView.getRefreshableView();
		userList = new ArrayList<ContactDTO>();

		adapter = new ContactAdapter(this, userList);
		adapter.setFollowListener(this);
		listViewInner.setAdapter(adapter);

		progressDialog.show();
		isRefreshing = true;
		listView.setRefreshing();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userId);
		// The first request asks for 10 users, the pageSize.
		params.put("count", pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests
				.getMyFollowing(params,
						loadResponseListener,
						errorListener);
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

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent homePageIntent = new Intent(this, HomePageActivity.class);
		// position - 1 maps the clicked row to userList, so position 3 reads index 2. The uid is
		// trimmed and parsed into the star_id extra, and Integer.valueOf throws
		// NumberFormatException if it is not a number.
		homePageIntent.putExtra("star_id", Integer.valueOf(this.userList.get(position - 1).getUid().trim()));
		startActivity(homePageIntent);
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

}
