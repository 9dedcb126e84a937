/*
 * Holds the name and cover views of an item_hottag2 row, kept as its tag.
 */
package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HotTagViewHolder {
    /** 标签名 */
	TextView nameView;
    /** 标签封面 */
	ImageView coverView;
}
