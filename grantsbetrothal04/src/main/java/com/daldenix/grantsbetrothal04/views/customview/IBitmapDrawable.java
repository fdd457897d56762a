/*
 * Contract for objects that can return a Bitmap through a single getter.
 */
package com.daldenix.grantsbetrothal04.views.customview;

import android.graphics.Bitmap;

public interface IBitmapDrawable {

    public Bitmap getBitmap();

}
