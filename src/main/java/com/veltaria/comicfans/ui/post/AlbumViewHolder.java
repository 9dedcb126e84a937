/*
 * Caches one album row's child views so recycled rows skip findViewById; it is stored as the row's
 * tag.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通过在ListView中重用视图控件,这个holder可以提高性能
 */
final class AlbumViewHolder {
	final AlbumAdapter adapter;
	AlbumViewHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView thumbnail; // 相册的第一张图
	ImageView checkIcon; // 选中标识
	TextView title; // 相册标题
	TextView countView; // 相册中图片总数
}
