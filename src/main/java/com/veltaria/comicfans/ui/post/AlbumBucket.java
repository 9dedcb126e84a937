package com.veltaria.comicfans.ui.post;

import java.util.List;

/**
 * Plain holder for one photo album: name, image count and image entries.
 */
public final class AlbumBucket {
	public String bucketName; // 相册名称
	public int imageCount = 0; // 该相册的图片总数
	public List<PhotoItem> images; // 所有图片信息
}
