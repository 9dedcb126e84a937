/*
 * Caches the child views of a row; the holder is filled once at inflation and kept as the row's
 * tag, so later binds skip findViewById.
 */
package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaria.comicfans.view.STGNetworkImageView;

/**
 * Views of one ActiveAdapter3 row.
 */
final class ActiveViewHolder2
{
	
	ImageView avatar;
	TextView title;
	TextView content;
	TextView time;
	TextView likeCount;
	TextView commentCount;
	STGNetworkImageView coverImage;
	ImageView flagIcon;
	LinearLayout likeLayout;
	LinearLayout replyLayout;
	LinearLayout shareLayout;
	TextView authorName;
	TextView badgeCount;
	LinearLayout badgeLayout;
}
