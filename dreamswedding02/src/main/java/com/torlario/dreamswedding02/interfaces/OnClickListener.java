/*
 * Callback through which a view reports a tapped action type and item position.
 */
package com.torlario.dreamswedding02.interfaces;

public interface OnClickListener {
    void onClick(String type, int position);
}
