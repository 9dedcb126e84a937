/*
 * Volley error callback for MainActivity that only logs the error at info level. It changes no
 * view and no state in the activity.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MainErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("---volley-error---", error.toString());
    }
}
