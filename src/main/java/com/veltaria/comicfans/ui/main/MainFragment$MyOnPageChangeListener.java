package com.veltaria.comicfans.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltaria.comicfans.R;

public class MainFragment$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	int slotOffset;
	int doubledSlotOffset;
	
	final MainFragment owner;
	
	public MainFragment$MyOnPageChangeListener(MainFragment owner) {
		this.owner = owner;
		this.slotOffset = (owner.startPage * 2) + owner.pageOffset;
		this.doubledSlotOffset = slotOffset * 2;
	}

	@Override
	public void onPageSelected(int position) {
		owner.currentPage = position;

		if (position == 0) {
			owner.tabNewest.setTextColor(owner.getResources().getColor(R.color.main_default_text_color));
			owner.tabActive.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
			owner.tabStar.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
			
			owner.indicatorNewest.setVisibility(View.VISIBLE);
			owner.indicatorActive.setVisibility(View.INVISIBLE);
			owner.indicatorStar.setVisibility(View.INVISIBLE);
		} else if (position == 1) {
			owner.tabStar.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
			owner.tabActive.setTextColor(owner.getResources().getColor(R.color.main_default_text_color));
			owner.tabNewest.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
			
			owner.indicatorNewest.setVisibility(View.INVISIBLE);
			owner.indicatorActive.setVisibility(View.VISIBLE);
			owner.indicatorStar.setVisibility(View.INVISIBLE);
		} else {
			owner.tabNewest.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
			owner.tabActive.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
			owner.tabStar.setTextColor(owner.getResources().getColor(R.color.main_default_text_color));
			
			owner.indicatorNewest.setVisibility(View.INVISIBLE);
			owner.indicatorActive.setVisibility(View.INVISIBLE);
			owner.indicatorStar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrolled(int position, float v, int i) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
};
