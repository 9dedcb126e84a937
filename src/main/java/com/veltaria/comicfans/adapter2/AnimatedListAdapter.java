/*
 * Gives list rows a one-time entrance animation. The subclass builds each row in createView. The
 * first time a position beyond the furthest one already shown is displayed, the row starts tilted,
 * shrunk and shifted down by the screen height, then animates back to its normal state. The
 * duration comes from the shared ScrollSpeedListener, so faster scrolling gives shorter
 * animations.
 */
package com.veltaria.comicfans.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public abstract class AnimatedListAdapter extends BaseListAdapter {

    public AnimatedListAdapter(Context context,
    						   ScrollSpeedListener scrollListener,
                               List<? extends Object> items) {
        super(context, scrollListener, items);
    }

    /**
     * Supplies the row view; a null return skips the animation.
     */
    protected abstract View createView(int position, View convertView);

    @Override
    protected final void initInterpolator() {
        interpolator = new DecelerateInterpolator();
    }

    @SuppressLint("NewApi")
    @Override
    public final View getAnimatedView(int position, View convertView) {
        currentView = createView(position, convertView);

        // Rows already animated, and rows at or above the furthest position animated so far, are
        // returned untouched, so scrolling back up never replays the effect.
        if (currentView == null || animated.get(position) || position <= lastPosition) {
            return currentView;
        }

        speedFactor = scrollListener.getSpeed();

        // Duration is 15000 divided by the speed, capped at 1000 ms, and a speed below 1 truncates
        // to 0 and gets 1000. For example, speed 30 gives 500 ms, while speed 5 gives 3000, which
        // is capped to 1000.
        animDuration = (int) speedFactor == 0 ? 1000 : 
                      (long)(1.0 / speedFactor * 15000);
        if (animDuration > 1000)
            animDuration = 1000;

        lastPosition = position;
        
        try {
        	// Any Error thrown while setting the start transform or starting the animation is
        	// swallowed, and the view is still returned and marked animated.
        	currentView.setTranslationX(0.0f);
            currentView.setTranslationY(screenHeight);
	        currentView.setRotationX(45);
	        currentView.setScaleX(0.7f);
	        currentView.setScaleY(0.55f);
		} catch(Error e) {
		}

    	try {
	        currentView.animate()
	                   .rotationX(0)
	                   .rotationY(0)
	                   .translationX(0)
	                   .translationY(0)
	                   .setDuration(animDuration)
	                   .scaleX(1)
	                   .scaleY(1)
	                   .setInterpolator(interpolator)
	                   .setStartDelay(0)
	                   .start();
	    } catch(Error e) {
	    }

    	animated.put(position, true);

        return currentView;
    }
}
