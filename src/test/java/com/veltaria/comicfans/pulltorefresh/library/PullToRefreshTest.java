/*
 * The pull-to-refresh list and staggered grid are driven with synthetic touch gestures, and every
 * listener call is recorded in the calls list. The assertions compare the order of that list
 * through toString. Each test fills the view with HeightsAdapter, sizes it to 400 x 800 with
 * layout, and then pulls it with drag. JUnit makes a new instance for every test method, so each
 * test starts with an empty calls list.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.veltaria.comicfans.widget.StaggeredGridView.OnLoadMoreListener;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridView;
import com.veltaria.comicfans.widget.StaggeredGridView.StaggeredGridViewTest.HeightsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

	final Context context = RuntimeEnvironment.getApplication();
	final List<String> calls = new ArrayList<String>();

	/**
	 * Sends one DOWN at x=100, then ten MOVE events 10 ms apart that step evenly from fromY to
	 * toY, then an UP at t+120. For example, a drag from 100 to 400 moves 30 px per step.
	 */
	public static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/**
	 * Measures the view exactly at 400 x 800 and lays it out at that size, so it has its final
	 * size before any touch event is dispatched.
	 */
	static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 800);
	}

	@Test
	public void listPullsCallTheListenerOfTheirDirectionAsTheModeAllows() {
		PullToRefreshListView list = new PullToRefreshListView(context);
		list.getRefreshableView().setAdapter(new HeightsAdapter(context, new int[] { 100, 100 }));
		list.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh() {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh() {
				calls.add("up");
			}
		});
		layout(list);

		// Pulls up, with the finger going from 400 to 100, while the list still has its default
		// mode. No listener runs and no refresh starts, so the test expects that default to leave
		// out pulling from the end.
		drag(list, 400, 100);
		assertTrue(calls.isEmpty());
		assertFalse(list.isRefreshing());

		drag(list, 100, 400);
		assertEquals("[down]", calls.toString());
		assertTrue(list.isRefreshing());
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		// After onRefreshComplete the header is expected to be fully scrolled back, so scrollY is
		// 0.
		assertEquals(0, list.getScrollY());

		// With Mode.BOTH the same upward drag reaches onPullUpToRefresh. OnRefreshListener2
		// therefore gets a separate callback for each direction.
		list.setMode(PullToRefreshBase.Mode.BOTH);
		drag(list, 400, 100);
		assertEquals("[down, up]", calls.toString());
	}

	@Test
	public void gridPullDownRefreshesAndPullUpLoadsMore() {
		PullToRefreshStaggeredGridView grid = new PullToRefreshStaggeredGridView(context);
		grid.setMode(PullToRefreshBase.Mode.BOTH);
		grid.getRefreshableView().setAdapter(new HeightsAdapter(context, new int[] { 100, 150 }));
		grid.setOnRefreshListener(new OnRefreshListener<StaggeredGridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
				calls.add("refresh");
			}
		});
		grid.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		layout(grid);

		// On the grid a pull down goes to the OnRefreshListener. The pull up after
		// onRefreshComplete goes to the OnLoadMoreListener and leaves the grid refreshing, as the
		// last assertion expects.
		drag(grid, 100, 400);
		assertEquals("[refresh]", calls.toString());
		grid.onRefreshComplete();
		drag(grid, 400, 100);
		assertEquals("[refresh, more]", calls.toString());
		assertTrue(grid.isRefreshing());
	}
}
