// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (animation.Easing): the easing curves the charts animate with.
package com.ehrold.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad;

        /** Maps animation time 0..1 to progress 0..1. */
        public float getInterpolation(float t) {
            if (this == Linear) return t;
            return t < 0.5f ? 2 * t * t : 1 - (float) Math.pow(-2 * t + 2, 2) / 2;
        }
    }
}
