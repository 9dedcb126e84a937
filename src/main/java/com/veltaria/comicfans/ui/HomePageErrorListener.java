/*
 * Volley failure handler for the home page. It logs the error, hides both loading wheels, sets
 * canLoadMore back to true so another page load can start, and shows a toast with the text
 * ErrorMessages builds from the error.
 */
package com.veltaria.comicfans.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class HomePageErrorListener implements Response.ErrorListener {
    final HomePageActivity2 activity;

    HomePageErrorListener(HomePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LogUtils.error("---volley-error---", error.toString());
        this.activity.feedLoadingWheel.setVisibility(View.GONE);
        this.activity.listLoadingWheel.setVisibility(View.GONE);
        this.activity.canLoadMore = true;

        Toast.makeText(activity, ErrorMessages.getErrorMessage(error, activity),
                Toast.LENGTH_SHORT).show();
    }

}
