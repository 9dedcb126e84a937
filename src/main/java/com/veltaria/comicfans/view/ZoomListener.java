/*
 * Forwards each pinch step to the view's zoom.
 */
package com.veltaria.comicfans.view;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a DragNetworkImageView.
 */
final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	private final DragNetworkImageView view;

	ZoomListener(DragNetworkImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true makes the next scale factor relative to this event, so zoom receives
		// small steps that multiply.
		return true;
	}
}
