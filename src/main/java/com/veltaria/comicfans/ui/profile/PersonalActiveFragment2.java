/*
 * Shows one user's feed items in a pull-to-refresh list and in a ScrollListView. Both views share
 * one adapter and one list. onResume asks the server for the first page of items for
 * HomePageActivity.starId, and the reply goes to a listener object built with this fragment. The
 * adapter calls back into four actions: toggle a dig, open comments, share, and confirm a delete.
 * The dig and comment actions first store the item's index in selectedPosition, which
 * onActivityResult later uses to find the item, change its counts and redraw.
 */
package com.veltaria.comicfans.ui.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveActionListener;
import com.veltaria.comicfans.adapter.ActiveAdapter2;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.ui.main.CommentActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.view.ScrollListView;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 动态页面
 */
public class PersonalActiveFragment2 extends Fragment implements
		ActiveActionListener {
	/**
	 * Number of items asked for per request; the constructor sets it to 10. Like the other plain
	 * fields, it is package-private, so the same-package listener objects given this fragment can
	 * reach it.
	 */
	int pageSize;
	PullToRefreshListView refreshListView;
	/**
	 * Static, so the list and adapter can be reached without a fragment instance. Each
	 * onCreateView replaces both with a new empty list and an adapter bound to it.
	 */
	public static ActiveAdapter2 activeAdapter;
	public static List<ActiveDTO> activeList;
	/**
	 * Index into activeList of the item last acted on. It must still point at the same item when
	 * onActivityResult runs, so the list should not be reordered in between.
	 */
	int selectedPosition;
	int lastPosition;
	/**
	 * Set to true in the constructor and again on each onResume, before the first page is
	 * requested.
	 */
	boolean shouldReload;
	int lastFeedId;
	ProgressDialogUtil progressDialog;

	/**
	 * Request codes checked in onActivityResult: 0 for a dig result, 1 for a comment result.
	 */
	private final int diggRequestCode;
	private final int commentRequestCode;
	private ScrollListView scrollListView;

	public PersonalActiveFragment2() {
		diggRequestCode = 0;
		commentRequestCode = 1;
		shouldReload = true;
		pageSize = 10;
	}

	@Override
	public final void onFirstAction(int position) {
		// Stored so that later callbacks can find this item without being given the position.
		selectedPosition = position;
		// An isDigg of 1 means the user has already dug this item, so a tap undoes it with delDig;
		// any other value sends addDig. Both replies go to likeListener, and failures go to
		// errorListener.
		if (activeList.get(position).getIsDigg() == 1) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", activeList.get(position).getFeedId());
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.delDig(params,
					likeListener, errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", activeList.get(position).getFeedId());

			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.addDig(params,
					likeListener, errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		}
	}

	// 点击评论
	@Override
	public final void onSecondAction(int position) {
		selectedPosition = position;
		Intent intent = new Intent(getActivity(), CommentActivity.class);
		intent.putExtra("app_uid", activeList.get(position).getUid());
		intent.putExtra("feed_id", activeList.get(position).getFeedId());
		// Started on the host activity with request code 1; onActivityResult matches that code and
		// adds one to the item's comment count. The extras carry the item's author uid and feed
		// id.
		getActivity().startActivityForResult(intent, commentRequestCode);
		getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
				R.anim.anim_slide_out_left);

	}

	@Override
	public final void onThirdAction(int position) {
		// Builds a share sheet for the item. The title joins the author name and the work name,
		// both URLs point at the shared page for the item's feed id, and the image is the item's
		// middle-size attachment.
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher,
				getActivity().getString(R.string.app_name));
		oks.setAddress("12345678901");
		oks.setTitle(activeList.get(position).getUname() + " 的作品《"
				+ activeList.get(position).getPname() + "》"
				+ "|半半，最懂你的COS APP");
		oks.setTitleUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ activeList.get(position).getFeedId());
		oks.setUrl("http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ activeList.get(position).getFeedId());
		String text = activeList.get(position).getContent();
		if (text.length() > 50) {
			text = text.substring(0, 49) + "...";
		}
		oks.setText("分享 " + activeList.get(position).getUname() + " 的作品《"
				+ activeList.get(position).getPname() + "》"
				+ ", 我在@半半APP 等你哟~"
				+ "戳我好嘛~" + "http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ activeList.get(position).getFeedId());
		// Shown as a dialog, with SSO skipped during authorization and the QQ and WeChat-favorite
		// platforms hidden from the choices.
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();

		oks.addHiddenPlatform(QQ.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);

		oks.setImageUrl(activeList.get(position).getAttachMiddle());

		oks.show(getActivity());
	}

	/**
	 * Suppressed because the AlertDialog.Builder constructor that takes a theme needs API 11.
	 */
	@SuppressLint("NewApi")
	@Override
	public final void onFourthAction(int position) {
		// Asks for confirmation first. Only the positive button acts, through an
		// ActiveDeleteDialogListener holding this fragment and the position; the null negative
		// listener just closes the dialog.
		new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(R.string.delete)
				.setMessage(R.string.delete_conform)
				.setPositiveButton(R.string.sure,
						new ActiveDeleteDialogListener(this, position))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored entirely, and super is called only for OK
		// results.
		if (resultCode == FragmentActivity.RESULT_OK) {
			if (requestCode == diggRequestCode) {
				// The returned is_digg (0 if absent) sets the new state, and the count moves only
				// when the state actually changes. Example: an item with isDigg 0 and diggCount 5
				// that comes back with is_digg 1 ends with isDigg 1 and count 6. If it was already
				// 1, the count stays 5.
				int isDigg = data.getIntExtra("is_digg", 0);
				if (isDigg == 1) {
					if (activeList.get(selectedPosition).getIsDigg() != 1) {
						activeList.get(selectedPosition).setDiggCount(
								activeList.get(selectedPosition).getDiggCount() + 1);
					}
					activeList.get(selectedPosition).setIsDigg(1);
				} else {
					if (activeList.get(selectedPosition).getIsDigg() == 1) {
						activeList.get(selectedPosition).setDiggCount(
								activeList.get(selectedPosition).getDiggCount() - 1);
					}
					activeList.get(selectedPosition).setIsDigg(0);
				}

				activeAdapter.notifyDataSetChanged();
			} else if (requestCode == commentRequestCode) {
				// Each OK comment result adds exactly one to the count, whatever the comment
				// screen did.
				int count = activeList.get(selectedPosition).getCommentCount();
				activeList.get(selectedPosition).setCommentCount(count + 1);
				activeAdapter.notifyDataSetChanged();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.fragment_personal_active, null);
		progressDialog = new ProgressDialogUtil(getActivity());
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.fgmt_pla_listview);
		// The pull-to-refresh list starts hidden while the ScrollListView is made visible. Both
		// get the same adapter, so the items appear in whichever view is shown.
		refreshListView.setVisibility(View.GONE);
		// BOTH allows pulling down at the top and up at the bottom. Scrolling is locked while a
		// refresh runs.
		refreshListView.setMode(com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		refreshListView.setScrollingWhileRefreshingEnabled(false);
		TextView emptyView = new TextView(getActivity());
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.empty_active);
		refreshListView.setEmptyView(emptyView);
		refreshListView.setOnRefreshListener(new ActiveRefreshListener(this));
		refreshListView.setOnItemClickListener(new ActiveListItemClickListener(this));
		ListView listView = refreshListView.getRefreshableView();
		// The adapter is bound to this exact list object, so items must be added to it, not to a
		// replacement, for notifyDataSetChanged to show them.
		activeList = new ArrayList<ActiveDTO>();
		activeAdapter = new ActiveAdapter2(getActivity(), activeList);
		activeAdapter.setListener(this);
		listView.setAdapter(activeAdapter);

		scrollListView = (ScrollListView) view
				.findViewById(R.id.fgmt_gvla_gridview);
		scrollListView.setVisibility(View.VISIBLE);
		scrollListView.setAdapter(activeAdapter);
		scrollListView.setOnItemClickListener(new ActiveGridItemClickListener(
				this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume resets shouldReload and shows the refresh spinner, then requests the first
		// page. user_id comes from the static HomePageActivity.starId and count from pageSize
		// (10), so the viewed user must be set there before this fragment resumes.
		shouldReload = true;
		refreshListView.setRefreshing();
		LogUtils.info("=====star id=====", HomePageActivity.starId + "");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", HomePageActivity.starId);
		params.put("count", pageSize);
		com.android.volley.toolbox.CookieJsonRequest activeListRequest = ApiRequests.getUserActiveList(
				params, activeListListener, errorListener);
		VolleyHelper.getInstance(getActivity()).add(activeListRequest);
	}

	/**
	 * Created as field initializers, so they exist before the constructor body runs and before any
	 * request is sent. Each is handed this fragment.
	 */
	Response.Listener<JSONObject> deleteListener = new ActiveDeleteResponseListener(
			this);
	Response.Listener<JSONObject> activeListListener = new ActiveListLoadResponseListener(
			this);
	Response.Listener<JSONObject> likeListener = new ActiveDigResponseListener(this);
	Response.ErrorListener errorListener = new ActiveErrorListener(this);
}
