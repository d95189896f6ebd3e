/*
 * Supplies the colours, drawables and sizes TitleBar reads when building and measuring a bar;
 * subclasses implement the abstract getters and may override the sized defaults. Sizes come back
 * in pixels, converted with the context given to the constructor, which also resolves getDrawable
 * and getColor.
 */
package com.dravivex.titlebar.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * The look of every TitleBar: a subclass gives the colours and drawables; sizes have defaults.
 */
public abstract class BaseTitleBarStyle {

    private final Context mContext;

    public BaseTitleBarStyle(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; sp2px does the same but also
     * scales with the user's font size setting.
     */
    protected int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    protected int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                mContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    public abstract Drawable getBackIcon();

    public abstract Drawable getBackground();

    public abstract Drawable getLeftBackground();

    public abstract Drawable getRightBackground();

    public abstract int getLeftColor();

    public abstract int getTitleColor();

    public abstract int getRightColor();

    public abstract Drawable getLineDrawable();

    public abstract boolean isLineVisible();

    public int getTitleBarHeight() {
        return dp2px(48);
    }

    public int getHorizontalPadding() {
        return dp2px(12);
    }

    /**
     * Raw pixels, not dp, so the line is one pixel thick at any density.
     */
    public int getLineSize() {
        return 1;
    }

    public float getTitleSize() {
        return sp2px(17);
    }

    public float getLeftSize() {
        return sp2px(14);
    }

    public float getRightSize() {
        return sp2px(14);
    }
}
