/*
 * Holds the single thumbnail view of a chosen-images grid cell, kept as the cell's tag.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.ImageView;

public final class GridViewHolder {

	public ImageView imageView;
	final ImageGridAdapter adapter;
	public GridViewHolder(ImageGridAdapter adapter){
		this.adapter = adapter;
	}
}
