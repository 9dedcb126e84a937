/*
 * Pager adapter that serves the activity's fragments list directly. The page count is the list's
 * size, and each position returns the fragment already stored there, so the list must be filled
 * before the pager asks for pages.
 */
package com.veltaria.comicfans.ui.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class HomePagerAdapter extends FragmentStatePagerAdapter {
  final HomePageActivity activity;

  HomePagerAdapter(HomePageActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return activity.fragments.size();
  }

  @Override
  public final Fragment getItem(int position) {
    return activity.fragments.get(position);
  }
}
