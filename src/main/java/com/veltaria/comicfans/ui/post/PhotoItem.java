package com.veltaria.comicfans.ui.post;

import java.io.Serializable;

/**
 * One device picture with its paths and a pick flag the picker adapter toggles.
 */
public final class PhotoItem implements Serializable {
	public String id;
	public String thumbPath;// 缩略图路径
	public String fullPath; // 大图路径
	public boolean selected = false; // 标识该图片是否用户选中
}
