/*
 * Converts a fixed 280dp dialog width to pixels, rounded to the nearest pixel: at density 2.0 it
 * returns 560, and at 1.5 it returns 420.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;

public final class DimensionUtil {
    public static int getDialogWidth(Context paramContext)
    {
        return (int)(280F * paramContext.getResources().getDisplayMetrics().density + 0.5F);
    }
}
