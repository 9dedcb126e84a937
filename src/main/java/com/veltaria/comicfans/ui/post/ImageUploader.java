/*
 * Starts an image or avatar upload on a new thread for each call. The caller gets the result only
 * as a message on the given handler.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Context;
import android.os.Handler;

public final class ImageUploader {
	public static void startImageUpload(Context context, Handler handler,
			String imagePath) {
		new Thread(new UploadImageTask(imagePath, context, handler)).start();
	}

	public static void startAvatarUpload(Context context, Handler handler,
			String imagePath) {
		new Thread(new UploadAvatarTask(imagePath, context, handler)).start();
	}
}
