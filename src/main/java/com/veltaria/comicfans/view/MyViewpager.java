/*
 * Sizes the pager's height to its current page: onMeasure measures the child at the current item
 * index with an unspecified height, then measures the pager at exactly that height.
 */
package com.veltaria.comicfans.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.veltaria.comicfans.utils.LogUtils;

public class MyViewpager extends ViewPager {

    Context mcontext;

    public MyViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
    }

    public MyViewpager(Context context) {
        super(context);
        this.mcontext = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no child at that index, for example before any page is added, normal measuring is
        // used.
        View video = getChildAt(getCurrentItem());
        if (video == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // UNSPECIFIED lets the child report its full content height instead of being capped by the
        // pager's own spec.
        video.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = video.getMeasuredHeight();

        LogUtils.log("viewHeight", this.getCurrentItem()+":"+height);
        LogUtils.log("realviewHeight", this.getCurrentItem()+":"+video.getMeasuredHeight());
        // A page measuring 300 px makes the pager exactly 300 px tall, whatever height spec the
        // pager was given.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
