/*
 * Each instance is bound to one tab index and, when clicked, switches MainFragment's view pager to
 * that page.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

final class MainTabClickListener implements View.OnClickListener {
    final MainFragment fragment;
    private int tabIndex = 0;

    public MainTabClickListener(MainFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.viewPager.setCurrentItem(this.tabIndex);
    }
}
