/*
 * Callback for a hot tag tap; it receives the tag's pid parsed as an int.
 */
package com.veltaria.comicfans.adapter;

public interface OnHotTagClickListener {
	
	void onTagClick(int pid);
	
}
