/*
 * A section title row that inflates its layout and uses XML attributes to set the title text, the
 * background color of a right-hand view and whether a gap view is shown. Only the two-argument
 * constructor, the one used by XML inflation, does this; the other two leave the FrameLayout
 * empty.
 */
package com.dravivex.ehr.ui.employee.add;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravivex.oldehr.R;

public class EmployeeAddTitle extends FrameLayout {

    public EmployeeAddTitle(Context context) {
        super(context);
    }

    public EmployeeAddTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_employee_detail_title, this);
        TextView title_tv = rootView.findViewById(R.id.item_employee_detail_title);
        TextView title_right = rootView.findViewById(R.id.item_employee_detail_title_right);
        View title_right_gap = rootView.findViewById(R.id.item_employee_detail_title_gap);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmployeeAddTitle);
        String title = typedArray.getString(R.styleable.EmployeeAddTitle_title_name);
        // A missing title_right_bg falls back to 0, which as an ARGB color is fully transparent.
        int title_bg = typedArray.getColor(R.styleable.EmployeeAddTitle_title_right_bg, 0);
        boolean show_gap = typedArray.getBoolean(R.styleable.EmployeeAddTitle_show_gap, false);
        title_tv.setText(title);
        title_right.setBackgroundColor(title_bg);
        // show_gap defaults to false, so the gap stays GONE unless the layout asks for it.
        title_right_gap.setVisibility(show_gap ? VISIBLE : GONE);
        typedArray.recycle();
    }

    public EmployeeAddTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
