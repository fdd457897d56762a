/*
 * Easing contract: in, out and in-out curves mapping time and duration to a value.
 */
package com.dravelix.lensoutindia.views.customview;

public interface Easing {
    double easeOut(double time, double start, double end, double duration);
    double easeIn(double time, double start, double end, double duration);
    double easeInOut(double time, double start, double end, double duration);
}
