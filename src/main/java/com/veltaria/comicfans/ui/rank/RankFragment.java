/*
 * Builds the rank tab. It creates two tab views and a ViewPager whose RankPagerAdapter is given
 * this fragment. Each tab listener carries the page index it selects: 0 for the normal tab and 1
 * for the signed tab.
 */
package com.veltaria.comicfans.ui.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltaria.comicfans.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rank tab: hot posts (page 0) and hot works with recommended tags (page 1).
 */
public class RankFragment extends Fragment {

    List<Fragment> fragments;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_rank, null);
        content.findViewById(R.id.tab_user_normal).setOnClickListener(new RankTabClickListener(this, 0));
        content.findViewById(R.id.tab_user_signed).setOnClickListener(new RankTabClickListener(this, 1));

        // The list is filled before the adapter is set. Its order must match the tab indices 0 and
        // 1.
        fragments = new ArrayList<Fragment>();
        fragments.add(new NormalUserFragment());
        fragments.add(new SignedUserFragment());

        viewPager = (ViewPager) content.findViewById(R.id.viewPager);
        // getChildFragmentManager nests the pages under this fragment rather than under the
        // activity.
        viewPager.setAdapter(new RankPagerAdapter(this, getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        return content;
    }
}
