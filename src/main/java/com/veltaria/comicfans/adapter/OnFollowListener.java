package com.veltaria.comicfans.adapter;

public interface OnFollowListener{
	/**
	 * fname receives the parsed user id. follow is the following flag before the click.
	 */
	void onFollow(int position, int fname, int follow);
}
