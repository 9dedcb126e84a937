/*
 * Holds a grid and the window attach count seen when an action is scheduled.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

/**
 * An action posted for the grid that runs only if the grid was not re-attached to a window in
 * between.
 */
class PendingAction
{
    final StaggeredGridView grid;
    private int originalAttachCount;

    PendingAction(StaggeredGridView gridview, byte unused)
    {
      grid = gridview;
    }

    final void rememberWindowAttachCount()
    {
      originalAttachCount = grid.windowAttachCount();
    }

    final boolean isStillPending()
    {
      // A detach and reattach raises the count, so a stale action sees a mismatch.
      return grid.windowAttachCount() == originalAttachCount;
    }
}
