/*
 * On every global layout pass, passes the scroll view's current vertical offset to the activity's
 * onScrollChanged, so position changes caused by layout are handled like scrolls.
 */
package com.veltaria.comicfans.ui;

import android.view.ViewTreeObserver;

final class HomePageScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HomePageActivity2 activity;

    HomePageScrollListener(HomePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        this.activity.onScrollChanged(this.activity.scrollView.getScrollY());
    }
}
