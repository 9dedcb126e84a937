/*
 * A timer task that posts message code 3000 to the activity's messageHandler, so the handling runs
 * on that handler's thread rather than the timer thread.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Message;

import java.util.TimerTask;

final class MessageTimerTask
		extends TimerTask {
	final PublishedActivity activity;

	MessageTimerTask(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message localMessage = activity.messageHandler.obtainMessage();
		localMessage.what = 3000;
		activity.messageHandler.sendMessage(localMessage);
	}
}
