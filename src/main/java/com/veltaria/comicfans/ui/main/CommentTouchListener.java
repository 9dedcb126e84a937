/*
 * On any touch of its view, opens CommentActivity's input panel and fires the view's click, then
 * returns false so the view still handles the touch itself.
 */
package com.veltaria.comicfans.ui.main;

import android.view.MotionEvent;
import android.view.View;

final class CommentTouchListener implements View.OnTouchListener {
    final CommentActivity activity;

    CommentTouchListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.showInputPanel();
        view.performClick();
        return false;
    }
}
