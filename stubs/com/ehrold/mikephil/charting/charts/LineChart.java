// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (charts.LineChart): draws each data set as a line
// through its entries (straight, stepped or smoothed per its Mode), with circles, an optional fill
// below and the values; a tap selects the nearest entry.
package com.ehrold.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.ehrold.mikephil.charting.data.ChartData;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.data.LineData;
import com.ehrold.mikephil.charting.data.LineDataSet;
import com.ehrold.mikephil.charting.highlight.Highlight;
import com.ehrold.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLines(canvas, mData, 0);
    }

    /** Draws the line data sets; dataSetOffset is their first index in the chart's data. */
    protected void drawLines(Canvas canvas, LineData data, int dataSetOffset) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) continue;
            LineDataSet.Mode mode = set instanceof LineDataSet ? ((LineDataSet) set).getMode() : LineDataSet.Mode.LINEAR;
            Path path = new Path();
            float px = 0, py = 0;
            int shown = Math.max(1, (int) Math.ceil(set.getEntryCount() * phaseX));
            for (int j = 0; j < shown; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xPx(e.getX()), y = yPx(e.getY(), set.getAxisDependency());
                if (j == 0) path.moveTo(x, y);
                else if (mode == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                } else if (mode == LineDataSet.Mode.CUBIC_BEZIER || mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    // Both Bezier modes are drawn as the same horizontal curve, ignoring any cubic
                    // intensity; the library's CUBIC_BEZIER also uses neighbouring points and that
                    // intensity.
                    path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
                } else path.lineTo(x, y);
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill reaches the bottom of the content area, whereas the library stops it at
                // the line given by the set's fill formatter.
                fill.lineTo(px, content.bottom);
                fill.lineTo(xPx(set.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            // The whole line takes the set's first color; the library colors each segment
            // separately when a set has several colors.
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < shown; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = xPx(e.getX()), y = yPx(e.getY(), set.getAxisDependency());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set instanceof LineDataSet && ((LineDataSet) set).isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(valueText(set, e, i + dataSetOffset), x, y - dp(set.getCircleRadius()) - dp(3), textPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return nearest(mData, x, y, 0);
    }

    /** The entry nearest to the touch among these line data sets, if within 24dp. */
    protected Highlight nearest(ChartData<ILineDataSet> data, float x, float y, int dataSetOffset) {
        if (content == null || data == null) return null;
        Highlight best = null;
        // Touches farther than 24dp select nothing; the library's default reach is much larger.
        float bestDistance = dp(24);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float ex = xPx(e.getX()), ey = yPx(e.getY(), set.getAxisDependency());
                float d = (float) Math.hypot(ex - x, ey - y);
                if (d < bestDistance) {
                    bestDistance = d;
                    entryIndex = j;
                    best = new Highlight(ex, ey, i + dataSetOffset);
                }
            }
        }
        return best;
    }
}
