/*
 * Volley error handler for the post list that acts only when the fragment is hosted by
 * HomePageActivity. It cancels the progress dialog, ends the pull-to-refresh state of the list,
 * logs the error and toasts the message ErrorMessages derives from it.
 */
package com.veltaria.comicfans.ui.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class PersonalActiveErrorListener implements Response.ErrorListener {
  final PersonalActiveFragment fragment;

  PersonalActiveErrorListener(PersonalActiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    if (fragment.getActivity() instanceof HomePageActivity) {
      fragment.progressDialog.cancel();
      fragment.listView.onRefreshComplete();
      LogUtils.error("---volley-error---", error.toString());
      Toast.makeText(fragment.getActivity(),
          ErrorMessages.getErrorMessage(error, fragment.getActivity()), Toast.LENGTH_SHORT).show();
    }
  }
}
