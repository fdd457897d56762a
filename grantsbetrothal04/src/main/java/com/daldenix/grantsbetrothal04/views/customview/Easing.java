/*
 * Contract for easing curves that take elapsed time, a start value, a change amount and a
 * duration, in three variants that speed up, slow down or do both.
 */
package com.daldenix.grantsbetrothal04.views.customview;

public interface Easing {

    public double easeOut(final double time, final double start, final double end, final double duration);

    public double easeIn(final double time, final double start, final double end, final double duration);

    public double easeInOut(final double time, final double start, final double end, final double duration);

}
