/*
 * Caches the child views of one ListAdapter2 row; it is filled when the row is inflated and read
 * back from the view tag on reuse.
 */
package com.veltaria.comicfans.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ListItemHolder
{
	TextView title;
	TextView subtitle;
	TextView content;
	TextView timeText;
	TextView likeCount;
	TextView commentCount;
	ImageView avatar;
	FrameLayout imageContainer;
	ImageView image;
	ImageView flagIcon;
	LinearLayout likeLayout;
	LinearLayout commentLayout;
	LinearLayout shareLayout;
}
