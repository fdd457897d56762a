/*
 * Contract for easing curves: ease-out, ease-in and ease-in-out, each taking time, start, end and
 * duration.
 */
package com.torlario.dreamswedding02.views.customview;

public interface Easing {
    double easeOut(double time, double start, double end, double duration);

    double easeIn(double time, double start, double end, double duration);

    double easeInOut(double time, double start, double end, double duration);
}
