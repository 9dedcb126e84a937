/*
 * Lets a display config swap the plain setImageBitmap call for custom output.
 */
package com.veltaria.comicfans.utils.imageload;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayer {
	void display(Bitmap bitmap, ImageView imageView);
}
