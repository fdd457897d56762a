/*
 * Click callback carrying an action type string and an item position.
 */
package com.fendania.whitehopperindia.interfaces;

public interface OnClickListener {
    void onClick(String type, int position);
}
