/*
 * Base adapter that holds a list of items and hands every getView call to getAnimatedView. It
 * keeps the shared state a subclass needs to animate rows: which positions have animated, the
 * furthest animated position, the screen size and an interpolator. The item count is taken once in
 * the constructor, so later changes to the list's size are not seen by getCount or getItem.
 */
package com.veltaria.comicfans.adapter2;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Root Adapter that handles the overall managing of animation
 * Sub classes should return the generated views from each  Adapter.getView() 
 * implementation in getAnimatedView
 *
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Interpolator interpolator;
    protected double speedFactor;
    protected long animDuration;
    protected View currentView;
    protected Context context;
    protected ScrollSpeedListener scrollListener;
    protected List<? extends Object> items;

    protected int count;
    protected int lastPosition;
    protected SparseBooleanArray animated;
    protected int screenWidth;
    protected int screenHeight;
    
    protected BaseListAdapter(Context context, 
                              ScrollSpeedListener scrollListener,
                              List<? extends Object> items) {
        this.context = context;
        this.scrollListener = scrollListener;
        this.items = items;

        // A null list leaves count at 0, so the adapter shows no rows.
        if (items != null)
            this.count = items.size();

        // Starting at -1 lets position 0 count as new on its first display.
        lastPosition = -1;

        animated = new SparseBooleanArray(count);

        WindowManager wm = (WindowManager) context
                             .getSystemService(Context.WINDOW_SERVICE);

        screenWidth = wm.getDefaultDisplay().getWidth();
        // Subclasses use screenHeight as an off-screen starting offset for rows.
        screenHeight = wm.getDefaultDisplay().getHeight();

        // This runs the subclass override inside this constructor, before the subclass's own field
        // initializers, so an override should only set inherited fields such as interpolator.
        initInterpolator();
    }

    protected abstract void initInterpolator();

    /**
     * Sub classes should implement which view is supposed to be animated and 
     * how the animation should be 
     */
    protected abstract View getAnimatedView(int position, View convertView);

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or beyond the count captured at construction give null instead of reaching
        // the list.
        return (items != null && position < count) ? items.get(position) 
                                                   : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getAnimatedView(position, convertView);
    }

}
