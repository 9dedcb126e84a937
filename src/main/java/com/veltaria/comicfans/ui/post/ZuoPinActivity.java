/*
 * Screen for choosing or adding a work for a post. initData requests a hot list. searchWorks
 * queries works matching a name. The done button sends the typed name to an add request. All three
 * requests use one tag and share errorListener. Their replies go to the listener classes stored as
 * fields, and searchResults backs the grid.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.HotWorkAdapter;
import com.veltaria.comicfans.dto.HotWorkDTO;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZuoPinActivity extends BasePostActivity implements View.OnClickListener {
	/**
	 * Backs the grid adapter, so it must be changed in place.
	 */
	List<HotWorkDTO> searchResults;
	List<HotWorkDTO> hotWorks;
	HotWorkAdapter gridAdapter;
	ProgressDialogUtil progressDialog;
	LinearLayout searchLayout, addLayout;
	private GridView gridView;
	private ListView suggestionList;
	/**
	 * Created with no items; one line of text per entry.
	 */
	ArrayAdapter<String> suggestionAdapter = null;
	private EditText nameEdit;
	/**
	 * The most recent name search, stored by searchWorks.
	 */
	com.android.volley.toolbox.CookieJsonRequest request;

	/**
	 * Handles the hot list reply. errorListener is shared by all three requests.
	 */
	Response.Listener<JSONObject> hotResponseListener = new WorkListResponseListener(this);
	Response.ErrorListener errorListener = new WorkListErrorListener(this);

	/**
	 * tagResponseListener takes name-search replies and addResponseListener takes add replies.
	 */
	Response.Listener<JSONObject> tagResponseListener = new WorksResponseListener(this);
	Response.Listener<JSONObject> addResponseListener = new PublishResponseListener(this);

	// Queries the works whose name matches the given text
	static void searchWorks(ZuoPinActivity activity, String name) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The name goes in under "pname", the same key the add request uses.
		params.put("pname", name);
		com.android.volley.toolbox.CookieJsonRequest searchRequest = new com.android.volley.toolbox.CookieJsonRequest(
				"http://203.0.113.10//index.php?app=api&mod=Production&act=select", new JSONObject(params),
				activity.tagResponseListener, activity.errorListener, (byte) 0);
		// Every request here uses this tag, so cancelling by it in Volley drops all of this
		// screen's pending requests.
		searchRequest.setTag("FIND_HOTWORK_TAG");
		// Replaces any earlier search in activity.request without cancelling it.
		activity.request = searchRequest;
		VolleyHelper.getInstance(activity).add(activity.request);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_post_video_frame5;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back, R.string.choose_work_title, true, R.string.done);

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		progressDialog = new ProgressDialogUtil(this);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		gridView = (GridView) findViewById(R.id.gridview);
		suggestionList = (ListView) findViewById(R.id.suggestion_list);
		searchResults = new ArrayList<HotWorkDTO>();
		hotWorks = new ArrayList<HotWorkDTO>();

		suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
		suggestionList.setAdapter(suggestionAdapter);

		// The grid adapter gets searchResults by reference.
		gridAdapter = new HotWorkAdapter(this, searchResults);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new WorkItemClickListener(this));
		suggestionList.setOnItemClickListener(new PicItemClickListener(this));

		searchLayout = (LinearLayout) findViewById(R.id.search_hotlayout);
		addLayout = (LinearLayout) findViewById(R.id.add_work_layout);

		nameEdit.addTextChangedListener(new SearchTextWatcher2(this));

	}

	@Override
	protected final void initData() {
		// The dialog is shown before the request, and closing it is left to the listeners.
		progressDialog.show();

		// With no params the body is an empty JSON object.
		Map<String, Object> params = new HashMap<String, Object>();
		com.android.volley.toolbox.CookieJsonRequest hotRequest = new com.android.volley.toolbox.CookieJsonRequest(
				"http://203.0.113.10//index.php?app=api&mod=Production&act=hot", new JSONObject(params),
				hotResponseListener, errorListener, (byte) 0);
		hotRequest.setTag("FIND_HOTWORK_TAG");
		VolleyHelper.getInstance(this).add(hotRequest);

	}

	@Override
	public void onClick(View v) {
		Map<String, Object> params;
		switch (v.getId()) {
		case R.id.postback_btn:
			back();
			break;

		case R.id.action_btn:
			progressDialog.show();
			// The text is sent unchecked, so an empty box still sends an add request with an empty
			// pname.
			String rawContent = nameEdit.getText().toString();
			params = new HashMap<String, Object>();
			params.put("pname", rawContent);

			com.android.volley.toolbox.CookieJsonRequest addRequest = new com.android.volley.toolbox.CookieJsonRequest(
					"http://203.0.113.10//index.php?app=api&mod=Production&act=add", new JSONObject(params),
					addResponseListener, errorListener, (byte) 0);
			addRequest.setTag("FIND_HOTWORK_TAG");
			VolleyHelper.getInstance(this).add(addRequest);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
