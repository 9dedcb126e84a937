/*
 * Click handler for one home page tab. Its page index is fixed at construction, and each click
 * moves the ViewPager to that page.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;

final class HomePageTabClickListener implements View.OnClickListener {
  final HomePageActivity activity;
  private int position;

  public HomePageTabClickListener(HomePageActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    activity.viewPager.setCurrentItem(position);
  }
}
