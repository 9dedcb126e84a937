/*
 * Keeps NetImageActivity in step with the image pager. On each page selection it stores the
 * position in startPosition. It then hides the loading bar and enables the action button if that
 * page's drag image view reports its image loaded, and otherwise shows the bar and disables the
 * button.
 */
package com.veltaria.comicfans.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltaria.comicfans.view.DragNetworkImageView;

final class NetImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final NetImageActivity activity;

    NetImagePageChangeListener(NetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The save button reads startPosition to pick the attachment URL, so updating it here
        // keeps saving tied to the page on screen.
        this.activity.startPosition = position;
        if (((DragNetworkImageView) this.activity.pageViews.get(this.activity.startPosition)).isNetImageLoaded()) {
            this.activity.loadingBar.setVisibility(View.GONE);
            this.activity.actionButton.setClickable(true);
        } else {
            this.activity.loadingBar.setVisibility(View.VISIBLE);
            this.activity.actionButton.setClickable(false);
        }
    }
}
