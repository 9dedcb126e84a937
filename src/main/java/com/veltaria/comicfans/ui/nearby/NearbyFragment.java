/*
 * Shows the list of nearby users. On view creation it starts a location client; each fix goes
 * through NearbyLocationListener, which requests the list with the current coordinates and
 * filters, and NearbyResponseListener then replaces the rows. The filter buttons open
 * FilterActivity under request code 888, and onActivityResult turns the returned indexes into
 * button labels and a new request. Row taps open a profile page, and follow actions from the
 * adapter send follow or unfollow requests whose listeners update the tapped row. The listener
 * objects read and write the package-private fields here as shared state.
 */
package com.veltaria.comicfans.ui.nearby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.NearbyAdapter;
import com.veltaria.comicfans.adapter.OnNearbyActionListener;
import com.veltaria.comicfans.dto.NearbyDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.ui.profile.HomePageActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NearbyFragment extends Fragment implements AdapterView.OnItemClickListener, OnNearbyActionListener {
	/**
	 * Static coordinates used until a fix arrives. NearbyLocationListener overwrites them on each
	 * fix, and filter requests reuse the last values.
	 */
	public static String latitude = "23.124157";
	public static String longitude = "113.376474";
	Button filterButton;
	Button sexButton;
	Button starButton;
	Button intervalButton;
	PullToRefreshListView listView;
	NearbyAdapter adapter;
	LocationClient locationClient;
	List<NearbyDTO> nearbyList;
	ProgressDialogUtil progressDialog;
	private LinearLayout contentLayout;
    
	String[] sexNames = new String[3];
	String[] starNames = new String[2];
	String[] intervalNames = new String[3];
	/**
	 * Filter state as sex, star and interval indexes, in the same layout FilterActivity uses. The
	 * sex, star and interval fields below hold the values sent in requests and start out matching
	 * the initial indexes {0, 0, 2}.
	 */
	int[] filterIndexes;
	int interval = 86400;
	int sex = 0;
	int star = 0;
	/**
	 * Row index of the last follow action, read by the follow and unfollow listeners to update
	 * that row.
	 */
	int clickedPosition;
	
	private final int requestCode = 888;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("result", "1111");
		// Only OK results reach this block, so cancelling the filter screen keeps the previous
		// filter and list.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 888:
				
				filterIndexes = data.getIntArrayExtra("checkedIndexs");
				if(filterIndexes != null) {
					// The indexes select labels from the string arrays loaded in onCreateView, so
					// each index must lie within its array.
					sexButton.setText(sexNames[filterIndexes[0]]);
					starButton.setText(starNames[filterIndexes[1]]);
					intervalButton.setText(intervalNames[filterIndexes[2]]);
				}
	            sex = filterIndexes[0];
	            star = filterIndexes[1];
	            Map<String, Object> params = new HashMap<String, Object>();
				params.put("latitude", latitude);
				params.put("longitude", longitude);
				params.put("sex", filterIndexes[0]);
				// The star index is sent as a boolean: 0 becomes false, and any other value
				// becomes true.
				params.put("is_star", filterIndexes[1]==0?false:true);
				// Interval index 0, 1 and 2 map to 900, 3600 and 86400; any other value keeps the
				// previous interval. Example: indexes {1, 0, 0} send sex 1, is_star false and
				// interval 900.
				if(filterIndexes[2] == 0) {
					interval = 900;
				}
				if(filterIndexes[2] == 1) {
					interval = 3600;
				}
				if(filterIndexes[2] == 2) {
					interval = 86400;
				}
				params.put("interval", interval);
				LogUtils.log("zuobiao", latitude+","+longitude);
				LogUtils.log("sex", filterIndexes[0]+"");
				LogUtils.log("is_star", filterIndexes[1]+"");
				LogUtils.log("interval", filterIndexes[2]+","+interval);
				CookieJsonRequest request = ApiRequests.getNearbyList(params,
						nearbyResponseListener, errorListener);
				VolleyHelper.getInstance(getActivity()).add(request);
				progressDialog.show();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_nearby, null);
		SDKInitializer.initialize(getActivity().getApplicationContext());
		progressDialog = new ProgressDialogUtil(getActivity());
		sexNames = getActivity().getResources().getStringArray(R.array.sex);
		starNames = getActivity().getResources().getStringArray(R.array.star);
		intervalNames = getActivity().getResources().getStringArray(R.array.interval);
		filterIndexes = new int[3];
		// Slot 2 starts at 2 so the initial filter matches interval 86400; sex and star start at
		// 0, like their fields.
		filterIndexes[2] = 2;
		
        filterButton = (Button) rootView.findViewById(R.id.button_right);
        filterButton.setOnClickListener(new OpenFilterClickListener(this));
        sexButton = (Button) rootView.findViewById(R.id.nearby_sex);
        starButton = (Button) rootView.findViewById(R.id.nearby_star);
        intervalButton = (Button) rootView.findViewById(R.id.nearby_interval);
        
		// 获取ListView引用
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_nearby);
		// Pulling from either end fires RefreshListener, which restarts location and so reloads
		// the whole list.
		listView.setMode(Mode.BOTH);
		listView.setShowIndicator(false);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new RefreshListener(this));
		ListView actualListView = listView.getRefreshableView();
		
		// 创建Adapter
		nearbyList = new ArrayList<NearbyDTO>();
		// The adapter shares nearbyList, so the listeners change rows by mutating this list and
		// calling notifyDataSetChanged.
		adapter = new NearbyAdapter(getActivity(), nearbyList);
		adapter.setNearbyListener(this);

		// 为actualListView设置适配器
		actualListView.setAdapter(adapter);
		
		

		contentLayout = (LinearLayout) rootView.findViewById(R.id.nearby_layout);
		
		sexButton.setOnClickListener(new SexFilterClickListener(this));
		starButton.setOnClickListener(new StarFilterClickListener(this));
		intervalButton.setOnClickListener(new IntervalFilterClickListener(this));
		
		// 定位
		locationClient = new LocationClient(getActivity().getApplicationContext()); // 声明LoctionClient类
		// locationListener is set by a field initializer, so it already exists here even though it
		// is declared further down.
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(500);
		option.setAddrType("all");
		option.setTimeOut(4000);
		locationClient.setLocOption(option);
		locationClient.start();

		// 检查网络连接
		if (!NetworkDialogUtil.isNetworkConnected(getActivity())) {
			NetworkDialogUtil.showNetworkSettingsDialog(getActivity());
		}

		// 显示进度条
		progressDialog.show();
		// The progress dialog shown just before stays up until the first fix leads to a response
		// or an error, or until a zero fix cancels it.
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean isHidden) {
		// stop location service
		if (isHidden && locationClient != null) {
			// Only a started client is stopped and released. It is set to null so onDestroyView
			// skips it, and the next pull-to-refresh builds a new one.
			if (locationClient.isStarted()) {
				// unRegisterLocationListener
				if (locationListener != null) {
					locationClient.unRegisterLocationListener(locationListener);
				}
				locationClient.stop();
				locationClient = null;
			}
		}
	}

	/**
	 * The client started in onCreateView stops with the view.
	 */
	@Override
	public void onDestroyView() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(getActivity(), HomePageActivity.class);
		// The position is one ahead of nearbyList, so position 1 opens the first row's user; the
		// user id is sent as "star_id".
		intent.putExtra("star_id", this.nearbyList.get(pos - 1).getUserId());
		getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * These listeners are created along with the fragment and reused for every request; the error
	 * listener serves the list, follow and unfollow calls alike.
	 */
	public NearbyLocationListener locationListener = new NearbyLocationListener(this);
	
	Response.Listener<JSONObject> nearbyResponseListener = new NearbyResponseListener(this);
	
	Response.ErrorListener errorListener = new NearbyErrorListener(this);
	
	Response.Listener<JSONObject> followListener = new FollowResponseListener(this);
	
	Response.Listener<JSONObject> unfollowListener = new UnfollowResponseListener(this);

	@Override
	public final void onNearbyAction(int position, int followingId, int following) {
		// Stored for the follow and unfollow listeners, which update nearbyList at this index when
		// the reply succeeds.
		clickedPosition = position;
		// A following value of 1 means the user is already followed, so the tap unfollows; any
		// other value follows. Both requests send the target id as "fid".
		if (following == 1) {
			Map<String, Object> params = new HashMap<String, Object>();
            params.put("fid", followingId);
			CookieJsonRequest request = ApiRequests.unFollow(
                    params, unfollowListener, errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("fid", followingId);
			CookieJsonRequest request = ApiRequests.doFollow(
                    params, followListener, errorListener);
			VolleyHelper.getInstance(getActivity()).add(request);
		}
	}
	
}
