/*
 * Shows the details of a company-account invitation that is still pending, and lets the user
 * resend or revoke it. start puts the CompanyAccount into the intent under "mCompanyAccount", and
 * initView reads it back. initView finishes at once if the account is absent; otherwise it fills
 * the title, type badge, mobile, invite time, permission view and department view.
 * setPermissionText also stores permissionIds, which toInvite sends back with the resend request,
 * so initView must run before any click. Both resend and revoke post a
 * COMPANY_ACCOUNT_DETAIL_CHANGE RefreshEvent so listening screens can reload, and a successful
 * revoke also closes this page.
 */
package com.dravivex.ehr.ui.more.caccount;

import helper.IntentHelper;

import app.helper.ListUtils;
import utils.CloneUtils;
import utils.DateFormatUtils;
import app.helper.EventBusUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.utils.AccountAuthorityUtilKt;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.CompanyAccount;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import common.EmployeePermissionManager;
import common.EventTracker;

/**
 * 账号邀请详情页面
 */
@Deprecated
public class CAUnderwayActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.company_account_setting_permission)
    public CADescView mPermission;

    @BindView(R.id.company_account_setting_department)
    public CADescView mDepartment;

    /**
     * The invitation on show, read from the intent in initView. The other methods dereference it
     * without a null check, so they depend on initView having returned early when it was missing.
     */
    public CompanyAccount mCompanyAccount;
    public String departmentName;
    /**
     * Competence ids copied from the account in setPermissionText and passed unchanged to caInvite
     * when re-inviting; may be null or empty.
     */
    public List<String> permissionIds;

    /**
     * The extra key "mCompanyAccount" must match the key initView reads back.
     */
    public static void start(Context context, CompanyAccount companyAccount) {
        Intent intent = IntentHelper.getGeneralIntent(context, CAUnderwayActivity.class);
        intent.putExtra("mCompanyAccount", companyAccount);
        context.startActivity(intent);
    }


    @Override
    public int getViewRes() {
        return R.layout.activity_ca_underway;
    }

    @Override
    public void initView() {
        // Binding fills the @BindView fields, so it must come before any use of tvType, tvAccount,
        // tvTime or the CADescViews.
        ButterKnife.bind(this);
        mCompanyAccount = (CompanyAccount) getSerializableExtra("mCompanyAccount");
        // Without the extra there is nothing to show; returning keeps the code below from
        // dereferencing null.
        if (mCompanyAccount == null) {
            finish();
            return;
        }
        TitleBar bar = getTitleBar();
        String nickname = mCompanyAccount.getNickname();
        // An empty nickname falls back to the mobile, so the title becomes that number followed by
        // "（邀请中）".
        if (TextUtils.isEmpty(nickname)) {
            nickname = mCompanyAccount.getMobile();
        }
        setCountTitle("账号邀请详情页面");
        bar.setTitle(nickname + "（邀请中）");
        mCompanyAccount = (CompanyAccount) getSerializableExtra("mCompanyAccount");
        // Any userType other than 0, 1 or 2 leaves tvType with its layout defaults.
        int userType = mCompanyAccount.getUserType();
        // 0: 管理员, 1: 子账号, 2: 小秘书
        if (userType == 0) {
            tvType.setTextColor(getResources().getColor(R.color.secondary_color));
            tvType.setBackgroundResource(R.drawable.btn_blue_1s_tini);
            tvType.setText("管理员");
        } else if (userType == 1) {
            tvType.setTextColor(getResources().getColor(R.color.blue_tini_150));
            tvType.setBackgroundResource(R.drawable.btn_blue2_1s_tini);
            tvType.setText("子账号");
        } else if (userType == 2) {
            tvType.setTextColor(getResources().getColor(R.color.blue_tini_150));
            tvType.setBackgroundResource(R.drawable.btn_blue2_1s_tini);
            tvType.setText("示例小秘书");
        }
        tvAccount.setText(mCompanyAccount.getMobile());
        tvTime.setText(DateFormatUtils.getFormatDateTimeLongStr(mCompanyAccount.getInvitTime()));
        // This call sets permissionIds, which toInvite relies on.
        setPermissionText();
        setDepartmentText();
    }

    /**
     * Resends the invitation with the account, the stored permission ids, null, 0 for an owner or
     * 1 otherwise, and true. The loading indicator stays up until either callback runs. On success
     * the time view is set to the current time locally rather than reloaded.
     */
    @OnClick(R.id.tv_to_invite)
    public void toInvite() {
        showLoading();
        ApiRetrofitImp.getInstance()
                .caInvite(mCompanyAccount.getAccount(), permissionIds, null, mCompanyAccount.isOwner() ? 0 : 1, true, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String s) {
                        dismissLoading();
                        showToast(s);
                    }

                    @Override
                    public void onSuccess(ApiResultElement apiResultElement) {
                        EventTracker.cntSimple(context,"账号邀请详情-重新邀请");
                        dismissLoading();
                        showToast("重新邀请成功");
                        tvTime.setText(DateFormatUtils.getFormatDateTimeNow());
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                    }
                });

    }

    /**
     * Only the positive button goes on to cancel(); the negative button has no listener and just
     * dismisses the dialog.
     */
    @OnClick(R.id.tv_cancel)
    public void inviteCancel() {
        new AlertDialog.Builder(context).setMessage(
                "撤销邀请后，发送的邀请链接将失效。\n" +
                        "是否撤销？"
        ).setPositiveButton("撤销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Revokes by the account's code. On failure the page stays open with the server message; on
     * success it broadcasts the refresh event and finishes.
     */
    public void cancel() {
        showLoading();
        ApiRetrofitImp.getInstance()
                .caCancelInvite(mCompanyAccount.getCode(), new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String s) {
                        dismissLoading();
                        showToast(s);
                    }

                    @Override
                    public void onSuccess(ApiResultElement apiResultElement) {
                        EventTracker.cntSimple(context,"账号邀请详情-撤销邀请成功");
                        dismissLoading();
                        showToast("已撤销邀请");
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                        finish();
                    }
                });
    }

    /**
     * Picks one of three displays. An admin (userType 0) shows the manager state. An empty id list
     * shows no labels. A list whose size equals the total permission count is also shown as
     * manager. Otherwise the chosen ids are marked in the full list and shown as labels. For
     * example, 3 ids out of 10 permissions gives labels, and 10 out of 10 gives setManager.
     */
    private void setPermissionText() {
        List allPermissions = CloneUtils.clone((ArrayList) EmployeePermissionManager.getInstance().getPermissionEntities());
        mPermission.setAllTextPermission(AccountAuthorityUtilKt.permissionJoinToString(allPermissions));

        // Assigned before the branches so that toInvite has the ids whichever display is chosen.
        permissionIds = mCompanyAccount.getCompetences();

        if (mCompanyAccount.getUserType() == 0) {
            mPermission.setManager();
        } else {
            if (ListUtils.listIsEmpty(permissionIds)) {
                mPermission.setLabel(null, false);
            } else {
                if (permissionIds.size() == EmployeePermissionManager.getInstance().getAllPermissionCount()) {
                    mPermission.setManager();
                } else {
                    // The marked list is built from allPermissions, the result of
                    // CloneUtils.clone, not from the manager's list directly.
                    List selectAll = new ArrayList<>();
                    selectAll.addAll(allPermissions);
                    CAUtils.setAll(selectAll, permissionIds);
                    ArrayList<CASelectBean> datas = new ArrayList<>();
                    CAUtils.initCaSelectBeansPermission(datas, selectAll);
                    mPermission.setLabel(datas, CAUtils.hasSelectAll(datas));
                }
            }
        }
    }

    private void setDepartmentText() {
        departmentName = mCompanyAccount.getDepartment();
        // An admin, or the department text "全部", is shown in the manager state; any other value is
        // shown as plain text.
        if (mCompanyAccount.getUserType() == 0 || "全部".equals(departmentName)) {
            mDepartment.setManager();
        } else {
            mDepartment.setDescText(mCompanyAccount.getDepartment());
        }
    }

}
