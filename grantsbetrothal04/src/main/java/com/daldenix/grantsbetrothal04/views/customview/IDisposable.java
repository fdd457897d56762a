/*
 * Contract with a single no-argument dispose() method that implementers provide.
 */
package com.daldenix.grantsbetrothal04.views.customview;

public interface IDisposable {
    public void dispose();
}
