/*
 * Timer task that posts message 888 to MainActivity's handler. This moves the periodic
 * notification check off the timer thread and onto the handler's thread; MainTimerHandler is the
 * class that acts on 888.
 */
package com.veltaria.comicfans.ui;

import android.os.Message;

import java.util.TimerTask;

final class MainCheckTask extends TimerTask {
    final MainActivity activity;

    MainCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        Message message = this.activity.handler.obtainMessage();
        message.what = 888;

        this.activity.handler.sendMessage(message);
    }

}
