/*
 * Holds the single label view of one TagsAdapter row.
 */
package com.veltaria.comicfans.adapter;

import android.widget.TextView;

final class TagViewHolder
{
	TextView label;
}
