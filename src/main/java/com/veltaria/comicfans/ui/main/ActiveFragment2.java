/*
 * Shows the activity feed in a pull-to-refresh staggered grid with a footer, plus a header banner
 * with an ad image and a close button. Each card can be liked, commented on or shared through
 * WorkActionListener callbacks. onCreateView wires the grid, the listeners and an ActiveAdapter3
 * over gridFeeds, and onActivityCreated sends the first feed request. feedListener fills
 * gridFeeds, records the last feed id in pageIndex, hides the footer and sets the pull mode.
 * selectedPosition links the action callbacks to onActivityResult, which patches that card for
 * diggRequestCode or commentRequestCode.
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
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter3;
import com.veltaria.comicfans.adapter.WorkActionListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshStaggeredGridView;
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

public class ActiveFragment2 extends Fragment implements WorkActionListener{
	
	
	/**
	 * Backing list of the adapter; it is changed in place, followed by notifyDataSetChanged.
	 */
	List<ActiveDTO> gridFeeds;
	ActiveAdapter3 adapter;
	int pageSize = 10;
	boolean firstLoad = true;
	/**
	 * These three views are static, so every instance shares them, and each onCreateView points
	 * them at the views of the layout it just inflated.
	 */
	static ImageView adView;
	static ImageView closeButton;
	static RelativeLayout headerLayout;
	PullToRefreshStaggeredGridView feedGrid;
	/**
	 * Footer added to the grid in onCreateView and hidden after any successful feed response.
	 */
	View footerView;
	
	/**
	 * Not a page number: after a successful non-empty load it holds the feed id of the last item
	 * in gridFeeds.
	 */
	int pageIndex;
	int selectedPosition;
	/**
	 * onSecondAction launches with commentRequestCode, and onActivityResult tells the two result
	 * kinds apart by these codes.
	 */
	private final int diggRequestCode = 222;
	private final int commentRequestCode = 333;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_active2, null);
		
		headerLayout = (RelativeLayout) view.findViewById(R.id.active_header);
		
		feedGrid = (PullToRefreshStaggeredGridView) view.findViewById(R.id.feed_grid);
		// The grid starts with pull-from-start only; loading from the end is enabled only after a
		// non-empty page.
		feedGrid.setMode(Mode.PULL_FROM_START);
		footerView = inflater.inflate(R.layout.feed_grid_footer, null);
		feedGrid.getRefreshableView().addFooterView(footerView);
		feedGrid.setOnRefreshListener(new StaggeredRefreshListener(this));
		feedGrid.setOnLoadMoreListener(new StaggeredLoadMoreListener(this));
		feedGrid.getRefreshableView().setOnItemLongPressListener(new ActiveItemClickListener2(this));
		
		gridFeeds = new ArrayList<ActiveDTO>();
		adapter = new ActiveAdapter3(getActivity(), gridFeeds);
		adapter.setActionListener(this);
		feedGrid.getRefreshableView().setAdapter(adapter);
		// The ad image and its close button are looked up by the layout ids back_button and
		// refresh_button.
		adView = (ImageView) view.findViewById(R.id.back_button);
		adView.setOnClickListener(new AdClickListener(this));
		closeButton = (ImageView) view.findViewById(R.id.refresh_button);
		closeButton.setOnClickListener(new DismissBannerClickListener(this));
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		firstLoad = true;
		// Shows the spinner before the first request; feedListener and errorListener both end it.
		feedGrid.setRefreshing();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("count", pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getActiveList(params, feedListener, errorListener);
		VolleyHelper.getInstance(getActivity()).add(request);
		
	}

	
	Listener<JSONObject> feedListener = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject result) {
			feedGrid.onRefreshComplete();
			JSONObject statJSON = result.optJSONObject("stat");
			// Success is accepted from a non-empty top-level "success" or from "stat.success". For
			// example, {"stat":{"success":true}} passes through the second test.
			if((!result.optString("success").equals("") && result.optBoolean("success") == true) || (statJSON != null && statJSON.optBoolean("success") == true)) {
				// While firstLoad is set, the list is replaced instead of appended to.
				if(firstLoad) {
					gridFeeds.clear();
				}
				JSONArray feedArray = result.optJSONArray("data");
				gridFeeds.addAll(JSONUtils.parseObjectList(ActiveDTO.class, feedArray));
				adapter.notifyDataSetChanged();
				// The last feed id is the max_id of the next page (LoadActivesTask).
				if(!gridFeeds.isEmpty()) {
					pageIndex = gridFeeds.get(gridFeeds.size() - 1).getFeedId();
				}
				// The footer is hidden whether or not the page had items.
				footerView.setVisibility(View.GONE);
				// An empty page cycles the mode to pull-from-start only and leaves firstLoad as it
				// was; the toast depends on whether any page has loaded yet.
				if(feedArray.length() == 0) {
					feedGrid.setShowIndicator(false);
					feedGrid.setMode(Mode.DISABLED);
					feedGrid.setMode(Mode.PULL_FROM_START);
					feedGrid.onRefreshComplete();
					if(firstLoad) {
						Toast.makeText(getActivity(), "暂无动态信息", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), "暂无更多动态信息", Toast.LENGTH_SHORT).show();
					}
				} else {
					// A non-empty page clears firstLoad so later pages append, and turns on
					// pulling from both ends.
					feedGrid.setShowIndicator(true);
					firstLoad = false;
					feedGrid.setMode(Mode.BOTH);
					feedGrid.onRefreshComplete();
				}
				
			} else {
				Toast.makeText(getActivity(), "您的网络不给力，刷新失败", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	/** The listener of one like request: it toggles the item that was tapped, wherever it is by then. */
	Listener<JSONObject> diggListener(final ActiveDTO feed) {
		return new Response.Listener<JSONObject>() {
			public void onResponse(JSONObject result) {
				// The count moves by one in the direction opposite to the item's current state.
				// For example, an item that is not liked with 3 likes becomes liked with 4.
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
	 * Shared by the feed and like requests; it always ends the grid's refresh and shows the API
	 * error toast.
	 */
	com.android.volley.Response.ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError msg) {
			feedGrid.onRefreshComplete();
			Toast.makeText(getActivity(), MessageConst.API_ERROR, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public final void onFirstAction(int position) {
		selectedPosition = position;
		// The current like state chooses the request: a liked card sends delDig and any other card
		// sends addDig.
		if(gridFeeds.get(position).getIsDigg() == 1) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", gridFeeds.get(position).getFeedId());
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.delDig(params, diggListener(gridFeeds.get(position)), errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", gridFeeds.get(position).getFeedId());
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.addDig(params, diggListener(gridFeeds.get(position)), errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		}
		
	}

	@Override
	public final void onSecondAction(int position) {
		// Stores the card index before launching, since the result comes back later through
		// onActivityResult.
		selectedPosition = position;
		Intent toCommentIntent = new Intent(getActivity(), CommentActivity.class);
		toCommentIntent.putExtra("app_uid", gridFeeds.get(position).getUid());
		toCommentIntent.putExtra("feed_id", gridFeeds.get(position).getFeedId());
		getActivity().startActivityForResult(toCommentIntent, commentRequestCode);
		getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
	}

	@Override
	public final void onThirdAction(int position) {
		// Builds a share dialog from the card's user name, work name, feed id link and middle
		// attachment image, with QQ and WeChat favorites hidden.
		OnekeyShare oks = new OnekeyShare();
		String uname = gridFeeds.get(position).getUname();
		String pname = gridFeeds.get(position).getPname();
		String content = gridFeeds.get(position).getContent();
		String feedId = String.valueOf(gridFeeds.get(position).getFeedId());
		oks.setNotification(R.drawable.ic_launcher, getActivity().getString(R.string.app_name));
		oks.setAddress("12345678901");
		oks.setTitle(uname + " 的作品《" + pname + "》" + "|半半，最懂你的COS APP");
		oks.setTitleUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="+feedId);
		// Content over 50 characters is cut to 49 characters plus "...".
		if(content.length() > 50) {
			content = content.substring(0, 49) + "...";
		}
		String desc = "分享 " + uname + " 的作品《" + pname + "》 , 我在@半半APP 等你哟~戳我好嘛~" ;
		oks.setText(desc+"http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="+feedId);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="+feedId);
		oks.addHiddenPlatform(QQ.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.setImageUrl(gridFeeds.get(position).getAttachMiddle());
		oks.show(getActivity());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored and do not reach super.
		if (resultCode == Activity.RESULT_OK) {
			// The activity hands every tab's result on: one for a post of another tab may find no item here.
			if(selectedPosition >= gridFeeds.size()) {
				return;
			}
			// Copies the comment count from the extras and aligns the like state with "is_digg".
			// The count changes only when the state actually flips, for example liked with 8 and
			// is_digg 0 gives 7.
			if(requestCode == diggRequestCode) {
				int isDig = data.getIntExtra("is_digg", 0);
				int commentCount = data.getIntExtra("comment_count", 0);
				gridFeeds.get(selectedPosition).setCommentCount(commentCount);
				if(isDig == 1) {
					if(gridFeeds.get(selectedPosition).getIsDigg() != 1) {
						gridFeeds.get(selectedPosition).setDiggCount(gridFeeds.get(selectedPosition).getDiggCount() + 1);
					}
					gridFeeds.get(selectedPosition).setIsDigg(1);
				} else {
					if(gridFeeds.get(selectedPosition).getIsDigg() == 1) {
						gridFeeds.get(selectedPosition).setDiggCount(gridFeeds.get(selectedPosition).getDiggCount() - 1);
					}
					gridFeeds.get(selectedPosition).setIsDigg(0);
				}
				// Rebinds the child at selectedPosition minus the first position. For example, position 7 with
				// first position 4 rebinds child 3.
				adapter.getView(selectedPosition, feedGrid.getRefreshableView().getChildAt(selectedPosition  - feedGrid.getRefreshableView().getFirstPosition()), feedGrid.getRefreshableView());
				adapter.notifyDataSetChanged();
			} else if(requestCode == commentRequestCode) {
				int commentCount = gridFeeds.get(selectedPosition).getCommentCount();
				gridFeeds.get(selectedPosition).setCommentCount(commentCount + 1);
				adapter.getView(selectedPosition, feedGrid.getRefreshableView().getChildAt(selectedPosition  - feedGrid.getRefreshableView().getFirstPosition()), feedGrid.getRefreshableView());
				adapter.notifyDataSetChanged();
			}
			// Passed on only after the card has been patched.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}


	

}
