/*
 * Lets the user find other users by name and browse a suggested list. initViews sets up two lists,
 * a string result list and a contact list backed by contactList, and at once requests a star list
 * with a progress dialog showing. The search button trims the name, checks the network and queries
 * by keyword. The contact and star answers go to the listeners built with this activity, and
 * tapping a contact opens that user's home page.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ContactAdapter3;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.dto.StarDTO;
import com.veltaria.comicfans.ui.profile.HomePageActivity;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchFriendsActivity extends BaseDiscoveryActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    ListView resultListView;
    ListView contactListView;
    /**
     * These lists start empty and are filled through the listeners that hold this activity.
     */
    List<StarDTO> stars;
    List<ContactDTO> friendContacts;
    List<ContactDTO> contactList;
    ContactAdapter3 contactAdapter;
    TextView titleText;
    ProgressDialogUtil progressDialog;
    ArrayAdapter<String> searchAdapter = null;
    private EditText searchInput;
    Listener<JSONObject> listListener = new SearchFriendsSuccessListener(this);

    ErrorListener errorListener = new SearchFriendsErrorListener(this);

    Listener<JSONObject> searchListener = new SearchFriendsContactsListener(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected final void initViews() {
        progressDialog = new ProgressDialogUtil(this);

        stars = new ArrayList<StarDTO>();

        friendContacts = new ArrayList<ContactDTO>();
        contactList = new ArrayList<ContactDTO>();

        setupTitleBar(R.string.back, R.string.friends_search, false, R.string.send);
        backButton.setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);

        searchInput = (EditText) findViewById(R.id.name);

        titleText = (TextView) findViewById(R.id.name_label);

        resultListView = (ListView) findViewById(R.id.friends_list_result);

        contactListView = (ListView) findViewById(R.id.friends_list_contact);

        contactListView.setOnItemClickListener(this);

        // Search results appear as plain strings in the user_info row layout.
        searchAdapter = new ArrayAdapter<String>(this, R.layout.user_info);
        resultListView.setAdapter(searchAdapter);
        resultListView.setOnItemClickListener(new SearchFriendsItemClickListener(this));

        // The contact adapter is built over contactList, so rows and list indices line up for
        // onItemClick.
        contactAdapter = new ContactAdapter3(this, this.contactList, null);

        contactListView.setAdapter(contactAdapter);

        progressDialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        // The request values are sent as strings.
        map.put("cateid", "5");
        map.put("limit", "10");
        CookieJsonRequest request = ApiRequests.getStarList(map, listListener, errorListener);
        VolleyHelper.getInstance(this).add(request);
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                // Whitespace-only names count as empty and only raise a toast.
                if (searchInput.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "名字不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // Without a connection, a notice dialog shows and neither the request nor the
                    // progress dialog starts.
                    if (NetworkDialogUtil.isNetworkConnected(this)) {
                        progressDialog.show();
                        String searchKeyword = searchInput.getText().toString().trim();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("search_keyword", searchKeyword);
                        CookieJsonRequest request = ApiRequests.searchFriend(map, searchListener, errorListener);
                        VolleyHelper.getInstance(this).add(request);
                    } else {
                        NetworkDialogUtil.showNoticeDialog(this);
                    }
                }

                break;
            case R.id.header_left_btn:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, HomePageActivity.class);
        // The uid is a string: after trimming, Integer.valueOf must parse it or a
        // NumberFormatException is thrown. position indexes contactList directly, so it must match
        // the adapter's rows.
        intent.putExtra("star_id", Integer.valueOf(contactList.get(position).getUid().trim()));
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.zoom_exit);

    }

}
