package com.veltaria.comicfans.adapter;

public interface OnFollowListener{
	/**
	 * uid receives the parsed user id. follow is the following flag before the click.
	 */
	void onFollow(int position, int uid, int follow);
}
