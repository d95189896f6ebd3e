/*
 * Lets the user walk a department tree and either pick several departments (start type 6) or
 * return one department (types 7 and 8). mNavDatas is a breadcrumb stack whose last entry is the
 * department being viewed. refreshDepartment copies that entry's children into mContentData for
 * the content list, and addTab, clickTab and the back press push or pop the stack before
 * redrawing. getData loads departments once into mDepartments, which is the root breadcrumb's
 * children list, so the refresh after loading fills the root level. Multi-select keeps picks in
 * mSelectDepartment and posts them on the event bus when confirmed; single-select posts or pops
 * the tapped department and finishes.
 */
package com.dravivex.ehr.ui.more.caccount;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.api.BaseSdkApi;
import com.dravivex.common.sdk.entity.CompanyAccountDep;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DepManagerBean;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.add.DepAddDialog;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.hellobike.flutter.thrio.navigator.ThrioNavigator;

import autodispose2.AutoDispose;

import lifecycle.LifecycleProvider;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import com.hellobike.flutter.thrio.navigator.RouteSettings;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppUtils;
import app.util3.DepManageManager;
import app.util3.DepartmentDataSource;
import app.util3.PermissionChecker;
import app.util3.RxHelpers;
import app.util3.SelectHolder;
import app.helper.ListUtils;
import component.AppComponentHolder;

/**
 * Opened through the startThis helpers or by router path; router launches may supply
 * NAVIGATION_ROUTE_SETTINGS, whose params override the intent extras read in initExtra.
 */
@Route(path = "/old/hr/CASettingDepartmentSelectActivity")
public class CASettingDepartmentSelectActivity extends BaseActivity {

    /**
     * Slide directions for changeTab: LEFT_IN brings the list in from the left when going back up,
     * and RIGHT_IN brings it in from the right when drilling down.
     */
    public final int LEFT_IN = 0;
    public final int RIGHT_IN = 1;
    /**
     * View type of the placeholder row that refreshDepartment adds when the current department has
     * no children; ContentAdapter maps it to NoDataViewHolder and every other type to
     * ContentViewHolder.
     */
    public static final int NO_DATA = 99;
    /**
     * Id of the extra top breadcrumb that single-select modes insert when not editing;
     * refreshDepartment hides the operation bar while that entry is current.
     */
    public final String INDEX_ID = "index_id";

    /**
     * 6 is multi-select; 7 and 8 are single-select, and 8 also never shows the operation bar. Any
     * other value loads no data and sets up no mode-specific views.
     */
    public int mStartType;

    /*================================ View =========================================*/
    @BindView(R.id.item_ca_set_department_navigate)
    public RecyclerView mNavigate;
    @BindView(R.id.item_ca_set_search_operation_layout)
    public View mOperationLayout;
    @BindView(R.id.item_ca_set_department_all_selected)
    public CheckBox mAll;
    @BindView(R.id.item_ca_set_department_content)
    public RecyclerView mContent;
    @BindView(R.id.item_ca_set_result_select_count_bottom_layout)
    public View mSelectCountLayout;
    @BindView(R.id.item_ca_set_department_num)
    public TextView mNum;
    @BindView(R.id.item_ca_set_result_select_count_bottom_tv)
    public TextView mSure;

    @BindView(R.id.tv_setting_department_add)
    public TextView mAdd;
    @BindView(R.id.item_setting_logo_top_tv_right)
    public TitleBar mTitleBar;
    @BindView(R.id.item_setting_department_search_cancel)
    public View mSearchLayout;
    /*================================ 数据 =========================================*/

    public LayoutInflater mInflater;

    /**
     * Read from DepManageManager; when true the root breadcrumb shows the company's full name, and
     * in type 7 the operation bar may also appear at the root.
     */
    public boolean isHaveAllDep = false;

    /**
     * Set when the route params contain an isFlutter key; a single-select tap then pops the
     * Flutter route with JSON instead of posting an event.
     */
    public boolean isFlutter = false;

    public NavigateAdapter mNavigateAdapter;
    public LinearLayoutManager mNavigateLayoutManager;
    public ContentAdapter mContentAdapter;

    /**
     * Breadcrumb stack: index 0 is the root, or the index entry in single-select non-edit mode,
     * and the last entry is the department whose children are listed.
     */
    public List<EmployeeDepartment> mNavDatas;
    /**
     * Rows shown by ContentAdapter, rebuilt from the current breadcrumb on every refreshDepartment
     * call.
     */
    public List<EmployeeDepartment> mContentData;
    /**
     * Selection passed in through select_data in mode 6, kept so isChangeDep can tell whether the
     * user changed anything.
     */
    public List<CompanyAccountDep> mOldSelectData;
    /**
     * Top-level departments from getData; this same list object is the root breadcrumb's children.
     */
    public List<EmployeeDepartment> mDepartments;
    /**
     * Chosen departments keyed by id, so choosing one again replaces its entry instead of adding a
     * second; insertion order is the order posted on confirm.
     */
    public LinkedHashMap<String, CompanyAccountDep> mSelectDepartment;
    /**
     * Ids of breadcrumb departments whose select-all box is ticked, used to restore mAll when the
     * user returns to that level.
     */
    public List<String> mSelectAllId;
    public CompositeDisposable disposables;
    public AlertDialog alertDialog;
    /**
     * Passed on to the search screen and set as the state of the single-select result event.
     */
    public String mUrlAction;
    /**
     * Department id or name to highlight in single-select lists.
     */
    public String mSelectDepId;
    public boolean isEdit = false;
    /**
     * Read from extra_type; when non-empty, getData loads from getOrganization and
     * refreshDepartment keeps only children of type 2.
     */
    public String recruitPermission;

    /*================================= 通用方法 ==========================================*/

    /**
     * @param oldData  已选的部门数据 多选
     */
    public static void startThis(Context activity, List<CompanyAccountDep> oldData, int startType) {
        // Multi-select launch with no department id, url action or edit flag.
        startThis(activity, oldData, "", "", startType, false);
    }

    /**
     *
     * @param oldData  已选的部门数据 多选
     * @param id  部门id
     */
    public static void startThis(Context activity, List<CompanyAccountDep> oldData, String id, String urlAction, int startType, boolean edit) {
        Intent intent = new Intent(activity, CASettingDepartmentSelectActivity.class);
        // oldData may be null; a non-null list must be an ArrayList, or this cast throws.
        intent.putParcelableArrayListExtra("select_data", (ArrayList<? extends Parcelable>) oldData);
        intent.putExtra("startType", startType);
        intent.putExtra("extra_url_action", urlAction);
        intent.putExtra("id", id);
        intent.putExtra("extra_is_edit", edit);
        activity.startActivity(intent);
    }

    /**
     *
     * @param id  部门id
     */
    public static void startThis(Context activity, String id, int startType, boolean edit) {
        // Launches without a prior selection, so mOldSelectData stays null in mode 6.
        startThis(activity, null, id, "", startType, edit);
    }

    public static void startThis(Context activity, String id, int startType, boolean edit, String type) {
        startThis(activity, null, id, "", startType, edit, type);
    }

    /**
     *
     * @param id  部门id
     */
    public static void startThis(Context activity, List<CompanyAccountDep> oldData, String id, String urlAction, int startType, boolean edit, String type) {
        // Same as the six-argument form but also sets extra_type, which switches the data source
        // and the child filter.
        Intent intent = new Intent(activity, CASettingDepartmentSelectActivity.class);
        intent.putParcelableArrayListExtra("select_data", (ArrayList<? extends Parcelable>) oldData);
        intent.putExtra("startType", startType);
        intent.putExtra("extra_url_action", urlAction);
        intent.putExtra("id", id);
        intent.putExtra("extra_is_edit", edit);
        intent.putExtra("extra_type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casetting_department_select);
        // Created before getData runs so the multi-select subscription can add its Disposable in
        // onSubscribe.
        disposables = new CompositeDisposable();
        // Binding must happen before initData, which configures the bound RecyclerViews and
        // toggles bound views.
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        initData();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending department request before the activity is torn down.
        disposables.clear();
        disposables = null;
        super.onDestroy();
    }

    private void initData() {
        // Containers come first, because initExtra fills mSelectDepartment and the root breadcrumb
        // links to mDepartments.
        mDepartments = new ArrayList<>();
        mSelectDepartment = new LinkedHashMap<>();
        mSelectAllId = new ArrayList<>();
        mContentData = new ArrayList<>();
        mNavDatas = new ArrayList<>();

        isHaveAllDep = DepManageManager.getInstance().isSelectAll();

        CompanyInfo companyInfo = AppUtils.getCompanyInfo();
        // The root breadcrumb has an empty id; its name is the company full name when the user
        // manages all departments, otherwise a scope label.
        mNavDatas.add(new EmployeeDepartment("", isHaveAllDep ? "" + companyInfo.getFullname() : "所有管理范围"));
        // 导航栏部门名设置名称
        mNavDatas.get(0).setChildren(mDepartments);

        mNavigateLayoutManager = new LinearLayoutManager(this);
        mNavigateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNavigateAdapter = new NavigateAdapter();
        mContentAdapter = new ContentAdapter();

        mNavigate.setLayoutManager(mNavigateLayoutManager);
        mNavigate.setAdapter(mNavigateAdapter);

        mContent.setLayoutManager(new LinearLayoutManager(this));
        mContent.setAdapter(mContentAdapter);
        // initExtra runs after adapter setup and before getData, since it fixes mStartType, which
        // decides what getData loads and which views show.
        initExtra();
        initTitle();
        this.getData();
    }

    private void initExtra() {
        // Intent extras are read first; the route params below overwrite start type and department
        // id when present.
        mStartType = getIntExtra("startType");
        mUrlAction = getStringExtra("extra_url_action");
        mSelectDepId = getStringExtra("id");
        isEdit = getBooleanExtra("extra_is_edit");
        recruitPermission = getStringExtra("extra_type");
        HashMap jsonParams = (HashMap) this.getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");
        if (null != jsonParams) {
            HashMap hashMap = (HashMap) RouteSettings.fromArguments(jsonParams).getParams();
            //判断类型
            if (null != hashMap && TextUtils.isDigitsOnly(hashMap.get("type") + "")) {
                mStartType = Integer.valueOf(String.valueOf(hashMap.get("type")));
            }
            //判断部门id
            if (null != hashMap && hashMap.get("depId") != null) {
                mSelectDepId = String.valueOf(hashMap.get("depId"));
            }
            if (null != hashMap && hashMap.get("isFlutter") != null) {
                isFlutter = true;
            }
        }
        switch (mStartType) {
            case 6:
                // Preloads the earlier selection so its rows show as checked and the counter
                // starts at its size; three passed departments give a count of 3.
                mOldSelectData = this.getIntent().getParcelableArrayListExtra("select_data");
                if (null != mOldSelectData && mOldSelectData.size() > 0) {
                    for (CompanyAccountDep data : mOldSelectData) {
                        mSelectDepartment.put(data.getId(), data);
                    }

                    setSelectNum();
                }
                break;
            case 7:
            case 8:
                if (!isEdit) {

                    // Puts a top entry above the root whose only child is the root, so the user
                    // can step back to a list holding just the root; the root moves to index 1 and
                    // stays the current tab.
                    mNavDatas.add(0, new EmployeeDepartment("index_id", "首页"));
                    // 导航栏部门名设置名称
                    List<EmployeeDepartment> list = new ArrayList<>();
                    list.add(mNavDatas.get(1));
                    mNavDatas.get(0).setChildren(list);
                }

                // Single-select hides the count bar and select-all, and shows search and the add
                // button.
                mSelectCountLayout.setVisibility(View.GONE);
                mOperationLayout.setVisibility(isHaveAllDep ? View.VISIBLE : View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);

                // Type 8, or a user without organization edit permission, never gets the operation
                // bar, overriding the isHaveAllDep choice just made.
                if (mStartType == 8 || !PermissionChecker.getInstance().checkUserOrganizationEditPermissionNoAction())
                    mOperationLayout.setVisibility(View.GONE);
                mAdd.setVisibility(View.VISIBLE);
                mAll.setVisibility(View.GONE);
                break;
        }
    }

    private void getData() {
        switch (mStartType) {
            case 6:
                // 多选
                BaseSdkApi baseSdkApi = AppComponentHolder.obtainAppComponentFromContext(this)
                        .repositoryManager().obtainRetrofitService(BaseSdkApi.class);
                // Requests departments for the company's management level; AutoDispose ends the
                // subscription with this activity's lifecycle.
                baseSdkApi.getDepManager(AppUtils.getCompanyInfo().getDeptManageLevel(), null)
                        .compose(RxHelpers.rxDataHelper())
                        .onErrorResumeNext(RxHelpers.rxErrorHelper())
                        .compose(RxHelpers.rxSchedulerHelper())
                        .to(AutoDispose.autoDisposable(LifecycleProvider.from(this)))
                        .subscribe(new Observer<DepManagerBean>() {
                            @Override
                            public void onComplete() {
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Tracked so onDestroy can cancel it; the loading view stays until
                                // completion or error.
                                disposables.add(d);
                                showLoading();
                            }

                            @Override
                            public void onNext(DepManagerBean depManagerBean) {
                                DepManagerBean.DeptBean deptBean = depManagerBean.getDept();
                                // A response without a dept part adds nothing but still refreshes,
                                // which leaves the placeholder row at the root.
                                if (deptBean != null)
                                    mDepartments.addAll(deptBean.getObjs());
                                refreshDepartment();
                            }
                        });
                break;
            case 8:
            case 7:
                // 单选
                this.showLoading();

                // Without extra_type the list comes from DepartmentDataSource; the top items it
                // also returns are ignored.
                if (TextUtils.isEmpty(recruitPermission)) {

                    DepartmentDataSource.getInstance().getSelectItem(new SelectHolder.Callback2<List<EmployeeDepartment>>() {

                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(List<DialogSelectItem> topData, List<EmployeeDepartment> listData) {
                            dismissLoading();
                            mDepartments.addAll(listData);
                            refreshDepartment();
                        }
                    });
                } else {
                    ApiEHR.getInstance().getOrganization(new IApiCallBack<ApiResultSingle<EmployeeDepartment>>() {
                        @Override
                        public void onFailure(String msg) {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiResultSingle<EmployeeDepartment> result) {
                            dismissLoading();
                            // The top-level departments are the list held by the single department
                            // in the result.
                            List<EmployeeDepartment> departments = result.getData().getList();
                            mDepartments.addAll(departments);
                            refreshDepartment();
                        }
                    });
                }

                break;
        }
    }

    /*================================= Other ===========================================*/

    private boolean isChangeDep() {
        // A change means no earlier data, a different count, or an earlier id now missing. Equal
        // counts with every old id present mean the same set, because the map holds each id once.
        if (!ListUtils.listOk(mOldSelectData)) {
            return true;
        }
        if (mOldSelectData.size() != mSelectDepartment.size()) {
            return true;
        }
        for (CompanyAccountDep oldDep : mOldSelectData) {
            if (mSelectDepartment.get(oldDep.getId()) == null) {
                return true;
            }
        }
        return false;
    }

    private void clickTab(int position) {
        // Pops every breadcrumb after position; with size 4 and position 1, positionStart is 2 and
        // index 2 is removed twice, leaving two entries. Tapping the current tab does nothing.
        int size = mNavDatas.size();
        if (position == size - 1) return;
        int positionStart = position + 1;
        for (int i = positionStart; i < size; i++) {
            mNavDatas.remove(positionStart);
        }
        changeTab(LEFT_IN);
    }

    private void addTab(EmployeeDepartment next) {
        // Drilling into a department pushes it as the new current tab and slides the list in from
        // the right.
        mNavDatas.add(next);
        changeTab(RIGHT_IN);
    }

    private void changeTab(int dir) {
        Animation animation;
        if (dir == LEFT_IN) {
            // Starts one list width off-screen on the side given by dir and slides into place over
            // 300 ms.
            animation = new TranslateAnimation(-mContent.getWidth(), 0, 0, 0);
        } else {
            animation = new TranslateAnimation(mContent.getWidth(), 0, 0, 0);
        }
        animation.setDuration(300);
        mContent.startAnimation(animation);
        mNavigateAdapter.notifyDataSetChanged();
        // Keeps the newest breadcrumb in view, then redraws the content for it.
        mNavigate.smoothScrollToPosition(mNavDatas.size() - 1);
        // 刷新部门数据
        refreshDepartment();
    }

    private void refreshDepartment() {
        EmployeeDepartment department = mNavDatas.get(mNavDatas.size() - 1);
        if (mStartType == 7) {// 是否能进行新增
            // In type 7 the operation bar shows only when the current department has a non-empty
            // id or the user manages all departments, is not the top index entry, and the user may
            // edit the organization.
            if ((isHaveAllDep || !TextUtils.isEmpty(department.getId())) && !INDEX_ID.equals(department.getId()) && PermissionChecker.getInstance().checkUserOrganizationEditPermissionNoAction()) {
                mOperationLayout.setVisibility(View.VISIBLE);
            } else mOperationLayout.setVisibility(View.GONE);
        }
        // Restores this level's select-all box from mSelectAllId.
        mAll.setChecked(mSelectAllId.contains(department.getId()));
        mContentData.clear();
        if (ListUtils.listOk(department.getChildren())) {
            List<EmployeeDepartment> departments = new ArrayList<>();

            // With extra_type set, only children whose type is 2 are listed; a new list is built,
            // so the breadcrumb's children stay unchanged.
            if (!TextUtils.isEmpty(recruitPermission)) {
                List<EmployeeDepartment> children = department.getChildren();
                // 只保留 type 为 2 的部门
                for (EmployeeDepartment dep : children) {
                    if (dep.getType() == 2) {
                        departments.add(dep);
                    }
                }
            } else {
                departments = department.getChildren();
            }

            mContentData.addAll(departments);
        } else {
            // When listOk rejects the children, one NO_DATA row shows the empty message; a filter
            // that leaves nothing gives an empty list with no placeholder.
            EmployeeDepartment department1 = new EmployeeDepartment();
            department1.setViewType(NO_DATA);
            mContentData.add(department1);
        }
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back pops one breadcrumb level: with three entries it calls clickTab(1), leaving two.
        // Only at a single entry does it close the screen.
        if (mNavDatas.size() == 1) {
            super.onBackPressed();
        } else {
            clickTab(mNavDatas.size() - 2);
        }
    }

    private void initTitle() {
        mTitleBar.setTitle("选择部门");
        mTitleBar.setLeftButton(new View.OnClickListener() {
            public void onClick(View view) {
                switch (mStartType) {
                    case 6:
                        // Multi-select asks for confirmation only when the selection changed and
                        // there is something to lose, either a current pick or an earlier one;
                        // with nothing ever chosen it closes at once.
                        if (isChangeDep() && (mSelectDepartment.size() != 0
                                || ListUtils.listOk(mOldSelectData))) {
                            // The dialog is built once and reused on later taps.
                            if (alertDialog == null) {
                                alertDialog = new AlertDialog.Builder(context)
                                        .setMessage("数据未保存，确定退出？")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }).create();
                            }
                            alertDialog.show();
                        } else {
                            finish();
                        }
                        break;
                    case 8:
                    case 7:
                        finish();
                        break;
                }
            }
        });
    }

    private void departmentSelected(boolean isChecked, int position, EmployeeDepartment content) {
        if (isChecked) {
            // Checking stores an entry built from the row's id and name; the id key keeps it
            // unique.
            mSelectDepartment.put(content.getId(), new CompanyAccountDep(content.getId(), content.getName()));
        } else {
            mSelectDepartment.remove(content.getId());
            // Unticking one row means this level is no longer fully selected, so select-all is
            // cleared for the current breadcrumb.
            if (mAll.isChecked()) {
                mAll.setChecked(false);
                mSelectAllId.remove(mNavDatas.get(mNavDatas.size() - 1).getId());
            }
        }
        setSelectNum();
        // Redraws only this row so its icon and colour follow the new checked state.
        mContentAdapter.notifyItemChanged(position);
    }

    private void setSelectNum() {
        mNum.setText(String.format("已选：%s个部门（包含子部门）", mSelectDepartment.size()));
    }


    @OnClick(R.id.item_ca_set_result_select_count_bottom_tv)
    public void onSureClick() {
        // Confirming needs at least one department; the posted list is a copy of the map's values
        // in selection order.
        if (mSelectDepartment.size() == 0) {
            showToast("请至少选择一个部门");
            return;
        }
        ArrayList<CompanyAccountDep> data = new ArrayList<>();
        data.addAll(mSelectDepartment.values());

        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CA_DEPARTMENT_SELECT_COMPLETE, data));

        finish();
    }

    @OnClick(R.id.tv_setting_department_add)
    public void onAddClick() {
        // Adds a sub-department under the current breadcrumb, only for users who pass the base
        // permission check.
        if (PermissionChecker.getInstance().checkUserBasePermission()) {
            // Index of the breadcrumb that is current when the dialog opens; the new department is
            // inserted under that entry.
            int size = mNavDatas.size() - 1;
            mDepAddDialog = new DepAddDialog(mNavDatas.get(size), new DepAddDialog.OnCompleteListener() {
                @Override
                public void onComplete(EmployeeDepartment department) {
                    // Creates the children list on the first add so the new department can go to
                    // its front, where it shows first after the refresh.
                    if (mNavDatas.get(size).getChildren() == null) {
                        mNavDatas.get(size).setChildren(new ArrayList<EmployeeDepartment>());
                    }
                    mNavDatas.get(size).getChildren().add(0, department);
                    refreshDepartment();
                }
            });
            mDepAddDialog.show(getSupportFragmentManager(), "");
        }
    }

    public DepAddDialog mDepAddDialog;

    @OnClick(R.id.item_ca_set_department_num)
    public void goResultActivity() {
        ArrayList<CompanyAccountDep> data = new ArrayList<>();
        data.addAll(mSelectDepartment.values());
        // The result screen gets a copy of the current selection and mode 2.
        CASettingResultActivity.startThis(context, data, 2);
    }

    @OnClick(2131427524)
    public void onSearchClick() {
        EmployeeFiltrateSelectActivity.startThis(context, 39, "", mUrlAction, true);
    }

    @OnClick(R.id.item_ca_set_department_all_selected)
    public void selectAllClick() {
        // Reads mAll after the click has toggled it, and applies that state to every row on the
        // current level.
        boolean isChecked = mAll.isChecked();
        for (EmployeeDepartment content : mContentData) {
            if (isChecked) {
                mSelectDepartment.put(content.getId(), new CompanyAccountDep(content.getId(), content.getName()));
            } else {
                mSelectDepartment.remove(content.getId());
            }
        }
        // Records this level in mSelectAllId so its box is restored when the user comes back to
        // it.
        EmployeeDepartment parentDepartment = mNavDatas.get(mNavDatas.size() - 1);
        String parentId = parentDepartment.getId();
        if (isChecked) {
            mSelectAllId.add(parentId);
        } else {
            mSelectAllId.remove(parentId);
        }
        mContentAdapter.notifyDataSetChanged();
        setSelectNum();
    }

    // ================== 事件 ==============================

    @Subscribe
    public void onCloseEvent(CloseActivityEvent event) {
        // Closes only when the event names this class.
        if (event.getName().equals(CASettingDepartmentSelectActivity.class.getSimpleName())) {
            finish();
        }
    }

    @Subscribe
    public void onRefreshData(RefreshEvent refreshEvent) {
        switch (refreshEvent.getCode()) {
            case RefreshEvent.REFRESH_CA_DEPARTMENT_DELETE:
                // The event state is used as the id key of the department to drop from the
                // selection.
                mSelectDepartment.remove(refreshEvent.getState());
                mContentAdapter.notifyDataSetChanged();
                setSelectNum();
                break;
        }
    }

    public class ContentAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemViewType(int position) {
            // Each row's own view type picks its holder, so placeholder rows get NO_DATA.
            return mContentData.get(position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != NO_DATA) {
                return new ContentViewHolder(mInflater.inflate(R.layout.item_ca_set_department_content, parent, false));
            }
            return new NoDataViewHolder(mInflater.inflate(R.layout.layout_no_data, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            // Uses the holder's adapter position, which the click listeners below capture.
            final int position = holder.getAdapterPosition();
            final EmployeeDepartment department = mContentData.get(position);
            if (department.getViewType() != NO_DATA) {
                final ContentViewHolder holder1 = (ContentViewHolder) holder;
                switch (mStartType) {
                    case 6:

                        // Multi-select rows show the drill-in icon only for departments with
                        // children; its drawable and colour switch with the checked state.
                        holder1.mRightIcon.setVisibility(ListUtils.listOk(department.getChildren()) ? View.VISIBLE : View.GONE);
                        holder1.mCheckBox.setText(department.getName());
                        holder1.mCheckBox.setChecked(mSelectDepartment.get(department.getId()) != null);
                        // 更改右边icon
                        holder1.mRightIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(holder1.mCheckBox.isChecked() ? R.mipmap.department_go_child_gray_icon : R.drawable.icon_department_structure), null, null, null);
                        holder1.mRightIcon.setTextColor(getResources().getColor(holder1.mCheckBox.isChecked() ? R.color.main_color_light : R.color.secondary_color));

                        holder1.mCheckBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The checkbox has already toggled when this listener runs, so
                                // isChecked is the new state.
                                departmentSelected(holder1.mCheckBox.isChecked(), position, department);
                            }
                        });
                        break;
                    case 8:
                    case 7:
                        holder1.mDepName.setText(department.getName());
                        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A single-select tap returns the department, either as JSON with
                                // name and id popped to the Flutter route, or as an event carrying
                                // mUrlAction before closing.
                                if (isFlutter) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("dep_name",department.getName());
                                        jsonObject.put("dep_id",department.getId());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    ThrioNavigator.pop(jsonObject.toString());
                                }else {
                                    RefreshEvent refreshEvent = new RefreshEvent(RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE, department);
                                    refreshEvent.setState(mUrlAction);
                                    EventBusUtils.sendEvent(refreshEvent);
                                    finish();
                                }

                            }
                        });
                        // Highlights the row whose id or name equals mSelectDepId; skipped when
                        // either value is empty.
                        if (!TextUtils.isEmpty(department.getId()) && !TextUtils.isEmpty(mSelectDepId)) {

                            holder1.mDepName.setTextColor(getResources().getColor(department.getId().equals(mSelectDepId) || mSelectDepId.equals(department.getName()) ? R.color.secondary_color : R.color.text_hint));
                        }
                        break;
                }
                holder1.mRightIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A department that is checked cannot be opened.
                        if (!holder1.mCheckBox.isChecked())
                            addTab(department);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mContentData.size();
        }

    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ca_set_department_check)
        public CheckBox mCheckBox;
        @BindView(R.id.item_ca_set_department_check_right)
        public TextView mRightIcon;
        @BindView(R.id.item_ca_set_department_name)
        public TextView mDepName;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Mode 6 rows show the checkbox, which carries the name; other modes show the name
            // text.
            mDepName.setVisibility(mStartType == 6 ? View.GONE : View.VISIBLE);
            mCheckBox.setVisibility(mStartType == 6 ? View.VISIBLE : View.GONE);
        }
    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);

            noDataContent = itemView.findViewById(R.id.no_data_content);
            // Sets the message shown for a level with no sub-departments.
            noDataContent.setText("暂无子部门");
        }

        public TextView noDataContent;
    }

    public class NavigateAdapter extends RecyclerView.Adapter {

        private NavigateAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NavigateViewHolder(mInflater.inflate(R.layout.item_employee_department_navigate, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
            final NavigateViewHolder holder = (NavigateViewHolder) holder1;
            EmployeeDepartment department = mNavDatas.get(position);
            holder.tabText.setText(department.getName());
            // The current tab gets the main text colour and hides its arrow; INVISIBLE keeps the
            // arrow's space in the layout.
            if (position == mNavDatas.size() - 1) {
                holder.tabNext.setVisibility(View.INVISIBLE);
                holder.tabText.setTextColor(getResources().getColor(R.color.text_main));
            } else {
                holder.tabNext.setVisibility(View.VISIBLE);
                holder.tabText.setTextColor(getResources().getColor(R.color.secondary_color));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tab pops back to it through clickTab.
                    clickTab(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNavDatas.size();
        }
    }


    public class NavigateViewHolder extends RecyclerView.ViewHolder {
        public final TextView tabText;
        public final TextView tabNext;

        public NavigateViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.item_employee_department_tab_name);
            tabNext = itemView.findViewById(R.id.item_employee_department_tab_icon);
        }
    }
}
