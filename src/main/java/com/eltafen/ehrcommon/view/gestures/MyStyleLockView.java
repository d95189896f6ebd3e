package com.eltafen.ehrcommon.view.gestures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's block style: a grey ring when untouched; a blue ring with a filled centre when
 * selected; the same in red when the gesture did not match.
 */
public class MyStyleLockView extends GestureLockView {

    private static final int COLOR_NORMAL = Color.parseColor("#D0D4DC");
    private static final int COLOR_SELECTED = Color.parseColor("#1A80EB");
    private static final int COLOR_ERROR = Color.parseColor("#FF4040");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyStyleLockView(Context context) {
        super(context);
    }

    @Override
    protected void doDraw(int state, Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Math.max(2f, getWidth() / 40f);
        float radius = Math.min(cx, cy) - stroke;
        int color = state == STATE_ERROR ? COLOR_ERROR : state == STATE_SELECTED ? COLOR_SELECTED : COLOR_NORMAL;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, paint);
        if (state != STATE_NORMAL) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius / 3f, paint);
        }
    }
}
