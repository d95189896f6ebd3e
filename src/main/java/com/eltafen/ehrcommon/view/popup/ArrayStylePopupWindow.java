/*
 * Builds a full-width popup that holds a vertical list, one text row per item in the order given.
 * A tap on a row passes the popup and that row's item to the listener, which decides whether to
 * dismiss. setSelectItem marks rows by asking each item's isSelect. applyDim and clearDim add and
 * remove a translucent black view over the activity content below a given offset, apart from
 * showing or dismissing the popup.
 */
package com.eltafen.ehrcommon.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down list of options under a filter bar: one row a option, the selected one marked, a
 * tap reports the option; the screen below the given top can be dimmed while it shows.
 */
public class ArrayStylePopupWindow {

    /**
     * Rows are made once, in the constructor; row i stands for item i, which setSelectItem relies
     * on.
     */
    public static class Builder<T extends IArrayStyleItemData> extends PopupWindow {

        /** A tap on an option. */
        public interface ItemSelectListener<T> {
            void onSelect(PopupWindow popupWindow, T data);
        }

        private final Context context;
        private final LinearLayout list;
        private final List<T> items;
        private View dim;

        public Builder(Context context, List<T> items, ItemSelectListener<T> listener) {
            super(context);
            this.context = context;
            this.items = items;
            list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            setContentView(list);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            // Focusable and outside-touchable with a background set, so a touch outside the popup
            // dismisses it.
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            for (T item : items) {
                TextView row = new TextView(context);
                row.setPadding(40, 30, 40, 30);
                StateListDrawable rowBackground = new StateListDrawable();
                // Only the selected state has a drawable, a grey fill; in other states the row
                // shows the white list behind it.
                rowBackground.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.LTGRAY));
                row.setBackground(rowBackground);
                row.setText(item.getItemText());
                // The listener gets this popup so it can dismiss it.
                row.setOnClickListener(v -> listener.onSelect(this, item));
                list.addView(row);
            }
        }

        /** Marks the rows that stand for this item selected. */
        public void setSelectItem(Object selectItemData) {
            for (int i = 0; i < items.size(); i++) {
                // Each row asks its own item, so several rows or none may end up marked.
                list.getChildAt(i).setSelected(items.get(i).isSelect(selectItemData));
            }
        }

        /** Dims the screen of the popup's activity from this top (in pixels) down. */
        public void applyDim(float alpha, int top) {
            // Only an Activity context has a content view to cover; while a dim is shown, further
            // calls do nothing.
            if (!(context instanceof Activity) || dim != null) return;
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            dim = new View(context);
            // Alpha 0..1 is scaled to 0..255, e.g. 0.5 gives 127.
            dim.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The top margin leaves the area above top, such as the filter bar, uncovered.
            params.topMargin = top;
            content.addView(dim, params);
        }

        public void clearDim() {
            // Does nothing when no dim is shown; setting the field to null lets applyDim add a new
            // one.
            if (dim != null && dim.getParent() instanceof ViewGroup) ((ViewGroup) dim.getParent()).removeView(dim);
            dim = null;
        }
    }
}
