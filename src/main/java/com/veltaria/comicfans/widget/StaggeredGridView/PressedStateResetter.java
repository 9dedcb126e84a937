package com.veltaria.comicfans.widget.StaggeredGridView;

import android.view.View;

final class PressedStateResetter
  implements Runnable
{
    final StaggeredGridView grid;
    private final LongPressRunnable runnable;
    private final View view;

    PressedStateResetter(StaggeredGridView gridview, View view1, LongPressRunnable longpressrunnable)
    {
      grid = gridview;
      view = view1;
      runnable = longpressrunnable;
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
