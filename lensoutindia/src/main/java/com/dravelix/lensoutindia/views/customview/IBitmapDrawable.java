/*
 * Contract for objects that can hand back a Bitmap.
 */
package com.dravelix.lensoutindia.views.customview;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
    Bitmap getBitmap();
}
