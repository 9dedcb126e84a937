/*
 * Lists one user's posts in a pull-to-refresh list and handles the four row actions the adapter
 * reports: like or unlike, comment, share and delete. The user is HomePageActivity.starId, read
 * when each request is built, and every onResume reloads the first pageSize posts. Network answers
 * go to listener objects built with this fragment, and selectedPosition carries the tapped row
 * over to the result that updates it. activeList backs the adapter, so changing an item and
 * calling notifyDataSetChanged redraws its row.
 */
package com.veltaria.comicfans.ui.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveActionListener;
import com.veltaria.comicfans.adapter.ActiveAdapter2;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.ui.main.CommentActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersonalActiveFragment extends Fragment implements
		ActiveActionListener {

	PullToRefreshListView listView;
	List<ActiveDTO> activeList;
	ActiveAdapter2 activeAdapter;
	int lastFeedId;
	private final int REQUEST_DIG = 0;
	private final int REQUEST_COMMENT = 1;
	ProgressDialogUtil progressDialog;
	/**
	 * Set to true before each first-page request made in onResume.
	 */
	boolean isRefreshing = true;
	/**
	 * Row index of the last like or comment action; onActivityResult uses it to find the item to
	 * update.
	 */
	int selectedPosition;
	int lastPosition;
	int pageSize = 10; // 每页显示条数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout params from the layout's root element are not
		// applied.
		View rootView = inflater.inflate(R.layout.fragment_home, null);
		progressDialog = new ProgressDialogUtil(getActivity());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.plvPicture);
		// Both ends can be pulled, and scrolling is locked while a refresh runs.
		listView.setMode(Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(false);
		TextView loadingText = new TextView(getActivity());
		loadingText.setGravity(Gravity.CENTER);
		loadingText.setText(R.string.loading_dashboard);
		// The loading text takes the list's place until activeList has items.
		listView.setEmptyView(loadingText);
		listView.setOnRefreshListener(new PersonalActiveRefreshListener(this));
		listView.setOnItemClickListener(new PersonalActiveItemClickListener(this));

		ListView listViewInner = listView.getRefreshableView();
		activeList = new ArrayList<ActiveDTO>();
		// The adapter wraps activeList itself, so later changes to that list show after
		// notifyDataSetChanged; this fragment receives the adapter's row actions.
		activeAdapter = new ActiveAdapter2(getActivity(), activeList);
		activeAdapter.setListener(this);
		listViewInner.setAdapter(activeAdapter);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		isRefreshing = true;
		// Every resume reloads from the first page using the current static starId, for example
		// after coming back from a comment screen.
		listView.setRefreshing();

		LogUtils.info("=====star id=====", HomePageActivity.starId + "");
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id",  HomePageActivity.starId);
		params.put("count", pageSize);
		CookieJsonRequest getRequest = ApiRequests.getUserActiveList(
				params, refreshSuccessListener, errorListener);
		VolleyHelper.getInstance(getActivity()).add(getRequest);
	}

	/**
	 * 请求回调
	 */

	Response.Listener<JSONObject> deleteListener = new PersonalActiveDeleteResponseListener(
			this);

	/**
	 * refreshSuccessListener answers the first-page request sent in onResume.
	 */
	Response.Listener<JSONObject> refreshSuccessListener = new PersonalActiveLoadResponseListener(
            this);

	/**
	 * 点赞与取消赞共用这个回调
	 */
	Response.Listener<JSONObject> actionSuccessListener = new PersonalActiveDiggResponseListener(
			this);

	/**
	 * One error listener serves every request in this fragment.
	 */
	Response.ErrorListener errorListener = new PersonalActiveErrorListener(
            this);

	@Override
	public final void onFirstAction(int position) {
		selectedPosition = position;
		// The item's current isDigg picks the call: 1 sends delDig and any other value sends
		// addDig, both with the item's feed_id.
		if (activeList.get(position).getIsDigg() == 1) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", activeList.get(position).getFeedId());
			CookieJsonRequest getRequest = ApiRequests.delDig(params,
					actionSuccessListener, errorListener);

			VolleyHelper.getInstance(getActivity()).add(getRequest);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", activeList.get(position).getFeedId());
			CookieJsonRequest getRequest = ApiRequests
					.addDig(params, actionSuccessListener,
							errorListener);

			VolleyHelper.getInstance(getActivity()).add(getRequest);
		}
	}

	@Override
	public final void onSecondAction(int position) {
		selectedPosition = position;
		// Started through the activity, so the result is delivered to the activity's
		// onActivityResult, not to this fragment directly; REQUEST_COMMENT is 1.
		Intent intent = new Intent(getActivity(), CommentActivity.class);
		intent.putExtra("app_uid", activeList.get(position).getUid());
		intent.putExtra("feed_id", activeList.get(position).getFeedId());
		getActivity().startActivityForResult(intent, REQUEST_COMMENT);
		getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	/*
	 * 分享
	 */
	@Override
	public final void onThirdAction(int position) {
		OnekeyShare oks = new OnekeyShare();
		// 通知栏标题
		oks.setNotification(R.drawable.app_icon,
				getActivity().getString(R.string.app_share));
		// address是接收人地址，仅在信息和邮件使用
		oks.setAddress("12345678901");
		// 标题的内容
		String title = activeList.get(position).getUname() + " 的作品《"
				+ activeList.get(position).getPname() + "》|漫友，最懂你的COS APP";
		oks.setTitle(title);
		// 标题的网络链接
		String titleUrl = new StringBuffer(
				"http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid=")
				.append(activeList.get(position).getFeedId()).toString();
		oks.setTitleUrl(titleUrl);
		// 分享链接
		String shareUrl = new StringBuffer(
				"http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid=")
				.append(activeList.get(position).getFeedId()).toString();
		oks.setUrl(shareUrl);
		String content = activeList.get(position).getContent();
		// 超过50字时截取
		if (content.length() > 50) {
			content = content.substring(0, 49) + "...";
		}
		// 描述文字
		String word = new StringBuffer("分享 ")
				.append(activeList.get(position).getUname()).append(" 的作品《")
				.append(activeList.get(position).getPname())
				.append("》 , 我在@漫友APP 等你哟~戳我好嘛~").toString();
		// The link is appended straight after the description, with no separator.
		String text = word
				+ "http://share.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ activeList.get(position).getFeedId();
		oks.setText(text);
		oks.setDialogMode();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 去除qq分享
		oks.addHiddenPlatform(QQ.NAME);
		// 去除微信收藏
		oks.addHiddenPlatform(WechatFavorite.NAME);
		// imageUrl是网络图片链接
		oks.setImageUrl(activeList.get(position).getAttachMiddle());
		// 启动分享GUI
		oks.show(getActivity());

	}

	@SuppressLint("NewApi")
	@Override
	public final void onFourthAction(final int position) {
		// Nothing is deleted until the positive button is pressed; the position is captured in
		// ActiveDeleteClickListener, and the negative button has no listener.
		new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(R.string.alert_dialog_title_delete_active)
				.setMessage(R.string.alert_dialog_message_delete_active)
				.setPositiveButton(R.string.ok,
						new ActiveDeleteClickListener(this, position))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	@Override
	public void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and super is called only for them.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_DIG) {
				// A missing is_digg extra counts as 0. The count moves only on a real change:
				// isDigg 0 with 5 likes and is_digg 1 gives 6 likes and isDigg 1, and if isDigg is
				// already 1 the count stays.
				if (data.getIntExtra("is_digg", 0) == 1) {
					if (activeList.get(selectedPosition).getIsDigg() != 1) { // 前提是点赞后，从0变为1并加上点赞数
						activeList.get(selectedPosition).setDiggCount(
								activeList.get(selectedPosition).getDiggCount() + 1); // 点赞数加1
					}
					activeList.get(selectedPosition).setIsDigg(1);
				} else {
					if (activeList.get(selectedPosition).getIsDigg() == 1) { // 前提是去掉赞后，从1变为0并减少点赞数
						activeList.get(selectedPosition).setDiggCount(
								activeList.get(selectedPosition).getDiggCount() - 1);
					}
					activeList.get(selectedPosition).setIsDigg(0);
				}

				activeAdapter.notifyDataSetChanged();

			} else if (requestCode == REQUEST_COMMENT) {
				// Each returned comment result adds exactly one to the count, so 3 becomes 4.
				int commentCount = activeList.get(selectedPosition)
						.getCommentCount();
				activeList.get(selectedPosition).setCommentCount(
						commentCount + 1);

				activeAdapter.notifyDataSetChanged();
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
