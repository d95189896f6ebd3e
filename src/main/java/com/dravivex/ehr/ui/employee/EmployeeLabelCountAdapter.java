/*
 * Lists label counts as rows, each showing an item's value and title, and opens
 * EmployeeFiltrateActivity for the tapped item. onCreateViewHolder inflates a row, the
 * LabelCountViewHolder constructor binds its two TextViews through ButterKnife, and
 * onBindViewHolder fills them from the item at that position.
 */
package com.dravivex.ehr.ui.employee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.EmployeeFragmentLabelCount;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateActivity;
import com.dravivex.oldehr.R;

import java.util.List;

public class EmployeeLabelCountAdapter extends RecyclerView.Adapter<EmployeeLabelCountAdapter.LabelCountViewHolder> {

    private final List<EmployeeFragmentLabelCount> items;
    private final int type;
    private final Context context;
    private final LayoutInflater inflater;

    public EmployeeLabelCountAdapter(Context context, List<EmployeeFragmentLabelCount> items, int type) {
        // Keeps the caller's list reference, so the row count and contents follow that same list.
        this.items = items;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LabelCountViewHolder holder, int position) {
        final EmployeeFragmentLabelCount item = items.get(position);
        // Formatting with %s turns any value type into text; a null value is shown as "null".
        holder.labelCount.setText(String.format("%s", item.getValue()));
        holder.labelName.setText(item.getTitle());
        // The listener is replaced on every bind and captures the final item, so a recycled row
        // opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeFiltrateActivity.startThis(context, item);
            }
        });
    }

    @Override
    public LabelCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelCountViewHolder(inflater.inflate(R.layout.item_employee_label_count_item, parent, false));
    }

    public class LabelCountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_employee_label_count_item_count)
        TextView labelCount;
        @BindView(R.id.item_employee_label_count_item_label)
        TextView labelName;

        public LabelCountViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds by finding the LabelCountViewHolder_ViewBinding class and running
            // its constructor, which fills labelCount and labelName.
            ButterKnife.bind(this, itemView);
        }

    }
}
