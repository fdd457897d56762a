/*
 * Callback carrying an action string and a list position; ImageSlideActivity implements it to
 * dispatch button taps.
 */
package com.welnenex.grantswedding2.interfaces;

public interface OnClickListener {

    void onClick(String action, int position);
}
