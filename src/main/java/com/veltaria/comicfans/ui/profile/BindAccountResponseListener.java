/*
 * Applies the server reply to a bind request from SettingsActivity. On code 200 it shows the
 * server message and marks one status text as bound: platformType 0 updates sinaStatusText, 1
 * updates qqStatusText. On 2002 it only shows the message. Other codes are silent. Any exception
 * while parsing or updating the UI is printed and otherwise ignored.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.veltaria.comicfans.response.UidResponse;

import org.json.JSONObject;

import com.android.volley.Response;

final class BindAccountResponseListener implements Response.Listener<JSONObject> {
	final SettingsActivity activity;
	BindAccountResponseListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		if (activity.progressDialog != null)
			activity.progressDialog.cancel();
		Log.i("---volley---", response.toString());
		try {
			UidResponse localApiResponse = new UidResponse();
			localApiResponse.parseResponse(response);
			if (localApiResponse.getCode() == 200) {
				Toast.makeText(activity, localApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
				
				// A platformType other than 0 or 1 still shows the toast but changes no status
				// text.
				if (activity.platformType == 0)
					activity.sinaStatusText.setText("已绑定");
				if (activity.platformType == 1)
					activity.qqStatusText.setText("已绑定");
			}
			if (localApiResponse.getCode() == 2002)
				Toast.makeText(activity, localApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
