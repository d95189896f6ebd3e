/*
 * Sets up a company sub-account, either before inviting a phone number (add mode) or for an
 * existing account (edit mode). onCreate reads the mode, account and phone extras. initTitle and
 * initValue then configure the title bar and the two picker rows, whose clicks open the permission
 * and department pickers; their answers come back through onActivityResult into the rows. In edit
 * mode the current scope and permissions load in parallel through zipped observables, and saving
 * sends up to three server calls whose done flags checkFinish joins before closing. Add mode sends
 * a single invite request instead, and the has* edit flags also drive the back-press confirmation.
 */
package com.dravivex.ehr.ui.more.caccount;

import a9.EventUtils;
import app.helper.ListUtils;
import a9.LogUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.common.sdk.entity.CompanyAccountDep;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.CompanyAccount;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import w3.CompanyInfoManager;
import w3.EmployeePermissionManager;

@Deprecated
public class CompanyAccountSettingActivity extends BaseActivity {
    /**
     * EXTRA_TYPE holds one of the two mode strings below; EXTRA_COMPANY_ACCOUNT is put only by the
     * startThis overload that takes a CompanyAccount.
     */
    public static final String EXTRA_COMPANY_ACCOUNT = "extra_account";
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Mode values compared with equals in onBackPressed, initTitle and initValue; any other value
     * skips every mode-specific branch.
     */
    public static final String COMPANY_ACCOUNT_SETTING_ADD = "add";
    public static final String COMPANY_ACCOUNT_SETTING_EDiT = "edit";
    public static final String EXTRA_ID = "extra_id";
    /**
     * Result key shared by both pickers: a parcelable list for permissions, a serializable list
     * for departments.
     */
    public static final String RESULT_SUCCESS_EXTRA_KEY = "selectItems";
    /**
     * Request codes that onActivityResult switches on to tell which picker answered.
     */
    public static final int REQUEST_CODE_PERMISSION = 123;
    public static final int REQUEST_CODE_DEPARTMENT = 124;
    /**
     * Done flags for the three parts of saveEdit; each becomes true when its part is skipped or
     * its callback returns, success or failure, and checkFinish closes only when all three are
     * true.
     */
    public boolean permissionSaveOk;
    public boolean departmentSaveOk;
    public boolean managerSaveOk;
    /**
     * Mode string from EXTRA_TYPE, used with equals and switch without a null check, so every
     * launch must supply it.
     */
    public String mType;
    /**
     * Account being edited; null after the phone overload of startThis, which is why initValue
     * guards it before reading the id.
     */
    public CompanyAccount mCompanyAccount;
    /**
     * Invited phone number from the plain "phone" extra, used in the prompt text and in caInvite.
     */
    public String phone;
    @BindView(R.id.titleBar)
    public TitleBar mTitleBar;
    @BindView(R.id.permission)
    public CompanyAccountSettingClickView mPermission;
    @BindView(R.id.department)
    public CompanyAccountSettingClickView mDepartment;
    @BindView(R.id.sw)
    public CheckBox mSwitchCheck;
    @BindView(R.id.check_model)
    public TextView mSwitchDesc;
    @BindView(R.id.rl_switch_root)
    public RelativeLayout rlSwitchRoot;
    @BindView(R.id.phone_prompt)
    public TextView mPhonePrompt;
    @BindView(R.id.remove)
    public TextView mRemove;//移除账号
    @BindView(R.id.stop_restart)
    public TextView mStopOrRestart;//禁用和启用账号
    @BindView(R.id.send_btn)
    public Button mSendBtn;
    /**
     * Departments returned by getUserDep in edit mode, kept after being shown in the department
     * row.
     */
    public ArrayList<CompanyAccountDep> userDeps;
    /**
     * These flags decide both which requests saveEdit sends and whether edit-mode back press asks
     * for confirmation; only saveEdit ever clears two of them, when the manager change already
     * covers that part.
     */
    public boolean hasEditManager;//管理员身份是否改变
    public boolean hasEditPermission;//权限是否改变
    public boolean hasEditDepartment;//部门是否改变

    /**
     * 全员和部分部门来回切换，取消管理员身份
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListenerAdd = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any toggle counts as a change, even toggling back to the starting state, so backing
            // out afterwards asks for confirmation.
            hasEditManager = true;
            // Checked shows the all-permission and all-scope texts; unchecked restores each row's
            // saved-selection text.
            if (isChecked) {
                mPermission.setAllPermissionText();
                mDepartment.setAllScopeText();
            } else {
                mPermission.setSaveText();
                mDepartment.setSaveDepText();
            }
        }
    };


    /**
     * 跳转界面
     */
    public static void startThis(Context context, String type, CompanyAccount companyAccount) {
        // Edit-style launch: the account travels as a serializable extra that onCreate casts back.
        Intent intent = new Intent(context, CompanyAccountSettingActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_COMPANY_ACCOUNT, companyAccount);
        context.startActivity(intent);
    }

    /**
     * Add-style launch: only the phone is passed and mCompanyAccount stays null, so the edit
     * paths, which read the account, depend on the other overload.
     */
    public static void startThis(Context context, String phone, String type) {
        Intent intent = new Intent(context, CompanyAccountSettingActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are applied; a cancelled picker changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each row receives !isSelectAll together with its all-text, the same pattern initEditData
        // uses with the server's select_all flag.
        Boolean isSelectAll = data.getBooleanExtra("isSelectAll", false);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // Marks an edit even if the same items were picked again.
                hasEditPermission = true;
                List<CompanyAccountSelectItem> perSelectList = data.getParcelableArrayListExtra(RESULT_SUCCESS_EXTRA_KEY);
                mPermission.selectComplete(perSelectList, !isSelectAll, mPermission.getAllPermissionText());
                break;
            case REQUEST_CODE_DEPARTMENT:
                hasEditDepartment = true;
                ArrayList<CompanyAccountDep> depSelectList = (ArrayList<CompanyAccountDep>) data.getSerializableExtra(RESULT_SUCCESS_EXTRA_KEY);
                mDepartment.selectCompleteDepartment(depSelectList, !isSelectAll, mDepartment.getAllScopeText());
                break;
        }
    }

    /**
     * 返回键是否点中
     */
    @Override
    public void onBackPressed() {
        boolean isBackModel = false;
        // Add mode confirms if anything was chosen (manager checked or either row has ids); edit
        // mode confirms only if a has* flag is set. Example: in edit mode after one OK department
        // pick, hasEditDepartment is true and the dialog appears.
        if (mType.equals(COMPANY_ACCOUNT_SETTING_ADD) &&
                (mSwitchCheck.isChecked() ||
                        ListUtils.listOk(mPermission.getIds()) ||
                        ListUtils.listOk(mDepartment.getIds()))) {
            isBackModel = true;
        } else if (mType.equals(COMPANY_ACCOUNT_SETTING_EDiT) &&
                (hasEditManager || hasEditPermission || hasEditDepartment)) {
            isBackModel = true;
        }
        if (isBackModel) {
            Dialog dialog = new AlertDialog.Builder(context)
                    .setMessage("返回后将不保存，是否确定？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the superclass directly so this override is not re-entered and
                            // the dialog is not shown again.
                            CompanyAccountSettingActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            // Skips showing the dialog while the activity is finishing, when its window is going
            // away.
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_account_setting);
        ButterKnife.bind(this);

        // Extras are read before initTitle and initValue because both branch on mType and may read
        // mCompanyAccount and phone.
        mType = getStringExtra(EXTRA_TYPE);
        mCompanyAccount = (CompanyAccount) getSerializableExtra(EXTRA_COMPANY_ACCOUNT);
        phone = getStringExtra("phone");
        initTitle();
        initValue();
    }


    /**
     * 设置Title
     */
    private void initTitle() {
        // Edit mode titles the bar with the account's nickname and adds a right-hand save button
        // bound to saveEdit; add mode saves through the send button instead.
        if (mType.equals(COMPANY_ACCOUNT_SETTING_EDiT)) {
            mTitleBar.setTitle(mCompanyAccount.getNickname() + "的账号");
        }
        mTitleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the title-bar back button through onBackPressed so the unsaved-changes
                // check applies there too.
                onBackPressed();
            }
        });
        if (mType.equals(COMPANY_ACCOUNT_SETTING_EDiT)) {
            mTitleBar.setRightButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveEdit();
                }
            });
        }

        // Only the company owner sees the manager switch and its description; for others it stays
        // hidden, though initEditData still sets its checked state.
        if (!CompanyInfoManager.getCompanyInfo().isOwner()) {
            rlSwitchRoot.setVisibility(View.GONE);
            mSwitchDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化值
     */
    private void initValue() {
        mPermission.setTitle("分配权限");
        // Empty id in add mode, where there is no account; the final copy lets the anonymous
        // listener capture it.
        String tempId = "";
        if(mCompanyAccount != null) {
            tempId = mCompanyAccount.getId();
        }
        final String finalTempId = tempId;
        mPermission.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the permission picker with the current ids and mode; its answer returns
                // under REQUEST_CODE_PERMISSION.
                CompanyAccountSetPermissionActivity.startThis(context, REQUEST_CODE_PERMISSION, mPermission.getIds(), mType, finalTempId);
            }
        });
        mDepartment.setTitle("管理范围");
        mDepartment.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode always opens the department picker; edit mode opens it only when the
                // row already has saved departments or is in select-all state.
                if (ListUtils.listOk(mDepartment.getSelectDepartmentsSave()) || mDepartment.isSelectAll() || mType.equals(COMPANY_ACCOUNT_SETTING_ADD)) {
                    CompanyAccountSetDepartmentActivity.start(context, REQUEST_CODE_DEPARTMENT, mDepartment.getSelectDepartmentsSave(), mDepartment.isSelectAll());
                }
            }
        });
        switch (mType) {
            case COMPANY_ACCOUNT_SETTING_ADD:
                // Add mode hides remove and stop/restart, which act on an existing account.
                mRemove.setVisibility(View.GONE);
                mStopOrRestart.setVisibility(View.GONE);
                initAddData();
                break;
            case COMPANY_ACCOUNT_SETTING_EDiT:
                mPhonePrompt.setVisibility(View.GONE);
                mSendBtn.setVisibility(View.GONE);
                mPhonePrompt.setVisibility(View.GONE);
                initEditData();
                break;
        }
    }

    /**
     * 保存编辑选择
     * 需要分为分配管理员身份、权限、部门
     */
    private void saveEdit() {
        // With no change, finish is called; each part below then only sets its done flag and sends
        // no request.
        boolean noEdit = !hasEditManager && !hasEditPermission && !hasEditDepartment;
        if (noEdit) {
            finish();
        }
        showLoading();
        // Three independent parts: manager, permission, department. Each either sends a request
        // whose callback sets its flag and calls checkFinish, or sets its flag at once.
        if (hasEditManager) {
            if (mSwitchCheck.isChecked()) {
                // Upgrading already sets the scope to all departments below, so a separate
                // select-all department save is dropped.
                if (hasEditDepartment && mDepartment.isSelectAll()) {
                    hasEditDepartment = false;
                }
                // Upgrade first, then setUserDepAll in its success callback; the manager part is
                // done after both return, or after either fails with its message shown.
                ApiRetrofitImp.getInstance().caUpgrade(mCompanyAccount.getId(), new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        managerSaveOk = true;
                        checkFinish();
                    }

                    @Override
                    public void onSuccess(ApiResultElement obj) {
                        ApiEHR.getInstance().setUserDepAll(mCompanyAccount.getId(), new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                                managerSaveOk = true;
                                checkFinish();
                            }

                            @Override
                            public void onSuccess(ApiResultElement obj) {
                                EventUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                                managerSaveOk = true;
                                checkFinish();
                            }
                        });
                    }
                });
            } else { //取消管理员身份
                // Downgrading sends the current permission ids along, so the separate permission
                // request below is skipped.
                hasEditPermission = false;
                ApiRetrofitImp.getInstance().caDowngrade(mCompanyAccount.getId(), mPermission.getIds(), new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        managerSaveOk = true;
                        checkFinish();
                    }

                    @Override
                    public void onSuccess(ApiResultElement obj) {
                        EventUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                        managerSaveOk = true;
                        checkFinish();
                    }
                });
            }
        } else {
            managerSaveOk = true;
        }

        // Example: only permissions edited; the manager and department flags are set at once, and
        // the single caDowngrade callback sets permissionSaveOk, letting checkFinish close the
        // screen.
        if (hasEditPermission) {
            ApiRetrofitImp.getInstance().caDowngrade(mCompanyAccount.getId(), mPermission.getIds(), new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String message) {
                    showToast(message);
                    permissionSaveOk = true;
                    checkFinish();
                }

                @Override
                public void onSuccess(ApiResultElement obj) {
                    permissionSaveOk = true;
                    checkFinish();
                }
            });
        } else {
            permissionSaveOk = true;
        }

        if (hasEditDepartment) {
            // Select-all sends setUserDepAll with no ids; otherwise setUserDep sends the row's
            // ids.
            if (mDepartment.isSelectAll()) {
                ApiEHR.getInstance().setUserDepAll(mCompanyAccount.getId(), new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        departmentSaveOk = true;
                        checkFinish();
                    }

                    @Override
                    public void onSuccess(ApiResultElement obj) {
                        departmentSaveOk = true;
                        checkFinish();
                    }
                });
            } else {
                ApiEHR.getInstance().setUserDep(mCompanyAccount.getId(), mDepartment.getIds(), new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        departmentSaveOk = true;
                        checkFinish();
                    }

                    @Override
                    public void onSuccess(ApiResultElement obj) {
                        departmentSaveOk = true;
                        checkFinish();
                    }
                });
            }
        } else {
            departmentSaveOk = true;
        }
    }

    /**
     * Join point for the parallel callbacks in saveEdit; because failures also set flags, the
     * screen closes after a failed part too, once its toast is shown.
     */
    private void checkFinish() {
        if (managerSaveOk && permissionSaveOk && departmentSaveOk) {
            dismissLoading();
            finish();
        }
    }

    private void initAddData() {
        // Add mode attaches the listener without changing the checkbox, so setup triggers no
        // toggle.
        mSwitchCheck.setOnCheckedChangeListener(checkedChangeListenerAdd);
        // Shows the phone number highlighted inside the prompt through HTML font markup.
        mPhonePrompt.setText(Html.fromHtml("被邀请的账号为：" + "<font color='#0bb27a'>" + phone + "，</font>请设置账号权限"));
    }

    private void initEditData() {
        // User type 0 is the all-scope manager; the checkbox is set before the listener is
        // attached so this preset does not mark hasEditManager.
        if (mCompanyAccount.getCompanyUserType() == 0) { //全员管理员
            mSwitchCheck.setChecked(true);
            mPermission.setAllPermissionText();
            mDepartment.setAllScopeText();
        }
        mSwitchCheck.setOnCheckedChangeListener(checkedChangeListenerAdd);
        if (mCompanyAccount.isStop()) {
            mStopOrRestart.setText("重新启用");
        } else {
            mStopOrRestart.setText("禁用");
        }
        // Loads department scope and permissions in parallel; zip waits for one item from each and
        // combines them.
        showLoading();
        Observable.zip(Observable.create(new ObservableOnSubscribe<ApiResultElement>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResultElement> emitter) throws Exception {
                        // On failure an empty result element is emitted so zip still fires and the
                        // loading indicator closes.
                        ApiEHR.getInstance().getUserDep(mCompanyAccount.getId(), 2, new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String message) {
                                emitter.onNext(new ApiResultElement());
                                emitter.onComplete();
                            }

                            @Override
                            public void onSuccess(ApiResultElement obj) {
                                emitter.onNext(obj);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                , Observable.create(new ObservableOnSubscribe<List<AccountAuthorityEntity>>() {

                    @Override
                    public void subscribe(ObservableEmitter<List<AccountAuthorityEntity>> emitter) throws Exception {
                        ApiEHR.getInstance().getUserPermission(mCompanyAccount.getId(), new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String message) {
                                // On failure an empty list is emitted so the permission row is
                                // still filled and zip completes.
                                emitter.onNext(new ArrayList<AccountAuthorityEntity>());
                                emitter.onComplete();
                            }

                            @Override
                            public void onSuccess(ApiResultElement obj) {
                                ArrayList<AccountAuthorityEntity> data = obj.getDataArrayList(AccountAuthorityEntity.class);
                                emitter.onNext(data);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                , new BiFunction<ApiResultElement, List<AccountAuthorityEntity>, String>() {
                    @Override
                    public String apply(@NonNull ApiResultElement apiResultElement, @NonNull List<AccountAuthorityEntity> list) throws Exception {
                        // The second selectComplete argument is true only when the switch is
                        // unchecked and the counts differ; e.g. with 12 total and 11 granted it is
                        // true, with 12 granted it is false.
                        List<CompanyAccountSelectItem> permissionItems = getSelectItemsForPer(list);
                        int permissionItemsSCount = EmployeePermissionManager.getInstance().getAllPermissionCount();
                        LogUtils.log("selectComplete.allPermissionCount=" + permissionItemsSCount + ", permissionItems.s=" + permissionItems.size());
                        mPermission.selectComplete(permissionItems, !mSwitchCheck.isChecked() && permissionItemsSCount != permissionItems.size(), mPermission.getAllPermissionText());

                        // The inverse of select_all goes to the department row, as with the picker
                        // answers.
                        Boolean selectAll = apiResultElement.getDataBoolean("select_all");
                        userDeps = apiResultElement.getDataArrayList("deps", CompanyAccountDep.class);
                        mDepartment.selectCompleteDepartment(userDeps, !selectAll, mDepartment.getAllScopeText());
                        return "Success";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String o) throws Exception {
                        dismissLoading();
                    }
                });
    }

    /**
     * Walks one level of children under each top-level authority and keeps those with has set, as
     * selected items with the numeric id turned into a string; top-level entries are never added,
     * and empty input yields an empty list.
     */
    private List<CompanyAccountSelectItem> getSelectItemsForPer(List<AccountAuthorityEntity> mAuthorities) {
        List<CompanyAccountSelectItem> selectItems = new ArrayList<CompanyAccountSelectItem>();
        for (AccountAuthorityEntity data : mAuthorities) {
            List<AccountAuthorityEntity> permission = data.getChildren();
            for (AccountAuthorityEntity aPermission : permission) {
                if (aPermission.isHas()) {
                    CompanyAccountSelectItem item = new CompanyAccountSelectItem();
                    item.setSelect(true);
                    item.setId(aPermission.getId() + "");
                    item.setContent(aPermission.getName());
                    selectItems.add(item);
                }
            }
        }
        return selectItems;
    }


    @OnClick(R.id.remove)
    public void removeCount() {
        // The remove request runs only after confirmation; on a true result a refresh event tells
        // listeners to reload and the screen closes, while a false result shows nothing.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle("是否移除？")
                .setMessage("移除后账号将不能登录企业，账号从企业中移除。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ApiRetrofitImp.getInstance().caRemoveUser(mCompanyAccount.getId(), new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(ApiResultElement obj) {
                                if (obj.isResult()) {
                                    showToast("已移除账号");
                                    EventUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                                    finish();
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.stop_restart)
    public void stopOrRestart() {
        // The current stop state picks the action: re-enabling goes straight to the server,
        // disabling needs confirmation. On success the local flag and button text flip, so the
        // next tap does the opposite.
        if (mCompanyAccount.isStop()) {
            ApiRetrofitImp.getInstance().caStartUser(mCompanyAccount.getId(), new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String message) {
                    showToast(message);
                }

                @Override
                public void onSuccess(ApiResultElement obj) {
                    if (obj.isResult()) {
                        showToast("启用账号成功");
                        mCompanyAccount.setStop(false);
                        mStopOrRestart.setText("禁用");
                        EventUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                    }
                }
            });
        } else {
            Dialog dialog = new AlertDialog.Builder(context)
                    .setTitle("是否禁用？")
                    .setMessage("禁用后账号不能登录企业，账号信息保留在列表，不占用账号数量，可以重新启用。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ApiRetrofitImp.getInstance().caStopUser(mCompanyAccount.getId(), new IApiCallBack<ApiResultElement>() {
                                @Override
                                public void onFailure(String message) {
                                    showToast(message);
                                }

                                @Override
                                public void onSuccess(ApiResultElement obj) {
                                    if (obj.isResult()) {
                                        showToast("禁用账号成功");
                                        mCompanyAccount.setStop(true);
                                        mStopOrRestart.setText("重新启用");
                                        EventUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @OnClick(R.id.send_btn)
    public void sendInvite() {
        // A non-manager invite needs a department scope, either picked ids or select-all; a
        // manager invite skips this check.
        if (!mSwitchCheck.isChecked()) {
            LogUtils.log("sendInvite.mPermission.ids.s=" + (mPermission.getIds() == null ? "null" : mPermission.getIds().size()));
            LogUtils.log("sendInvite.mDepartment.ids.s=" + (mDepartment.getIds() == null ? "null" : mDepartment.getIds().size()));
            if (!mDepartment.checkSelect() && !mDepartment.isSelectAll()) {
                showToast("请选择管理范围");
                return;
            }
        }
        showLoading();
        // A fresh list, so adding ids never changes the row's own list.
        final List<String> deps = new ArrayList<>();
        if (!(mDepartment.isSelectAll())) {// 全部时无需添加id
            deps.addAll(mDepartment.getIds());
        }
        // 0 for a manager and 1 otherwise, matching the user type 0 check in initEditData.
        int caType = mSwitchCheck.isChecked() ? 0 : 1;
        ApiRetrofitImp.getInstance().caInvite(phone, mPermission.getIds(), deps, caType, false, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(ApiResultElement obj) {
                if (obj.isResult()) {
                    showToast("邀请账号成功");
                    // Closes the account-add screen by its simple class name through an event,
                    // then refreshes account lists and closes this screen.
                    String cls = CompanyAccountAddActivity.class.getSimpleName();
                    EventUtils.sendEvent(new CloseActivityEvent(cls));
                    EventUtils.sendEvent(new RefreshEvent(RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE));
                    dismissLoading();
                    finish();
                }
            }
        });
    }
}
