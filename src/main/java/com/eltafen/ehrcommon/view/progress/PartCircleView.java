/*
 * Draws the PartCircleModel given to setPieChartShow: a full background ring, then an arc
 * clockwise from the top for the clamped percent, the percent in the centre and the title at the
 * bottom. The ring fits the width and the height left above a 20 dp title band. Nothing is drawn
 * until a model is set, and a click reaches the listener only when both a model and a listener are
 * present.
 */
package com.eltafen.ehrcommon.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart of one part: a grey ring with an arc of the part's percent in the part's colour,
 * the percent in the middle and the title below. A click hands the shown part to the listener.
 */
public class PartCircleView extends View {

    public interface OnPartCircleClickListener {
        void onPartCircleClick(View view, PartCircleModel model);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PartCircleModel model;
    private OnPartCircleClickListener listener;

    public PartCircleView(Context context) {
        this(context, null);
    }

    public PartCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        // The handler is installed once and reads the fields at click time, so a listener or model
        // set later is used.
        setOnClickListener(v -> {
            if (listener != null && model != null) {
                listener.onPartCircleClick(v, model);
            }
        });
    }

    public void setPieChartShow(PartCircleModel model) {
        this.model = model;
        invalidate();
    }

    public void setOnPartCircleClickListener(OnPartCircleClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float titleHeight = 20 * density;
        float stroke = ringPaint.getStrokeWidth();
        // Diameter is the smaller of the width and the height above the title band, minus one
        // stroke, so the stroke, which is centred on the oval, stays inside. E.g. 200 x 220 px at
        // density 1 gives min(200, 200) - 6 = 194.
        float size = Math.min(getWidth(), getHeight() - titleHeight) - stroke;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        // The top is offset by half a stroke so the ring's outer edge touches the view's top; left
        // centres the ring horizontally.
        oval.set(left, stroke / 2f, left + size, stroke / 2f + size);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        int color = Color.parseColor("#0BB27A");
        // An empty or unparsable colour string keeps the default.
        if (!TextUtils.isEmpty(model.getColor())) {
            try {
                color = Color.parseColor(model.getColor());
            } catch (IllegalArgumentException ignored) {
                // keeps the default colour
            }
        }
        ringPaint.setColor(color);
        // Clamped to 0..100 so the arc never runs backwards or past a full turn; the text shows
        // the clamped value.
        int percent = Math.max(0, Math.min(100, model.getPercent()));
        // Starts at -90 degrees, the top, and sweeps clockwise; 25 percent sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * percent / 100f, false, ringPaint);
        textPaint.setTextSize(16 * density);
        // drawText takes a baseline, so adding a third of the text size sets the digits roughly in
        // the ring's vertical centre.
        canvas.drawText(percent + "%", oval.centerX(), oval.centerY() + textPaint.getTextSize() / 3f, textPaint);
        if (!TextUtils.isEmpty(model.getTitle())) {
            textPaint.setTextSize(12 * density);
            // The title baseline sits 4 dp above the bottom, inside the band kept free by
            // titleHeight.
            canvas.drawText(model.getTitle(), getWidth() / 2f, getHeight() - 4 * density, textPaint);
        }
    }
}
