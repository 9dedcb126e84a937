/*
 * Draws an indeterminate progress ring that animates by redrawing itself: spin starts the loop,
 * and each onDraw advances the arc and schedules the next frame.
 */
package com.veltaria.comicfans.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading circle: a grey ring with an arc that turns while spinning.
 */
public class ProgressWheel extends View {
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private boolean spinning;
	private int progress;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both strokes are 3 dp wide, for example 6 px at density 2.
		float width = 3 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(Color.LTGRAY);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(Color.DKGRAY);
	}

	public void spin() {
		spinning = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Inset by the stroke width so the stroke, centred on the oval's edge, is not clipped.
		float inset = rimPaint.getStrokeWidth();
		bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset, getWidth() - getPaddingRight() - inset,
				getHeight() - getPaddingBottom() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// Android angles start at three o'clock, so subtracting 90 starts the 90-degree arc at
		// twelve o'clock when progress is 0.
		canvas.drawArc(bounds, progress - 90, 90, false, barPaint);
		if (spinning && getVisibility() == VISIBLE) {
			// Ten degrees every 16 ms is one turn in 36 frames, about 0.6 s; a hidden wheel
			// schedules no further frame.
			progress = (progress + 10) % 360;
			postInvalidateDelayed(16);
		}
	}
}
