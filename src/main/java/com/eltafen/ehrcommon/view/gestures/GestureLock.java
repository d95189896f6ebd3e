/*
 * Builds one child per grid block from the adapter, lays them out in a square with equal gaps, and
 * turns touches into an ordered list of selected block indices that is drawn as a connecting line.
 * A press clears the previous pattern; each move adds the block under the finger once, and lifting
 * the finger hands the list to onGestureFinished, which either compares it or reports it. The
 * selected list, the error flag and the touch point are shared between touch handling and
 * dispatchDraw, and clear() resets all three. Touches are ignored until setAdapter has supplied
 * the depth and the children.
 */
package com.eltafen.ehrcommon.view.gestures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A square grid of depth x depth blocks (from the adapter) on which the user draws a pattern by
 * sliding over the blocks. Blocks are numbered 0..depth*depth-1, row by row.
 * <p>
 * Mode 0 (verify): when the finger is lifted the pattern is compared with the adapter's correct
 * gestures; the result goes to onGestureEvent, and after getUnmatchedBoundary() mismatches in a
 * row onUnmatchedExceedBoundary is called as well.
 * Mode 1 (edit): the drawn pattern goes to onEditGesture as an array of depth*depth entries, the
 * selected blocks in order followed by -1 for the unused slots.
 */
public class GestureLock extends ViewGroup {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;

    /**
     * Depth is blocks per side; correct gestures are block indices in order, with -1 for unused
     * slots; the boundary is the mismatch count at which onUnmatchedExceedBoundary fires; the gap
     * is in pixels and also sits around the outer edge.
     */
    public interface GestureLockAdapter {
        int getDepth();

        int[] getCorrectGestures();

        int getUnmatchedBoundary();

        int getBlockGapSize();

        GestureLockView getGestureLockViewInstance(Context context, int index);
    }

    /**
     * onBlockSelected fires once for each newly added block while drawing; the other three fire
     * only on ACTION_UP with at least one block selected.
     */
    public interface OnGestureEventListener {
        void onBlockSelected(int index);

        void onGestureEvent(boolean matched);

        void onUnmatchedExceedBoundary();

        void onEditGesture(int[] keys);
    }

    private static final int COLOR_PATH = Color.parseColor("#1A80EB");
    private static final int COLOR_PATH_ERROR = Color.parseColor("#FF4040");

    private GestureLockAdapter adapter;
    private OnGestureEventListener listener;
    private int mode = MODE_NORMAL;
    private int depth;
    private int gap;
    private boolean touchable = true;
    /**
     * Mismatches in a row; set back to 0 by a match or by a new adapter.
     */
    private int unmatchedCount;
    /**
     * Set by a failed check so the line is drawn in the error colour; cleared by clear(), i.e. on
     * the next press.
     */
    private boolean error;
    /**
     * Block indices in the order the finger reached them, with no duplicates.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * -1 means no finger is down; dispatchDraw then ends the line at the last block.
     */
    private float touchX = -1;
    private float touchY = -1;
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLock(Context context) {
        this(context, null);
    }

    public GestureLock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup default that skips its own drawing pass.
        setWillNotDraw(false);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        // 6 dp converted to pixels, so the line is equally thick at any screen density.
        pathPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(GestureLockAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        depth = adapter.getDepth();
        gap = adapter.getBlockGapSize();
        // Children are added in index order, so child i is block i; layout, hit testing, state
        // changes and the line all rely on that.
        for (int i = 0; i < depth * depth; i++) {
            addView(adapter.getGestureLockViewInstance(getContext(), i));
        }
        // A new adapter starts with no mismatches and an empty pattern.
        unmatchedCount = 0;
        clear();
        requestLayout();
    }

    public void setOnGestureEventListener(OnGestureEventListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Forgets the drawn pattern and puts every block back to normal.
     */
    public void clear() {
        selected.clear();
        error = false;
        touchX = touchY = -1;
        // Each child is cast to GestureLockView, so only views from the adapter may be children.
        for (int i = 0; i < getChildCount(); i++) {
            ((GestureLockView) getChildAt(i)).setState(GestureLockView.STATE_NORMAL);
        }
        invalidate();
    }

    /**
     * Side of one block: the width minus depth + 1 gaps (one left of each column and one after the
     * last), divided by depth. E.g. width 900, gap 30, depth 3 gives (900 - 120) / 3 = 260. It
     * reads the measured width, so it is valid only after setMeasuredDimension.
     */
    private int blockSize() {
        return depth == 0 ? 0 : Math.max(0, (getMeasuredWidth() - gap * (depth + 1)) / depth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED height carries no usable size, so only a bounded height can make the
        // square smaller.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, width);
        int block = blockSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is forced to exactly block by block pixels, so its own drawing fills its
            // cell.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(block, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(block, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int block = blockSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % depth and row is i / depth; with depth 3, block 5 sits in column 2 of
            // row 1, so left = gap + 2 * (block + gap).
            int left = gap + (i % depth) * (block + gap);
            int top = gap + (i / depth) * (block + gap);
            getChildAt(i).layout(left, top, left + block, top + block);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled or without an adapter leaves the gesture to the views
        // underneath.
        if (!touchable || adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts a new gesture: the old pattern, block states and error flag are
                // dropped, and the press point is then handled like a move.
                clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int index = blockAt(touchX, touchY);
                // A block counts once; passing over it again neither adds it again nor calls
                // onBlockSelected.
                if (index >= 0 && !selected.contains(index)) {
                    selected.add(index);
                    ((GestureLockView) getChildAt(index)).setState(GestureLockView.STATE_SELECTED);
                    if (listener != null) {
                        listener.onBlockSelected(index);
                    }
                }
                // Redraws on every move so the loose end of the line follows the finger even when
                // no block is hit.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = touchY = -1;
                invalidate();
                // A cancel only drops the loose end; the pattern stays on screen and no callback
                // fires. A tap that hit no block gives no result either.
                if (!selected.isEmpty() && event.getAction() == MotionEvent.ACTION_UP) {
                    onGestureFinished();
                }
                return true;
            default:
                return true;
        }
    }

    private void onGestureFinished() {
        if (mode == MODE_EDIT) {
            int[] keys = new int[depth * depth];
            Arrays.fill(keys, -1);
            // selected has no duplicates, so it never holds more than depth * depth entries and
            // the copy stays in bounds.
            for (int i = 0; i < selected.size(); i++) {
                keys[i] = selected.get(i);
            }
            if (listener != null) {
                listener.onEditGesture(keys);
            }
            // Edit mode neither compares the pattern nor changes the mismatch count.
            return;
        }
        boolean matched = matches(adapter.getCorrectGestures());
        if (!matched) {
            // A failed pattern stays shown in the error state until the next press clears it.
            error = true;
            unmatchedCount++;
            for (int index : selected) {
                ((GestureLockView) getChildAt(index)).setState(GestureLockView.STATE_ERROR);
            }
            invalidate();
        } else {
            unmatchedCount = 0;
        }
        if (listener != null) {
            listener.onGestureEvent(matched);
            // Checked after onGestureEvent, and true again on each later mismatch once reached:
            // with a boundary of 5 it fires on the 5th, 6th and later failures in a row. Without a
            // listener the count still rises.
            if (!matched && unmatchedCount >= adapter.getUnmatchedBoundary()) {
                listener.onUnmatchedExceedBoundary();
            }
        }
    }

    /**
     * The -1 entries of the correct gestures are unused slots and are skipped.
     */
    private boolean matches(int[] correct) {
        if (correct == null) {
            return false;
        }
        // n walks through selected while the non -1 keys of correct are read in order.
        int n = 0;
        for (int key : correct) {
            if (key == -1) {
                continue;
            }
            // The Integer from the list is unboxed against the int key, so values are compared.
            if (n >= selected.size() || selected.get(n) != key) {
                return false;
            }
            n++;
        }
        // True only when every non -1 key matched in sequence and nothing extra was drawn. An
        // array of only -1 never matches. E.g. correct {0, 1, 2, -1} with drawn 0, 1, 2 gives n =
        // 3 = size; drawn 0, 1 fails when key 2 is reached.
        return n > 0 && n == selected.size();
    }

    /**
     * Tests against the circle inscribed in each child, not its square, so a finger in a cell
     * corner selects nothing; returns the first hit, or -1.
     */
    private int blockAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float cx = (child.getLeft() + child.getRight()) / 2f;
            float cy = (child.getTop() + child.getBottom()) / 2f;
            float radius = child.getWidth() / 2f;
            if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the line lies on top of the blocks.
        super.dispatchDraw(canvas);
        if (selected.isEmpty()) {
            return;
        }
        // The line joins the centres of the selected blocks in the order they were selected.
        Path path = new Path();
        for (int i = 0; i < selected.size(); i++) {
            View child = getChildAt(selected.get(i));
            float cx = (child.getLeft() + child.getRight()) / 2f;
            float cy = (child.getTop() + child.getBottom()) / 2f;
            if (i == 0) {
                path.moveTo(cx, cy);
            } else {
                path.lineTo(cx, cy);
            }
        }
        // While the finger is down the line runs on to it; after a lift the touch point is -1 and
        // the line ends at the last block.
        if (touchX >= 0 && touchY >= 0) {
            path.lineTo(touchX, touchY);
        }
        // The whole line takes the error colour after a failed check, the normal colour otherwise.
        pathPaint.setColor(error ? COLOR_PATH_ERROR : COLOR_PATH);
        canvas.drawPath(path, pathPaint);
    }
}
