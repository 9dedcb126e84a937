/*
 * Holds the single title view of a HotWorkAdapter row.
 */
package com.veltaria.comicfans.adapter;

import android.widget.TextView;

final class HotWorkViewHolder
{
	TextView title;
}
