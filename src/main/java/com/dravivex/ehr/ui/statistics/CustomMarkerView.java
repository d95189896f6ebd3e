package com.dravivex.ehr.ui.statistics;

import android.content.Context;
import android.widget.TextView;

import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.components.MarkerView;
import com.ehrold.mikephil.charting.data.Entry;
import com.ehrold.mikephil.charting.highlight.Highlight;

/**
 * Chart marker that shows the selected entry: the text the entry carries as its data, or else
 * its value.
 */
public class CustomMarkerView extends MarkerView {
    private final TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() != null) {
            tvContent.setText(String.valueOf(e.getData()));
        } else {
            float y = e.getY();
            tvContent.setText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y));
        }
        super.refreshContent(e, highlight);
    }
}
