/*
 * Declares a single dispose method with no arguments and no result.
 */
package com.torlario.dreamswedding02.views.customview;

public interface IDisposable {

	void dispose();
}
