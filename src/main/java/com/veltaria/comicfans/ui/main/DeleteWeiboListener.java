/*
 * Handles the reply to deleting a post from ActiveInfoActivity2. On code 200 it toasts a success
 * string and calls backToHomePage; on any other code it sets the activity's weiboDeleted flag back
 * to false.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class DeleteWeiboListener implements Response.Listener<JSONObject>
{
    final ActiveInfoActivity2 activity ;
    
    DeleteWeiboListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity ;
    }
    
    @Override
    public final void onResponse(JSONObject jsonObject)
    {
        if (activity.progressDialog != null)
        {
            activity.progressDialog.cancel();
        }
        Log.i("---delWeiBoListener---", "" + jsonObject.toString());
        
        ApiResponse response = new ApiResponse();
        response.parseResponse(jsonObject);
        switch (response.getCode())
        {
            case 200:
                Toast.makeText(activity, R.string.text_delete_successfully, Toast.LENGTH_SHORT).show();
                activity.backToHomePage();
                break;
            default:
                // Failure shows no toast; clearing weiboDeleted is its only effect besides closing
                // the dialog.
                activity.weiboDeleted = false;
                break;
        }
    }
}
