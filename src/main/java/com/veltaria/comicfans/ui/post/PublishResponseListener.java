/*
 * Handles a server reply for ZuoPinActivity: it dismisses the progress dialog, parses the JSON
 * into a HotWorkResponse and acts on its code.
 */
package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.HotWorkResponse;

import org.json.JSONObject;

final class PublishResponseListener implements Response.Listener<JSONObject> {
	final ZuoPinActivity activity;
	PublishResponseListener(ZuoPinActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(JSONObject jo) {
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		HotWorkResponse result = new HotWorkResponse();
		result.parseResponse(jo);
		int code = result.getCode();
		switch (code) {
		case 200:
			// Code 200 returns the work's name and pid to the calling screen as the result and
			// closes with a slide-up animation.
			Intent intent = new Intent(activity, PublishedActivity.class);
			intent.putExtra("works_name", result.getHotWork().getPname());
			intent.putExtra("pid", result.getHotWork().getPid());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		// Codes 2001, 2003 and any other code all just show the server's message as a short toast,
		// leaving the screen open.
		case 2001:
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			break;
		case 2003:
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			break;
		}
		// The raw reply is logged for every code.
		Log.i("---volley---", jo.toString() + "");
	}

}
