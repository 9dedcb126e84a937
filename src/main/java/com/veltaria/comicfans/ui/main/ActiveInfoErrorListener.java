/*
 * Shared Volley error handler for ActiveInfoActivity. It logs the error, closes the activity's
 * progress dialog if one exists, and shows a short toast whose text ErrorMessages builds from the
 * error and the activity.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.veltaria.comicfans.volley.ErrorMessages;

final class ActiveInfoErrorListener implements Response.ErrorListener
{
    final ActiveInfoActivity activity ;
    
    ActiveInfoErrorListener(ActiveInfoActivity activity)
    {
        this.activity = activity ;
    }
    
    @Override
    public final void onErrorResponse(VolleyError error)
    {
        Log.i("---volley-error---", "" + error.toString());
        if (activity.progressDialog != null)
        {
            activity.progressDialog.cancel();
        }
        Toast.makeText(activity, ErrorMessages.getErrorMessage(error, activity), Toast.LENGTH_SHORT).show();
    }
}
