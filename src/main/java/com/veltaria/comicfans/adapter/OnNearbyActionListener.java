/*
 * Callback that receives a row position along with that row's user id and following value.
 */
package com.veltaria.comicfans.adapter;

public interface OnNearbyActionListener {
	void onNearbyAction(int position, int userId, int following);
}
