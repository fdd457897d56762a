/*
 * Contract with one no-argument dispose method.
 */
package com.dravelix.lensoutindia.views.customview;

public interface IDisposable {
    void dispose();
}
