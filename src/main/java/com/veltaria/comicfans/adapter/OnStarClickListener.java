/*
 * Callback that receives the user id of the star whose avatar was clicked in StarAdapter.
 */
package com.veltaria.comicfans.adapter;

public interface OnStarClickListener {
	void onStarClick(int star);
}
