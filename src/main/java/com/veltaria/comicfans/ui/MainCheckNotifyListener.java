/*
 * Copies unread counts from a notification check reply into the static AppState counters, then
 * calls MainActivity.refreshBadge. Only code 200 with a non-null CheckNotifyDTO changes anything.
 * Each counter takes the reported value when it is positive and 0 otherwise, so negative values do
 * not reach the badges. Any exception, parse failures included, is caught and dropped, and the log
 * line after the switch is skipped as well.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.dto.CheckNotifyDTO;
import com.veltaria.comicfans.response.CheckNotifyResponse;

import org.json.JSONObject;

final class MainCheckNotifyListener implements Response.Listener<JSONObject> {
    final MainActivity activity;

    MainCheckNotifyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        try {
            CheckNotifyResponse checkNotifyResponse = new CheckNotifyResponse();
            checkNotifyResponse.parseResponse(jsonObject);
            switch (checkNotifyResponse.getCode()) {
                case 200:

                    CheckNotifyDTO checkNotifyInfo = checkNotifyResponse
                            .getCheckNotify();
                    if (checkNotifyInfo != null) {
                        if (checkNotifyInfo.getFollowerCount() > 0) {
                            AppState.newFollowerCount = checkNotifyInfo.getNewFollowerCount();
                        } else {
                            AppState.newFollowerCount = 0;
                        }

                        // Example: an unreadAtme of 4 stores 4, while 0 or -1 stores 0.
                        if (checkNotifyInfo.getUnreadAtme() > 0) {
                            AppState.unreadAtmeCount = checkNotifyInfo.getUnreadAtme();
                        } else {
                            AppState.unreadAtmeCount = 0;
                        }

                        if (checkNotifyInfo.getUnreadComment() > 0) {
                            AppState.unreadCommentCount = checkNotifyInfo.getUnreadComment();
                        } else {
                            AppState.unreadCommentCount = 0;
                        }

                        if (checkNotifyInfo.getUnreadDigg() > 0) {
                            AppState.unreadDiggCount = checkNotifyInfo.getUnreadDigg();
                        } else {
                            AppState.unreadDiggCount = 0;
                        }

                        // refreshBadge runs once, after all four counters are written, so the
                        // badges read one complete set of values.
                        this.activity.refreshBadge();
                    }
                    break;
                default:
                    break;
            }

            Log.i("---volley- checknotify -", jsonObject.toString());

        } catch (Exception ignored) {
        }
    }
}
