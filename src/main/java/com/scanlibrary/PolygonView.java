/*
 * Keeps the crop corners in a map of its own copies, because a drag changes the stored PointF in
 * place; setPoints and getPoints copy every point in and out. getOrderedPoints turns detected
 * points into the slot map, and dispatchDraw draws the outline and dots only when four slots are
 * filled. onTouchEvent grabs the nearest corner on down, moves it on each move and feeds the
 * magnifier a crop of its cached bitmap.
 */
package com.scanlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.scanner.ScanView2;

import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crop frame over the scanned preview: four draggable corners (0 top-left, 1 top-right,
 * 2 bottom-left, 3 bottom-right) in bitmap coordinates; the view is the bitmap plus scanPadding on
 * each side. While a corner is dragged the magnifier shows the area under the finger.
 */
public class PolygonView extends FrameLayout {
    private final Map<Integer, PointF> points = new HashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read from the scanPadding dimension, which also sets the touch radius (2×), line width (1/5)
     * and dot radius (1/2): at 20 px these are 40, 4 and 10.
     */
    private final float padding;
    private final float touchRadius;
    private ScanView2 magnifier;
    /**
     * The slot being dragged, or -1 between gestures and after a down that missed every corner.
     */
    private int dragIndex = -1;
    /**
     * Set on the first move and not cleared anywhere here, not even by setPoints.
     */
    private boolean touched;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        padding = getResources().getDimension(R.dimen.scanPadding);
        touchRadius = padding * 2;
        linePaint.setColor(Color.parseColor("#0BB27A"));
        linePaint.setStrokeWidth(padding / 5);
        cornerPaint.setColor(Color.parseColor("#0BB27A"));
    }

    public void setIMagnifier(ScanView2 magnifier) {
        this.magnifier = magnifier;
    }

    /** True once the user has moved a corner. */
    public boolean isTouch() {
        return touched;
    }

    public Map<Integer, PointF> getPoints() {
        Map<Integer, PointF> copy = new HashMap<>();
        for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
            copy.put(entry.getKey(), new PointF(entry.getValue().x, entry.getValue().y));
        }
        return copy;
    }

    public void setPoints(Map<Integer, PointF> pointFMap) {
        points.clear();
        if (pointFMap != null) {
            for (Map.Entry<Integer, PointF> entry : pointFMap.entrySet()) {
                points.put(entry.getKey(), new PointF(entry.getValue().x, entry.getValue().y));
            }
        }
        invalidate();
    }

    /**
     * Orders points: of four, the two highest are the top corners, left before right, and likewise
     * the two lowest; other counts are ordered around their centre.
     */
    public Map<Integer, PointF> getOrderedPoints(List<PointF> pointFList) {
        // The mean of all points, used only for counts other than four; an empty list leaves the
        // map empty.
        PointF centre = new PointF();
        for (PointF p : pointFList) {
            centre.offset(p.x / pointFList.size(), p.y / pointFList.size());
        }
        Map<Integer, PointF> ordered = new HashMap<>();
        if (pointFList.size() == 4) {
            List<PointF> sorted = new ArrayList<>(pointFList);
            Collections.sort(sorted, new Comparator<PointF>() {
                @Override
                public int compare(PointF a, PointF b) {
                    return Float.compare(a.y, b.y);
                }
            });
            for (int i = 0; i < 4; i++) {
                PointF p = sorted.get(i);
                // i ^ 1 pairs 0 with 1 and 2 with 3, which is the other point of the same top or
                // bottom pair.
                PointF other = sorted.get(i ^ 1);
                // Equal x is settled by sort order. Example: (10,5), (90,8), (88,90), (12,95),
                // already in y order, fill slots 0, 1, 3, 2.
                boolean left = p.x < other.x || (p.x == other.x && i % 2 == 0);
                ordered.put((i < 2 ? 0 : 2) + (left ? 0 : 1), p);
            }
            return ordered;
        }
        for (PointF p : pointFList) {
            // Each point goes to its quadrant around the centre; two points in one quadrant
            // overwrite each other, so the map can hold fewer entries than the list.
            int index = (p.y < centre.y ? 0 : 2) + (p.x < centre.x ? 0 : 1);
            ordered.put(index, p);
        }
        return ordered;
    }

    /** A shape is valid when each of the four corner slots holds a point. */
    public boolean isValidShape(Map<Integer, PointF> pointFMap) {
        // Only the number of entries is checked.
        return pointFMap.size() == 4;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (points.size() != 4) return;
        // Taken in this order (top-left, top-right, bottom-right, bottom-left), the edges close
        // the outline without crossing.
        drawEdge(canvas, 0, 1);
        drawEdge(canvas, 1, 3);
        drawEdge(canvas, 3, 2);
        drawEdge(canvas, 2, 0);
        for (PointF p : points.values()) {
            // Stored points are in bitmap space, so padding is added back to reach view
            // coordinates.
            canvas.drawCircle(p.x + padding, p.y + padding, padding / 2, cornerPaint);
        }
    }

    private void drawEdge(Canvas canvas, int from, int to) {
        PointF a = points.get(from);
        PointF b = points.get(to);
        canvas.drawLine(a.x + padding, a.y + padding, b.x + padding, b.y + padding, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - padding;
        float y = event.getY() - padding;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = nearestCorner(x, y);
                // The down is consumed only when it hits a corner, which lets other gestures reach
                // the parent.
                return dragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex < 0) return false;
                // The bitmap's extent: a view 540 px wide with 20 px padding lets x run from 0 to
                // 500.
                float maxX = getWidth() - 2 * padding;
                float maxY = getHeight() - 2 * padding;
                points.get(dragIndex).set(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
                touched = true;
                // The raw position shifted by the view's left and top, which puts it in the
                // parent's coordinates for cropping the magnifier's cached bitmap.
                showMagnifier(event.getX() + getLeft(), event.getY() + getTop());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                if (magnifier != null) magnifier.setImageViewBitmap(null);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestCorner(float x, float y) {
        int nearest = -1;
        // Starting from touchRadius ignores corners farther away; because of <=, the later of two
        // equally near corners in map order wins.
        float best = touchRadius;
        for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
            float d = (float) Math.hypot(entry.getValue().x - x, entry.getValue().y - y);
            if (d <= best) {
                best = d;
                nearest = entry.getKey();
            }
        }
        return nearest;
    }

    // Crops a square of the magnifier's size around the finger from the frame's drawing.
    private void showMagnifier(float frameX, float frameY) {
        if (magnifier == null) return;
        Bitmap frame = magnifier.getCacheBitmapFromView();
        if (frame == null) return;
        // Capped by the bitmap's smaller side, so the crop always fits inside it.
        int size = Math.min(magnifier.getMagnifierSize(), Math.min(frame.getWidth(), frame.getHeight()));
        // Centres the square on the finger, then pushes it back inside the bitmap: width 1080,
        // size 200 and x 1070 give min(970, 880) = 880, and x 50 gives max(0, -50) = 0.
        int left = (int) Math.max(0, Math.min(frameX - size / 2f, frame.getWidth() - size));
        int top = (int) Math.max(0, Math.min(frameY - size / 2f, frame.getHeight() - size));
        magnifier.setImageViewBitmap(Bitmap.createBitmap(frame, left, top, size, size));
    }
}
