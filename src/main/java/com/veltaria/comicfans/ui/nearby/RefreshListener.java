/*
 * Pull-to-refresh handler: each pull builds a new location client on the fragment with the same
 * options as onCreateView and starts it. The resulting fix reaches NearbyLocationListener, which
 * reloads the list.
 */
package com.veltaria.comicfans.ui.nearby;

import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase;
import com.veltaria.comicfans.pulltorefresh.library.OnRefreshListener;
import com.veltaria.comicfans.utils.NetworkDialogUtil;

final class RefreshListener implements
		OnRefreshListener<ListView> {
	final NearbyFragment fragment;

	RefreshListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A new client is built because onHiddenChanged may have stopped the previous one and set
		// it to null.
		this.fragment.locationClient 
				= new LocationClient(this.fragment.getActivity()
						.getApplicationContext()); // 声明LoctionClient类
		this.fragment.locationClient
				.registerLocationListener(this.fragment.locationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(500);
		option.setAddrType("all");
		option.setTimeOut(4000);
		this.fragment.locationClient.setLocOption(option);
		// 检查网络连接
		if (!NetworkDialogUtil.isNetworkConnected(this.fragment
				.getActivity())) {
			// Without a network the client is not started, so no fix will end the refresh; it is
			// ended here after the settings dialog is shown.
			NetworkDialogUtil.showNetworkSettingsDialog(this.fragment
					.getActivity());
			this.fragment.listView.onRefreshComplete();
		} else {
			this.fragment.locationClient.start();
		}
	}

}
