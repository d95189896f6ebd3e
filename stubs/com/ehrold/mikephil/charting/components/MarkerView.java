// Stand-in for MPAndroidChart 3.0 as relocated to com.ehrold.mikephil.charting (components.MarkerView): a view from a layout drawn over the chart at the selected entry;
// subclasses fill it in refreshContent.
package com.ehrold.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called with the selected entry before the marker is drawn. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker centred above the point (posX, posY), kept inside the canvas. */
    public void draw(Canvas canvas, float posX, float posY) {
        float x = Math.max(0, Math.min(canvas.getWidth() - getWidth(), posX - getWidth() / 2f));
        float y = Math.max(0, posY - getHeight());
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
