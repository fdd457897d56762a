/*
 * Callback carrying an action name and a list position. ImageSlideActivity implements it and
 * switches on the name.
 */
package com.ralmetix.grantsstudio2.interfaces;

public interface OnClickListener {

    void onClick(String type, int position);

}
