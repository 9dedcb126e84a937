/*
 * Reacts to adapter data changes by updating StaggeredGridView's item count and per-column layout
 * state, then requesting a new layout. It works directly on the grid's package-visible fields and
 * static flags. In lazy-load mode it keeps the existing children and rebuilds the column edges
 * from them. Otherwise it discards cached layout and, if the first visible item is gone or has
 * changed, resets to the top.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import android.database.DataSetObserver;
import android.view.View;

import java.util.Arrays;

import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.utils.LogUtils;

final class AdapterDataObserver extends DataSetObserver {
    final StaggeredGridView grid;

    private AdapterDataObserver(StaggeredGridView gridview) {
      grid = gridview;
    }

    AdapterDataObserver(StaggeredGridView gridview, byte unused) {
      this(gridview);
    }

    @Override
    public final void onChanged() {
        LogUtils.log("observer","called");
      // The previous count decides, in lazy-load mode, whether items were added or removed.
      int lastcount=grid.itemCount;
      grid.itemCount = grid.adapter.getCount();
      if (StaggeredGridView.lazyLoadEnabled){
          LogUtils.log("observerLazyLoad","called");
          LogUtils.log("LazyLoad","lastcount:"+lastcount+"newcount:"+grid.itemCount);
          if(lastcount!=grid.itemCount){
              // The last child view is removed before measuring, so it plays no part in the column
              // edges computed next.
              grid.removeView(grid.getChildAt(grid.getChildCount()-1));
              int childCount = grid.getChildCount();
              LogUtils.log("childcount",childCount+",itemcount:"+grid.itemCount);
              if (childCount > 0) {
                  // Tops start at MAX_VALUE and bottoms at MIN_VALUE, so the first child found in
                  // a column sets both edges.
                  Arrays.fill(grid.columnTops, Integer.MAX_VALUE);
                  Arrays.fill(grid.columnBottoms, Integer.MIN_VALUE);
                  for (int i = 0; i < childCount; ++i) {
                      View child = grid.getChildAt(i);
                      StaggeredGridView.LayoutParams lp = (StaggeredGridView.LayoutParams) child.getLayoutParams();
                      int top = child.getTop() - grid.listTop;
                      int bottom = child.getBottom();
                      grid.layoutRecords.get(grid.firstPosition + i);
                      // A child spanning past the last column is clipped. For example, column 1
                      // with span 2 in a two-column grid gives colEnd 2, so only column 1 is
                      // updated.
                      int colEnd = Math.min(grid.columnCount, lp.column + lp.span);
                      int col = lp.column;
                      while (col < colEnd) {
                          if (top < grid.columnTops[col]) {
                              grid.columnTops[col] = top;
                          }
                          if (bottom > grid.columnBottoms[col]) {
                              grid.columnBottoms[col] = bottom;
                          }
                          ++col;
                      }
                  }
                  for (int i = 0; i < grid.columnCount; ++i) {
                      // A column that no child touched still holds MAX_VALUE, and both its edges
                      // are reset to 0.
                      if (grid.columnTops[i] != Integer.MAX_VALUE) continue;
                      grid.columnTops[i] = 0;
                      grid.columnBottoms[i] = 0;
                  }
              }
              // Cleared only when the count changed; in lazy mode an unchanged count leaves
              // loadingMore as it was.
              StaggeredGridView.loadingMore=false;
          }else if(AppState.needsRefresh){
                  LogUtils.log("yes","called");
                  AppState.needsRefresh=false;

          }
      }else{
          LogUtils.log("observerLazyNoTlazyLoad","called");
          StaggeredGridView.markDataChanged(grid);
          grid.colMap.clear();
          // Unless keepLayout is set, cached records and views are dropped and each column's
          // bottom collapses onto its top, so the layout restarts from the current tops.
          if (!grid.keepLayout) {
              grid.layoutRecords.clear();
              StaggeredGridView.scrapAllViews(grid);
              for (int i = 0; i < grid.columnCount; i++) {
                  grid.columnBottoms[i] = grid.columnTops[i];
              }
          }
          // With itemCount 0 the first test is 0 > -1, which is true, so short-circuiting keeps
          // getItemId from being called with an out-of-range position.
          if ((grid.firstPosition > grid.itemCount - 1)
                  || (grid.adapter.getItemId(grid.firstPosition) != grid.firstItemId)) {
              StaggeredGridView.resetToTop(grid);
              Arrays.fill(grid.columnTops, 0);
              Arrays.fill(grid.columnBottoms, 0);
              if(grid.columnStates!=null)
              Arrays.fill(grid.columnStates, 0);
          }
          StaggeredGridView.loadingMore=false;
      }
        // Runs on every path, so a layout pass always follows a data change.
        grid.requestLayout();
    }
    @Override
    public final void onInvalidated() {
    }
}
