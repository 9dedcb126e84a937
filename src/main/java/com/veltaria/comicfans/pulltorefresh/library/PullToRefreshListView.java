/*
 * Wraps a ListView built from the same attributes and given the platform list id, with an empty,
 * unselectable header row added at creation. setEmptyView places the empty view in the wrapper
 * beside the list, and the click and scroll setters pass their listeners straight to the list.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		// The loading header lives outside the list; an empty row stands in its place, so item positions start at 1.
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	/** Shows the view in the list's place while its adapter is empty. */
	public final void setEmptyView(View emptyView) {
		// Detaches the view from any old parent first, because a view can have only one parent and
		// adding it again would throw.
		if (emptyView.getParent() instanceof ViewGroup)
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		// Shares the wrapper FrameLayout with the list, so the empty view covers the same area at
		// full size; the ListView then switches which of the two is visible.
		refreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		refreshableView.setEmptyView(emptyView);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	/** The listener gets the list's scroll calls when it is an AbsListView.OnScrollListener. */
	public final void setOnScrollListener(OnScrollListener listener) {
		// Any other listener, or null, clears the list's scroll listener.
		refreshableView.setOnScrollListener(listener instanceof AbsListView.OnScrollListener
				? (AbsListView.OnScrollListener) listener : null);
	}
}
