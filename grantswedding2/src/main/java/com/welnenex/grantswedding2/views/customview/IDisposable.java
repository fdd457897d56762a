/*
 * Implementers release their held resources when dispose is called.
 */
package com.welnenex.grantswedding2.views.customview;

public interface IDisposable {
public void dispose();
}
