/*
 * Shows the 转正记录 list as a mix of date header rows and employee rows. onCreate sets up the
 * recycler view, adapter, refresh and load-more, then calls getData. getData fetches the records,
 * gives them to the base list logic, and passes them with mData to EhrUtils.modificationData
 * before the adapter redraws. The adapter reads mData by position and picks the row form from each
 * item's type. Tapping an employee row opens that employee's detail URL, and an employee-deletion
 * refresh event reloads the list.
 */
package com.dravivex.ehr.ui.employee.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import app.util3.AppUtils;
import app.util3.NameDrawable;
import app.util3.UrlRouter;
import app.util4.EhrUtils;

import java.util.ArrayList;
import java.util.List;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

/**
 * mRecyclerView, mData and mTotalPage come from BaseListActivity; this class assigns the first two
 * in onCreate and the last in getData.
 */
public class EmployeeManageFormalRecordActivity extends BaseListActivity<EmployeeStatus> {
    @BindView(R.id.employee_manage_formal_record_title)
    public TitleBar mTitleBar;

    /**
     * Set once in onCreate and reused for every row, so it must exist before the list first binds.
     */
    public LayoutInflater inflater;

    public FormalRecordAdapter adapter;

    /**
     * Needs no extras, because getData calls the API without an id.
     */
    public static final void startThis(Context context) {
        Intent intent = new Intent(context, EmployeeManageFormalRecordActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void getData() {
        ApiEHR.getInstance().getEmployeeFormalRecord(new IApiCallBack<ApiResultElement>() {

            @Override
            public void onSuccess(ApiResultElement data) {
                // The response is treated as a single page.
                mTotalPage = 1;
                // Items are parsed from the result's "objects" array as EmployeeStatus.
                List<EmployeeStatus> itemList = data.getDataArrayList("objects", EmployeeStatus.class);
                loadDataOnSuccess(itemList);
                // mData is filled by EhrUtils.modificationData from the fetched items, not by
                // adding them directly as the operation screen does.
                EhrUtils.modificationData(itemList, mData);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                // On failure the base list logic still gets a call, with null, before the error
                // text is shown.
                loadDataOnSuccess(null);
                showToast(error);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_manage_record);
        ButterKnife.bind(this);

        mTitleBar.setTitle("转正记录");

        inflater = LayoutInflater.from(this);
        // mRecyclerView and mData must be set before the adapter is attached and getData runs,
        // because both the adapter and the callback read them.
        mRecyclerView = findViewById(R.id.employee_manage_formal_record_content);
        mData = new ArrayList<>();
        adapter = new FormalRecordAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无转正记录");
        setNormalRefresh();
        setNormalLoadMore();
        getData();
    }

    /**
     * Only EMPLOYEE_DELETE_REFRESH triggers a reload; any other event code is ignored.
     */
    @Subscribe
    public void onRefreshData(RefreshEvent event) {
        switch (event.getCode()) {
            case RefreshEvent.EMPLOYEE_DELETE_REFRESH:
                normalRefresh();
                break;
        }
    }


    public class FormalRecordAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FormalRecordViewHolder(inflater.inflate(R.layout.item_employee_manage_formal_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EmployeeStatus status = mData.get(holder.getAdapterPosition());
            FormalRecordViewHolder viewHolder = (FormalRecordViewHolder) holder;
            // 55: date header row, 66: record row
            switch (status.getType()) {
                case 55:
                    viewHolder.mDate.setText(status.getAdd_dt());
                    // Each branch sets both containers' visibility because a recycled holder may
                    // still show the other form; an item of any other type leaves the holder as it
                    // was last bound.
                    viewHolder.mDateLayout.setVisibility(View.VISIBLE);
                    viewHolder.mContentLayout.setVisibility(View.GONE);
                    break;
                case 66:
                    viewHolder.mContentName.setText(status.getEmpName());
                    viewHolder.mContent.setText(status.getContent());
                    viewHolder.mDep.setText(AppUtils.getDepJobStr(status.getDepName(), status.getJobTitleName()));
                    viewHolder.mContentLayout.setVisibility(View.VISIBLE);
                    viewHolder.mDateLayout.setVisibility(View.GONE);

                    String img = status.getHeadImgUrl();
                    String name = status.getEmpName();
                    // A null or empty name becomes "" so a string is always passed when the name
                    // drawable is built.
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    NameDrawable drawable = AppUtils.getNameDrawable(EmployeeManageFormalRecordActivity.this, name);
                    ImageLoader2.loadCircleImage(EmployeeManageFormalRecordActivity.this, img, viewHolder.mNameImg, drawable);
                    // The listener is set again on each bind, so a recycled row opens the detail
                    // URL of the record it now shows.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlRouter.goUrl(context, status.getEmpDetailUrl());
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }


    /**
     * Only the adapter creates these holders; ButterKnife.bind fills the fields below from the row
     * layout through the generated binding.
     */
    public class FormalRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_employee_manage_formal_record_name_img)
        public ImageView mNameImg;
        @BindView(R.id.item_employee_manage_formal_record_date)
        public TextView mDate;
        @BindView(R.id.item_employee_manage_formal_record_content_name)
        public TextView mContentName;
        @BindView(R.id.item_employee_manage_formal_record_content)
        public TextView mContent;
        @BindView(R.id.item_employee_manage_formal_record_date_layout)
        public View mDateLayout;
        @BindView(R.id.item_employee_manage_formal_record_content_layout)
        public View mContentLayout;
        @BindView(R.id.item_employee_manage_formal_record_dep)
        public TextView mDep;

        public FormalRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
