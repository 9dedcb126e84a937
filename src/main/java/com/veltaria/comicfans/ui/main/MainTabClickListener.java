package com.veltaria.comicfans.ui.main;

import android.view.View;

/**
 * Each tab holds a fixed page index and moves the ViewPager to that page on click.
 */
final class MainTabClickListener implements View.OnClickListener {
    final MainFragment fragment;
    private int tabIndex = 0;

    public MainTabClickListener(MainFragment fragment2, int tabIndex2) {
        this.fragment = fragment2;
        this.tabIndex = tabIndex2;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.viewPager.setCurrentItem(this.tabIndex);
    }
}
