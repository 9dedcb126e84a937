/*
 * Drives the repeating notification check. On message 888 it calls MainActivity.checkNotify,
 * cancels any running timer and schedules a new one-shot MainCheckTask after refreshIntervalMs.
 * That task posts 888 again, so each check schedules the next one. Other message codes are
 * ignored.
 */
package com.veltaria.comicfans.ui;

import android.os.Handler;
import android.os.Message;

import com.veltaria.comicfans.utils.LogUtils;

import java.util.Timer;

final class MainTimerHandler extends Handler {

    final MainActivity activity;

    MainTimerHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message message) {
        switch (message.what) {
            case 888:
                LogUtils.log("jiang", "===check====");
                MainActivity.checkNotify(this.activity);
                if (this.activity.timer != null) {
                    this.activity.timer.cancel();
                }
                // Timer(true) runs its thread as a daemon, so it does not keep the process alive
                // by itself.
                this.activity.timer = new Timer(true);
                this.activity.timer.schedule(new MainCheckTask(activity),
                        MainActivity.refreshIntervalMs);
                break;
            default:
                break;
        }
    }

}
