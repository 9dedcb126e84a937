/*
 * Shows the nine-image limit toast for message 0 and ignores every other message.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ImageGridHandler extends Handler {
	final ImageGridActivity activity;
	ImageGridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Toast.makeText(activity, "最多选择9张图片", 400).show();
			break;
		}
	}
}
