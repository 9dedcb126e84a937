/*
 * Resets the grid's touch mode and clears the pressed state on the item view and the grid. It then
 * runs the long-press action directly unless the press was cancelled, so the pressed highlight is
 * gone before the listener sees the press.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import android.view.View;

final class PressedStateResetter
  implements Runnable
{
    final StaggeredGridView grid;
    private final LongPressRunnable runnable;
    private final View view;

    PressedStateResetter(StaggeredGridView gridview, View view, LongPressRunnable runnable)
    {
      grid = gridview;
      this.view = view;
      this.runnable = runnable;
    }

    @Override
    public final void run()
    {
      StaggeredGridView.resetTouchMode(grid);
      view.setPressed(false);
      grid.setPressed(false);
      if (!grid.longPressCanceled)
        runnable.run();
    }
}
