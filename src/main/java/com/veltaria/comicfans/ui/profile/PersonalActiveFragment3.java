/*
 * Shows feed items as cards in a staggered grid, backed by a list that onCreateView creates empty.
 * Card buttons call back into three actions: toggle a dig, open comments and share; digs and
 * comments first store the item's index in selectedPosition. When an edit or comment screen
 * returns OK, onActivityResult uses that index to remove the item or fix its counts. It then
 * re-binds the card and redraws the grid. Server replies for loading and digs go to listener
 * objects built with this fragment.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter3;
import com.veltaria.comicfans.adapter.WorkActionListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.ui.main.CommentActivity;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 动态页面
 */
public class PersonalActiveFragment3 extends Fragment implements
		WorkActionListener {
	/**
	 * Request codes matched in onActivityResult: 222 for the edit screen, 333 for the comment
	 * screen.
	 */
	final int editRequestCode;
	private final int commentRequestCode;
	/**
	 * Replaced each time onCreateView builds a view.
	 */
	StaggeredGridView gridView;
	ActiveAdapter3 gridAdapter;
	List<ActiveDTO> activeList;
	/**
	 * Package-private, like the fields around it, so same-package listener objects given this
	 * fragment can read and set them.
	 */
	int lastFeedId;
	int selectedPosition;
	boolean shouldReload;
	private int pageSize;

	public PersonalActiveFragment3() {
		editRequestCode = 222;
		commentRequestCode = 333;
		shouldReload = true;
		pageSize = 10;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == FragmentActivity.RESULT_OK) {
			if (requestCode == editRequestCode) {
				// An empty list returns early, since there is then no item for selectedPosition to
				// index.
				if (activeList.size() == 0)
					return;
				// When the edit screen reports delweibo as true, the item is dropped and the grid
				// redrawn; nothing else in the result is read.
				boolean delWeibo = data.getBooleanExtra("delweibo", false);
				if (delWeibo) {
					activeList.remove(selectedPosition);
					gridAdapter.notifyDataSetChanged();
					return;
				} else {
					int isDigg = data.getIntExtra("is_digg", 0);
					// Otherwise the returned comment_count replaces the stored count outright, or
					// sets it to 0 if absent. The dig count moves by one only when the state
					// changes: isDigg 1 with count 3 and a result of 0 gives isDigg 0 and count 2.
					int commentCount = data.getIntExtra("comment_count", 0);
					activeList.get(selectedPosition).setCommentCount(
							commentCount);
					if (isDigg == 1) {
						if (activeList.get(selectedPosition).getIsDigg() != 1) {
							activeList
									.get(selectedPosition)
									.setDiggCount(
											activeList.get(selectedPosition).getDiggCount() + 1);
						}
						activeList.get(selectedPosition).setIsDigg(1);
					} else {
						if (activeList.get(selectedPosition).getIsDigg() == 1) {
							activeList
									.get(selectedPosition)
									.setDiggCount(
											activeList.get(selectedPosition).getDiggCount() - 1);
						}
						activeList.get(selectedPosition).setIsDigg(0);
					}
					// Re-binds the card at that child index with the updated item before the
					// general redraw.
					gridAdapter.getView(selectedPosition,
							gridView.getChildAt(selectedPosition), gridView);

					gridAdapter.notifyDataSetChanged();
				}
			} else if (requestCode == commentRequestCode) {
				int count = activeList.get(selectedPosition).getCommentCount();
				// A comment result adds exactly one to the count rather than reading a value from
				// the extras.
				activeList.get(selectedPosition).setCommentCount(count + 1);

				gridAdapter.getView(selectedPosition,
						gridView.getChildAt(selectedPosition), gridView);
				gridAdapter.notifyDataSetChanged();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personal_gallery, null);
		gridView = (StaggeredGridView) view.findViewById(R.id.fgmt_pga_grid);
		// margin_large is used both as the gap between cards and as the left and right padding, so
		// the outer edges match the inner gaps.
		int margin = getResources().getDimensionPixelSize(R.dimen.margin_large);
		gridView.init();
		gridView.setItemMargin(margin);
		gridView.setPadding(margin, 0, margin, 0);
		gridView.setVisibility(View.VISIBLE);
		gridView.setOnItemClickListener(new ActiveGridClickListener(this));
		// A new empty list and adapter are made each time the view is built, and the adapter gets
		// this fragment as its action listener.
		activeList = new ArrayList<ActiveDTO>();
		gridAdapter = new ActiveAdapter3(getActivity(), activeList);
		gridAdapter.setActionListener(this);
		gridView.setAdapter(gridAdapter);
		return view;
	}

	/**
	 * 点击赞
	 * 
	 * @param position
	 */
	@Override
	public final void onFirstAction(int position) {
		// Remembered so later callbacks can find this item. An isDigg of 1 sends delDig to undo
		// the dig; any other value sends addDig.
		selectedPosition = position;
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

		// Request code 333, matched in onActivityResult to add one comment to the item.
		getActivity().startActivityForResult(intent, commentRequestCode);
		getActivity().overridePendingTransition(R.anim.anim_slide_in_left,
				R.anim.anim_slide_out_left);

	}

	@Override
	public final void onThirdAction(int position) {
		// Builds the same share sheet as the list fragment: title from author and work names, URLs
		// from the feed id, image from the middle attachment, and QQ and WeChat favorites hidden.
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
				+ activeList.get(position).getPname() + "》 , 我在@半半APP 等你哟~"
				+ "戳我好嘛~" + "http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ activeList.get(position).getFeedId());
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();

		oks.addHiddenPlatform(QQ.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);

		oks.setImageUrl(activeList.get(position).getAttachMiddle());

		oks.show(getActivity());
	}

	/**
	 * Field initializers, created before the constructor body runs; each listener is handed this
	 * fragment.
	 */
	Response.Listener<JSONObject> activeListener = new ActiveGridLoadResponseListener(
			this);
	Response.Listener<JSONObject> likeListener = new ActiveDigResultListener(this);
	Response.ErrorListener errorListener = new ActiveListErrorListener(this);
}
