/*
 * Handles a failed Volley request for the normal-user rank list: it stops the pull-to-refresh
 * spinner, logs the error and shows a short toast with the message ErrorMessages builds for it.
 */
package com.veltaria.comicfans.ui.rank;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class NormalUserErrorListener implements Response.ErrorListener {
    final NormalUserFragment fragment;

    NormalUserErrorListener(NormalUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // getActivity() is null once the fragment is detached, and null fails instanceof, so no
        // view or toast is touched then.
        if(fragment.getActivity() instanceof MainActivity) {
            fragment.listView.onRefreshComplete();
            LogUtils.error("---volley-error---", error.toString() + "");
            Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(error, fragment.getActivity()), Toast.LENGTH_SHORT).show();
        }
    }
}
