/*
 * Switches RankFragment's viewPager to the page fixed for one tab when that tab is clicked; each
 * tab gets its own instance holding its index.
 */
package com.veltaria.comicfans.ui.rank;

import android.view.View;

final class RankTabClickListener implements View.OnClickListener {

    final RankFragment fragment;
    private int tabIndex = 0;

    public RankTabClickListener(RankFragment fragment, int index) {
        this.fragment = fragment;
        this.tabIndex = index;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewPager.setCurrentItem(tabIndex);
    }
}
