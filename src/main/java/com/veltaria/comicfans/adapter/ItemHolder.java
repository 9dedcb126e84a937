/*
 * Holds a thumbnail image view and a label text view for one row.
 */
package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
	ImageView thumbnail;
	TextView label;
	
	ItemHolder() {}
}
