/*
 * When the broadcast arrives, it calls abortBroadcast, which stops an ordered broadcast from
 * reaching lower-priority receivers. It then copies EMChatManager's unread total into
 * AppState.unreadMessageCount, refreshes MainActivity's badges, and fetches the message named by
 * the msgid extra.
 */
package com.veltaria.comicfans.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.veltaria.comicfans.counters.AppState;

final class MainMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        abortBroadcast();
        AppState.unreadMessageCount = EMChatManager.getInstance().getUnreadMsgsCount();
        this.activity.refreshBadge();
        String msgid = intent.getStringExtra("msgid");
        EMChatManager.getInstance().getMessage(msgid);
    }

}
