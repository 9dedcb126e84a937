package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaria.comicfans.view.STGNetworkImageView;

/**
 * Views of one ActiveAdapter3 row; field names differ from their ids, e.g. likeLayout is ll_reply.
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
	LinearLayout leftActions;
	LinearLayout likeLayout;
	LinearLayout commentLayout;
	TextView authorName;
	TextView badgeCount;
	LinearLayout badgeLayout;
}
