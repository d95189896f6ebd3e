/*
 * Shows a paged, pull-to-refresh list of employees who gave up joining, fetched 30 at a time from
 * ApiEHR.getEmployeeGiveUpList. initData builds the adapter and the list listeners, and updateView
 * starts the first load. Pull-to-refresh, load-more and matching RefreshEvent messages all lead
 * into loadEmployees. The page counter and the refreshing and loadingMore flags are shared between
 * a request and its callback. They decide whether the blocking loading dialog or the list's own
 * indicator is opened and closed, and whether a result replaces or extends employees. Tapping a
 * row opens that employee's detail screen.
 */
package com.dravivex.ehr.ui.employee.entry;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.util3.AppUtils;
import app.util4.EhrUtils;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * describe：放弃入职
 */
public class NotEntryRecordFragment extends BaseFragment {
    PtrRecyclerView recyclerView;

    private List<EmployeeDetail> employees;
    private LayoutInflater inflater;
    private NotEntryAdapter adapter;

    /**
     * The page number sent with each request starts at 1. refresh resets it to 1, and each
     * load-more adds 1.
     */
    private int page = 1;
    /**
     * When both flags are false, a request shows and hides the blocking loading dialog instead of
     * the list indicators.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    public static NotEntryRecordFragment newInstance() {
        return new NotEntryRecordFragment();
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_not_entry_record;
    }

    @Override public void initData() {
        // The inflater and the list view must exist before setupList runs, because the adapter and
        // listeners it wires up use them.
        inflater = LayoutInflater.from(mActivity);
        recyclerView = (PtrRecyclerView) $T(R.id.not_entry_record_content);
        setupList();
    }

    @Override
    public void updateView() {
        loadEmployees();

    }

    @Subscribe
    public void onRefreshList(RefreshEvent refreshEvent) {
        int code = refreshEvent.getCode();
        // Any of these event codes, including the literal 20, reloads the list from page 1. Other
        // codes are ignored.
        if (code == RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO
                || code == RefreshEvent.EMPLOYEE_DELETE_REFRESH
                || code == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS
                || code == 20
                || code == RefreshEvent.DO_ENTRY_EMPLOYEE
                || code == RefreshEvent.GIVE_UP_ENTRY_EMPLOYEE) {
            refresh();
        }
    }

    /**
     * Closes whichever indicator loadEmployees opened, chosen by the flags as they stand. It then
     * clears both flags, so the next request starts as a plain load.
     */
    private void finishLoadingUi() {
        if (!loadingMore && !refreshing) {
            dismissLoading();
        }
        if (loadingMore) {
            recyclerView.loadDataComplete();
        }
        if (refreshing) {
            recyclerView.refreshComplete();
        }

        refreshing = false;
        loadingMore = false;
    }

    private void loadEmployees() {
        if (!loadingMore && !refreshing) {
            showLoading();
        }
        // Requests 30 records for the current page. Both the failure path and the success path end
        // in finishLoadingUi, so an indicator is never left open.
        ApiEHR.getInstance().getEmployeeGiveUpList(30, page, new IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>>() {
            @Override public void onFailure(String e) {
                showToast(e);
                finishLoadingUi();
            }

            @Override public void onSuccess(ApiResultSingle<WrapperPagingObjects<EmployeeDetail>> t) {
                // Publishes the server's total count in a REFRESH_ENTRY_RECORD_COUNT event before
                // the list is updated.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_ENTRY_RECORD_COUNT, 1, t.getData().getTotalCount()));
                // A first load or a refresh replaces the list. A load-more appends to it.
                if (!loadingMore) {
                    employees.clear();
                }

                List<EmployeeDetail> objects = t.getData().getObjects();
                recyclerView.showNodataViewByList(objects);
                employees.addAll(objects);
                adapter.notifyDataSetChanged();
                // Paging stops once every record is held. With a total of 65 at 30 per page, the
                // third page brings employees to 65 and turns load-more off, and refresh turns it
                // back on.
                if (t.getData().getTotalCount() <= employees.size()) {
                    recyclerView.setCanLoadingMore(false);
                }

                finishLoadingUi();
            }
        });
    }

    private void setupList() {
        // employees is created once here and afterwards only cleared and refilled, so the adapter
        // always reads the same list.
        employees = new ArrayList<>();
        adapter = new NotEntryAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无放弃入职员工");
        recyclerView.setRefresh(new PtrRecyclerView.RefreshListener() {
            @Override public void onRefresh() {
                refresh();
            }
        });

        recyclerView.setLoadMore(new PtrRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMoreBefore() {
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page and marks the request as a load-more. The result is then
                // appended, and the list footer is closed instead of the dialog.
                page += 1;
                loadingMore = true;
                loadEmployees();
            }
        });
    }

    private void refresh() {
        page = 1;
        refreshing = true;
        // Turns load-more back on, since the success handler turns it off once the total is
        // reached.
        recyclerView.setCanLoadingMore(true);
        loadEmployees();
    }

    public class NotEntryAdapter extends RecyclerView.Adapter {
        @Override public int getItemCount() {
            return employees.size();
        }

        @Override @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotEntryViewHolder(inflater.inflate(R.layout.item_not_entry_record, parent, false));
        }

        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EmployeeDetail employee = employees.get(position);
            NotEntryViewHolder viewHolder = (NotEntryViewHolder) holder;
            String name = employee.getEmpName();

            // The avatar shows the whole name if it has fewer than 3 characters, otherwise its
            // last two. A four-character name ABCD shows CD, and a two-character name is shown
            // unchanged.
            viewHolder.mAvatar.setText(name.length() < 3 ? name : name.substring(name.length() - 2));
            viewHolder.mName.setText(name);
            // The reason row is hidden on every bind. The status view gets 15 dp of bottom
            // padding, converted to pixels for this activity.
            viewHolder.mNotEntryReason.setVisibility(View.GONE);
            viewHolder.mStatus.setPadding(0, 0, 0, CommonUtil.dp2Px(mActivity, 15.0F));
            viewHolder.mDepJob.setText(AppUtils.getDepJobStr(employee.getDepName(), employee.getJobTitleName()));
            String HireDate = employee.getHireDate();
            // A hire date string longer than 10 characters keeps only its first 10. Shorter values
            // are shown whole.
            if (HireDate.length() > 10) {
                HireDate = HireDate.substring(0, 10);
            }
            viewHolder.mEntryDate.setText(String.format("原定入职日期：%s", HireDate));

            // A non-empty remark is appended after a full-width comma. An empty remark adds
            // nothing, and an empty give-up reason leaves only the label.
            String remarkStr = TextUtils.isEmpty(employee.getRemark()) ? "" : "，" + employee.getRemark();

            // The combined reason text is cut to one line, with an ellipsis at the end.
            viewHolder.mLeaveReason.setMaxLines(1);
            viewHolder.mLeaveReason.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.mLeaveReason.setText(String.format("放弃原因：%s%s", !TextUtils.isEmpty(employee.getGiveUpEntryReason()) ? employee.getGiveUpEntryReason() : "", remarkStr));
            // The entry-registration status is shown only when AppUtils.isBasicHR is false, in one
            // color for sign status 1 and another for any other status. Otherwise it is hidden,
            // which also resets rows the recycler reuses.
            if (!AppUtils.isBasicHR()) {
                viewHolder.mStatus.setVisibility(View.VISIBLE);
                viewHolder.mStatus.setText(Html.fromHtml(EhrUtils.createDynamicItem("入职登记",
                        EhrUtils.getHtmlFormatTextColor(employee.getEntrySignStatus() == 1 ? "#ff9900" : "#787878",
                                employee.getEntrySignStatusStr()), false)));

            } else {
                viewHolder.mStatus.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, so a recycled row opens the detail screen of the
            // employee now bound to it.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EntryEmployeeDetailActivity.startThis(mActivity, employee.getId(), employee.getDepId(), "放弃入职详情页");
                }
            });
        }
    }

    /**
     * ButterKnife fills the row views from the annotated ids when the holder is constructed.
     */
    public class NotEntryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_not_entry_record_avatar)
        public TextView mAvatar;
        @BindView(R.id.item_not_entry_record_name)
        public TextView mName;
        @BindView(R.id.item_not_entry_record_sex)
        public ImageView mSex;
        @BindView(R.id.item_not_entry_record_phone)
        public TextView mLeaveReason;
        @BindView(R.id.item_not_entry_record_department)
        public TextView mDepJob;
        @BindView(R.id.item_not_entry_record_job)
        public TextView mEntryDate;
        @BindView(R.id.item_not_entry_record_time)
        public TextView mStatus;
        @BindView(R.id.item_not_entry_record_reason)
        public TextView mNotEntryReason;

        public NotEntryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
