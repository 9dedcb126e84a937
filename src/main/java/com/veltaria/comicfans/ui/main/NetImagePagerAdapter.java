/*
 * Serves a fixed list of prebuilt views to a ViewPager. The count is fixed at construction, and 0
 * for a null list. Each position maps to the view at position mod count, and a page's object is
 * the view itself.
 */
package com.veltaria.comicfans.ui.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class NetImagePagerAdapter extends PagerAdapter {
    private int count;
    final NetImageActivity activity;
    private ArrayList<View> views;

    public NetImagePagerAdapter(NetImageActivity context, ArrayList<View> views) {
        this.activity = context;
        this.views = views;
        // The size is taken once, so later changes to the list's length do not change the page
        // count.
        this.count = views == null ? 0 : views.size();
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.views.get(position % this.count));
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        // addView throws when the view already has a parent; the exception is dropped and the same
        // view is still returned as the page object.
        try {
            ((ViewPager) container).addView(this.views.get(position % this.count), 0);
        } catch (Exception e) {
        }
        return this.views.get(position % this.count);
    }

    @Override
    public final int getItemPosition(Object object) {
        // notifyDataSetChanged rebuilds every page.
        return POSITION_NONE;
    }
}
