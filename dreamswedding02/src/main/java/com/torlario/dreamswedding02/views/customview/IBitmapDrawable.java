/*
 * Declares a single getter that returns a Bitmap.
 */
package com.torlario.dreamswedding02.views.customview;

import android.graphics.Bitmap;

public interface IBitmapDrawable {

	Bitmap getBitmap();
};
