/*
 * Caches the child views of an item_rank2 row, so RankAdapter can rebind a recycled row without
 * repeated findViewById calls; picView is the STGNetworkImageView that receives the artwork.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.view.STGNetworkImageView;

final class RankViewHolder {
    /*排名图标*/
	ImageView rankBadge;
    /*排名*/
	TextView rankText;
    /*赞数，点击后改变红心*/
	TextView diggCountView;
    /*漫画师头像*/
	ImageView avatarView;
    /*漫画师昵称*/
	TextView nameView;
    /*漫画师年龄*/
	TextView ageView;
    /*漫画师所在区域*/
	TextView locationView;
    /*评论数*/
	TextView commentCountView;
    /*顶层内容布局*/
	View contentView;
    /*底层内容布局*/
	View footerView;
    /*漫画*/
	STGNetworkImageView picView;
}
