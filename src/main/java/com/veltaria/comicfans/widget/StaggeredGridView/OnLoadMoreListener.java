/*
 * Callback with no arguments for a load-more event; the implementer fetches further data.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

public interface OnLoadMoreListener {
    void onLoadMore();
}
