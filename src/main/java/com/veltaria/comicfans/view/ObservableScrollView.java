/*
 * Reports the scroll position and the start and end of touches of a ScrollView to one Callbacks
 * object, which may be null to stop reporting.
 */
package com.veltaria.comicfans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its Callbacks of scrolling and of touches going down and up.
 */
public class ObservableScrollView extends ScrollView {
	private Callbacks callbacks;

	public interface Callbacks {
		void onScrollChanged(int scrollY);

		void onDownMotionEvent();

		void onUpOrCancelMotionEvent();
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callbacks != null) {
			callbacks.onScrollChanged(t);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Down is caught while intercepting, which sees every gesture before the children, so it
		// is reported even when a child then handles the touch.
		if (callbacks != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			callbacks.onDownMotionEvent();
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Up and cancel arrive here only for gestures this view's own onTouchEvent receives, such
		// as a drag it has intercepted.
		if (callbacks != null) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				callbacks.onUpOrCancelMotionEvent();
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
