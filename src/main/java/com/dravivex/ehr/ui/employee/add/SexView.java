/*
 * Horizontal row of tappable text labels built from the item_names attribute split on ':'. One
 * label at a time is highlighted, and getCurrentSelect returns its text. Only the (Context,
 * AttributeSet) constructor reads the attribute, builds the labels and preselects the first; the
 * other constructors leave the label list unset.
 */
package com.dravivex.ehr.ui.employee.add;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向排列的可选标签, 点击切换选中项
 */
public class SexView extends LinearLayout {

    public int itemPaddingHorizontal;
    public int itemPaddingVertical;
    public List<TextView> itemViews;
    public Context context;
    /**
     * -1 means no label is selected; it stays so when item_names is empty, because changeIndex(0)
     * then finds no labels.
     */
    public int selectedIndex = -1;
    public Resources resources;

    public SexView(Context context) {
        super(context);
    }

    public SexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = getResources();
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SexView);
        itemViews = new ArrayList<>();
        String item_names = t.getString(R.styleable.SexView_item_names);
        setOrientation(HORIZONTAL);
        // The 20dp horizontal and 6dp vertical padding are converted to pixels once and reused for
        // every label.
        itemPaddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, resources.getDisplayMetrics());
        itemPaddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, resources.getDisplayMetrics());
        parseItems(item_names);
        // The first label starts selected; this works because selectedIndex is -1, so changeIndex
        // does not return early.
        changeIndex(0);
        t.recycle();
    }

    public SexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void parseItems(String item_names) {
        if (!TextUtils.isEmpty(item_names)) {
            // For example "男:女" gives two labels with indexes 0 and 1.
            String[] splits = item_names.split(":");
            addItems(splits);
        }
    }

    private void addItems(String[] splits) {
        for (int i = 0; i < splits.length; i++) {
            TextView itemView = new TextView(context);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);

            itemView.setPadding(itemPaddingHorizontal, itemPaddingVertical, itemPaddingHorizontal, itemPaddingVertical);
            itemView.setText(splits[i]);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // A final copy of i gives each listener its own index.
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeIndex(index);
                }
            });
            addView(itemView);

            itemViews.add(itemView);
        }

    }

    public void changeIndex(int index) {
        // Re-tapping the selected label does nothing.
        if(index == selectedIndex) return;
        // With three labels and index 1, labels 0 and 2 get the ehr_bg background and
        // company_label text, label 1 gets secondary_color with white text, and selectedIndex
        // becomes 1. An index outside the list unhighlights every label but leaves selectedIndex
        // unchanged.
        for (int j = 0; j < itemViews.size(); j++) {
            if (j != index) {
                itemViews.get(j).setBackgroundResource(R.color.ehr_bg);
                itemViews.get(j).setTextColor(resources.getColor(R.color.company_label));

            }else {
                itemViews.get(j).setBackgroundResource(R.color.secondary_color);
                itemViews.get(j).setTextColor(resources.getColor(R.color.white));
                selectedIndex = index;
            }
        }
    }

    public String getCurrentSelect(){
        // This reads the label at selectedIndex, so at least one label must exist and be selected.
        return itemViews.get(selectedIndex).getText().toString();
    }


}
