/*
 * Shows one row per card item, each with a count and a title, and opens the employee filter screen
 * for that item when the row is tapped. onCreateViewHolder inflates a count row and ButterKnife
 * fills its two text views. onBindViewHolder then writes the item's number and title and installs
 * the tap handler. That handler copies title, type and number into a label-count entity for the
 * filter screen.
 */
package com.dravivex.ehr.ui.home.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.EmployeeFragmentLabelCount;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateActivity;
import com.dravivex.oldehr.R;

import java.util.List;

/**
 * <p/>
 * 员工花名册
 */
public class StaffRosterAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's later changes show up once it notifies the
     * adapter.
     */
    public final List<HomeWrapCardItem> items;

    public final Context context;

    public StaffRosterAdapter(Context context, List<HomeWrapCardItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        HomeWrapCardItem item = items.get(i);

        // The cast holds because onCreateViewHolder ignores the view type and builds only this
        // holder.
        LabelCountViewHolder labelCountViewHolder = (StaffRosterAdapter.LabelCountViewHolder) holder;
        labelCountViewHolder.labelCount.setText(String.format("%s", item.getNum()));
        labelCountViewHolder.labelName.setText(item.getTitle());

        labelCountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeFragmentLabelCount labelCount = new EmployeeFragmentLabelCount();
                labelCount.setTitle(item.getTitle());
                // The item's type must be a decimal integer string, e.g. "3" gives 3; anything
                // else makes parseInt throw when the row is tapped.
                labelCount.setType(Integer.parseInt(item.getType()));
                labelCount.setValue(item.getNum());
                EmployeeFiltrateActivity.startThis(context, labelCount);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new LabelCountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_employee_label_count_item, viewGroup, false));
    }

    public class LabelCountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_employee_label_count_item_count)
        public TextView labelCount;
        @BindView(R.id.item_employee_label_count_item_label)
        public TextView labelName;

        public LabelCountViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
