/*
 * Place picker built on the Baidu location and map SDK. It starts the location client with GPS and
 * periodic scans, lists points of interest through PoiAdapter, and searches for places by text.
 * Location updates go to LocationReceiver and search results to PoiSearchListener; both are built
 * around this activity and share its fields, such as poiInfos and currentLocation. The search
 * button posts a what=1 message that carries currentLocation to NearbySearchHandler. Tapping a row
 * returns the place's address and coordX/coordY to the caller as RESULT_OK.
 */
package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.view.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class MyLocationListActivity extends BasePostActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener {
    private ListView poiListView;
    PoiAdapter poiAdapter;
    EditText searchInput;
    PoiSearch poiSearch = null;
    private SuggestionSearch suggestionSearch = null;

    /**
     * Backing list shared with poiAdapter. It is cleared in place, so the adapter keeps the same
     * reference.
     */
    List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
    LocationClient locationClient;
    public LocationReceiver locationListener = new LocationReceiver(this);
    OnGetPoiSearchResultListener poiSearchListener = new PoiSearchListener(
        MyLocationListActivity.this);
    Handler searchHandler = new NearbySearchHandler(this);
    double coordX, coordY;
    ProgressWheel loadingView;
    LatLng currentLocation;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_post_choose_place;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map SDK is initialised with the application context before PoiSearch.newInstance
        // runs.
        SDKInitializer.initialize(getApplicationContext());
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);

        // Client options are GPS on, coordinate type "bd09ll", scan span 500, address type "all"
        // and timeout 4000. start() begins sending location updates to locationListener.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(500);
        option.setAddrType("all");
        option.setTimeOut(4000);
        locationClient.setLocOption(option);
        locationClient.start();

        // loadingView is already set here because super.onCreate ran initViews. Without a network,
        // the settings dialog is shown and the spinner hidden.
        if (!NetworkDialogUtil.isNetworkConnected(this)) {
            NetworkDialogUtil.showNetworkSettingsDialog(this);
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The search is destroyed here, pending what=1 messages are removed and the location
        // client is stopped, so no search runs after destruction.
        poiSearch.destroy();
        poiSearch = null;
        searchHandler.removeMessages(1);
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    protected final void initViews() {
        setupTitleBar(R.string.comic_postback_btn, R.string.comic_myloc_loc, true, R.string.comic_search_btn);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        loadingView = (ProgressWheel) findViewById(R.id.web_progress);
        // The spinner starts now, and onCreate then shows or hides it by network state.
        loadingView.spin();

        poiListView = (ListView) findViewById(R.id.my_loc_list_view);
        poiAdapter = new PoiAdapter(this, poiInfos);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(this);
        searchInput = (EditText) findViewById(R.id.edit_my_loc_search);
    }


    @Override
    protected final void initData() {
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.postback_btn:
                back();
                break;

            case R.id.action_btn:
                // Blank or whitespace-only input shows a toast and starts no search.
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    Toast.makeText(MyLocationListActivity.this,
                        R.string.comic_toast_query_poi_empty, Toast.LENGTH_SHORT)
                        .show();
                } else {
                    // While currentLocation is null, a click with text does nothing.
                    if (currentLocation != null) {
                        // Old results are cleared and the spinner shown before the message is
                        // sent, so stale rows don't remain during the search.
                        poiInfos.clear();
                        poiAdapter.notifyDataSetChanged();
                        loadingView.setVisibility(View.VISIBLE);
                        Message msg = searchHandler.obtainMessage();
                        msg.obj = currentLocation;
                        // onDestroy removes this same what code, which drops searches still in the
                        // queue.
                        msg.what = 1;
                        searchHandler.sendMessage(msg);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PublishedActivity.class);
        // position indexes poiInfos directly, so the list must match the rows the adapter shows.
        intent.putExtra("location", poiInfos.get(position).address);
        intent.putExtra("coord_x", coordX);
        intent.putExtra("coord_y", coordY);
        // The intent only carries the result; PublishedActivity is not started here, and the exit
        // uses the same zoom animation as back().
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_hide);
    }
}
