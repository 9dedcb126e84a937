/*
 * Handles a failed request for the signed-user hot-tags screen: the pull-to-refresh is always
 * completed, and only while the fragment is attached to a MainActivity is the error logged and
 * shown as a toast.
 */
package com.veltaria.comicfans.ui.rank;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class SignedUserErrorListener implements Response.ErrorListener {
    final SignedUserFragment fragment;

    SignedUserErrorListener(SignedUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Done before the attachment check so the refresh animation stops even if the fragment has
        // been detached.
        fragment.refreshLayout.onRefreshComplete();
        if(fragment.getActivity() instanceof MainActivity) {
            LogUtils.error("---volley-error---", error.toString() + "");
            Toast.makeText(fragment.getActivity(), ErrorMessages.getErrorMessage(error, fragment.getActivity()), Toast.LENGTH_SHORT).show();
        }
    }
}
