package com.veltaria.comicfans.pulltorefresh.library;

/**
 * Scroll listener of a pull-to-refresh list. An implementer that is also an
 * AbsListView.OnScrollListener gets the list's scroll calls.
 */
public interface OnScrollListener {
}
