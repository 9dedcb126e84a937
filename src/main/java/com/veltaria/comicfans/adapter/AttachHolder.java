/*
 * Keeps a row's network image view in the view tag, so recycled rows skip the lookup.
 */
package com.veltaria.comicfans.adapter;

import com.veltaria.comicfans.view.STGNetworkImageView;

final class AttachHolder {
	public AttachHolder() {

	}

	STGNetworkImageView image;
}
