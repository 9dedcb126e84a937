/*
 * Holds the left and right tag text views of one two-tag row.
 */
package com.veltaria.comicfans.adapter;

import android.widget.TextView;

final class HotTagHolder {
	TextView left;
	TextView right;
}
