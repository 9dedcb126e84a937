/*
 * Handles a failed Volley login request from LoginActivity. It logs the error through LogUtils,
 * cancels the progress dialog and toasts the message ErrorMessages derives from the error.
 */
package com.veltaria.comicfans.ui.login;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ErrorMessages;

final class LoginErrorListener implements Response.ErrorListener {

    final LoginActivity activity;
    
    LoginErrorListener(LoginActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public final void onErrorResponse(VolleyError error) {
        LogUtils.log("---volley-error---", error.toString());
        activity.progressDialog.cancel();
        Toast.makeText(activity, ErrorMessages.getErrorMessage(error,activity), Toast.LENGTH_SHORT).show();
    }
}
