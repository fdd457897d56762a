/*
 * Contract for easing curves: each method maps elapsed time within a duration to a value.
 */
package com.ralmetix.grantsstudio2.views.customview;

public interface Easing 
{
	double easeOut(double time, double start, double end, double duration);
	double easeIn(double time, double start, double end, double duration);
	double easeInOut(double time, double start, double end, double duration);
}
