/*
 * Volley success handler for the password change. It closes the progress dialog, parses the reply
 * as an ApiResponse and toasts the server's message for every code. It leaves the screen only on
 * code 200.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class ModifyPasswordResponseListener implements
    Response.Listener<JSONObject> {
  final ModifyPasswordActivity activity;

  ModifyPasswordResponseListener(ModifyPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject response) {
    if (activity.progressDialog != null) {
      activity.progressDialog.cancel();
    }
    Log.i("---volley---", response.toString());
    ApiResponse modifyPasswordResp = new ApiResponse();
    modifyPasswordResp.parseResponse(response);
    switch (modifyPasswordResp.getCode()) {
      case 200:
        Toast.makeText(activity, modifyPasswordResp.getMessage(),
            Toast.LENGTH_SHORT).show();
        // Only success closes the screen; any other code keeps it open so the form can be
        // submitted again.
        activity.back();
        break;

      default:
        Toast.makeText(activity, modifyPasswordResp.getMessage(),
            Toast.LENGTH_SHORT).show();
        break;
    }
  }
}
