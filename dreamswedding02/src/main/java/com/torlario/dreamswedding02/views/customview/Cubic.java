/*
 * Cubic easing curves; each method treats end as the change added to start, so at time equal to
 * duration all three return start + end.
 */
package com.torlario.dreamswedding02.views.customview;

public class Cubic implements Easing {

    @Override
    public double easeOut(double time, double start, double end, double duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    @Override
    public double easeIn(double time, double start, double end, double duration) {
        return end * (time /= duration) * time * time + start;
    }

    @Override
    public double easeInOut(double time, double start, double end, double duration) {
        // Halfway through, time becomes 1, so the first branch gives start + end/2.
        return ((time /= duration / 2) < 1) ? end / 2 * time * time * time + start : end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
