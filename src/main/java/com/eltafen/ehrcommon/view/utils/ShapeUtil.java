/*
 * Static factories that build GradientDrawable shapes, either circles or rounded rectangles with a
 * fill color, an optional stroke and uniform or per-corner radii, plus a StateListDrawable that
 * switches between two drawables when pressed. Each call builds and returns a new drawable, fully
 * configured, and the class keeps no state between calls. The int-radius drawRoundRect only widens
 * the radius to float and delegates to the float version.
 */
package com.eltafen.ehrcommon.view.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class ShapeUtil {

    /**
     * 创建一个圆形
     *
     * @param fillColor   填充颜色
     * @param diameter    直径
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     */
    public static GradientDrawable drawCircle(int fillColor, int diameter,
                                              int strokeWidth, int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        // setSize gives the oval an intrinsic width and height, which a view can use when it wraps
        // its content; the rectangle factories set no size, so they take their size from the
        // bounds they are drawn in.
        gd.setSize(diameter, diameter);
        gd.setColor(fillColor);
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }

    /**
     * 创建一个圆角矩形
     *
     * @param fillColor 填充颜色
     * @param raidus    圆角半径
     */
    public static GradientDrawable drawRoundRect(int fillColor, int raidus) {
        return drawRoundRect(fillColor, (float) raidus);
    }

    public static GradientDrawable drawRoundRect(int fillColor, float raidus) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(fillColor);
        gd.setCornerRadius(raidus);
        return gd;
    }


    /**
     * 获取点击的Drawable
     *
     * @param nomalDrawable   默认状态
     * @param pressedDrawable 按下状态
     */
    public static StateListDrawable getSelector(Drawable nomalDrawable, Drawable pressedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable picks the first entry whose states all match, so the order matters: a
        // view that is enabled and pressed shows the pressed drawable.
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                pressedDrawable);
        // A disabled view shows the normal drawable, even while it is pressed.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, nomalDrawable);
        // The empty state set matches every state, so it must stay last as the fallback; placed
        // earlier, it would hide the pressed entry.
        drawable.addState(new int[]{}, nomalDrawable);
        return drawable;
    }


    /**
     * 创建一个圆角矩形
     *
     * @param fillColor   填充颜色
     * @param raidus      圆角半径
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     */
    public static GradientDrawable drawRoundRect(int fillColor, float raidus,
                                                 int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(raidus);
        // The stroke is drawn along the rounded outline, using the given width and color.
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    /**
     * 创建圆角矩形
     *
     * @param radiusArray 长度*2
     */
    public static GradientDrawable drawRoundRect(int fillColor, float[] radiusArray,
                                                 int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(fillColor);
        // setCornerRadii expects eight values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        gradientDrawable.setCornerRadii(radiusArray);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

}
