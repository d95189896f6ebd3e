/*
 * Shows a dialog with a three-column grid of fixed employee-status labels and reports the tapped
 * label to a registered listener. The labels are built in initFilterData and handed to
 * FilterAdapter in initLabelList. The caller registers the listener with setOnLabelChange and
 * opens the dialog with showDialog, which also records which position to refresh.
 */
package com.dravivex.ehr.ui.employee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.ehr.entity.FilterString;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterAdapter;

public class FilterDialog extends BaseDialogFragment {

    RecyclerView labelRecycler;

    private List<FilterString> labels;
    private OnLabelChangeListener labelChangeListener;
    private Context context;
    /**
     * Position passed to showDialog; initLabelList asks the adapter to redraw that item.
     */
    private int selectedPosition;

    @Override
    public int getViewRes() {
        return R.layout.dialog_filter;
    }

    @Override
    public void initView(View view) {
        context = view.getContext();
        labelRecycler = $T(R.id.dialog_filter_btn);
        LinearLayout linearLayout = $T(R.id.dialog_filter_layout);
        // The content panel is set to 80% of the screen width. On a 1080 px wide screen that is
        // 864 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout
                .getLayoutParams();
        int windowWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = (int) (windowWidth * 0.8);
        linearLayout.setLayoutParams(layoutParams);
        // A tap on the root view, outside the label panel, dismisses the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initLabelList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initLabelList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        labelRecycler.setLayoutManager(gridLayoutManager);
        initFilterData();
        FilterAdapter labelAdapter = new FilterAdapter(labels, context);
        labelRecycler.setAdapter(labelAdapter);
        labelAdapter.setLabelOnClick(new FilterAdapter.LabelClickListener() {
            @Override
            public void labelOnClick(FilterString labelString, int position) {
                // Tapping a label that is already checked does nothing. The dialog closes only
                // when a listener is registered; otherwise the tap is ignored and the dialog stays
                // open.
                if (labelString.isCheck()) {
                    return;
                }
                if (labelChangeListener != null) {
                    labelChangeListener.onLabelChange(labelString, position);
                    dismiss();
                }
            }
        });
        labelAdapter.notifyItemChanged(selectedPosition);
    }

    public void setOnLabelChange(OnLabelChangeListener labelChangeListener) {
        this.labelChangeListener = labelChangeListener;
    }

    /**
     * selectedPosition is assigned after show() has been called; it is read when initLabelList
     * runs.
     */
    public void showDialog(FragmentManager fragmentManager, int selectedPosition) {
        this.show(fragmentManager, "filter");
        this.selectedPosition = selectedPosition;
    }

    private void initFilterData() {
        labels = new ArrayList<>();
        String[] text = new String[]{"在职", "试用", "正式", "待离职", "已离职"};
        // Each value is paired with the label at the same index through setType. The order of the
        // two arrays must match.
        int[] selectedValue = new int[]{2, 1, 7, 3, 4};
        for (int i = 0; i < selectedValue.length; i++) {
            FilterString labelString = new FilterString();
            labelString.setLabelName(text[i]);
            labelString.setType(selectedValue[i]);
            labels.add(labelString);
        }
    }

    @Override
    public void initData() {
        // A style value of 0 keeps the normal dialog frame and applies the FilterDialog theme.
        setStyle(0, R.style.FilterDialog);

    }


    public interface OnLabelChangeListener {
        void onLabelChange(FilterString labelString2, int position);
    }

}
