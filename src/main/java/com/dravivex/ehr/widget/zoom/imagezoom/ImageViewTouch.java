/*
 * Touch handling for the matrix-based zoomable image. Each event goes to the pinch detector first,
 * and to the tap and drag detector only when no pinch is in progress. Every zoom goes through
 * zoomTo, which keeps the scale between 1 and MAX_SCALE.
 */
package com.dravivex.ehr.widget.zoom.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A zoomable picture: pinch to zoom, double tap to zoom in or back out, drag to pan when zoomed;
 * a single tap goes to the SingleTapListener.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Zoom a double tap goes to from the unzoomed state.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface SingleTapListener {
        void onSingleTapConfirmed();
    }

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private SingleTapListener singleTapListener;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current zoom by this event's factor about the pinch centre. A
                // zoom of 1.5 with factor 1.2 gives 1.8, and zoomTo clamps the result.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to 1; at 1 it zooms to 2 about the tapped point.
                zoomTo(getScale() > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to make the picture follow the finger.
                    panBy(-distanceX, -distanceY);
                    return true;
                }
                // When unzoomed, the picture is not dragged.
                return false;
            }
        });
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Keeps two-finger movement during a pinch from also being read as a scroll.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumed, so the rest of each gesture keeps coming to this view.
        return true;
    }
}
