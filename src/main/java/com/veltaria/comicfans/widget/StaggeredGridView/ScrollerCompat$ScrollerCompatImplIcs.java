package com.veltaria.comicfans.widget.StaggeredGridView;

import android.content.Context;

class ScrollerCompat$ScrollerCompatImplIcs extends ScrollerCompat
{

    public ScrollerCompat$ScrollerCompatImplIcs(Context context)
    {
        super(context);
    }

    @Override
    public final float getVelocity()
    {
        return scroller.getCurrVelocity();
    }
}
