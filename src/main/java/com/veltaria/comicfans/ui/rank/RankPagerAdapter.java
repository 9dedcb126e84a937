/*
 * Serves RankFragment's fragments list as pager pages: the page count and each page come straight
 * from that list every time they are asked for.
 */
package com.veltaria.comicfans.ui.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class RankPagerAdapter extends FragmentStatePagerAdapter {

    final RankFragment fragment;

    RankPagerAdapter(RankFragment fragment, FragmentManager fragmentManager){
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // position must lie between 0 and the list size minus one.
        return fragment.fragments.get(position);
    }
}
