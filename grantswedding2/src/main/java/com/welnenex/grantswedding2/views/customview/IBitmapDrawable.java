/*
 * Implementers expose their underlying bitmap through a single getter.
 */
package com.welnenex.grantswedding2.views.customview;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
public Bitmap getBitmap();
}
