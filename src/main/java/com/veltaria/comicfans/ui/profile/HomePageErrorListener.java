/*
 * Shared Volley error handler for home page requests. It logs the error, hides both the top and
 * bottom progress views so no indicator is left showing, and toasts the message ErrorMessages
 * derives from the error.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class HomePageErrorListener implements Response.ErrorListener {
  final HomePageActivity activity;

  HomePageErrorListener(HomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    LogUtils.error("---volley-error---", error.toString());
    activity.topProgress.setVisibility(View.GONE);
    activity.bottomProgress.setVisibility(View.INVISIBLE);
    Toast.makeText(activity,
        ErrorMessages.getErrorMessage(error, activity), Toast.LENGTH_SHORT).show();
  }
}
