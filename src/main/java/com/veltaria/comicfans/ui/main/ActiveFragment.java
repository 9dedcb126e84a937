/*
 * Shows the activity feed in a pull-to-refresh list and lets each row be liked or unliked, opened
 * for comments, or shared. onCreateView builds the list, an empty-state text and an ActiveAdapter
 * over activeList. onActivityCreated then sends the first feed request. feedListener fills
 * activeList and switches the pull mode by whether the page was empty. Row actions arrive as
 * ListActionListener callbacks carrying an index into activeList. selectedPosition keeps the last
 * acted-on row so onActivityResult can patch that item in place.
 */
package com.veltaria.comicfans.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter;
import com.veltaria.comicfans.adapter.ListActionListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.utils.JSONUtils;
import com.veltaria.comicfans.utils.MessageConst;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveFragment extends Fragment implements ListActionListener{
	
	/**
	 * Backing list of the adapter; it is changed in place and then notifyDataSetChanged is called,
	 * so it must not be replaced after onCreateView.
	 */
	List<ActiveDTO> activeList;
	ActiveAdapter adapter;
	private final int typeAll = 0;
	private final int typeFollowing = 1;
	/**
	 * Sent as "count" with the first feed request.
	 */
	int pageSize = 10;
	int pageIndex;
	/**
	 * Stays true until a page with items arrives; while true, a successful response clears the
	 * list before adding, and an empty page gets the first-load toast.
	 */
	boolean firstLoad = true;
	PullToRefreshListView feedList;
	/**
	 * Index into activeList of the row whose like or comment action was tapped last;
	 * onActivityResult writes to the item at this index.
	 */
	int selectedPosition;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_active, null);
		feedList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// The pull indicator starts hidden and is shown only once a non-empty page has arrived.
		feedList.setMode(Mode.BOTH);
		feedList.setShowIndicator(false);
		TextView emptyView = new TextView(getActivity());
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.empty_feed);
		feedList.setEmptyView(emptyView);
		feedList.setOnRefreshListener(new ActiveRefreshListener(this));
		feedList.setOnItemClickListener(new ActiveItemClickListener(this));
		ListView listView = feedList.getRefreshableView();
		// The list and adapter exist only after this method runs, and onActivityCreated relies on
		// feedList being set here.
		activeList = new ArrayList<ActiveDTO>();
		adapter = new ActiveAdapter(getActivity(), activeList);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		firstLoad = true;
		// Shows the spinner before the request; both feedListener and errorListener end it with
		// onRefreshComplete.
		feedList.setRefreshing();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("count", pageSize);
		// Only "count" is sent, so this asks for the newest page.
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getActiveList(params, feedListener, errorListener);
		VolleyHelper.getInstance(getActivity()).add(request);
		
	}

	
	Listener<JSONObject> feedListener = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject result) {
			feedList.onRefreshComplete();
			JSONObject statJSON = result.optJSONObject("stat");
			// Success is read from either of two shapes. For example, with
			// {"stat":{"success":true}} and no top-level key, optString gives "" so the first test
			// fails, and stat.success passes. The non-empty check keeps a missing top-level key
			// from deciding the outcome.
			if((!result.optString("success").equals("") && result.optBoolean("success") == true) || (statJSON != null && statJSON.optBoolean("success") == true)) {
				if(firstLoad) {
					activeList.clear();
				}
				// optJSONArray returns null when "data" is absent or not an array.
				JSONArray feedArray = result.optJSONArray("data");
				activeList.addAll(JSONUtils.parseObjectList(ActiveDTO.class, feedArray));
				adapter.notifyDataSetChanged();
				// An empty page turns the mode off and back to pull-from-start only, so loading
				// more is disabled. firstLoad is left unchanged, so the next pull still clears the
				// list.
				if(feedArray.length() == 0) {
					feedList.setShowIndicator(false);
					feedList.setMode(Mode.DISABLED);
					feedList.setMode(Mode.PULL_FROM_START);
					feedList.onRefreshComplete();
					if(firstLoad) {
						Toast.makeText(getActivity(), "暂无动态信息", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), "暂无更多动态信息", Toast.LENGTH_SHORT).show();
					}
				} else {
					// A non-empty page clears firstLoad so later responses append, and re-enables
					// pulling from the end.
					feedList.setShowIndicator(true);
					firstLoad = false;
					feedList.setMode(Mode.BOTH);
					feedList.onRefreshComplete();
				}
				
			} else {
				// On a failed status the list and adapter are left untouched.
				Toast.makeText(getActivity(), "您的网络不给力，刷新失败", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/** The listener of one like request: it flips the item that was tapped, wherever it is by then. */
	Listener<JSONObject> diggListener(final ActiveDTO feed) {
		return new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject result) {
				// The change is based on the item's state when the response arrives, not when the
				// row was tapped. For example, an item that is liked with 5 likes becomes not
				// liked with 4.
				if(result.optBoolean("success") == true) {
					if(feed.getIsDigg() == 1) {
						feed.setIsDigg(0);
						feed.setDiggCount(feed.getDiggCount() - 1);
					} else {
						feed.setIsDigg(1);
						feed.setDiggCount(feed.getDiggCount() + 1);
					}
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), result.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	/**
	 * Used by the feed request and both like requests, so a failed like also ends any refresh
	 * spinner.
	 */
	com.android.volley.Response.ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError msg) {
			feedList.onRefreshComplete();
			Toast.makeText(getActivity(), MessageConst.API_ERROR, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public final void onFirstAction(int position) {
		selectedPosition = position;
		// A liked item sends delDig and any other item sends addDig. Each gets a diggListener,
		// which flips the state.
		if(activeList.get(position).getIsDigg() == 1) {
			Map<String, Object> params = new HashMap<String, Object>();
			// The request carries the feed id, and the listener holds the item itself rather than
			// its position.
			params.put("feed_id", activeList.get(position).getFeedId());
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.delDig(params, diggListener(activeList.get(position)), errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", activeList.get(position).getFeedId());
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.addDig(params, diggListener(activeList.get(position)), errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		}
		
	}

	@Override
	public final void onSecondAction(int position) {
		// CommentActivity is started with request code 1; the second branch of onActivityResult
		// adds one comment for that code.
		selectedPosition = position;
		Intent toCommentIntent = new Intent(getActivity(), CommentActivity.class);
		toCommentIntent.putExtra("app_uid", activeList.get(position).getUid());
		toCommentIntent.putExtra("feed_id", activeList.get(position).getFeedId());
		getActivity().startActivityForResult(toCommentIntent, 1);
		getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
	}

	@Override
	public final void onThirdAction(int position) {
		// Builds a share dialog whose title combines the user and work names, whose links point at
		// the share page for this feed id, and whose image is the item's middle attachment. QQ and
		// WeChat favorites are hidden as targets.
		OnekeyShare oks = new OnekeyShare();
		String uname = activeList.get(position).getUname();
		String pname = activeList.get(position).getPname();
		String content = activeList.get(position).getContent();
		String feedId = String.valueOf(activeList.get(position).getFeedId());
		oks.setNotification(R.drawable.ic_launcher, getActivity().getString(R.string.app_name));
		oks.setAddress("12345678901");
		oks.setTitle(uname + " 的作品《" + pname + "》" + "|半半，最懂你的COS APP");
		oks.setTitleUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="+feedId);
		oks.setSite("半半");
		oks.setSiteUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="+feedId);
		oks.setUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="+feedId);
		// Content longer than 50 characters becomes its first 49 characters plus "...", for
		// example 60 characters become 52.
		if(content.length() > 50) {
			content = content.substring(0, 49) + "...";
		}
		String desc = "分享 " + uname + " 的作品《" + pname + "》 , 我在@半半APP 等你哟~戳我好嘛~" ;
		oks.setText(desc+"http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="+feedId);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.addHiddenPlatform(QQ.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.setImageUrl(activeList.get(position).getAttachMiddle());
		oks.show(getActivity());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and super is called only for them.
		if (resultCode == Activity.RESULT_OK) {
			// Sets the comment count from the extras. It then brings the like state in line with
			// "is_digg" and changes the count only when the state flips. For example, a liked item
			// with 8 likes and is_digg 0 becomes 7 and not liked; with is_digg 1 it stays at 8.
			if(requestCode == 0) {
				int isDig = data.getIntExtra("is_digg", 0);
				int commentCount = data.getIntExtra("comment_count", 0);
				activeList.get(selectedPosition).setCommentCount(commentCount);
				if(isDig == 1) {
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
				adapter.notifyDataSetChanged();
			} else if(requestCode == 1) {
				// A returned comment screen adds exactly one comment to the selected item.
				int commentCount = activeList.get(selectedPosition).getCommentCount();
				activeList.get(selectedPosition).setCommentCount(commentCount + 1);
				adapter.notifyDataSetChanged();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
