/*
 * Shows a list of HomeWrapCardItem entries as count cards with a number, a name and a label. The
 * type string given at construction decides, for every row, where a tap leads. The items list is
 * used as passed, and getItemCount reads its size each time. Each holder has three TextViews,
 * bound by ButterKnife in its constructor.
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

import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity;
import com.dravivex.ehr.ui.home.recruit.InterviewScheduleActivity;
import com.dravivex.ehr.ui.home.recruit.JobPositionListActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.AppUtils;

public class CommonCountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final Context context;
    /**
     * Compared against fixed strings in the click handler; any other value makes taps do nothing.
     */
    public final String type;
    public final List<HomeWrapCardItem> items;

    public CommonCountAdapter(Context context, String type, List<HomeWrapCardItem> items) {
        this.context = context;
        this.type = type;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CommonCountViewHolder.
        CommonCountViewHolder viewHolder = (CommonCountViewHolder) holder;
        final HomeWrapCardItem item = items.get(position);
        viewHolder.numText.setText(String.valueOf(item.getNum()));
        viewHolder.labelText.setText(item.getName());
        // unitText shows the item's label while labelText shows its name.
        viewHolder.unitText.setText(item.getLabel());
        // The listener is replaced on every bind, so a recycled view acts on its current item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For recruitment, an open recruitment module routes by item name to the job list
                // or interview schedule, and other names do nothing; otherwise the recruitment
                // application page opens in the browser.
                if ("recruitment".equals(type)) {
                    CompanyInfo companyInfo = AppUtils.getCompanyInfo();
                    // getRecruitment is checked for null before isIs_open is read.
                    if (companyInfo.getRecruitment() != null && companyInfo.getRecruitment().isIs_open()) {
                        if ("招聘职位".equals(item.getName())) {
                            JobPositionListActivity.startThis(context);
                        } else if ("面试人员".equals(item.getName())) {
                            InterviewScheduleActivity.startThis(context);
                        }
                    } else {
                        BrowserActivity.start(context,AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/application");
                    }

                } else if ("emp-entry".equals(type)) {
                    // Each employee type opens EmployeeManageListActivity with its own fixed int
                    // argument.
                    EmployeeManageListActivity.startThis(context, 5);
                } else if ("emp-formal".equals(type)) {
                    EmployeeManageListActivity.startThis(context, 1);
                } else if ("emp-leave".equals(type)) {
                    EmployeeManageListActivity.startThis(context, 3);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached, as RecyclerView attaches it
        // itself.
        return new CommonCountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_recruit, parent, false));
    }

    public class CommonCountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_card_recruit_num)
        public TextView numText;
        @BindView(R.id.item_home_card_recruit_label)
        public TextView labelText;
        @BindView(R.id.item_home_card_recruit_unit)
        public TextView unitText;

        public CommonCountViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
