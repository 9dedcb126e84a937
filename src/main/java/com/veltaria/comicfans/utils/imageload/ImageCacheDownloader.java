/*
 * Downloads an image over HTTP into a cache file and returns that file's path, or null. Each call
 * makes a new HttpClients with retries disabled, streams the GET body into the file that
 * FileCacheUtil names for the URL, and closes both streams afterwards.
 */
package com.veltaria.comicfans.utils.imageload;

import android.content.Context;

import com.veltaria.comicfans.utils.FileCacheUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片下载类</br> 支持图片缓存
 * @ClassName: ImageCacheDownloader
 * 
 */
public final class ImageCacheDownloader {
	private static ImageCacheDownloader instance;

	protected ImageCacheDownloader() {
	};

	public static ImageCacheDownloader getInstance() {
		if (instance == null) {
			instance = new ImageCacheDownloader();
		}
		return instance;
	}

	public static String downloadImage(String url, Context context) {
		if (url == null || url.equals("") || !url.startsWith("http")) {
			return null;
		}

		HttpClients client = new HttpClients(context);
		// A failed download is not retried, so each call makes exactly one attempt.
		client.disableRetry();
		InputStream is = client.get(url);
		if (is != null) {

			String fileName = FileCacheUtil.buildCacheFileName(url);
			File file = FileCacheUtil.getCacheFile("comicfans/image/cache", fileName, context);

			FileOutputStream outStream = null;
			BufferedOutputStream out = null;
			try {
				outStream = new FileOutputStream(file);
				out = new BufferedOutputStream(outStream);
				byte[] data = new byte[1024];
				int len = 0;
				// The body is copied in 1 KB chunks until read returns -1.
				while ((len = is.read(data)) != -1) {
					out.write(data, 0, len);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// A partly written file is not kept as the cached image.
				file.delete();
				return null;
			} finally {
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
					if (outStream != null) {
						outStream.flush();
						outStream.close();
					}
					// Closing the response stream also releases its connection back to the
					// client's connection manager.
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return file.toString();
		} else {
			return null;
		}
	}
}
