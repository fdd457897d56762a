/*
 * Contract for objects that can hand back a Bitmap through getBitmap.
 */
package com.ralmetix.grantsstudio2.views.customview;

import android.graphics.Bitmap;

public interface IBitmapDrawable {

    Bitmap getBitmap();

}
