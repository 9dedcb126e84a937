package com.veltaria.comicfans.widget.StaggeredGridView;

import android.view.View;
import android.widget.ListAdapter;

final class LongPressRunnable extends PendingAction
  implements Runnable
{
    final StaggeredGridView grid;
    int position;

    private LongPressRunnable(StaggeredGridView gridview)
    {
      super(gridview, (byte) 0);
      grid = gridview;
    }

    LongPressRunnable(StaggeredGridView gridview, byte unused)
    {
      this(gridview);
    }

    @Override
    public final void run()
    {
      if (!grid.longPressCanceled)
      {
        int i = position;
        ListAdapter listadapter = grid.adapter;
        if (listadapter != null)
        {
          boolean flag;
          if (grid.itemCount > 0)
            flag = true;
          else
           flag = false;
          if ((flag) && (i != -1) && (i < listadapter.getCount()) && (isStillPending()))
          {
            View view = grid.getChildAt(i - grid.firstPosition);
            if (view != null)
            {
              StaggeredGridView staggeredgridview = grid;
              listadapter.getItemId(i);
              if (staggeredgridview.longPressListener != null)
              {
                staggeredgridview.playSoundEffect(0);
                if (view != null)
                    view.sendAccessibilityEvent(1);
                staggeredgridview.longPressListener.onItemLongPress(i);
              }
            }
          }
        }
      }
    }
}
