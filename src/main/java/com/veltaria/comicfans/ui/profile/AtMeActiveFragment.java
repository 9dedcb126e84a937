/*
 * Lists activity items that mention the user in a pull-to-refresh list, where each row can be
 * liked, commented on or shared. onCreateView builds the list, adapter and progress dialog over an
 * empty dataList, and onActivityCreated, which the framework calls after it, shows progress and
 * requests the first page. Server replies go to the AtMe listener objects created with this
 * fragment, and the adapter calls back into the three action methods. selectedPosition ties an
 * action to the row that onActivityResult later changes in place before notifying the adapter.
 */
package com.veltaria.comicfans.ui.profile;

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
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ListAdapter2;
import com.veltaria.comicfans.adapter.ListItemActionListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.ui.main.CommentActivity;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AtMeActiveFragment extends Fragment implements ListItemActionListener {
	ListAdapter2 adapter;
	List<ActiveDTO> dataList;
	ProgressDialogUtil progressDialog;
	/**
	 * Request codes that onActivityResult matches: 0 selects the like branch and 1 the comment
	 * branch.
	 */
	private final int typeDigg = 0;
	private final int typeComment = 1;
	
	int maxId;
	
	//点赞、评论时，记下当前item的position
	int selectedPosition;
	
	boolean isRefreshing = true;
	
	/**
	 * Sent as the count parameter of the first list request.
	 */
	int pageSize = 50;
	
	PullToRefreshListView pullListView;
	/**
	 * The listeners are created when the fields are initialized, each given this fragment: one for
	 * list loads, one for like and unlike replies, and one for errors from every request.
	 */
	Response.Listener<JSONObject> loadResponseListener = new AtMeResponseListener(this);
	
	Response.Listener<JSONObject> actionResponseListener = new AtMeDiggResponseListener(this);
	Response.ErrorListener errorListener = new AtMeErrorListener(this);

	public AtMeActiveFragment() {

	}

	/**
	 * 点赞
	 */
	@Override
	public final void onFirstAction(int position) {
		this.selectedPosition = position;
		// The current like state picks the request: an item with isDigg 1 is unliked through
		// delDig, and any other value is liked through addDig; both send only the item's feed_id
		// and reply to actionResponseListener.
		if(dataList.get(position).getIsDigg() == 1) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", dataList.get(position).getFeedId());
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.delDig(params,
					actionResponseListener, errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
			
			
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("feed_id", dataList.get(position).getFeedId());
			com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.addDig(params,
					actionResponseListener, errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		}

	}

	/**
	 * 评论
	 */
	@Override
	public final void onSecondAction(int position) {
		this.selectedPosition = position;
		// The comment screen gets the item's author uid and feed id, and it is started with
		// typeComment so that a successful return adds one to this row's comment count.
		Intent intent = new Intent(getActivity(), CommentActivity.class);
		intent.putExtra("app_uid", this.dataList.get(position).getUid());
		intent.putExtra("feed_id", this.dataList.get(position).getFeedId());
		startActivityForResult(intent, typeComment);
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * 分享
	 */
	@Override
	public final void onThirdAction(int position) {
		// Builds the share sheet from the row: the title uses the author and work name, the text
		// uses getPnameText, both page links end with the item's feed id, and the image is the
		// item's middle-size attachment.
		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getActivity()
				.getString(R.string.ssdk_oks_share));
		// 接收人地址
		oks.setAddress("12345678901");
		// 分享标题
		oks.setTitle(dataList.get(position).getUname() + " 的作品《"
				+ dataList.get(position).getPname() + "》|示例，最懂你的COS APP");
		// 分享链接和标题链接
		oks.setUrl("http://share.comicsite.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ dataList.get(position).getFeedId());
		oks.setTitleUrl("http://share.comicsite.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ dataList.get(position).getFeedId());
		// 分享文本
		oks.setText("分享"
				+ dataList.get(position).getUname()
				+ "的作品《"
				+ dataList.get(position).getPnameText()
				+ "》 , 我在@示例APP 等你哟~戳我好嘛~http://share.comicsite.example/index.php?app=api&mod=Share&act=sharedPage&aid="
				+ dataList.get(position).getFeedId());
		// 图片的网络路径
		oks.setImageUrl(dataList.get(position).getAttachMiddle());
		oks.setDialogMode();
		
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// QQ and WeChat favorites are removed from the offered platforms.
		oks.addHiddenPlatform(QQ.NAME);
	    oks.addHiddenPlatform(WechatFavorite.NAME);
		
		// 启动分享GUI
		oks.show(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page is fetched while the list shows its refreshing state and the progress
		// dialog is up; pullListView and progressDialog exist here because onCreateView runs
		// before onActivityCreated.
		isRefreshing = true;
		pullListView.setRefreshing();
		progressDialog.show();
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("count", pageSize);
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests
				.getAtMeActiveList(params,
						loadResponseListener, errorListener);
		VolleyHelper.getInstance(getActivity()).add(request);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is changed unless the started screen returned RESULT_OK.
		if (resultCode == getActivity().RESULT_OK) {
			if(requestCode == typeDigg) {
				// The row is set to the returned like state, and the count moves only when the
				// state changes. An already liked row at 5 stays at 5 on is_digg 1, while an
				// unliked row at 5 goes to 6.
				if(data.getIntExtra("is_digg", 0) == 1) {
					if(dataList.get(selectedPosition).getIsDigg() != 1)
					{
						dataList.get(selectedPosition).setDiggCount(dataList.get(selectedPosition).getDiggCount() + 1);
					}
					dataList.get(selectedPosition).setIsDigg(1);
					
				} else {
					if(dataList.get(selectedPosition).getIsDigg() == 1)
					{
						dataList.get(selectedPosition).setDiggCount(dataList.get(selectedPosition).getDiggCount() - 1);
					}
					dataList.get(selectedPosition).setIsDigg(0);
				}
				adapter.notifyDataSetChanged();
			} else if(requestCode == typeComment) {
				
				// Each successful return from the comment screen counts as one new comment, so 3
				// becomes 4, without reloading the list.
				int count = dataList.get(selectedPosition).getCommentCount();
				dataList.get(selectedPosition).setCommentCount(count + 1);
				adapter.notifyDataSetChanged();
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		View mView = inflater.inflate(R.layout.fragment_active_list, null);
		pullListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
		pullListView.setShowIndicator(false);
		
		TextView emptyView = new TextView(getActivity());
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.error_empty_active_list);
		// The centered text is shown in place of the list while the adapter has no rows.
		pullListView.setEmptyView(emptyView);
		pullListView.setOnRefreshListener(new AtMeRefreshListener(this));
		
		pullListView.setOnItemClickListener(new AtMeItemClickListener(this));
		
		ListView listView = pullListView.getRefreshableView();
		
		dataList = new ArrayList<ActiveDTO>();
		
		adapter = new ListAdapter2(getActivity(),
				dataList);
		// The fragment itself receives the adapter's like, comment and share callbacks.
		adapter.setActionListener(this);
		
		listView.setAdapter(adapter);
		
		progressDialog = new ProgressDialogUtil(getActivity());
		
		return mView;
	}

}
