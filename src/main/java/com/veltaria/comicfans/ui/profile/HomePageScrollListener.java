/*
 * Layout listener that, on every global layout pass, reads the scroll view's current vertical
 * offset and passes it to the activity's onScrollChanged.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.ViewTreeObserver;

final class HomePageScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final HomePageActivity activity;

  HomePageScrollListener(HomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    activity.onScrollChanged(activity.scrollView.getScrollY());
  }
}
