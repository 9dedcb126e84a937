/*
 * Receives Baidu place search results, appends every returned point to the activity's poiInfos and
 * sends message 100 to the activity's search handler. Detail results are ignored, and a reply with
 * no point list changes nothing.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

final class PoiSearchListener implements OnGetPoiSearchResultListener {
	final MyLocationListActivity activity;
	PoiSearchListener(MyLocationListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onGetPoiDetailResult(PoiDetailResult result) {}
	@Override
	public final void onGetPoiResult(PoiResult result) {
		List<PoiInfo> allPoi = new ArrayList<PoiInfo>();
		allPoi = result.getAllPoi();
		if (allPoi != null) {
			for (int i = 0; i < allPoi.size(); i++) {
				// Points are appended, and this listener never clears poiInfos, so it keeps points
				// from earlier replies.
				activity.poiInfos.add(allPoi.get(i));
			}
			allPoi.clear();
			if (activity.searchHandler != null) {
				Message message = activity.searchHandler
						.obtainMessage();
				message.what = 100;
				activity.searchHandler.sendMessage(message);
			}
			// Logs the whole accumulated list, not only this reply.
			for (int i = 0; i < activity.poiInfos.size(); i++) {
				Log.i("poiresult", i + "." + activity.poiInfos.get(i).name
						+ activity.poiInfos.get(i).address);
			}
		}
	}
	
	
}
