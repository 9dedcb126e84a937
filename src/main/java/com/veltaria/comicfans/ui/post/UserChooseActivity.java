/*
 * Screen for choosing contacts to return to PublishedActivity. It starts from the contacts passed
 * in under "contactDTOs", shows them as selected, and on create requests the user's following list
 * with a count of 100. Contacts returned under "checked_list_banban" for request code 0 are added
 * at the top. Taps toggle selection, keep selectedCount and the done button label in step, and
 * refuse to select more than ten. The done button returns selectedContacts under "checked_list"
 * and finishes.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ContactAdapter3;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.utils.KeyboardUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserChooseActivity extends BasePostActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	EditText searchEdit;
	TextView emptyView;
	private ListView listView;
	ContactAdapter3 adapter;
	/**
	 * Backs the list adapter, so it must be changed in place, never reassigned.
	 */
	List<ContactDTO> displayContacts;
	/**
	 * Every contact this screen holds; displayContacts is filled from it.
	 */
	List<ContactDTO> allContacts;
	List<ContactDTO> selectedContacts; // 加入已选择的联系人
	List<ContactDTO> pendingContacts;
	private List<ContactDTO> newContacts; // 加入新选择的联系人
	private List<ContactDTO> searchContacts;

	private final int defaultCount = 0;
	/**
	 * Follows the number of selected contacts and sets the done button label.
	 */
	int selectedCount = defaultCount;
	/**
	 * Sent as the "count" parameter of the following-list request.
	 */
	private int pageSize = 100;

	ProgressDialogUtil progressDialog;

	Response.Listener<JSONObject> responseListener = new ContactsResponseListener(this);
	Response.ErrorListener errorListener = new ContactsErrorListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.fm_choose_contacts;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back, R.string.choose_contacts_title, true, R.string.done);

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		progressDialog = new ProgressDialogUtil(this);
		listView = (ListView) findViewById(R.id.choose_contacts_list);
		displayContacts = new ArrayList<ContactDTO>();
		allContacts = new ArrayList<ContactDTO>();
		selectedContacts = new ArrayList<ContactDTO>();
		pendingContacts = new ArrayList<ContactDTO>();

		newContacts = new ArrayList<ContactDTO>();
		searchContacts = new ArrayList<ContactDTO>();

		Intent intent = getIntent();
		// Replaces the list created above. A missing extra gives null, which then fails at addAll
		// below.
		selectedContacts = (List<ContactDTO>) intent.getSerializableExtra("contactDTOs");

		// The preselected contacts are shown in the list from the start.
		allContacts.addAll(selectedContacts);
		selectedCount = selectedContacts.size();
		// The label is "完成" alone when nothing is selected, and shows the count otherwise, so 3
		// selected gives "完成(3)".
		if (selectedCount == 0) {
			rightButton.setText("完成");
		} else {
			rightButton.setText("完成" + "(" + selectedCount + ")");
		}

		displayContacts.clear();
		displayContacts.addAll(allContacts);
		// The adapter gets the shown list and the selected list by reference, so changing them and
		// calling notifyDataSetChanged updates the rows.
		adapter = new ContactAdapter3(this, displayContacts, selectedContacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		emptyView = (TextView) findViewById(R.id.contacts_empty);
		emptyView.setVisibility(View.GONE);
		emptyView.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK returns at once, so super.onActivityResult runs only for
		// RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 0:
			searchEdit.setText("");
			newContacts = (List<ContactDTO>) data.getSerializableExtra("checked_list_banban");
			// A missing or empty list returns early and also skips super.onActivityResult.
			if (newContacts == null || newContacts.size() == 0) {
				return;
			}

			// Returned picks are counted with no check against contacts already selected, so 2
			// selected plus 3 returned gives 5, whether or not any repeat.
			selectedCount += newContacts.size();
			if (selectedCount == 0) {
				rightButton.setText("完成");
			} else {
				rightButton.setText("完成" + "(" + selectedCount + ")");
			}
			// Inserted at index 0 of all three lists, so new picks show first and are marked
			// selected.
			displayContacts.addAll(0, newContacts);
			allContacts.addAll(0, newContacts);
			selectedContacts.addAll(0, newContacts);
			adapter.notifyDataSetChanged();

			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.postback_btn:
			back();
			break;

		case R.id.action_btn:
			KeyboardUtil.hideKeyboard(this);
			intent = new Intent(this, PublishedActivity.class);
			// The cast is needed because putExtra takes a Serializable, so the list object must
			// really be serializable.
			intent.putExtra("checked_list", (Serializable) selectedContacts);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// progressDialog is only assigned in initViews, so initViews must have run by this point.
		progressDialog.show();
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("count", pageSize);
		
		// Requests the followed users, at most pageSize of them. ContactsResponseListener and
		// ContactsErrorListener receive the reply.
		com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getMyFollowing(param, responseListener, errorListener);
		VolleyHelper.getInstance(this).add(request);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's checkbox state decides the toggle, so it must match selectedContacts as the
		// adapter drew it.
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.choose_contact_checkbox);

		// 如果是选中的，那么不选中
		if (checkbox.isChecked()) {
			selectedCount -= 1;
			if (selectedCount == 0) {
				rightButton.setText("完成");
			} else {
				rightButton.setText("完成" + "(" + selectedCount + ")");
			}
			// Removes the first selected entry whose uid matches, comparing by uid rather than by
			// object.
			for (int i = 0; i < selectedContacts.size(); i++) {
				if (displayContacts.get(position).getUid().equals(selectedContacts.get(i).getUid())) {
					selectedContacts.remove(i);
					break;
				}
			}
			
		} else {
			// 如果未选中，则判断当前联系人数量是否已达十个，否则就可以继续选
			if (selectedCount == 10) {
				Toast.makeText(UserChooseActivity.this, "不能超出10个人", Toast.LENGTH_SHORT).show();
				return;
			}
			selectedCount += 1;
			// No zero case is needed here, because after adding the count is at least 1.
			rightButton.setText("完成" + "(" + selectedCount + ")");
			// Adds the shown contact object with no uid check against earlier picks.
			selectedContacts.add(displayContacts.get(position));

		}
		adapter.notifyDataSetChanged();

	}

}
