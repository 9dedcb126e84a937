/*
 * Holds the child views of one DiggAdapter row, kept as its tag.
 */
package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DiggViewHolder
{
	ImageView avatar;
	TextView title;
	TextView subtitle;
	ImageView cover;
	TextView extra;
	TextView time;
}
