/*
 * Cubic easing curves that map an elapsed time to a value. At time 0 each returns start, and at
 * time equal to duration each returns start + end, so end works as the total change. easeOut at
 * half the duration gives start + 0.875·end, easeIn gives start + 0.125·end, and easeInOut gives
 * start + 0.5·end.
 */
package com.daldenix.grantsbetrothal04.views.customview;

public class Cubic implements Easing {

    @Override
    public double easeOut(final double time, final double start, final double end, final double duration) {
        return end * ((time / duration - 1) * (time / duration - 1) * (time / duration - 1) + 1) + start;
    }

    @Override
    public double easeIn(double time, final double start, final double end, final double duration) {
        return end * (time /= duration) * time * time + start;
    }

    @Override
    public double easeInOut(double time, final double start, final double end, final double duration) {
        // Time is rescaled to run from 0 to 2. Below 1 it is the accelerating half; from 1 on it
        // is shifted by 2 and mirrored. At duration/4 the value is 0.5, which gives start +
        // end/2·0.125.
        if ((time /= duration / 2) < 1) {
            return end / 2 * time * time * time + start;
        } else {
            return end / 2 * ((time -= 2) * time * time + 2) + start;
        }
    }

}
