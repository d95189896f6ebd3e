/*
 * Shows a paged, pull-to-refresh list of employee self-service submissions, chosen by the "type"
 * intent extra ("1003", "1002" or "2"). initView finds the title bar and list, and initData then
 * sets the title and empty-state text for that type, attaches the adapter and calls getData.
 * getData requests page mPage of pageSize rows from one of two endpoints and appends the result to
 * mData through handleResult. For types other than "2", each row has a cancel button that opens a
 * confirmation dialog, and confirming it calls cancelEmployee, which removes the row when the
 * server call succeeds.
 */
package com.dravivex.ehr.ui.employee.auto;

import app.helper.DateUtils2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeAutoInfoUpdate;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import app.util4.EhrUtils;

import app.util3.AppUtils;
import app.util3.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 员工自助服务信息表
 */
@Route(path = "/old/employee/EmployeeAutoInfoUpdateActivity", name = "员工自助服务详情信息表")
public class EmployeeAutoInfoUpdateActivity extends BaseListActivity<EmployeeAutoInfoUpdate> {

    /**
     * This is the number of rows requested per page from both list endpoints.
     */
    private final int pageSize = 20;

    /**
     * initData reads this from the intent extra set by startThis. It picks the title, endpoint,
     * row layout and dialog text, and it is sent to the server with each request.
     */
    private String type;

    private TitleBar titleBar;
    private InfoUpdateAdapter adapter;

    /**
     * Values other than the three handled in initData get no title and use the default endpoint
     * and row layout.
     */
    public static void startThis(Context context, String type) {
        Intent intent = new Intent(context, EmployeeAutoInfoUpdateActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_auto_info_update;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) $T(R.id.employee_auto_info_title);
        // mRecyclerView is a base-class field, and it must be assigned here before initData
        // configures it.
        mRecyclerView = (PtrRecyclerView) $T(R.id.employee_auto_info_content);

        initData();
    }

    private void initData() {
        type = getStringExtra("type");
        // Any other type leaves the title and empty-state text unchanged.
        switch (type) {
            case "1003":
                titleBar.setTitle("员工个人信息表");
                mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "暂无信息", "您需到2号人事部网站->员工自助服务->邀请员工填写信息，员工提交后，可在这里查看");
                break;
            case "1002":
                titleBar.setTitle("员工详情信息表");
                mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "暂无信息", "您需到2号人事部网站->员工自助服务->邀请员工填写信息，员工提交后，可在这里查看");
                break;
            case "2":
                titleBar.setTitle("入职登记信息");
                mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "暂无信息", getString(R.string.no_auto_person_info_data));
                break;
            default:
                break;
        }

        // mData must exist before the adapter is attached, because getItemCount reads its size.
        mData = new ArrayList<>();
        adapter = new InfoUpdateAdapter();
        mRecyclerView.setAdapter(adapter);
        setNormalRefresh();
        setNormalLoadMore();
        getData();

    }

    @Override
    public void getData() {
        // In demo mode no request is sent: loadDataOnSuccess receives null, the list is redrawn,
        // and load-more is switched off.
        if (AppGlobalConfiguration.isDemo()) {
            loadDataOnSuccess(null);
            adapter.notifyDataSetChanged();
            mRecyclerView.setCanLoadingMore(false);
            return;
        }
        showLoadingDialog();
        // Type "2" reads entry-registration submissions from a separate endpoint, and every other
        // type uses the info-update endpoint. Both callbacks go to the same handleResult and
        // showError pair.
        switch (type) {
            case "2":
                ApiEHR.getInstance().getEmployeeAutoSubmit(pageSize, mPage, type, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onSuccess(ApiResultElement element) {
                        handleResult(element);
                    }
                });
                break;
            default:
                ApiEHR.getInstance().getEmployeeAutoInfoUpdate(pageSize, mPage, type, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onSuccess(ApiResultElement element) {
                        handleResult(element);
                    }
                });
                break;
        }
    }

    /**
     * The page count goes to mTotalPage for the base paging, and the "objects" array is appended
     * to mData. loadDataOnSuccess receives the new page before it is appended, and only then is
     * the adapter redrawn.
     */
    private void handleResult(ApiResultElement element) {
        mTotalPage = element.getDataInt("totalpage");
        List<EmployeeAutoInfoUpdate> items = element.getDataArrayList("objects", EmployeeAutoInfoUpdate.class);
        loadDataOnSuccess(items);
        mData.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * After the toast, getDataComplete is called so a failed request still ends the load cycle
     * that success ends through loadDataOnSuccess.
     */
    private void showError(String error) {
        showToast(error);
        getDataComplete();
    }

    /**
     * EventBus delivers RefreshEvent here. normalRefresh runs only for the three listed codes, and
     * any other code is ignored.
     */
    @Subscribe
    public void handleEvent(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO ||
                event.getCode() == RefreshEvent.DO_ENTRY_EMPLOYEE ||
                event.getCode() == RefreshEvent.ENTRY_SEND_SUCCESS) {
            normalRefresh();
        }
    }

    /**
     * Cancels one invitation using this list's type. On success the item is removed from mData and
     * the list is redrawn, and if that leaves it empty, loadDataOnSuccess receives the empty list.
     * On failure only the message is shown and the row stays.
     */
    private void cancelEmployee(EmployeeAutoInfoUpdate update) {
        showLoading();
        ApiEHR.getInstance().cancelEmployee(update.getId(), type, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(ApiResultElement element) {
                dismissLoading();
                mData.remove(update);
                adapter.notifyDataSetChanged();
                if (mData.size() == 0) {
                    loadDataOnSuccess(mData);
                }
            }
        });
    }

    /**
     * A raw adapter over mData with a single view type, where each row is bound from the item at
     * the same position.
     */
    class InfoUpdateAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InfoUpdateViewHolder(getLayoutInflater().inflate(R.layout.item_employee_auto_info, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoUpdateViewHolder viewHolder = (InfoUpdateViewHolder) holder;
            EmployeeAutoInfoUpdate item = mData.get(position);

            String empName = item.getEmpName();
            // The head badge shows a name under three characters whole and otherwise its last two
            // characters. For example, a four-character name shows characters three and four, and
            // a two-character name is shown unchanged.
            viewHolder.mHeadName.setText(empName.length() < 3 ? empName : empName.substring(empName.length() - 2));
            viewHolder.mName.setText(empName);
            // For type "2" this text is replaced below by the submitted label, whatever isSubmit
            // returns.
            viewHolder.mIsSubmit.setText(item.isSubmit() ? "已提交" : "");

            // Type "2" rows show department and job on one line plus the inviter, hide cancel and
            // open the join-form detail page. Other types show department and job separately, wire
            // cancel, and open the self-service form page.
            switch (type) {
                case "2":
                    viewHolder.mDepartment.setText("部门岗位:　" + EhrUtils.getDepJobText(item.getDepName(), item.getJobTitleName(), "/", true));
                    viewHolder.mJob.setText("邀请记录:　" + item.getInviteByNameText());
                    viewHolder.mSubmitTime.setText("提交时间:　" + DateUtils2.getFormatDateTimeLongStr(item.getSubmitDt()));
                    viewHolder.mBtnCancel.setVisibility(View.GONE);
                    viewHolder.mIsSubmit.setText("已提交");
                    viewHolder.mBtnLook.setBackgroundResource(R.drawable.circle_angle_5dp_border_gray);
                    viewHolder.mBtnLook.setTextColor(getResources().getColor(R.color.thin_black));
                    viewHolder.mBtnLook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The record id is passed only when workStatus is not -1; otherwise an
                            // empty id goes into the URL.
                            String url = AppUtils.getJoinFormDetailUrl(item.getEntrySignSn(), item.getWorkStatus() != -1 ? item.getId() : "");
                            BrowserActivity.start(context, url);
                        }
                    });


                    break;
                default:
                    viewHolder.mDepartment.setText("部门:　" + orUnfilled(item.getDepName()));
                    viewHolder.mJob.setText("岗位:　" + orUnfilled(item.getJobTitleName()));
                    viewHolder.mSubmitTime.setText("提交时间:　" + DateUtils2.getFormatDateTimeLongStr(item.getSubmitDt()));


                    // The listener keeps this row's item, so confirming the dialog cancels exactly
                    // that entry.
                    viewHolder.mBtnCancel.setOnClickListener(new CancelClickListener(this, item));

                    viewHolder.mBtnLook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For example, lastCode "abc" with type "1002" gives the H5 base
                            // followed by "self_service/form/abc/?form_type=1002".
                            String url = AppUtils.getH5BaseUrlAndAppMajor() + "self_service/form/" + item.getLastCode() + "/?form_type=" + type;
                            BrowserActivity.start(context, url);
                        }
                    });

                    break;
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows mData, so each change to mData must be followed by
            // notifyDataSetChanged, as handleResult and cancelEmployee do.
            return mData.size();
        }

        /**
         * Gives the listener classes the enclosing activity for its context and for
         * cancelEmployee.
         */
        public EmployeeAutoInfoUpdateActivity getActivity() {
            return EmployeeAutoInfoUpdateActivity.this;
        }
    }

    /**
     * Holds one row's adapter and item. A click shows the confirmation dialog only when the user
     * base permission check passes, and otherwise it does nothing.
     */
    private class CancelClickListener implements View.OnClickListener {

        private final InfoUpdateAdapter adapter;
        private final EmployeeAutoInfoUpdate update;

        CancelClickListener(InfoUpdateAdapter adapter, EmployeeAutoInfoUpdate update) {
            this.adapter = adapter;
            this.update = update;
        }

        @Override
        public void onClick(View view) {
            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                // Type "1002" selects the detail-form warning and every other type the
                // personal-info-form warning, while the negative button just closes the dialog.
                new AlertDialog.Builder(adapter.getActivity().context)
                        .setTitle("确认取消邀请？")
                        .setMessage(type.equals("1002") ? "取消后已发送给员工的详情信息表将失效，无法再填写" : "取消后已发送给员工的个人信息表将失效，无法再填写")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new ConfirmCancelListener(this))
                        .create()
                        .show();
            }
        }
    }

    /**
     * The dialog's confirm button reaches cancelEmployee through the adapter's activity, passing
     * the item captured by the row's cancel listener.
     */
    private class ConfirmCancelListener implements DialogInterface.OnClickListener {

        private final CancelClickListener cancelListener;

        ConfirmCancelListener(CancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            cancelListener.adapter.getActivity().cancelEmployee(cancelListener.update);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching _ViewBinding
     * class.
     */
    public class InfoUpdateViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131428158)
        TextView mHeadName;
        @BindView(2131428163)
        TextView mName;
        @BindView(2131428159)
        TextView mIsSubmit;
        @BindView(2131428157)
        TextView mDepartment;
        @BindView(2131428160)
        TextView mJob;
        @BindView(2131428164)
        TextView mSubmitTime;
        @BindView(2131428162)
        TextView mBtnLook;
        @BindView(2131428156)
        TextView mBtnCancel;

        public InfoUpdateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * TextUtils.isEmpty treats null and zero-length strings alike, so both show the unfilled
     * placeholder.
     */
    private String orUnfilled(String value) {
        return TextUtils.isEmpty(value) ? "未填写" : value;
    }
}
