/*
 * Shows or hides the dot on MainActivity's badge view and on the profile fragment when a
 * JPUSH_NOTIFICATION_ACTION broadcast carries a dot_state extra of visible or gone. Other actions
 * and other dot_state values are ignored. The fragment's dotVisible flag is updated even when its
 * dotView is null, so the state is kept before that view exists.
 */
package com.veltaria.comicfans.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class MainDotStateReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainDotStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("JPUSH_NOTIFICATION_ACTION")) {
            if ("visible".equals(intent.getExtras().getString("dot_state"))) {
                if (this.activity.badgeView != null) {
                    this.activity.badgeView.setVisibility(View.VISIBLE);
                }
                this.activity.profileFragment.dotVisible = true;
                if (this.activity.profileFragment.dotView != null) {
                    this.activity.profileFragment.dotView.setVisibility(View.VISIBLE);
                }
            } else if ("gone".equals(intent.getExtras().getString("dot_state"))) {
                if (this.activity.badgeView != null) {
                    this.activity.badgeView.setVisibility(View.GONE);
                }
                this.activity.profileFragment.dotVisible = false;
                if (this.activity.profileFragment.dotView != null) {
                    this.activity.profileFragment.dotView.setVisibility(View.GONE);
                }
            }
        }
    }

}
