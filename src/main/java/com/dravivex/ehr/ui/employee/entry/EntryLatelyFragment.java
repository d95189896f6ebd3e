/*
 * Shows a paged list of recently hired employees and lets HR staff send or open each person's
 * entry registration form. Setup runs initData, then initList, which attaches the adapter, enables
 * pull-to-refresh and load-more, and asks for the first page. Each page that arrives through the
 * API callback is appended to the shared items list, which the adapter reads when it binds rows.
 * The total count is broadcast as an EventBus event. The fragment also listens for employee and
 * entry change events and reloads the list when one of them arrives.
 */
package com.dravivex.ehr.ui.employee.entry;

import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.util3.AppUtils;
import app.util3.NameDrawable;
import app.util3.PermissionChecker;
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
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

public class EntryLatelyFragment extends BaseListFragment<EmployeeDetail> {


    /**
     * Hidden when the demo branch runs or when a page comes back empty, and shown otherwise.
     */
    public TextView totalText;
    /**
     * Reads rows straight from the inherited items list, so every change to items must be followed
     * by notifyDataSetChanged.
     */
    public EntryLatelyAdapter adapter;
    public LayoutInflater inflater;

    public static EntryLatelyFragment newInstance() {
        return new EntryLatelyFragment();
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_entry_lately;
    }

    @Override
    public void initData() {
        // Created once here and reused by onCreateViewHolder for every row.
        inflater = LayoutInflater.from(mActivity);
        totalText = $T(R.id.employee_manage_list_total);
        recyclerView = $T(R.id.employee_manage_list_content);
        initList();
    }

    private void initList() {
        items = new ArrayList<>();
        adapter = new EntryLatelyAdapter();
        // The adapter has to be in place before requestData runs, because the success callback
        // calls adapter.notifyDataSetChanged.
        recyclerView.setAdapter(adapter);
        recyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无最近入职员工");
        setupRefresh();
        setupLoadMore();
        requestData();
    }

    @Override
    public void requestData() {
        // Demo mode makes no network call: it shows the empty state, hides the total, and turns
        // off load-more so no further pages are requested.
        if (AppGlobalConfiguration.isDemo()) {
            showData(null);
            totalText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            recyclerView.setCanLoadingMore(false);
            return;
        }
        showLoadingIfIdle();
        // Asks for pages of 30 employees at the current pageIndex, which the inherited paging
        // logic advances.
        ApiEHR.getInstance().getEntryRecentlyEmployeeList(30, pageIndex, new IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>>() {

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                onLoadFailed();
            }

            @Override
            public void onSuccess(ApiResultSingle<WrapperPagingObjects<EmployeeDetail>> result) {
                // Publishes the server's total count under REFRESH_ENTRY_RECORD_COUNT, so other
                // screens can update their counters without making their own request.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_ENTRY_RECORD_COUNT, 0, result.getData().getTotalCount()));
                // maxPage bounds load-more: once pageIndex reaches the server's total page count,
                // no further pages are requested.
                maxPage = result.getData().getTotalpage();
                List<EmployeeDetail> employeeList = result.getData().getObjects();
                showData(employeeList);
                // Pages are appended to items, so after loading two pages of 30 the adapter shows
                // 60 rows.
                items.addAll(employeeList);
                adapter.notifyDataSetChanged();
                if (ListUtils.listIsEmpty(employeeList)) {
                    totalText.setVisibility(View.GONE);
                } else {
                    totalText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public class EntryLatelyAdapter extends RecyclerView.Adapter<EntryLatelyViewHolder> {

        @NonNull
        @Override
        public EntryLatelyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EntryLatelyViewHolder(inflater.inflate(R.layout.item_employee_dynamic_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EntryLatelyViewHolder holder, int position) {
            // The row's current adapter position picks the employee, and the click listeners below
            // capture that same object.
            final EmployeeDetail employee = items.get(holder.getAdapterPosition());

            String url = employee.getHeadImgUrl();
            String name = employee.getEmpName();
            // An empty or null name becomes "" so the placeholder drawable always has a string to
            // build from. The drawable is shown when the avatar URL does not load.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            NameDrawable drawable = AppUtils.getNameDrawable(holder.mAvatarImg.getContext(), name);
            ImageLoader2.loadCircleImage(holder.mAvatarImg.getContext(), url, holder.mAvatarImg, drawable);
            holder.mName.setText(employee.getEmpName());

            String statusStr = employee.getEntrySignStatusStr();
            // Status 1 is shown in orange and every other status in grey. Status 1 also decides
            // the button label and the action on click further down.
            statusStr = EhrUtils.getHtmlFormatTextColor(employee.getEntrySignStatus() == 1 ? "#ff9900" : "#787878", statusStr);
            String contentStr = AppUtils.getDepJobStr(employee.getDepName(), employee.getJobTitleName());
            // contentStr is HTML: the department/job line, a line break, then the hire-date item,
            // all rendered by Html.fromHtml below.
            contentStr += "<br>" + EhrUtils.createDynamicItem("入职日期", employee.getHireDate(), !AppUtils.isBasicHR());

            // Basic-HR users see neither the action button nor the registration status item.
            holder.mGoDoIt.setVisibility(AppUtils.isBasicHR() ? View.GONE : View.VISIBLE);

            if (!AppUtils.isBasicHR()) {
                contentStr += EhrUtils.createDynamicItem("入职登记", statusStr, false);
                // With status 1 the button sends the registration, and with any other status it
                // opens the submitted form.
                holder.mGoDoIt.setText(employee.getEntrySignStatus() == 1 ? "发送入职登记" : "查看入职登记");

                holder.mGoDoIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission checks run when the button is clicked rather than at bind
                        // time, so a missing permission only blocks the navigation.
                        if (employee.getEntrySignStatus() == 1) {//发送登记
                            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                BrowserActivity.startByPreEntry(mActivity, employee, 2, 1);
                            }
                        } else {//查看登记
                            if (PermissionChecker.getInstance().checkEmployeeCheckDataPermission()) {
                                // The detail URL is built from the registration serial number and
                                // the employee id.
                                String params = AppUtils.getJoinFormDetailUrl(employee.getEntrySignSn(), employee.getId());
                                BrowserActivity.start(mActivity, params);
                            }
                        }
                    }
                });
            }

            // Set after the conditional block so it includes the registration status item whenever
            // that item was added.
            holder.mContent.setText(Html.fromHtml(contentStr));

            // Tapping anywhere else on the row opens the employee's detail screen by id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmployeeDetailActivity.startThis(mActivity, employee.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    /**
     * The ButterKnife annotations are resolved by the matching _ViewBinding class, which bind()
     * instantiates.
     */
    public class EntryLatelyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_employee_dynamic_record_avatar_img)
        public ImageView mAvatarImg;
        @BindView(R.id.item_employee_dynamic_record_name)
        public TextView mName;
        @BindView(R.id.item_employee_dynamic_record_sex)
        public ImageView mSex;
        @BindView(R.id.item_employee_dynamic_record_content)
        public TextView mContent;
        @BindView(R.id.item_employee_dynamic_record_do)
        public TextView mGoDoIt;

        public EntryLatelyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs on every posted RefreshEvent. Codes not listed in the switch are ignored, and each
     * listed code reloads the list from the start through refresh().
     */
    @Subscribe
    public void onRefreshList(RefreshEvent event) {
        int code = event.getCode();
        // Reload the list for employee and entry change events
        switch (code) {
            case RefreshEvent.EMPLOYEE_HEADER_CHANGE:
            case RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO:
            case RefreshEvent.EMPLOYEE_DELETE_REFRESH:
            case RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS:
            case 20:
            case RefreshEvent.DO_ENTRY_EMPLOYEE:
            case RefreshEvent.GIVE_UP_ENTRY_EMPLOYEE:
                refresh();
                break;
        }
    }
}
