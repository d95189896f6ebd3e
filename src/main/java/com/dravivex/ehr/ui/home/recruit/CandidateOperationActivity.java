/*
 * Lists candidate operation records that the caller hands over through the Intent, without any
 * request of its own. startThis serializes the list into EXTRA_DATA. onCreate binds views,
 * attaches OperationAdapter, reads the records back and calls getData. getData reports a single
 * page to the base list class and copies the records into mData, which the adapter reads for both
 * its count and its rows. Each row is an OperationViewHolder whose two text views ButterKnife
 * fills.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util4.AppUtils;

public class CandidateOperationActivity extends BaseListActivity<CandidateOperationRecord> {


    public static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.employee_manage_operation_record_title)
    TitleBar mTitleBar;
    private LayoutInflater inflater;
    private List<CandidateOperationRecord> records;
    private OperationAdapter adapter;



    /**
     * The list is cast to Serializable for putExtra, so the concrete list type must be
     * serializable or the cast throws. The records inside must be serializable too for the Intent
     * to carry them.
     */
    public static void startThis(Context context, List<CandidateOperationRecord> items) {
        Intent i = new Intent(context, CandidateOperationActivity.class);
        i.putExtra(EXTRA_DATA, (Serializable) items);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_manage_operation);
        ButterKnife.bind(this);

        mTitleBar.setTitle("操作记录");

        inflater = LayoutInflater.from(this);
        mRecyclerView = findViewById(R.id.employee_manage_operation_record_content);

        // mData and the adapter must exist before getData adds to the list and notifies the
        // adapter.
        mData = new ArrayList<>();
        adapter = new OperationAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无操作记录");

        // 设置下拉刷新
        setNormalRefresh();

        // 设置加载更多
        setNormalLoadMore();

        // Read before getData, which hands this field to the base class and copies it into mData.
        records = (List<CandidateOperationRecord>) getIntent().getSerializableExtra(CandidateOperationActivity.EXTRA_DATA);
        getData();

        AppUtils.addWatermark(context, mRecyclerView.getRecyclerView(), $T(R.id.view_watermark));
    }


    @Override
    public void getData() {
        // Sets a total of one page, because every record arrives at once from the Intent.
        mTotalPage = 1;
        loadDataOnSuccess(records);

        mData.addAll(records);
        adapter.notifyDataSetChanged();
    }

    /**
     * A raw adapter over mData. Every holder it creates is an OperationViewHolder, which is why
     * onBindViewHolder can cast without checking.
     */
    class OperationAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType) {
            return new OperationViewHolder(inflater.inflate(R.layout.item_employee_manage_operation_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OperationViewHolder operationViewHolder = (OperationViewHolder) holder;
            int adapterPosition = holder.getAdapterPosition();
            CandidateOperationRecord item = mData.get(adapterPosition);
            // Joins the name and comment. With name "Li" and comment "<b>ok</b>" the row shows
            // "Li: ok". An empty name drops the prefix, leaving just "ok". Concatenating the
            // parsed HTML with strings turns it into plain text.
            operationViewHolder.mContent
                    .setText((TextUtils.isEmpty(item.getName()) ? "" : item.getName() + ": ") + Html.fromHtml(item
                            .getComment()) + "");
            operationViewHolder.mDate.setText(item.getAddDt());

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Holds the two text views of one record row, bound by ButterKnife when the row view is
     * created.
     */
    class OperationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_employee_manage_operation_record_content)
        TextView mContent;
        @BindView(R.id.item_employee_manage_operation_record_date)
        TextView mDate;

        OperationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
