package com.veltaria.comicfans.widget.StaggeredGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a grid child: its column, how many columns it spans, and the adapter
 * position, view type and id it was made for.
 */
public class StaggeredGridView$LayoutParams extends ViewGroup.LayoutParams
{
    public int column;
    public int span = 1;
    int position = -1;
    int viewType;
    long id = -1L;

    public StaggeredGridView$LayoutParams(int width, int height)
    {
      super(width, height);
    }

    public StaggeredGridView$LayoutParams(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }

    public StaggeredGridView$LayoutParams(ViewGroup.LayoutParams source)
    {
      super(source);
    }
}
