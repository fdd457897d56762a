/*
 * Cubic easing curves that turn elapsed time into a value, where end is added to start as the
 * total change.
 */
package com.fendania.whitehopperindia.views.customview;

public class Cubic implements Easing {
    public double easeOut(double time, double start, double end, double duration) {
        return end*((time=time/duration-1)*time*time + 1) + start;
    }
    public double easeIn(double time, double start, double end, double duration) {
        return end*(time/=duration)*time*time + start;
    }
    public double easeInOut(double time, double start, double end, double duration) {
        // Example: at half the duration, time becomes 1 and the second branch gives start + end/2.
        if ((time/=duration/2) < 1) return end/2*time*time*time + start;
        return end/2*((time-=2)*time*time + 2) + start;
    }

}
