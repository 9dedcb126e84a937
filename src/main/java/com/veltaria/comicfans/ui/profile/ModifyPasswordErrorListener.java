/*
 * Volley error handler for the password change. It logs the error, cancels the progress dialog
 * when one exists so a failed request does not leave it open, and toasts the message ErrorMessages
 * builds from the error.
 */
package com.veltaria.comicfans.ui.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.volley.ErrorMessages;

final class ModifyPasswordErrorListener implements Response.ErrorListener {
  final ModifyPasswordActivity activity;

  ModifyPasswordErrorListener(ModifyPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    Log.i("---volley-error---", error.toString());
    if (activity.progressDialog != null) {
      activity.progressDialog.cancel();
    }
    Toast.makeText(activity,
        ErrorMessages.getErrorMessage(error, activity), Toast.LENGTH_SHORT).show();
  }
}
