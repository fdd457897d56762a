/*
 * Reports a tapped action as a type string with its row position.
 */
package com.dravelix.lensoutindia.interfaces;

public interface OnClickListener {
    void onClick(String type, int position);
}
