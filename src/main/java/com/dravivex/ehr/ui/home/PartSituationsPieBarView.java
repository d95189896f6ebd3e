/*
 * Draws either a donut chart or a three-bar chart directly onto the canvas, chosen by chartType.
 * The setters store colors and values, pick the type and call invalidate, and onDraw dispatches to
 * drawPie or drawBars. Both draw methods recompute their geometry from the current view size on
 * every draw. Pie sweeps are computed once per setPieChartShow into angles, while bar heights are
 * rebuilt inside each draw.
 */
package com.dravivex.ehr.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PartSituationsPieBarView extends View {
    public static final String PIE_TYPE = "pie";
    public static final String BAR_TYPE = "bar";

    public List<Integer> colors = new ArrayList<>();
    public String chartType = PIE_TYPE;
    public List<Integer> values;

    /**
     * Holds the sweep in degrees for each value, proportional to that value's share of the sum of
     * all values.
     */
    public final List<Float> angles = new ArrayList<>();
    public int offsetY;
    public int chartSize;
    public int offsetX;

    public int barWidth;
    public boolean showAxis;
    public int barBaseline;
    public final List<Integer> barHeights = new ArrayList<>();

    public PartSituationsPieBarView(Context context) {
        super(context);
    }


    public PartSituationsPieBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PartSituationsPieBarView(Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 创建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔抗锯齿
        paint.setDither(false);

        switch (chartType) {
            case PIE_TYPE:
                drawPie(canvas, paint);
                break;
            case BAR_TYPE:
                drawBars(canvas, paint);
                break;
            default:
                break;

        }
    }

    private void drawBars(Canvas canvas, Paint paint){
        computeBarHeights();
        int nextBarOffsetX = offsetX;
        // Bars sit one bar width apart, so three bars span five widths. With a view width of 220,
        // barWidth is 40 and the bars cover x 10–50, 90–130 and 170–210.
        for (Integer barHeight : barHeights) {
            paint.setColor(colors.get(0));
            canvas.drawRect(nextBarOffsetX, barBaseline - barHeight, nextBarOffsetX + barWidth, barBaseline, paint);
            nextBarOffsetX += barWidth * 2;
        }

        // draw axis
        if (showAxis) {
            paint.setStrokeWidth(4);
            canvas.drawLine(barWidth - barWidth / 2, getHeight(), getWidth() - barWidth / 2, getHeight(), paint);
        }

    }

    private void drawPie(Canvas canvas, Paint paint) {
        computeChartBounds();
        paint.setColor(Color.parseColor("#f0f4f8"));// 画笔为灰色;
        int colorSize = colors.size();
        // The float-coordinate drawArc overload only exists from API 21, so older devices draw
        // through a RectF instead. Both branches paint the same shapes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            RectF oval = new RectF(offsetX, offsetY, offsetX + chartSize, offsetY + chartSize);
            canvas.drawArc(oval, 0, 360, true, paint);

            for (int i = 0; i < angles.size(); i++) {
                paint.setColor(colors.get(i % colorSize));
                canvas.drawArc(oval, startAngle(i - 1), angles.get(i), true, paint);
            }
        } else {
            canvas.drawArc(offsetX, offsetY, offsetX + chartSize, offsetY + chartSize, 0, 360, true, paint);
            // 绘制各个扇形
            for (int i = 0; i < angles.size(); i++) {
                paint.setColor(colors.get(i % colorSize));
                canvas.drawArc(offsetX, offsetY, offsetX + chartSize, offsetY + chartSize, startAngle(i - 1), angles.get(i), true, paint);
            }
        }

        // 绘制内圆
        paint.setColor(Color.WHITE);
        // Painting a white disc of radius 0.3 × chartSize over the centre turns the pie into a
        // ring.
        canvas.drawCircle(chartSize / 2 + offsetX, chartSize / 2 + offsetY, chartSize * 0.3f, paint);

    }

    public void setPieChartShow(List<Integer> colorId, List<Integer> data) {
        this.colors = colorId;
        values = data;
        chartType = PIE_TYPE;
        computeAngles();
        // re draw view
        invalidate();
    }

    public void setBarChartData(Integer color, List<Integer> datas) {
        setBarChartData(color, datas, false);
    }

    public void setBarChartData(Integer color, List<Integer> datas, boolean showAxis) {
        this.showAxis = showAxis;
        colors.add(color);
        values = datas;
        chartType = BAR_TYPE;
        // re draw view
        invalidate();
    }

    // 计算每个扇形的角度
    private void computeAngles() {
        angles.clear();
        float propotion;
        int valuesSum = 0;
        for (int i = 0; i < values.size(); i++) {
            valuesSum += values.get(i);
        }
        for (Integer value : values) {
            // Example: values 1 and 3 sum to 4, giving sweeps of 90 and 270 degrees.
            propotion = value * 1.0f / valuesSum;
            angles.add(360 * propotion);
        }
    }

    /**
     * Fits the largest square into the view and centres it on the longer axis. A 300×200 view
     * gives chartSize 200, offsetX 50 and offsetY 0.
     */
    private void computeChartBounds() {
        offsetY = 0;
        offsetX = 0;
        chartSize = 0;
        int diff = getWidth() - getHeight();
        if (diff > 0) {
            chartSize = getHeight();
            offsetX = diff / 2;
        } else {
            chartSize = getWidth();
            offsetY = Math.abs(diff / 2);
        }
    }

    private void computeBarHeights() {
        offsetX = 10;
        // With the axis shown, the baseline is raised to 90% of the height to leave room for the
        // line. A 100-pixel-tall view gives a baseline of 90.
        barBaseline = showAxis? (int)(getHeight() - getHeight()*0.1) : getHeight();
        barWidth = (getWidth() - offsetX * 2) / 5;
        barHeights.clear();

        // 不足三个数据时补零
        if (values.size()<3){
            int needAdd = 3 - values.size();
            while (needAdd > 0){
                // Padding writes into the list passed to setBarChartData, so the caller's own list
                // grows to three entries.
                values.add(0);
                needAdd --;
            }
        }
        List<Integer> allCount = new ArrayList<>();
        allCount.addAll(values);

        Collections.sort(allCount, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2-o1;
            }
        });


        int max = allCount.get(0);
        int t = 0;
        for (Integer value : values) {
            int height = (int) (barBaseline * (value * 1.0f / max));
            // Heights under 2 pixels are raised to 2 so a zero still shows as a sliver, and all
            // other heights are shrunk to 90%. With baseline 100 and values 5, 10, 0, the heights
            // become 45, 90 and 2.
            height = height < 2 ? 2 : (int)(0.9f*height);
            barHeights.add(height);
            t++;
            // Only the first three values get bars, matching the five-width layout in drawBars.
            if (t==3){
                break;
            }
        }
    }

    // 起始角度
    private float startAngle(int index) {
        // In canvas angles 270 degrees is the top of the circle. Slice i therefore starts at the
        // top plus the sweeps of slices 0 to index, and index -1 returns 270 for the first slice.
        float start = 270;
        for (int i = index; i > -1; i--) {
            start += angles.get(i);
        }
        return start;
    }
}
