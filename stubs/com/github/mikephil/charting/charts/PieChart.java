// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.PieChart): draws the slices of its one data
// set as a pie or ring (hole), with values (or percents) and entry labels; the legend lists the
// slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the one data set's slices clockwise from the top as a pie or a ring. Unlike the library it
 * has no centre text, no highlighting and no turning by drag.
 */
public class PieChart extends Chart<PieData> {
    private final RectF circle = new RectF();
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Values are drawn as percents of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** The pie does not turn in this stand-in; the flag is kept. */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        return total == 0 ? 1 : total;
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) entries.add(new Object[]{String.valueOf(set.getEntryForIndex(i).getLabel()), set.getColor(i)});
        return entries;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float radius = Math.min(content.width(), content.height()) / 2;
        circle.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
        float total = total(set), angle = 270f, space = dp(set.getSliceSpace());
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            // Whenever sliceSpace is above zero, each slice is only shortened by one degree,
            // whatever the size, whereas the library leaves a gap of sliceSpace dp between slices.
            canvas.drawArc(circle, angle, Math.max(0, sweep - (space > 0 ? 1 : 0)), true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float labelRadius = drawHole ? radius * (1 + holeRadiusPercent / 100f) / 2 : radius * 0.65f;
            float lx = content.centerX() + (float) Math.cos(mid) * labelRadius, ly = content.centerY() + (float) Math.sin(mid) * labelRadius;
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                canvas.drawText(text, lx, ly, textPaint);
                ly += textPaint.getFontSpacing();
            }
            if (drawEntryLabels && e.getLabel() != null) {
                // Entry labels here are always white at 10 dp, with no setters, whereas the
                // library's PieChart lets setEntryLabelTextSize and setEntryLabelColor change
                // them.
                textPaint.setTextSize(dp(10));
                textPaint.setColor(0xFFFFFFFF);
                canvas.drawText(e.getLabel(), lx, ly, textPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(0x64FFFFFF);
            canvas.drawCircle(content.centerX(), content.centerY(), radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(content.centerX(), content.centerY(), radius * holeRadiusPercent / 100f, paint);
        }
    }
}
