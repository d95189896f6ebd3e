/*
 * A pill-shaped text badge that starts hidden. The first show calls attach, which puts a
 * FrameLayout in the target's place in its parent and moves the target and the badge into it.
 * Later calls to show and hide only toggle visibility, and the frame stays.
 */
package com.dravivex.ehr.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count badge at the top right corner of a target view. On first show the target is
 * wrapped, in place, in a frame that also holds the badge.
 */
public class BadgeView extends TextView {
    private final View target;
    /**
     * Makes sure the target is wrapped at most once.
     */
    private boolean attached;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4dp of side padding, turned into pixels.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The radius is far larger than any badge, so the ends are fully rounded.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setVisibility(GONE);
    }

    public void show() {
        attach();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void attach() {
        // If the target is not yet in a ViewGroup, nothing is wrapped and the badge stays out of
        // any layout. The next show tries again.
        if (attached || target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // The index and layout params are read before removal, so the frame takes exactly the
        // target's old slot and sizing.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, params);
        // The target's old params now belong to the frame, so inside the frame the target wraps
        // its content and is centred.
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        attached = true;
    }
}
