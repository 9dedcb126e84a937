/*
 * Renders a text badge into a bitmap-backed drawable. The bitmap is sized from the background, the
 * background is drawn into it, and white anti-aliased text is centred on top.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BadgeDrawableBuilder {

	/**
	 * Draws the background at its own size with the text centred on it.
	 */
	public static Drawable build(Context context, Drawable background, String text, int textSizePx) {
		// A background with no intrinsic size, such as a ColorDrawable reporting -1, falls back to
		// twice the text size. For example, textSizePx 20 gives a 40 by 40 bitmap.
		int width = background.getIntrinsicWidth() > 0 ? background.getIntrinsicWidth() : textSizePx * 2;
		int height = background.getIntrinsicHeight() > 0 ? background.getIntrinsicHeight() : textSizePx * 2;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// setBounds must come before draw, or the background draws with whatever bounds it had
		// before.
		background.setBounds(0, 0, width, height);
		background.draw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSizePx);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// ascent is negative and descent positive, so subtracting their mean moves the baseline
		// below the centre. For example, height 40, ascent -18 and descent 5 give y = 20 + 6.5 =
		// 26.5.
		float y = height / 2F - (metrics.ascent + metrics.descent) / 2F;
		canvas.drawText(text, width / 2F, y, paint);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
