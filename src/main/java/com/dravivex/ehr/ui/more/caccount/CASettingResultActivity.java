/*
 * Shows the company-account departments passed in through the intent, lets the user remove entries
 * and, in add mode, open the department picker. onCreate fills mData from the intent and calls
 * getData, which hands a copy of mData to loadDataOnSuccess as a single page and refreshes the
 * adapter. Tapping a row's delete icon edits mData in place and posts a RefreshEvent with the
 * department id. A REFRESH_CA_DEPARTMENT_SELECT_COMPLETE event replaces mData wholesale and
 * reloads. The activity, the adapter and each row's delete listener all read and change the same
 * mData.
 */
package com.dravivex.ehr.ui.more.caccount;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.entity.CompanyAccountDep;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CASettingResultActivity extends BaseListActivity<CompanyAccountDep> {


    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_STATE = "extra_state";

    public static final int CA_RESULT_STATE_ADD = 1;
    public static final int CA_RESULT_STATE_NORMAL = 2;

    @BindView(R.id.ca_setting_department_result_title)
    public TitleBar mTitleBar;
    @BindView(R.id.ca_setting_department_result_add)
    public TextView mAdd;

    /**
     * Time in milliseconds of the last accepted delete tap; starting at 1 lets the first tap pass
     * the 500 ms check.
     */
    public long mClickTime = 1;

    public ResultAdapter mAdapter;

    /**
     * The list is cast to ArrayList for putParcelableArrayListExtra, so callers must pass an
     * ArrayList; state decides whether the add button is shown.
     */
    public static void startThis(Context activity, List<CompanyAccountDep> list, int state) {
        Intent intent = new Intent(activity, CASettingResultActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_DATA, (ArrayList<? extends Parcelable>) list);
        intent.putExtra(EXTRA_STATE, state);
        activity.startActivity(intent);
    }


    @OnClick({R.id.ca_setting_department_result_add})
    public void addOnClick() {
        CASettingDepartmentSelectActivity.startThis(context, mData, 6);
    }

    @Override
    public void getData() {

        // All items are already in memory, so there is only one page, and loadDataOnSuccess gets a
        // copy of mData rather than mData itself.
        mTotalPage = 1;
        List<CompanyAccountDep> list = new ArrayList<>();
        list.addAll(mData);
        loadDataOnSuccess(list);
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casetting_result);
        ButterKnife.bind(this);

        // mRecyclerView must be assigned here, before the adapter and the empty tip are set on it.
        mRecyclerView = findViewById(R.id.ca_setting_department_result_content);
        mAdd.setVisibility(getIntExtra(EXTRA_STATE) == CA_RESULT_STATE_ADD ? View.VISIBLE : View.GONE);

        mData = new ArrayList<>();
        // The data extra must be present, because addAll on a null list throws.
        mData.addAll(getIntent().<CompanyAccountDep>getParcelableArrayListExtra(EXTRA_DATA));
        mAdapter = new ResultAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无已选部门");

        mTitleBar.setTitle("已选部门");


        setNormalLoadMore();
        setNormalRefresh();

        getData();

    }


    @Subscribe
    public void onRefreshComlete(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.REFRESH_CA_DEPARTMENT_SELECT_COMPLETE) {

            mData.clear();
            // The event payload is taken to be a list of CompanyAccountDep; the cast is unchecked.
            mData.addAll((List<CompanyAccountDep>) event.getObjBean());
            getData();
        }
    }


    public class ResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ca_setting_department_result_content)
        public TextView mContent;

        @BindView(R.id.item_ca_setting_department_result_del)
        public ImageView mDelete;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ResultAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

            final CompanyAccountDep department = mData.get(position);
            ResultViewHolder holder = (ResultViewHolder) viewHolder;
            holder.mContent.setText(department.getName());

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores delete taps within 500 ms of the last accepted one; for example,
                    // with mClickTime at 10000, a tap at 10300 is dropped and a tap at 10600 is
                    // handled.
                    if (System.currentTimeMillis() - mClickTime > 500) {
                        mClickTime = System.currentTimeMillis();

                        // The row is removed by object equality rather than by index, so the
                        // department captured at bind time is found even if earlier removals
                        // shifted positions.
                        mData.remove(department);

                        // A list that still has items animates only this row away, while an empty
                        // one shows the no-data view and redraws the whole list.
                        if (mData.size() != 0) {
                            mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                        } else {
                            mRecyclerView.showNodataViewByList(mData);
                            mAdapter.notifyDataSetChanged();
                        }

                        // Broadcasts the removed id as a REFRESH_CA_DEPARTMENT_DELETE event to
                        // EventBus subscribers.
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CA_DEPARTMENT_DELETE, department.getId()));
                    }
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(getLayoutInflater().inflate(R.layout.item_ca_setting_department_result, parent, false));
        }
    }

}
