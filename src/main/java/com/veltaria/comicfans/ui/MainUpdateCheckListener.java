/*
 * Compares the server's version code with the local versionCode string resource. Only when the
 * server's code is strictly greater does it open UpdateManager's dialog with the version name,
 * download url, a fixed banban.apk file name and the description. Equal or lower codes and non-200
 * replies do nothing.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.VersionResponse;
import com.veltaria.comicfans.utils.version.UpdateManager;

import java.util.HashMap;

import org.json.JSONObject;

final class MainUpdateCheckListener implements Response.Listener<JSONObject> {

    final MainActivity activity;

    MainUpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        Log.i("---volley---", "检测版本：" + jsonObject.toString());
        VersionResponse versionResponse = new VersionResponse();
        versionResponse.parseResponse(jsonObject);
        switch (versionResponse.getCode()) {
            case 200:
                // Both codes are parsed as int, and nothing here catches NumberFormatException for
                // a non-numeric value. Example: server 12 against local 11 shows the dialog; 11
                // against 11 does not.
                int newcode = Integer.parseInt(versionResponse.getVersionCode());
                Log.e("newcode", newcode + "");
                int localcode = Integer.parseInt(this.activity.getResources().getString(
                        R.string.versionCode));
                if (newcode > localcode) {
                    UpdateManager updateManager = new UpdateManager(this.activity);
                    HashMap<String, String> updateInfo = new HashMap<>();
                    updateInfo.put("version", versionResponse.getVersionName());
                    updateInfo.put("url", versionResponse.getUrl());
                    updateInfo.put("name", "banban.apk");
                    updateInfo.put("description", versionResponse.getDescription());
                    updateManager.showUpdateDialog(updateInfo);
                }
                break;
            default:
                break;
        }
    }

}
