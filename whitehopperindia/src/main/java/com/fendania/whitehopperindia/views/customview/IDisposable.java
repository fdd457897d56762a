/*
 * Declares a single dispose method for objects that can be disposed.
 */
package com.fendania.whitehopperindia.views.customview;

public interface IDisposable {
    void dispose();
}
