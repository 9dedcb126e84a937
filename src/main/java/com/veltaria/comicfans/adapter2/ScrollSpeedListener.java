/*
 * Estimates list scroll speed as changes of the first visible row per second, measured only when
 * that row changes; getSpeed returns the latest estimate.
 */
package com.veltaria.comicfans.adapter2;

import android.widget.AbsListView;

public final class ScrollSpeedListener implements AbsListView.OnScrollListener {
	private int lastFirstVisible = 0;
	private long lastTime = 0;	
	private double speed = 0;	
	public final double getSpeed() {
		return speed;
	}		
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	    // do nothing
	}
	private long currentTime;
	private long timeDelta;
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			                   int visibleItemCount, int totalItemCount) {
		if(lastFirstVisible != firstVisibleItem){
			currentTime = System.currentTimeMillis();
			timeDelta = currentTime - lastTime;
			// A change 200 ms after the previous one gives 5. The first change measures from time
			// 0, giving a speed near zero, and two changes in the same millisecond give Infinity
			// rather than an exception.
			speed = 1.0 / timeDelta * 1000;
			lastFirstVisible = firstVisibleItem;
			lastTime = currentTime;
		}
	}

}
