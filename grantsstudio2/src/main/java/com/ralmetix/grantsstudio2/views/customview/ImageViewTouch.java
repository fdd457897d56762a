package com.ralmetix.grantsstudio2.views.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slideshow page's photo, zoomable by touch; row_image_slide names this class.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
