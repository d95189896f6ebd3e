/*
 * Lists the operation records of one employee, with each row showing the record text and its
 * formatted time. startThis passes the employee id as an extra. onCreate reads that id, sets up
 * the list, calls getData and adds a watermark over the recycler view. getData fetches the records
 * for that id, passes them to the base list logic, appends them to mData and redraws the adapter.
 * The adapter reads mData by position.
 */
package com.dravivex.ehr.ui.employee.manage;

import app.helper.DateUtils2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import app.util4.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class EmployeeManageOperationActivity extends BaseListActivity<EmployeeStatus> {
    @BindView(R.id.employee_manage_operation_record_title)
    public TitleBar mTitleBar;

    public LayoutInflater inflater;
    /**
     * Employee id read from EXTRA_ID in onCreate; getData sends it to the API, so it must be set
     * before getData runs.
     */
    public String extraId;
    public OperationAdapter adapter;

    public static final String EXTRA_ID = "extra_id";

    public static void startThis(Context context, String employeeId) {
        Intent intent = new Intent(context, EmployeeManageOperationActivity.class);
        intent.putExtra(EXTRA_ID, employeeId);
        context.startActivity(intent);
    }

    @Override
    public void getData() {
        ApiEHR.getInstance().getEmployeeStatusInfo(extraId, new IApiCallBack<ApiResultList<EmployeeStatus>>() {
            @Override
            public void onSuccess(ApiResultList<EmployeeStatus> data) {
                // The response is treated as a single page.
                mTotalPage = 1;
                List<EmployeeStatus> itemList = data.getData();
                loadDataOnSuccess(itemList);
                // Items are appended to mData as returned, in the API's order.
                mData.addAll(itemList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                // On failure the base list logic still receives a call, with null, before the
                // error text is shown.
                loadDataOnSuccess(null);
                showToast(error);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_manage_operation);
        ButterKnife.bind(this);
        mTitleBar.setTitle("操作记录");
        inflater = LayoutInflater.from(this);
        mRecyclerView = findViewById(R.id.employee_manage_operation_record_content);
        mData = new ArrayList<>();
        adapter = new OperationAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无操作记录");
        setNormalRefresh();
        setNormalLoadMore();
        // Read before getData so the request carries the employee id.
        extraId = getStringExtra(EXTRA_ID);
        getData();
        // Runs after the recycler view is assigned, because it uses mRecyclerView's inner
        // RecyclerView.
        AppUtils.addWatermark(context, mRecyclerView.getRecyclerView(), $T(R.id.view_watermark));
    }

    public class OperationAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OperationViewHolder(inflater.inflate(R.layout.item_employee_manage_operation_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OperationViewHolder viewHolder = (OperationViewHolder) holder;
            EmployeeStatus status = mData.get(holder.getAdapterPosition());
            viewHolder.mContent.setText(status.getContent());
            // add_dt is formatted through DateUtils2 for display, while the formal record screen
            // shows it unformatted.
            viewHolder.mDate.setText(DateUtils2.getFormatDateTimeLongStr(status.getAdd_dt()));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * The field order here differs from the binding's lookup order, which has no effect because
     * each view is found by its id.
     */
    public class OperationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_employee_manage_operation_record_date)
        public TextView mDate;
        @BindView(R.id.item_employee_manage_operation_record_content)
        public TextView mContent;

        public OperationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
