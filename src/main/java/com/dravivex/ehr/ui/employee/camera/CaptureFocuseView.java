/*
 * Draws a white camera focus frame: the outline of the view plus a short inward tick at the middle
 * of each edge, computed from the current size on every draw.
 */
package com.dravivex.ehr.ui.employee.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍摄界面焦点、包括边框线框
 */

public class CaptureFocuseView extends View {
    private Paint paint;

    public CaptureFocuseView(Context context) {
        super(context);
        initPaint();
    }

    public CaptureFocuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CaptureFocuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // For a 200×100 view, wh is 100 and hh is 50, so the top tick runs from (100,0) to
        // (100,10) and the right tick from (200,50) to (190,50).
        int wh = w / 2;
        int hh = h / 2;

        canvas.drawLine(0, 0, w, 0, paint);
        canvas.drawLine(w, 0, w, h, paint);
        canvas.drawLine(w, h, 0, h, paint);
        canvas.drawLine(0, h, 0, 0, paint);

        canvas.drawLine(wh, 0, wh, 10, paint);
        canvas.drawLine(wh, h, wh, h - 10, paint);
        canvas.drawLine(0, hh, 10, hh, paint);
        canvas.drawLine(w, hh, w - 10, hh, paint);
    }

}
