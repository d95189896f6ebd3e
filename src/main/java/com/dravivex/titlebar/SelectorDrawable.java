/*
 * Builds a state list drawable from optional pressed, focused and default drawables; setters
 * chain, and builder() makes a new drawable from whatever was set.
 */
package com.dravivex.titlebar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A state list drawable made with a Builder: pressed, focused, then the default drawable.
 */
public class SelectorDrawable extends StateListDrawable {

    public static final class Builder {
        private Drawable mDefault;
        private Drawable mFocused;
        private Drawable mPressed;

        public Builder setDefault(Drawable drawable) {
            mDefault = drawable;
            return this;
        }

        public Builder setFocused(Drawable drawable) {
            mFocused = drawable;
            return this;
        }

        public Builder setPressed(Drawable drawable) {
            mPressed = drawable;
            return this;
        }

        public SelectorDrawable builder() {
            SelectorDrawable selector = new SelectorDrawable();
            // The first matching state set wins, so pressed goes first and beats focused when both
            // apply.
            if (mPressed != null) {
                selector.addState(new int[]{android.R.attr.state_pressed}, mPressed);
            }
            if (mFocused != null) {
                selector.addState(new int[]{android.R.attr.state_focused}, mFocused);
            }
            // An empty set matches every state, so the default must be last; with nothing set,
            // nothing is drawn.
            if (mDefault != null) {
                selector.addState(new int[]{}, mDefault);
            }
            return selector;
        }
    }
}
