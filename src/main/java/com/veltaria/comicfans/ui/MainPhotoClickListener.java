/*
 * When its view is clicked, builds a PopupWindows from the activity and its tabGroup. Any
 * exception from the constructor is swallowed, so a failure leaves the click with no effect.
 */
package com.veltaria.comicfans.ui;

import android.util.Log;
import android.view.View;

import com.veltaria.comicfans.view.PopupWindows;

final class MainPhotoClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPhotoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.e("photo", "cccc");
        try {
            new PopupWindows(this.activity, this.activity.tabGroup);
        } catch (Exception ignored) {

        }
    }
}
