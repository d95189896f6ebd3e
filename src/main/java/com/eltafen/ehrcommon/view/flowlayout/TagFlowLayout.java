/*
 * Fills a FlowLayout with one child view for each datum of a TagAdapter, built in position order
 * each time an adapter is set, and leaves the placing of those children to FlowLayout.
 */
package com.eltafen.ehrcommon.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link FlowLayout} whose children are the tag views of its adapter.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Removes the views of the previous adapter first, so a second setAdapter replaces the
        // tags instead of appending to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each view is built with this layout as parent and the item at its position; with a
            // null list getCount is 0 and no view is added.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }
}
