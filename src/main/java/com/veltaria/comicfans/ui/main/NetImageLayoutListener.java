package com.veltaria.comicfans.ui.main;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.veltaria.comicfans.view.DragNetworkImageView;

final class NetImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NetImageActivity activity;
    private final DragNetworkImageView imageView;

    NetImageLayoutListener(NetImageActivity activity, DragNetworkImageView dragNetworkImageView) {
        this.activity = activity;
        this.imageView = dragNetworkImageView;
    }

    @Override
    public final void onGlobalLayout() {
        // A statusBarHeight of 0 means not yet measured. The first layout stores the visible frame's
        // top and sizes the image to the screen height minus it. A top of 0 repeats this on every
        // layout.
        if (this.activity.statusBarHeight == 0) {
            Rect rect = new Rect();
            this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            this.activity.statusBarHeight = rect.top;
            this.imageView.setScreen_H(this.activity.screenHeight - this.activity.statusBarHeight);
            this.imageView.setScreen_W(this.activity.screenWidth);
        }
    }
}
