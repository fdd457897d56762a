/*
 * Cubic easing curves in which endValue is the amount added to startValue, so each method returns
 * startValue + endValue when elapsedTime equals duration.
 */
package com.ralmetix.grantsstudio2.views.customview;

public class Cubic implements Easing {
    @Override
    public double easeOut(double elapsedTime, double startValue, double endValue, double duration) {
        elapsedTime = elapsedTime / duration - 1;
        return endValue * (elapsedTime * elapsedTime * elapsedTime + 1) + startValue;
    }

    public double easeIn(double elapsedTime, double startValue, double endValue, double duration) {
        elapsedTime = elapsedTime / duration;
        return endValue * elapsedTime * elapsedTime * elapsedTime + startValue;
    }

    /**
     * Halves are joined at mid-time, e.g. start 0, end 10, duration 1: t 0.25 gives 0.625 and t
     * 0.75 gives 9.375.
     */
    public double easeInOut(double elapsedTime, double startValue, double endValue, double duration) {
        elapsedTime = elapsedTime / (duration / 2);
        if (elapsedTime < 1)
            return endValue / 2 * elapsedTime * elapsedTime * elapsedTime + startValue;
        elapsedTime -= 2;
        return endValue / 2 * (elapsedTime * elapsedTime * elapsedTime + 2) + startValue;
    }
}
