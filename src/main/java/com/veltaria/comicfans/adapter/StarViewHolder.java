/*
 * Caches the views of an item_star2 row: a cell, a square avatar and a name for each of the left,
 * right and extra slots. StarAdapter sizes all three avatars but fills only the left and right
 * slots.
 */
package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class StarViewHolder {
    /**
     * 左边的布局
     */
	RelativeLayout leftCell;

    /**
     * 右边的布局
     */
	RelativeLayout rightCell;

    /**
     * 多余的布局
     */
	RelativeLayout extraCell;

    /**
     * 左边条目的头像
     */
	ImageView leftAvatar;

    /**
     * 右边条目的头像
     */
	ImageView rightAvatar;

    /**
     * 多余条目的头像
     */
	ImageView extraAvatar;

    /**
     * 左边条目人物的姓名
     */
	TextView leftName;

    /**
     * 右边条目人物的姓名
     */
	TextView rightName;

    /**
     * 多余条目人物的姓名
     */
	TextView extraName;

}
