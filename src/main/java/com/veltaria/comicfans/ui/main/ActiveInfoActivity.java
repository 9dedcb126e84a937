/*
 * Detail screen built on BaseDiscoveryActivity. It supplies the layout id, sets up the title bar
 * with back and share labels, shows a progress dialog in initViews and handles the back click in
 * onClick. Among its response listeners, only errorListener and diggListener act on a response:
 * errorListener shows the API error toast, and diggListener toggles the like state of weiboText.
 */
package com.veltaria.comicfans.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.WeiBoTextDTO;
import com.veltaria.comicfans.utils.MessageConst;
import com.veltaria.comicfans.utils.ProgressDialogUtil;

import org.json.JSONObject;

public class ActiveInfoActivity extends BaseDiscoveryActivity implements View.OnClickListener{
	
	ProgressDialogUtil progressDialog;
	/**
	 * The item that diggListener reads and updates.
	 */
	WeiBoTextDTO weiboText;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_active_info;
	}
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
	}

	Listener<JSONObject> feedListener = new Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject result) {
			
		}
	};
	
	@Override
	protected final void initViews() {
		progressDialog = new ProgressDialogUtil(this);
		setupTitleBar(R.string.back, R.string.title_activity_active_info, false, R.string.share);
		backButton.setOnClickListener(this);
		progressDialog.show();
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
		// Only a click on the view with id sub_back_button calls back(); any other id falls
		// through to default and does nothing.
		case R.id.sub_back_button:
			back();
			break;

		default:
			break;
		}
	}
	
	com.android.volley.Response.ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError msg) {
			Toast.makeText(ActiveInfoActivity.this, MessageConst.API_ERROR, Toast.LENGTH_SHORT).show();
		}
	};
	
	Listener<JSONObject> diggListener = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject result) {
			// On success the server message is shown, then the like state is toggled. The state is
			// read through getDigg but written through setIsDigg. The count is kept as a string
			// and parsed with Integer.parseInt, so "12" becomes 13 when not liked, and a
			// non-numeric count throws NumberFormatException.
			if(result.optBoolean("success")) {
				Toast.makeText(ActiveInfoActivity.this, result.optString("message"), Toast.LENGTH_SHORT).show();
				if(weiboText.getDigg() == 1) {
					weiboText.setIsDigg(0);
					weiboText.setDiggCount(Integer.parseInt(weiboText.getDiggCount())-1);
				} else {
					weiboText.setIsDigg(1);
					weiboText.setDiggCount(Integer.parseInt(weiboText.getDiggCount())+1);
				}
			} else {
				// On failure only the server message is shown and weiboText is left unchanged.
				Toast.makeText(ActiveInfoActivity.this, result.optString("message"), Toast.LENGTH_SHORT).show();
			}
		}
	}; 
	
	Listener<JSONObject> commentListener = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject result) {
			
		}
	}; 
	
	Listener<JSONObject> shareListener = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject result) {
			
		}
	}; 
	
	Listener<JSONObject> followListener = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject result) {
			
		}
	}; 
	
}
