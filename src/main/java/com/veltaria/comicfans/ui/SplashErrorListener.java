/*
 * Failure handler for the splash screen's requests. It logs the error, cancels the progress dialog
 * if one exists so the screen is not left blocked, and toasts the message ErrorMessages builds
 * from the error.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.volley.ErrorMessages;

final class SplashErrorListener implements Response.ErrorListener {

    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("---volley-error---", error.toString());
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.cancel();
        }
        Toast.makeText(activity, ErrorMessages.getErrorMessage(error, activity),
                Toast.LENGTH_SHORT).show();
    }

}
