/*
 * Works through PhotoHelper.paths from PhotoHelper.index onward, decoding each picture into
 * PhotoHelper.bitmaps and saving a copy named after the file. It sends message 1 to the adapter's
 * handler after each picture and once more when done.
 */
package com.veltaria.comicfans.ui.post;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

/**
 * 耗时操作,在单独的线程里运行
 */

final class ImageLoadTask implements Runnable {
	final ImageGridAdapter adapter;
	ImageLoadTask(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final void run() {
		while (PhotoHelper.index != PhotoHelper.paths.size()) {
			try {
				String path = PhotoHelper.paths.get(PhotoHelper.index);
				System.out.println(path + "xxx");
				Bitmap bitmap = PhotoHelper.loadBitmap(path);
				PhotoHelper.bitmaps.add(bitmap);
				// Keeps the file name without folder or extension, e.g. /dcim/a.jpg becomes a.
				String thumb_path = path.substring(path.lastIndexOf("/") + 1,
						path.lastIndexOf("."));
				PhotoFileUtil.saveBitmap(bitmap, thumb_path);
				PhotoHelper.index++;
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);
			} catch (IOException e) {
				e.printStackTrace();
				// A picture that can't be read is left out; one whose copy can't be saved is kept.
				if (PhotoHelper.bitmaps.size() > PhotoHelper.index) {
					PhotoHelper.index++;
				} else {
					// Removing instead of advancing leaves index pointing at the next path, which
					// has shifted down into this slot.
					PhotoHelper.paths.remove(PhotoHelper.index);
				}
			}
		}
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	}

}
