/*
 * Shows or hides a count badge on an ImageView from a count string. "-1" and "0" hide the view.
 * Any other value makes the view visible, picks one of three background drawables and text sizes
 * by magnitude, and has BadgeDrawableBuilder.build render the final image.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.veltaria.comicfans.R;

public final class BadgeUtil {

	public static void showBadge(Context paramContext,
			ImageView paramImageView, String paramString) {
		// A null view makes the whole call a no-op.
		if (paramImageView != null) {
			if (("-1".equals(paramString)) || ("0".equals(paramString))) {
				paramImageView.setVisibility(View.GONE);
				return;
			} else {
				paramImageView.setVisibility(View.VISIBLE);
				LayoutParams localLayoutParams = paramImageView
						.getLayoutParams();
				int width = (int) paramContext.getResources().getDimension(
						R.dimen.group_badge_width);
				int height = (int) paramContext.getResources().getDimension(
						R.dimen.group_badge_height);
				int width_b = (int) paramContext.getResources().getDimension(
						R.dimen.group_badge_big_width);
				int height_b = (int) paramContext.getResources().getDimension(
						R.dimen.group_badge_big_height);
				if (!paramString.equals("0")) {

					int textSize;
					Drawable drawableId = null;
					// Counts above 99 use the widest drawable at 10dp and show "99+", so "150"
					// displays "99+". Counts of 10 to 99 use the middle drawable at 11dp. Anything
					// lower, including negatives other than -1, uses the smallest at 12dp.
					// Non-numeric text throws NumberFormatException from parseInt.
					if (Integer.parseInt(paramString) > 99) {
						// Text sizes go through ScreenUtil.dipToPx, so badge text scales with
						// screen density.
						textSize = ScreenUtil.dipToPx(paramContext, 10F);
						drawableId = paramContext.getResources().getDrawable(
								R.drawable.msg_letter_100);
						paramString = "99+";
					} else if (Integer.parseInt(paramString) > 9
							&& Integer.parseInt(paramString) <= 99) {
						textSize = ScreenUtil.dipToPx(paramContext, 11F);
						drawableId = paramContext.getResources().getDrawable(
								R.drawable.msg_letter_10);
					} else {
						textSize = ScreenUtil.dipToPx(paramContext, 12F);
						drawableId = paramContext.getResources().getDrawable(
								R.drawable.msg_letter_1);
					}
					Drawable badgeDrawable = BadgeDrawableBuilder.build(paramContext,
							drawableId, paramString, textSize);

					paramImageView.setImageDrawable(badgeDrawable);
				}
			}
		}
	}

}
