/*
 * Wraps a Scroller for vertical flings and chooses, by platform level, whether the current
 * velocity can be read. Scroller.getCurrVelocity exists only from Ice Cream Sandwich onward, so
 * create returns the subclass there, and older devices get the base class, which always reports 0.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import android.content.Context;
import android.os.Build;
import android.widget.Scroller;

class ScrollerCompat
{
    Scroller scroller;

    ScrollerCompat(Context context)
    {
        scroller = new Scroller(context);
    }

    public static ScrollerCompat create(Context context)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return new ScrollerCompatImplIcs(context);
        else
            return new ScrollerCompat(context);
    }

    public float getVelocity()
    {
        return 0.0F;
    }

    public final void fling(int velocityY)
    {
        // The fling starts at the origin with no horizontal motion and unbounded vertical limits,
        // so positions read from the scroller are offsets from zero.
        scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    static class ScrollerCompatImplIcs extends ScrollerCompat
    {

        public ScrollerCompatImplIcs(Context context)
        {
            super(context);
        }

        @Override
        public final float getVelocity()
        {
            return scroller.getCurrVelocity();
        }
    }
}
