/*
 * Search-result screen that lets the user check contacts matching a keyword and returns them to
 * UserChooseActivity. initData shows a progress dialog and searches friends by the intent's
 * "keyword". BanListResponseListener and BanListErrorListener handle the reply. Taps move a row
 * between checkedContacts and uncheckedContacts by uid. Done returns checkedContacts under
 * "checked_list_banban". Back returns RESULT_OK with no list, which UserChooseActivity treats as
 * nothing picked.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ContactAdapter3;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserChooseBanBanActivity extends BasePostActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * Backs the adapter, so it must be changed in place.
	 */
	List<ContactDTO> searchResults;
	ProgressDialogUtil progressDialog;
	ContactAdapter3 adapter;
	int selectedCount = 0;

	/**
	 * Also the adapter's checked list and the list that done returns.
	 */
	List<ContactDTO> checkedContacts;
	private List<ContactDTO> tempContacts;
	/**
	 * Holds contacts that were checked and then unchecked; checking one again takes it out.
	 */
	private List<ContactDTO> uncheckedContacts;
	List<ContactDTO> extraContacts;

	Response.Listener<JSONObject> responseListener = new BanListResponseListener(this);
	Response.ErrorListener errorListener = new BanListErrorListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.fm_choose_contacts2;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back, R.string.search_contacts_title, true, R.string.done);

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		progressDialog = new ProgressDialogUtil(this);
		listView = (ListView) findViewById(R.id.choose_contacts_list);
		searchResults = new ArrayList<ContactDTO>();
		checkedContacts = new ArrayList<ContactDTO>();
		tempContacts = new ArrayList<ContactDTO>();
		uncheckedContacts = new ArrayList<ContactDTO>();
		extraContacts = new ArrayList<ContactDTO>();

		// Both lists are passed by reference, so changes to them show after notifyDataSetChanged.
		adapter = new ContactAdapter3(this, searchResults, checkedContacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected final void initData() {
		progressDialog.show();
		Intent intent = getIntent();
		// A missing extra puts null into the "search_keyword" parameter.
		String searchKeyword = intent.getStringExtra("keyword");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("search_keyword", searchKeyword);

		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.searchFriend(param, responseListener, errorListener);
		VolleyHelper.getInstance(this).add(request);

	}

	/**
	 * Sets RESULT_OK with no extras, so the caller gets no picks instead of a cancel.
	 */
	private void finishWithResult() {
		Intent intent = new Intent(UserChooseBanBanActivity.this, UserChooseActivity.class);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.postback_btn:
			finishWithResult();
			break;

		case R.id.action_btn:
			Intent intent = new Intent(UserChooseBanBanActivity.this, UserChooseActivity.class);
			// Cast to Serializable for putExtra; the ArrayList built in initViews meets this.
			intent.putExtra("checked_list_banban", (Serializable) checkedContacts);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.choose_contact_checkbox);
		Log.e("clicked", "1");
		if (checkbox.isChecked()) {
			Log.e("checked", "0");

			// The checkbox is flipped here directly as well as through the adapter refresh below.
			checkbox.setChecked(false);
			selectedCount -= 1;
			if (selectedCount == 0) {
				rightButton.setText("完成");
			} else {
				rightButton.setText("完成" + "(" + selectedCount + ")");
			}

			// The first checked entry with a matching uid is moved into uncheckedContacts.
			for (int i = 0; i < checkedContacts.size(); i++) {
				if (searchResults.get(position).getUid().equals(checkedContacts.get(i).getUid())) {
					uncheckedContacts.add(checkedContacts.get(i));
					checkedContacts.remove(i);
					break;
				}
			}
		} else {
			Log.e("checked", "1");

			checkbox.setChecked(true);
			// No limit applies here; the ten-contact cap is enforced only by taps in
			// UserChooseActivity.
			selectedCount += 1;
			rightButton.setText("完成" + "(" + selectedCount + ")");
			for (int i = 0; i < uncheckedContacts.size(); i++) {
				if (searchResults.get(position).getUid().equals(uncheckedContacts.get(i).getUid())) {
					uncheckedContacts.remove(i);
					break;
				}
			}
			// Adds the shown contact object itself, without checking checkedContacts for the same
			// uid.
			checkedContacts.add(searchResults.get(position));
		}

		adapter.notifyDataSetChanged();

	}

}
