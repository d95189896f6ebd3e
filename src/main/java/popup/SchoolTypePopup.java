/*
 * A full-width popup that lists school types as tappable rows and reports the chosen one to a
 * listener. The constructor builds one padded row per type and sets up the window.
 * showAsDropDown(anchor, bottom) then measures the space between the anchor and the bottom view
 * and caps the popup's height to it before showing.
 */
package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravivex.ehr.entity.SchoolTypeBean;

import java.util.List;

import util.DensityUtils;

/**
 * The school-type list of the candidate filter, dropped down under its row.
 */
public class SchoolTypePopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View v, SchoolTypeBean schoolTypeBean);
    }

    /**
     * Rows follow the list's order. An empty list gives a popup with no rows.
     */
    public SchoolTypePopup(Activity activity, List<SchoolTypeBean> types, final OnItemClickListener listener) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(activity, 12);
        for (final SchoolTypeBean type : types) {
            TextView item = new TextView(activity);
            item.setText(type.getTypeName());
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup does not dismiss itself here, so closing it after a choice is up
                    // to the listener.
                    listener.onItemClick(v, type);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Drops down under the anchor, no lower than the top of the bottom view (the filter's buttons).
     */
    public void showAsDropDown(View anchor, View bottom) {
        int[] anchorAt = new int[2];
        int[] bottomAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        bottom.getLocationInWindow(bottomAt);
        // Space below the anchor's bottom edge: with the anchor's top at y=200, its height 100 and
        // the bottom view's top at y=900, room is 600 px.
        int room = bottomAt[1] - anchorAt[1] - anchor.getHeight();
        // When room is zero or negative the height is left as it was, which is WRAP_CONTENT or the
        // cap from an earlier call, since setHeight persists.
        if (room > 0) {
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED);
            // The list's natural height is measured at no wider than the anchor: with 800 px
            // measured and 600 px of room, the popup is capped at 600.
            setHeight(Math.min(room, getContentView().getMeasuredHeight()));
        }
        showAsDropDown(anchor);
    }
}
