/*
 * Receives taps on grid items with their position in the grid's adapter.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

public interface OnGridItemClickListener {
    void onItemClick(int position);
}
