/*
 * When the home links request fails, it logs the Volley error and shows a short toast built by
 * ErrorMessages. AppState, the stored image URLs and the headers are left untouched.
 */
package com.veltaria.comicfans.ui.main;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class MainErrorListener implements Response.ErrorListener {
    final MainFragment fragment;

    MainErrorListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LogUtils.info("---volley-error---", error.toString());
        Toast.makeText(this.fragment.getActivity(), ErrorMessages.getErrorMessage(error, this.fragment.getActivity()), Toast.LENGTH_SHORT).show();
    }
}
