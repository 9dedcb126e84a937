/*
 * Delivers a long press on a grid item to the grid's OnItemLongPressListener when run. It first
 * checks that the press was not cancelled, that the adapter still holds the position, that the
 * action is still pending and that the item's view is attached. The caller sets position before
 * scheduling this, and -1 means no item.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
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
        ListAdapter listadapter = grid.adapter;
        if (listadapter != null)
        {
          boolean hasItems;
          if (grid.itemCount > 0)
            hasItems = true;
          else
           hasItems = false;
          // Every check must pass. A position at or past the adapter count, for example after
          // items were removed, is ignored.
          if ((hasItems) && (position != -1) && (position < listadapter.getCount()) && (isStillPending()))
          {
            // getChildAt returns null when the item is no longer among the attached children, and
            // the press then ends silently.
            View view = grid.getChildAt(position - grid.firstPosition);
            if (view != null)
            {
              listadapter.getItemId(position);
              if (grid.longPressListener != null)
              {
                // The click sound and the accessibility event come before the listener call, so
                // the feedback fires even if the listener changes the grid.
                grid.playSoundEffect(SoundEffectConstants.CLICK);
                if (view != null)
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                grid.longPressListener.onItemLongPress(position);
              }
            }
          }
        }
      }
    }
}
