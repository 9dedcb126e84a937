/*
 * Handles the reply to deleting one of the user's posts. It closes the progress dialog, then on
 * code 200 removes the entry at the fragment's lastPosition, refreshes the list adapter and
 * confirms with a toast. Other codes change nothing.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class PersonalActiveDeleteResponseListener implements
    Response.Listener<JSONObject> {
  final PersonalActiveFragment fragment;

  PersonalActiveDeleteResponseListener(PersonalActiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(JSONObject response) {
    // 删除微博
    if (fragment.progressDialog != null) {
      fragment.progressDialog.cancel();
    }
    Log.i("---delWeiBoListener---", response.toString());
    ApiResponse delWeiBoResponse = new ApiResponse();
    delWeiBoResponse.parseResponse(response);
    switch (delWeiBoResponse.getCode()) {
      case 200:
        // lastPosition must still index the deleted post, because remove(int) shifts every later
        // entry down by one.
        fragment.activeList.remove(fragment.lastPosition);
        fragment.activeAdapter.notifyDataSetChanged();
        Toast.makeText(
            fragment.getActivity(),
            R.string.me_active_del_success, Toast.LENGTH_SHORT)
            .show();
        break;
      default:
        break;
    }
  }
}
