/*
 * Declares an object that can supply a Bitmap through getBitmap.
 */
package com.fendania.whitehopperindia.views.customview;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
    Bitmap getBitmap();
}
