/*
 * Handles the Volley reply to a digg-count request for ActiveInfoActivity2. It closes the progress
 * dialog, logs the JSON and parses it into a DiggResponse. On code 200 it shows the returned count
 * on the activity's digg tab; any other code leaves the tab unchanged.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;

import com.veltaria.comicfans.response.DiggResponse;

import com.android.volley.Response;

import org.json.JSONObject;

final class ActiveCountListener implements Response.Listener<JSONObject>
{
    final ActiveInfoActivity2 activity;

    ActiveCountListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response)
    {
        // The dialog is cancelled only if the activity has created one, so a reply with no dialog
        // in place does not throw.
        if (activity.progressDialog != null)
        {
            activity.progressDialog.cancel();
        }
        Log.i("---volley---", response.toString());
        DiggResponse digg = new DiggResponse();
        digg.parseResponse(response);
        switch (digg.getCode())
        {
        case 200:
            // Concatenating with an empty string makes sure setText receives text rather than a
            // number.
            activity.diggTab.setText("" + digg.getDigg().getDiggCount());
            break;
        default:
            break;
        }
    }
}
