/*
 * Shows the operation-records section of a candidate's details: a title bar plus only element 0 of
 * the records list, with the title bar's all-records action opening the full list. initView
 * inflates the layout and finds its views, except in edit mode, where it returns early and leaves
 * context and the views null. setDatas stores the list, resets visibility and renders one item
 * through showLatestRecord. allClickListener reads the stored list only at click time.
 */
package com.dravivex.ehr.widget.candidate;

import app.helper.ListUtils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.ehr.ui.home.recruit.CandidateOperationActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.DateUtils;

/**
 * 招聘-候选人详情-动态view
 */
public class CandidateTrendsView extends LinearLayout {

    public Context context;
    /**
     * 标题栏view
     */
    public PartBarView partBar;
    public LinearLayout container;
    public TextView noPermissionView;
    public List<CandidateOperationRecord> records;
    /**
     * The listener uses the records field as it is when clicked, so it always passes the most
     * recent list given to setDatas.
     */
    public OnClickListener allClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转到候选人操作记录列表
            CandidateOperationActivity.startThis(context, records);
        }
    };
    public CandidateTrendsView(Context context) {
        this(context, null);
    }

    public CandidateTrendsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // In the layout editor this returns before inflating, so context and every view field stay
        // null there.
        if (isInEditMode()) return;
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_part_trends, this);
        partBar = rootView.findViewById(R.id.pbv);
        container = rootView.findViewById(R.id.ll_container);
        noPermissionView = rootView.findViewById(R.id.tv_no_permission);
        partBar.setText("操作记录");
    }

    /**
     * 操作记录的显示
     */
    public void setDatas(List<CandidateOperationRecord> candidateRecords) {
        this.records = candidateRecords;
        // Each call shows the container and hides the no-permission text. Nothing in this class
        // makes that text visible.
        container.setVisibility(VISIBLE);
        noPermissionView.setVisibility(GONE);
        //只显示最新一条记录
        if (ListUtils.listOk(records)) {
            // The content is "name: comment", or just the comment when the name is empty. For
            // example, name "HR" and comment "moved" give "HR: moved". A null comment is appended
            // as the text "null" by string concatenation.
            showLatestRecord((TextUtils.isEmpty(records.get(0).getName()) ? "" : records.get(0).getName() + ": ") + records.get(0).getComment(), formatDate(records.get(0).getAddDt()));
            // The all-records listener is attached only when ListUtils.listOk accepts the list.
            partBar.setOnAllClickListener(allClickListener);
        }
    }

    private String formatDate(String addDt) {
        // A null or empty date gives "". Otherwise the date is reformatted with
        // DateUtils.DATE_FORMAT.
        if (!TextUtils.isEmpty(addDt)) {
            return DateUtils.getStringByFormat(addDt, DateUtils.DATE_FORMAT);
        }
        return "";
    }

    /**
     * 显示最新一条操作记录
     */
    private void showLatestRecord(String content, String time) {
        // Clearing first keeps the container to a single item. Inflating with attach set to true
        // returns the container, so the lookups below search the container.
        container.removeAllViews();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_candidate_operation_item, container, true);
        TextView tvContent = rootView.findViewById(R.id.item_candidate_operation_item_content);
        final TextView tvTime = rootView.findViewById(R.id.item_candidate_operation_item_time);
        // Html.fromHtml renders any markup in the name or comment instead of showing it literally.
        tvContent.setText(Html.fromHtml(content));
        tvTime.setText(time);
    }

}
