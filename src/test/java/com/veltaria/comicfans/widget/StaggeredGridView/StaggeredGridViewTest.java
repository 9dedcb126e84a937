/*
 * Lays out a StaggeredGridView over plain views of fixed heights and checks each item's position
 * and width, so placement into the shortest column can be traced by hand.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaggeredGridViewTest {

	/** Views of the given heights, for the grid under test. */
	public static final class HeightsAdapter extends BaseAdapter {
		final Context context;
		final int[] heights;

		public HeightsAdapter(Context context, int[] heights) {
			this.context = context;
			this.heights = heights;
		}

		@Override
		public int getCount() {
			return heights.length;
		}

		@Override
		public Object getItem(int position) {
			return heights[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view gets its layout params set again, so it never keeps the height of
			// the item it showed before.
			View view = convertView != null ? convertView : new View(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights[position]));
			return view;
		}
	}

	/**
	 * Exact specs give the view precisely the size asked for; it is then laid out at the origin.
	 */
	static void layout(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	@Test
	public void itemsOfUnequalHeightsGoIntoTheShortestColumn() {
		Context context = RuntimeEnvironment.getApplication();
		StaggeredGridView grid = new StaggeredGridView(context);
		grid.setItemMargin(10);
		grid.setAdapter(new HeightsAdapter(context, new int[] { 300, 100, 100, 100, 50 }));
		// Two columns of (410 - 10) / 2 = 200 each; the second column starts at 200 + 10 = 210.
		layout(grid, 410, 1000);

		// the tall item fills column 0 while column 1 takes three short ones; the fifth goes
		// under the tall one, column 1 being lower by the margins
		int[] lefts = { 0, 210, 210, 210, 0 };
		// Item 0 ends at 10 + 300 = 310. Items 1 to 3 start at 10, 120 and 230 in column 1, which
		// then ends at 330. Item 4 takes column 0 because 310 < 330, and starts at 310 + 10 = 320.
		int[] tops = { 10, 10, 120, 230, 320 };
		assertEquals(5, grid.getChildCount());
		for (int i = 0; i < 5; i++) {
			assertEquals("left of " + i, lefts[i], grid.getChildAt(i).getLeft());
			assertEquals("top of " + i, tops[i], grid.getChildAt(i).getTop());
			assertEquals(200, grid.getChildAt(i).getWidth());
		}
	}
}
