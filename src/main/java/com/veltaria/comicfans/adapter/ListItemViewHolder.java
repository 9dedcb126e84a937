/*
 * Groups the child views of one list row: avatar, text fields, counts, badge, the cover container
 * and its image, like icon and three action areas.
 */
package com.veltaria.comicfans.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ListItemViewHolder
{
	ImageView avatar;
	TextView title;
	TextView subtitle;
	TextView content;
	TextView time;
	TextView diggCount;
	TextView commentCount;
	ImageView badge;
	FrameLayout imageContainer;
	ImageView image;
	ImageView likeIcon;
	LinearLayout likeLayout;
	LinearLayout commentLayout;
	LinearLayout shareLayout;
}
