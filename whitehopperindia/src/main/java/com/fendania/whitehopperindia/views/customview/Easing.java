/*
 * Contract for easing curves: each method maps elapsed time, start, end and duration to an eased
 * value.
 */
package com.fendania.whitehopperindia.views.customview;

public interface Easing {
    public double easeOut(double time, double start, double end, double duration);
    public double easeIn(double time, double start, double end, double duration);
    public double easeInOut(double time, double start, double end, double duration);
}
