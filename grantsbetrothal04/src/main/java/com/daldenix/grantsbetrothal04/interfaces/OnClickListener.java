/*
 * Callback taking an action type string and item position; ImageSlideActivity handles share, call,
 * message and mail.
 */
package com.daldenix.grantsbetrothal04.interfaces;

public interface OnClickListener {
    void onClick(String type, int position);
}
