/*
 * RankAdapter calls this with the position of the row whose digg count view was clicked.
 */
package com.veltaria.comicfans.adapter;

public interface OnRankItemClickListener {
	void onRankItemClick(int position);
}
