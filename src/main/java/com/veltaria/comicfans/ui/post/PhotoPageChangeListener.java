/*
 * Tracks which pager page is on screen. Each selection stores its position in
 * PhotoActivity.pageIndex, the index PhotoDeleteListener deletes from. Scroll callbacks are
 * ignored.
 */
package com.veltaria.comicfans.ui.post;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		//empty block
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		//empty block
	}

	@Override
	public final void onPageSelected(int position) {
		activity.pageIndex = position;
	}
}
