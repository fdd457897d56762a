/*
 * Cubic easing: each method scales time by duration, applies a cubic curve, multiplies by end and
 * adds start.
 */
package com.dravelix.lensoutindia.views.customview;

public class Cubic implements Easing {
    @Override
    public double easeOut(double time, double start, double end, double duration) {
        // With time 1, duration 2, start 0 and end 10, time becomes -0.5, giving 10 × 0.875 =
        // 8.75.
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    @Override
    public double easeIn(double time, double start, double end, double duration) {
        return end * (time /= duration) * time * time + start;
    }

    @Override
    public double easeInOut(double time, double start, double end, double duration) {
        if ((time /= duration / 2) < 1)
            return end / 2 * time * time * time + start;
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
