/*
 * Draws a run of text as a tag: a filled rounded rectangle with the text centred inside it, using
 * the span's own text size, color and optional fake bold, shifted right by a left margin. getSize
 * measures the text at the span's size and stores the tag width in mSize. draw then reads mSize,
 * so it relies on getSize having run first for the same text. Both methods change the shared Paint
 * while they work and put its text size back afterwards, and draw also puts its color back.
 */
package com.eltafen.ehrcommon.view.textview.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

/**
 * @description: 圆角背景Span
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    /**
     * 背景色
     */
    public final int mBackgroundColor;
    /**
     * 圆角半径
     */
    public final int mRadius;
    /**
     * 文字大小
     */
    public final float mTextSize;
    /**
     * 文字颜色
     */
    public final int mTextColor;
    /**
     * Gap on each side between the text and the rectangle edge, added on top of the radius.
     */
    public final int mLeftRightPadding;
    public final int mTopBottomPadding;
    public final int mTagMargin;
    public final boolean isBold;
    /**
     * Tag width without the margin, written by getSize and read by draw.
     */
    public int mSize;

    /**
     * @param backgroundColor  背景色
     * @param textColor        文字颜色
     * @param radiusDp         圆角大小
     * @param textSize         文字尺寸
     * @param bold             文字是否加粗
     * @param leftRightPadding 文字和矩形框左右之间的padding
     * @param topBottomPadding 上下padding
     * @param tagMargin        标签左侧外边距
     */
    public RadiusBackgroundSpan(int backgroundColor, int textColor, int radiusDp,
                                int textSize, boolean bold, int leftRightPadding,
                                int topBottomPadding, int tagMargin) {
        mBackgroundColor = backgroundColor;
        mRadius = radiusDp;
        mTextSize = textSize;
        mTextColor = textColor;
        mLeftRightPadding = leftRightPadding;
        mTopBottomPadding = topBottomPadding;
        mTagMargin = tagMargin;
        isBold = bold;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float textSize = paint.getTextSize();

        paint.setTextSize(mTextSize);
        // Width is the text width plus the radius and padding on both sides; for example, 50 px of
        // text with radius 4 and padding 6 gives 70.
        mSize = (int) (paint.measureText(text, start, end) + 2 * mRadius + 2 * mLeftRightPadding);
        paint.setTextSize(textSize);

        // The returned width also reserves the left margin, which draw skips by moving x.
        return mSize + mTagMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float textSize = paint.getTextSize();
        int color = paint.getColor();

        paint.setTypeface(Typeface.DEFAULT);

        x += mTagMargin;
        paint.setTextSize(mTextSize);
        paint.setColor(mBackgroundColor);
        paint.setAntiAlias(true);
        // The rectangle is mTextSize + mRadius + mTopBottomPadding tall and centred between top
        // and bottom; with top 0, bottom 40 and 20 + 4 + 6, it spans 5 to 35.
        RectF rectF = new RectF(x, (top + bottom - mTextSize - mRadius - mTopBottomPadding) / 2, x +
                mSize,
                (top + bottom + mTextSize + mRadius + mTopBottomPadding) / 2);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        paint.setColor(mTextColor);
        paint.setFakeBoldText(isBold);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        // Font top is negative and bottom positive, so subtracting their mean puts the middle of
        // the glyph box on the rectangle centre; top -20 and bottom 5 give a baseline 7.5 below
        // the centre, truncated to an int.
        int baseLineY = (int) (rectF.centerY() - fontTop / 2 - fontBottom / 2);
        canvas.drawText(text, start, end, x + mRadius + mLeftRightPadding, baseLineY, paint);

        paint.setTextSize(textSize);
        paint.setColor(color);
    }

}
