/*
 * Maps a bottom-bar tab id to a new fragment. Ids tab1, tab2, tab4 and tab5 each get a fresh
 * instance on every call. Any other id, tab3 included, gets null back, so callers must pass only
 * those four.
 */
package com.veltaria.comicfans.ui;

import android.support.v4.app.Fragment;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.MainFragment;
import com.veltaria.comicfans.ui.nearby.NearbyFragment;
import com.veltaria.comicfans.ui.profile.ProfileFragment;
import com.veltaria.comicfans.ui.rank.RankFragment;

/**
 * Fragment工厂类，根据不同传入的参数，创建不同的Fragment
 */
public final class FragmentFactory {
    /**
     * 在这里获取你需要的Fragment类型
     */
    public static Fragment createFragment(int index) {
        // Stays null when no case matches; two calls with the same id return two distinct
        // fragments.
        Fragment fragment = null;
        switch (index) {
            case R.id.tab1:
                fragment = new MainFragment();
                break;
            case R.id.tab2:
                fragment = new RankFragment();
                break;

            case R.id.tab4:
                fragment = new NearbyFragment();
                break;

            case R.id.tab5:
                fragment = new ProfileFragment();
                break;
        }
        return fragment;
    }
}
