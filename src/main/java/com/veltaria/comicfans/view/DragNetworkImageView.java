/*
 * Shows one network picture that the user can pinch-zoom and pan. The picture is drawn through a
 * single image matrix: fitToScreen resets it to a centred fit whenever the bitmap or the target
 * size changes, zoom and one-finger moves post scale and translation onto it, and keepInside
 * corrects the result after each change. ZoomListener feeds pinch steps into zoom from the
 * ScaleGestureDetector that onTouchEvent drives. Touches act on the picture only once a bitmap has
 * been set.
 */
package com.veltaria.comicfans.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * A full-screen picture loaded through a Volley ImageLoader. It starts fitted into the screen
 * size it is given; two fingers zoom it and one finger drags a zoomed picture.
 */
public class DragNetworkImageView extends ImageView {
	private static final float MAX_ZOOM = 4F;
	private final Matrix matrix = new Matrix();
	/**
	 * Scratch buffer for Matrix.getValues, shared by zoom and onTouchEvent to read the current
	 * scale.
	 */
	private final float[] values = new float[9];
	private ScaleGestureDetector scaleDetector;
	private Activity mActivity;
	private ImageLoader.ImageContainer container;
	private int screen_W;
	private int screen_H;
	/**
	 * Scale at which the whole picture fits; zoom keeps the scale between this and MAX_ZOOM times
	 * it.
	 */
	private float fitScale = 1F;
	private float lastX;
	private float lastY;
	private boolean netImageLoaded;

	public DragNetworkImageView(Context context) {
		this(context, null);
	}

	public DragNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ZoomListener(this));
	}

	public void setmActivity(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Each setter refits at once; until both sizes are set, the missing one falls back to the
	 * view's own size.
	 */
	public void setScreen_W(int width) {
		screen_W = width;
		fitToScreen();
	}

	public void setScreen_H(int height) {
		screen_H = height;
		fitToScreen();
	}

	public boolean isNetImageLoaded() {
		return netImageLoaded;
	}

	/**
	 * The listener hears of the picture once it has arrived, or of the error.
	 */
	public void setImageUrl(String url, ImageLoader imageLoader, ImageLoader.ImageListener listener) {
		if (container != null) {
			container.cancelRequest();
		}
		// Cleared before the request so touches go to the superclass until setImageBitmap receives
		// a picture; this method does not set the bitmap itself.
		netImageLoaded = false;
		container = imageLoader.get(url, new LoadedImageListener(listener));
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		if (bitmap != null) {
			netImageLoaded = true;
			fitToScreen();
		}
	}

	private void fitToScreen() {
		if (getDrawable() == null) {
			return;
		}
		int width = screen_W > 0 ? screen_W : getWidth();
		int height = screen_H > 0 ? screen_H : getHeight();
		int imageWidth = getDrawable().getIntrinsicWidth();
		int imageHeight = getDrawable().getIntrinsicHeight();
		if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) {
			return;
		}
		// Example: a 1080 by 1920 target and a 540 by 540 picture give min(2, 3.56) = 2, so the
		// picture is 1080 square and moved down (1920 - 1080) / 2 = 420.
		fitScale = Math.min((float) width / imageWidth, (float) height / imageHeight);
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((width - imageWidth * fitScale) / 2F, (height - imageHeight * fitScale) / 2F);
		setImageMatrix(matrix);
	}

	final void zoom(float factor, float focusX, float focusY) {
		matrix.getValues(values);
		float scale = values[Matrix.MSCALE_X];
		// With fitScale 2 and a current scale of 7, a factor of 1.5 asks for 10.5 and is cut to 8,
		// so the post-scale is 8 / 7 about the focus point.
		float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * factor));
		matrix.postScale(target / scale, target / scale, focusX, focusY);
		keepInside();
	}

	/**
	 * A picture smaller than the screen stays centred; a larger one leaves no gap at an edge.
	 */
	private void keepInside() {
		if (getDrawable() == null) {
			return;
		}
		int width = screen_W > 0 ? screen_W : getWidth();
		int height = screen_H > 0 ? screen_H : getHeight();
		RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		// Example: with a 1080-wide target, a mapped picture from 50 to 1450 gets dx = -50 so its
		// left edge meets 0; one from -100 to 1300 needs no shift.
		if (rect.width() <= width) {
			dx = (width - rect.width()) / 2F - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < width) {
			dx = width - rect.right;
		}
		if (rect.height() <= height) {
			dy = (height - rect.height()) / 2F - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < height) {
			dy = height - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!netImageLoaded) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		matrix.getValues(values);
		// The 1% margin keeps float rounding at the fit scale from counting as zoomed.
		boolean zoomed = values[Matrix.MSCALE_X] > fitScale * 1.01F;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only one finger pans, and not while a pinch runs, so the two gestures do not fight.
			if (zoomed && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInside();
			}
			// The position is updated on every move, even without panning, so a pan that starts
			// later does not jump.
			lastX = event.getX();
			lastY = event.getY();
			break;
		default:
			break;
		}
		// While zoomed the pager must not take the drag for a page change.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
		}
		return true;
	}

}
