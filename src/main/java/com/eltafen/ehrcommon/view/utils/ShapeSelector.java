/*
 * Three chained setters store ARGB colour ints, and create wraps each one in a ColorDrawable
 * inside a new StateListDrawable, so later setter calls change only drawables created afterwards.
 */
package com.eltafen.ehrcommon.view.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a background that changes colour with the view's state: pressed, focused, or default.
 */
public class ShapeSelector {

    /**
     * A colour that is never set stays 0, which in ARGB is fully transparent.
     */
    private int defaultBgColor;
    private int focusedBgColor;
    private int pressedBgColor;

    public ShapeSelector setDefaultBgColor(int color) {
        this.defaultBgColor = color;
        return this;
    }

    public ShapeSelector setFocusedBgColor(int color) {
        this.focusedBgColor = color;
        return this;
    }

    public ShapeSelector setPressedBgColor(int color) {
        this.pressedBgColor = color;
        return this;
    }

    public Drawable create() {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable shows the first entry whose states match, so pressed wins over
        // focused when both hold, and the empty set, which matches anything, has to be added last.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedBgColor));
        drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(focusedBgColor));
        drawable.addState(new int[]{}, new ColorDrawable(defaultBgColor));
        return drawable;
    }
}
