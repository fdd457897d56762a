/*
 * Single-method contract; implementers define what dispose does when called.
 */
package com.ralmetix.grantsstudio2.views.customview;

public interface IDisposable {

    void dispose();
}
