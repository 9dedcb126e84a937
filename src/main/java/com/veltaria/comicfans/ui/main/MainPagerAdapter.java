/*
 * Pages MainFragment's view pager straight from the fragment's fragments list. The count is the
 * list size and page i is element i, both read from the list at each call.
 */
package com.veltaria.comicfans.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainFragment fragment;

    MainPagerAdapter(MainFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragment.fragments.get(i);
    }
}
