package com.veltaria.comicfans.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one nearby row's views so findViewById runs once per inflated row.
 */
final class NearbyHolder {
	public ImageView avatar;
	public TextView name;
	public TextView distance;
	public View container;
	public TextView sex;
	public TextView followButton;
	public TextView age;
	public TextView userTag;
}
