/*
 * Pager adapter over a list of page views for PhotoActivity. count caches the list size and is
 * recomputed only by the constructor and setViews, so setViews must follow any change to the list.
 * Positions are taken modulo count. Returning POSITION_NONE makes notifyDataSetChanged rebuild
 * every page.
 */
package com.veltaria.comicfans.ui.post;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PhotoPagerAdapter extends PagerAdapter {
	final PhotoActivity activity;
	private ArrayList<View> views;
	/**
	 * Cached size of views, or 0 when views is null.
	 */
	private int count;

	public PhotoPagerAdapter(PhotoActivity activity,ArrayList<View> views) {
		super();
		this.activity=activity;
		this.views = views;
		count = views == null ? 0 : views.size();
	}

	public void setViews(ArrayList<View> views) {
		this.views = views;
		count = views == null ? 0 : views.size();
	}

	/**
	 * position % count divides by count, so count must be above zero.
	 */
	@Override
	public void destroyItem(View view, int position,
			Object object) {
		((ViewPager) view).removeView(views.get(position % count));
	}

	@Override
	public void finishUpdate(View view) {
		// empty block
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// Any exception from addView, such as adding a view that still has a parent, is ignored,
		// and the view is still returned as the page key.
		try{
			((ViewPager) view).addView(views.get(position % count), 0);
		}catch(Exception e){
			//empty block
		}

		return views.get(position % count);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its own view, so the instantiated object and the page view must be
		// the same instance.
		return view == object;
	}
}
