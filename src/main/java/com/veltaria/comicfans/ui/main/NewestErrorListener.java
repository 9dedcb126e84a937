/*
 * When a Newest feed request fails, it ends the pull-to-refresh animation, hides the load-more
 * footer, logs the error and shows a short error toast.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class NewestErrorListener implements Response.ErrorListener {
    final NewestFragment fragment;

    NewestErrorListener(NewestFragment newestFragment) {
        this.fragment = newestFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.fragment.refreshView.onRefreshComplete();
        this.fragment.footerView.setVisibility(View.GONE);
        LogUtils.info("---volley-error---", error.toString());
        // getActivity() returns null once the fragment is detached; any exception while building
        // or showing the toast is discarded.
        try {
            Toast.makeText(this.fragment.getActivity(), ErrorMessages.getErrorMessage(error, this.fragment.getActivity()), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
