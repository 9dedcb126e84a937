package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 缓冲类
 */
final class ActiveViewHolder {
    /** 漫画师头像 */
	ImageView avatarView;

    /** 漫画师姓名 */
	TextView titleView;

    /** 漫画名 */
	TextView subtitleView;

    /** 漫画类别 */
	TextView infoView;

    /** 发布时间 */
	TextView timeView;

    /** 赞数 */
	TextView diggCountView;

    /** 评论数 */
	TextView commentCountView;

    /** 删除 */
	TextView deleteView;

    /** 漫画的第一页 */
	ImageView coverView;

    /** 赞图标 */
	ImageView likeIconView;

    /** 赞布局 */
	LinearLayout firstActionLayout;

    /** 评论布局 */
	LinearLayout secondActionLayout;

    /** 围观布局 */
	LinearLayout thirdActionLayout;

}
