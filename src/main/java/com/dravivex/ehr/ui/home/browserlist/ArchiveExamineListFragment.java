/*
 * Shows a paged list of the records that archiveAppFormList returns for one status value, one JSON
 * object per row. newInstance stores the status in the arguments, initData copies it into status,
 * initView builds the list and chooses its empty tip from status, and updateView starts
 * requestData. Each successful response replaces the items on a refresh or appends to them when
 * loading more. The adapter then binds each object into an MViewHolder row whose status label,
 * colour and review line all depend on status.
 */
package com.dravivex.ehr.ui.home.browserlist;

import app.helper.DateUtils2;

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

import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;

import app.helper.ImageLoader2;

import app.util3.AppUtils;
import app.util3.NameDrawable;

import app.util4.EhrUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ArchiveExamineListFragment extends BaseListFragment<JsonObject> {

    /**
     * These values are sent unchanged as the status filter of archiveAppFormList; any value other
     * than 1 or 2 falls into the final else of both if-chains.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_APPROVED = 2;
    public static final int STATUS_REJECTED = 3;

    /**
     * Stays 0 when there are no arguments, and the else branches then treat it the same as
     * STATUS_REJECTED.
     */
    public int status;
    public ArchiveAdapter adapter;

    public static ArchiveExamineListFragment newInstance(int type) {
        // The status goes into the arguments bundle rather than a field, so it is still there when
        // Android recreates the fragment from its arguments.
        ArchiveExamineListFragment mFragment = new ArchiveExamineListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("startType", type);
        mFragment.setArguments(bundle);

        return mFragment;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_entry_form_record;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.ptr_content);
        items = new ArrayList();
        adapter = new ArchiveAdapter();
        recyclerView.setAdapter(adapter);
        String tip;
        // Picks the empty-list tip for setNoDataTip from status; the last branch also covers
        // unexpected values.
        if (status == STATUS_PENDING) {
            tip = "\u6682\u65e0\u5f85\u5ba1\u6838\u7684\u5165\u804c\u767b\u8bb0\u8868";
        } else if (status == STATUS_APPROVED) {
            tip = "\u6682\u65e0\u5ba1\u6838\u901a\u8fc7\u7684\u5165\u804c\u767b\u8bb0\u8868";
        } else {
            tip = "\u6682\u65e0\u5ba1\u6838\u62d2\u7edd\u7684\u5165\u804c\u767b\u8bb0\u8868";
        }
        recyclerView.setNoDataTip(R.drawable.icon_search_no_data, tip);
        setupRefresh();
        setupLoadMore();
    }

    @Override
    public void updateView() {
        requestData();
    }

    @Override
    public void requestData() {
        showLoadingIfIdle();
        // Requests the page at pageIndex for the current status; the paging fields come from
        // BaseListFragment.
        ApiRetrofitImp.getInstance().archiveAppFormList(status, pageIndex, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {
                showToast(errorMessage);
                // finishLoading also runs on failure so the loading state ends, and items keep
                // whatever they held before.
                finishLoading();
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                // maxPage is refreshed from "totalpage" on every successful page.
                maxPage = apiResultElement.getDataInt("totalpage");
                // A refresh replaces the list while a load-more appends; for example, with 20 rows
                // shown and a next page of 20, items grows to 40.
                if (!loadingMore) {
                    items.clear();
                }
                for (JsonElement element : apiResultElement.getDataToJsonArray("objects")) {
                    items.add(element.getAsJsonObject());
                }
                // The empty view is toggled from the merged list before finishLoading ends the
                // loading state and the adapter redraws every row.
                recyclerView.showNodataViewByList(items);
                finishLoading();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            status = getArguments().getInt("startType");
        }
    }

    /**
     * Sized by items, and reads status from the enclosing fragment, so every row of one list is
     * styled the same way.
     */
    public class ArchiveAdapter extends RecyclerView.Adapter<MViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(MViewHolder holder, int position) {
            // Styling is set on every bind, because a recycled holder keeps the colour and
            // visibility of its previous row.
            if (status == STATUS_PENDING) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.btn_orange_normal));
                holder.tvStatus.setText("\u5f85\u5ba1\u6838");
                holder.tvOperateTime.setVisibility(View.GONE);
            } else if (status == STATUS_APPROVED) {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.secondary_color));
                holder.tvStatus.setText("\u5ba1\u6838\u901a\u8fc7");
                holder.tvOperateTime.setVisibility(View.VISIBLE);
            } else {
                holder.tvStatus.setTextColor(getResources().getColor(R.color.employee_wait_leave));
                holder.tvStatus.setText("\u5ba1\u6838\u62d2\u7edd");
                holder.tvOperateTime.setVisibility(View.VISIBLE);
            }
            JsonObject jsonObject = items.get(position);
            // Each of these keys must be present, because JsonObject.get returns null for a
            // missing key and the chained call would then throw.
            String id = jsonObject.get("employee_id").getAsString();
            String name = jsonObject.get("emp_name").getAsString();
            String depName = jsonObject.get("dep_name").getAsString();
            String job = jsonObject.get("job_title_name").getAsString();

            // The department name is first reduced by getLastDepName and then joined with the job
            // title using " | ".
            holder.tvDep.setText(EhrUtils.getDepJobText(EhrUtils.getLastDepName(depName), job, " | ", false));

            // Only non-pending rows show who acted and when; the pending branch already hid
            // tvOperateTime, so its text is left as it is.
            if (status != STATUS_PENDING) {
                String operate = jsonObject.get("update_by_name").getAsString();
                long time = jsonObject.get("submit_dt").getAsLong();
                // The epoch value is turned into text because getFormatDateTimeLongStr takes its
                // input as a string.
                String str = DateUtils2.getFormatDateTimeLongStr(time + "");
                holder.tvOperateTime.setText(String.format("\u64cd\u4f5c\u8bb0\u5f55\uff1a%s\u5ba1\u6838\u4e8e%s", operate, str));
            }
            long time = jsonObject.get("update_dt").getAsLong();
            String str = DateUtils2.getFormatDateTimeLongStr(time + "");
            holder.tvUpdateTime.setText(String.format("\u66f4\u65b0\u65f6\u95f4\uff1a%s", str));

            // The avatar uses an empty image URL together with a drawable built from the name.
            NameDrawable drawable = AppUtils.getNameDrawable(holder.sdvAvatar.getContext(),
                    TextUtils.isEmpty(name) ? "" : name);
            ImageLoader2
                    .loadCircleImage(holder.sdvAvatar.getContext(), "", holder.sdvAvatar, drawable);
            holder.tvName.setText(name);

            // The listener is set again on each bind so that a recycled holder opens this row's
            // employee_id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmployeeDetailActivity.startThis(mActivity, id);
                }
            });
        }

        @Override
        public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_archive_examine, parent, false);
            return new MViewHolder(view);
        }
    }

    /**
     * tvJob is hidden once in the constructor, since the job title is passed to tvDep instead.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_avatar)
        public ImageView sdvAvatar;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_dep)
        public TextView tvDep;
        @BindView(R.id.tv_job)
        public TextView tvJob;
        @BindView(R.id.tv_operate_time)
        public TextView tvOperateTime;  // 操作时间/审核时间
        @BindView(R.id.tv_status)
        public TextView tvStatus;
        @BindView(R.id.tv_update_time)
        public TextView tvUpdateTime;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvJob.setVisibility(View.GONE);
        }
    }
}
