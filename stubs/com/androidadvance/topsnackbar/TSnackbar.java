// Stand-in for TSnackbar (com.androidadvance.topsnackbar.TSnackbar): a message bar shown at the top
// of a parent view, with an optional left icon and an action button, until dismissed or timed out.
package com.androidadvance.topsnackbar;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView message;
    private final Button action;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        message = new TextView(parent.getContext());
        message.setId(R.id.snackbar_text);
        message.setText(text);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(parent.getContext());
        action.setBackground(null);
        action.setVisibility(View.GONE);
        view.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Finds the frame to show in: the view itself or the nearest FrameLayout above it. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        View v = view;
        // Takes the first FrameLayout on the way up, whereas the library prefers a
        // CoordinatorLayout or the window's content frame and only falls back to a FrameLayout.
        while (v != null) {
            if (v instanceof FrameLayout) {
                fallback = (ViewGroup) v;
                break;
            }
            if (v instanceof ViewGroup && fallback == null) fallback = (ViewGroup) v;
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return new TSnackbar(fallback, text, duration);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, parent.getResources().getDisplayMetrics());
    }

    public View getView() {
        return view;
    }

    public TSnackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(text == null || listener == null ? View.GONE : View.VISIBLE);
        // Clicking the action only runs the listener here; the library also dismisses the bar.
        // Empty non-null text still shows the button, where the library hides it.
        action.setOnClickListener(listener);
        return this;
    }

    /** Puts this drawable, sized to sizeDp, left of the message. */
    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable drawable = parent.getContext().getResources().getDrawable(drawableRes);
        if (drawable != null) {
            int size = dp(sizeDp);
            drawable.setBounds(0, 0, size, size);
        }
        message.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        message.setCompoundDrawablePadding(padding);
        return this;
    }

    public void show() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams lp = parent instanceof FrameLayout
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added at once with no animation or queue, so several bars can show together; the
            // library shows one at a time.
            parent.addView(view, lp);
        }
        if (duration != LENGTH_INDEFINITE) view.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
    }

    public void dismiss() {
        if (view.getParent() == parent) parent.removeView(view);
    }
}
