/*
 * Caches a picker cell's thumbnail, check mark and mask views; ImagePickClickListener updates them
 * directly on tap.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于选择图片时加载图片的ViewHolder
 */
final class PickViewHolder {
	final ImagePickAdapter adapter;

	PickViewHolder(ImagePickAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail; // 图片
	ImageView checkIcon; // 选中标识
	TextView overlay; // 蒙板
}
