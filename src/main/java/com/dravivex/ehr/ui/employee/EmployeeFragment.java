/*
 * Builds the employee tab as a RecyclerView of EmployeeFragmentAdapterEntity rows, each carrying
 * an int view type that EmployeeAdapter maps to one of its holder classes. The first updateView
 * call sets dataLoaded and refreshes. That reaches requestData, which checks the employee-data
 * permission and either shows a no-permission text or starts loadLabelAndDepartments. That method
 * zips two callback-backed Observables, label counts and departments, and rebuilds items with the
 * recent-employees row and the contacts entry. On the main thread buildItems then appends the
 * organization rows. RefreshEvents rerun the permission check only once the first load has been
 * triggered.
 */
package com.dravivex.ehr.ui.employee;

import app.util2.Logger;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeFragmentLabelCount;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.EmployeeFragmentAdapterEntity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;
import com.dravivex.ehr.ui.employee.department.DepartmentActivity;
import com.dravivex.ehr.ui.employee.department.DepartmentSettingActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateActivity;
import com.dravivex.ehr.ui.employee.linkman.EmployeeBooksActivity;
import com.dravivex.ehr.widget.SupernatantTipDialog;
import com.dravivex.oldehr.R;

import autodispose2.AutoDispose;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import display.DisplayUtils;

import app.util3.AppUtils;
import app.util3.ManagerInit;
import app.util3.NameDrawable;
import app.util3.OrganizationCache;
import app.util3.PermissionChecker;
import app.util4.EhrUtils;
import app.util4.UserSession;

/**
 * 员工
 */
public class EmployeeFragment extends BaseListFragment<EmployeeFragmentAdapterEntity> {

    /**
     * View type of the placeholder row used when there are no departments; addEmptyOrganization
     * stores a drawable id as that row's content string, and the adapter binds only the add button
     * for it.
     */
    public static final int ITEM_TYPE_EMPTY = 99;

    public ImageView addButton;
    public LinearLayout detailLayout;
    public TextView noPermissionText;
    public SupernatantTipDialog tipDialog;
    public LayoutInflater inflater;
    public Context context;
    public EmployeeAdapter adapter;
    /**
     * labelCounts is replaced wholesale on a successful label request, while departments and
     * recentEmployees are cleared and refilled in place; the adapter reads all three directly when
     * binding.
     */
    public List<EmployeeFragmentLabelCount> labelCounts;
    public List<EmployeeDepartment> departments;
    public List<EmployeeDetail> recentEmployees;
    /**
     * Built once in initView and re-added to items on every load, so the same entry object is
     * reused across refreshes.
     */
    public EmployeeFragmentAdapterEntity contactsEntry;
    /**
     * These are final with literal initializers, which makes them constant expressions usable as
     * case labels in EmployeeAdapter's switches.
     */
    public final int labelCountType = 11; //标签统计
    public final int titleType = 22; //标题
    public final int lookType = 33; //最近查看
    public final int departmentType = 44; //部门
    public final int iconTitleType = 55; //带图标的标题
    /**
     * Compared only against getClickType() in the icon-title branch, next to rosterClickType, so
     * sharing 55 with the view type iconTitleType does not clash there.
     */
    public final int iconTitleSecondType = 55; //企业通讯录点击
    public final int rosterClickType = 66; //名册

    /**
     * Set by the first updateView; it keeps later updateView calls from reloading, and it gates
     * onEvent so events arriving before that first load are ignored.
     */
    public boolean dataLoaded;

    /**
     * The arguments Bundle is empty; nothing is passed in.
     */
    public static EmployeeFragment newInstance() {
        EmployeeFragment fragment = new EmployeeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initPlaceholder() {
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_employee;
    }

    @Override
    public void initView(View view) {
        context = view.getContext();
        inflater = LayoutInflater.from(context);

        setTalkingDataTitle("员工");
        addButton = $T(R.id.employee_fragment_add);
        detailLayout = $T(R.id.ll_detail);
        noPermissionText = $T(R.id.tv_no_permission);

        initPlaceholder();

        $(R.id.employee_fragment_search);
        recyclerView = $T(R.id.employee_fragment_ptr);
        recyclerView.removeFooterView();
        setupRefresh();
        // items must exist before the adapter is attached, because getItemCount reads
        // items.size().
        items = new ArrayList<>();
        labelCounts = new ArrayList<>();
        departments = new ArrayList<>();
        recentEmployees = new ArrayList<>();
        adapter = new EmployeeAdapter();
        recyclerView.setAdapter(adapter);
        app.util4.AppUtils.addWatermark(mActivity, "", recyclerView.getRecyclerView(), $T(R.id.view_watermark));
        int rightDrawableId = R.mipmap.contacts;
        // An icon-title row whose click type iconTitleSecondType makes the adapter open
        // EmployeeBooksActivity when the row is tapped.
        contactsEntry = createIconEntry(iconTitleType, rightDrawableId, "企业通讯录", true, iconTitleSecondType);
    }

    @Override
    public void onClick(View v) {
        // Only the search view is handled; it opens DepartmentActivity in mode 1.
        if (v.getId() == R.id.employee_fragment_search) {
            DepartmentActivity.startThis(context, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Every listed code triggers the same permission check and reload; codes not listed are
        // ignored.
        switch (event.getCode()) {
            case RefreshEvent.CHANGE_COMPANY_INIT_PERMISSION_OK:
            case RefreshEvent.ADD_EMPLOYEE_COMPLETE:
            case RefreshEvent.CHANGE_EMPLOYEE:
            case RefreshEvent.ADD_DEPARTMENT_COMPLETE:
            case RefreshEvent.REFRESH_DEPARTMENT_UPDATE:
            case RefreshEvent.REFRESH_DEPARTMENT_DELETE:
            case RefreshEvent.REFRESH_EMPLOYEE_DEP_CHANGE:
            case RefreshEvent.UPDATE_LOOK_EMPLOYEE:
            case RefreshEvent.REFRESH_PERMISSION_CHANGE:
                // Before the first load nothing is done, since updateView will load anyway.
                if (dataLoaded) {
                    updatePermissionView();
                    initPlaceholder();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void updateView() {
        // Runs on every updateView call, while the loading below happens only on the first.
        markFirstEmployeeIn();
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        // refreshBase() loads through requestData(), that is updatePermissionView(): once.
        refreshBase();
    }

    //无员工时记录首次进入
    private void markFirstEmployeeIn() {
        // The first-entry flag is written only for an EHR manager outside demo mode who holds the
        // base user permission and whose company has zero employees.
        if (EhrUtils.isEhrManager()
                && !AppGlobalConfiguration.isDemo()
                && PermissionChecker.getInstance().checkUserBasePermissionNoAction()
                && AppUtils.getCompanyInfo().getEmpCount() == 0) {
            // For example "4.6.13" becomes "4_6_13", which ends the config key.
            String versionNo = "4.6.13".replace(".", "_");
            ManagerInit.getInstance().getUserInfo(new ManagerInit.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // The key combines the account, a fixed literal and the version suffix.
                    String key = userInfo.getAccount() + "_" +"null"+ "_emp_first_in_" + versionNo;
                    // Saved only when the key is absent, so an existing value is never
                    // overwritten.
                    if (!ConfigUtil.exist(key)) {
                        ConfigUtil.save(key, false);
                    }
                }
            });
        }
    }

    @Override
    public void requestData() {
        // Pull-to-refresh and the first load both come through here, so each refresh repeats the
        // permission check.
        updatePermissionView();
    }

    private void updatePermissionView() {
        // Without permission, no request is started, so finishLoading must be called here to end
        // the load.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            detailLayout.setVisibility(View.GONE);
            noPermissionText.setVisibility(View.VISIBLE);
            noPermissionText.setText(PermissionChecker.getInstance().getNoEmployeeCheckDataPermissionText());
            addButton.setVisibility(View.GONE);
            finishLoading();
        } else {
            addButton.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.VISIBLE);
            noPermissionText.setVisibility(View.GONE);
            // Rebinding on each refresh replaces the previous listener, since setOnClickListener
            // keeps only one.
            bindAddButton();
            loadLabelAndDepartments();
        }
    }

    private void bindAddButton() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the NoAction variant used elsewhere, this check runs when the user taps,
                // and the add screen opens only if it passes.
                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                    EmployeeAddActivity.startThis(getActivity());
                }
            }
        });
    }

    /**
     * Called only from the zip subscriber on the main thread, after items already holds the
     * optional recent row and contactsEntry. With two departments it appends one organization
     * header and two department rows.
     */
    private void buildItems() {
        if (departments != null) {
            int size = departments.size();
            if (size > 0) {
                int rightDrawableId = R.mipmap.organization;
                items.add(createIconEntry(iconTitleType, rightDrawableId, "组织架构", true, rosterClickType));
                for (int i = 0; i < size; i++) {
                    EmployeeDepartment department = departments.get(i);
                    EmployeeFragmentAdapterEntity entry = createTextEntry(departmentType, department.getId(), department.getName(), String.valueOf(department.getCount()), i);
                    items.add(entry);
                }
            } else {
                // On the zip path items is never empty here, since contactsEntry was added, so an
                // empty department list leads to the header plus the placeholder row.
                if (items.size() > 0) {
                    addEmptyOrganization();
                }
            }
        }
        // Catches the case where departments is null or items is still empty, so the organization
        // header and placeholder appear at least once.
        if (items.size() < 1) {
            addEmptyOrganization();
        }

        // A full notifyDataSetChanged is used because items was cleared and rebuilt, not edited in
        // place.
        adapter.notifyDataSetChanged();
    }


    private void addEmptyOrganization() {
        //无组织架构
        int rightDrawableId = R.mipmap.organization;
        items.add(createIconEntry(iconTitleType, rightDrawableId, "组织架构", true, rosterClickType));
        int placeholderDrawableId = R.drawable.icon_search_no_data;
        String content = "暂无组织架构";
        // The empty id and position 0 are placeholders for the row; the content holds the
        // placeholder drawable id as a string.
        EmployeeFragmentAdapterEntity entry = createTextEntry(ITEM_TYPE_EMPTY, "", content, String.valueOf(placeholderDrawableId), 0);
        items.add(entry);

    }


    /**
     * Neither source ever signals an error: each failure callback still emits a value and
     * completes, so the zip always produces one result and the list is rebuilt even if both
     * requests fail.
     */
    private void loadLabelAndDepartments() {
        Observable<String> labels = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // An empty string is passed as the request parameter to getEmployeeLabelCount.
                ApiEHR.getInstance().getEmployeeLabelCount("", new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure labelCounts keeps its previous contents, and the empty string
                        // only tells the zip that this source is done.
                        emitter.onNext("");
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(ApiResultElement data) {
                        // The sorted list replaces labelCounts, and its first entry is then
                        // retitled.
                        labelCounts = EhrUtils.getSortEmployeeCountLabel(data.getDataArrayList("conditions", EmployeeFragmentLabelCount.class));
                        labelCounts.get(0).setTitle("在职员工");
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                });
            }
        });

        // Refreshes the organization data through OrganizationCache and emits the department list
        // it returns.
        Observable<List<EmployeeDepartment>> departmentSource = Observable.create(new ObservableOnSubscribe<List<EmployeeDepartment>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EmployeeDepartment>> emitter) throws Exception {
                OrganizationCache.getInstance().refreshOrganizationData(new OrganizationCache.OrganizationCallback() {
                    @Override
                    public void getDataSuccess(List<EmployeeDepartment> departments, int createDep, String authorityVersion) {
                        emitter.onNext(departments);
                        emitter.onComplete();
                    }

                    @Override
                    public void getDataFailure(String errorMsg) {
                        // Failure emits an empty list, which buildItems turns into the placeholder
                        // row.
                        emitter.onNext(new ArrayList<EmployeeDepartment>());
                        emitter.onComplete();
                    }
                });
            }
        });

        // zip waits for one value from each source; the string value is ignored.
        Observable.zip(labels, departmentSource, new BiFunction<String, List<EmployeeDepartment>, List<EmployeeFragmentAdapterEntity>>() {
            @Override
            public List<EmployeeFragmentAdapterEntity> apply(String o, List<EmployeeDepartment> employeeDepartments) throws Exception {
                // departments is refilled in place rather than reassigned, so buildItems reads the
                // new content.
                departments.clear();
                departments.addAll(employeeDepartments);
                // Rows are rebuilt in order: the recent-employees row if any, then contactsEntry,
                // then the organization rows added later by buildItems.
                items.clear();
                //最近查看
                loadRecentEmployees();
                items.add(contactsEntry);
                // Returns the shared items list; the subscriber ignores its argument and works on
                // items directly.
                return items;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<List<EmployeeFragmentAdapterEntity>>() {
                    @Override
                    public void accept(List<EmployeeFragmentAdapterEntity> entries) throws Exception {
                        // buildItems and finishLoading run on the main thread because of
                        // observeOn, and AutoDispose drops the result if the fragment's lifecycle
                        // ends first.
                        buildItems();
                        finishLoading();
                    }
                });

    }


    /**
     * Builds a row whose content is free text: a department's member count for department rows, or
     * a drawable id for the placeholder row.
     */
    private EmployeeFragmentAdapterEntity createTextEntry(int type, String id, String name, String content, int position) {
        EmployeeFragmentAdapterEntity entry = new EmployeeFragmentAdapterEntity();
        entry.setViewType(type);
        entry.setId(id);
        entry.setName(name);
        entry.setContent(content);
        entry.setPosition(position);
        return entry;
    }

    /**
     * Builds an icon-and-title row; clickType picks which click behaviour the adapter installs
     * when isCanClick is true.
     */
    private EmployeeFragmentAdapterEntity createIconEntry(int type, int resId, String name, boolean isCanClick, int clickType) {
        EmployeeFragmentAdapterEntity entry = new EmployeeFragmentAdapterEntity();
        entry.setViewType(type);
        entry.setResId(resId);
        entry.setName(name);
        entry.setCanClick(isCanClick);
        entry.setClickType(clickType);
        return entry;
    }

    private void loadRecentEmployees() {
        recentEmployees.clear();
        // The company number is empty when company info is null, so the key then depends only on
        // the user name.
        String cpno = AppUtils.getCompanyInfo() != null ? AppUtils.getCompanyInfo().getCompanyNo() : "";
        //加上公司账号区分不同公司
        String key = "employeeLook" + UserSession.getInstance().getUserInfo().getName() + cpno;
        // The key is "employeeLook" followed by the user name and the company number, so each user
        // and company pair keeps its own recent list.
        String lookJson = KeyValueStore.store.decodeString(key);
        Logger.d("setLook", lookJson);
        // A missing or empty stored value leaves recentEmployees empty and adds no
        // recent-employees row.
        if (TextUtils.isEmpty(lookJson)) {
            return;
        }
        // Parses the stored JSON with the app's Gson into a List of EmployeeDetail, using a
        // TypeToken to keep the generic type.
        List<EmployeeDetail> list = component.AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().fromJson(lookJson, new com.google.gson.reflect.TypeToken<List<EmployeeDetail>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            recentEmployees.addAll(list);
            if (recentEmployees.size() > 0) {
                // One lookType row represents every recent employee; the adapter reads
                // recentEmployees itself and does not use this entry's fields.
                items.add(createTextEntry(lookType, "", "", "", 0));
            }
        }
    }

    /**
     * Row count and view types come straight from items, so any change to items must be followed
     * by a notify call.
     */
    public class EmployeeAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The entry's stored view type picks the holder class in onCreateViewHolder.
            return items.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmployeeFragmentAdapterEntity entry = items.get(position);
            switch (entry.getViewType()) {
                // 标签统计
                case labelCountType:
                    LabelCountViewHolder lableCountViewHolder = (LabelCountViewHolder) holder;
                    // A new EmployeeLabelCountAdapter over the current labelCounts, in mode 1, is
                    // attached on each bind.
                    EmployeeLabelCountAdapter adapter = new EmployeeLabelCountAdapter(mActivity, labelCounts, 1);
                    lableCountViewHolder.mRecyclerView.setAdapter(adapter);
                    break;
                // 标题
                case titleType:
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    titleViewHolder.nameView.setText(entry.getName());
                    break;
                // rosterView is hidden first because a recycled holder may still show it from an
                // earlier organization row.
                case iconTitleType:
                    IconTitleViewHolder iconTitleViewHolder = (IconTitleViewHolder) holder;
                    iconTitleViewHolder.iconView.setImageResource(entry.getResId());
                    iconTitleViewHolder.labelView.setText(entry.getName());
                    //不一样的点击
                    iconTitleViewHolder.rosterView.setVisibility(View.GONE);
                    // Clickable rows show the arrow by default; the roster case hides it again.
                    if (entry.isCanClick()) {
                        iconTitleViewHolder.arrowView.setVisibility(View.VISIBLE);
                        switch (entry.getClickType()) {
                            case iconTitleSecondType:
                                iconTitleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the company address book screen.
                                        context.startActivity(new Intent(context, EmployeeBooksActivity.class));
                                    }
                                });
                                break;
                            case rosterClickType:
                                //组织架构
                                iconTitleViewHolder.rosterView.setVisibility(View.VISIBLE);
                                // setBounds is needed because setCompoundDrawables uses the
                                // drawable's current bounds, unlike
                                // setCompoundDrawablesWithIntrinsicBounds.
                                Drawable select = getResources().getDrawable(R.mipmap.employee_roster);
                                select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
                                iconTitleViewHolder.rosterView.setCompoundDrawables(select, null, null, null);
                                iconTitleViewHolder.rosterView.setText("在职员工");
                                iconTitleViewHolder.rosterView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EmployeeFragmentLabelCount labelCount = new EmployeeFragmentLabelCount();
                                        labelCount.setTitle("在职员工");
                                        // The roster shortcut passes a fresh label titled like the
                                        // first label count, with type 2, to
                                        // EmployeeFiltrateActivity.
                                        labelCount.setType(2);
                                        EmployeeFiltrateActivity.startThis(context, labelCount);
                                    }
                                });
                                // The roster row hides the arrow even though it is clickable.
                                iconTitleViewHolder.arrowView.setVisibility(View.GONE);
                                iconTitleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping elsewhere on the organization header opens
                                        // DepartmentActivity with a null id and mode 2.
                                        DepartmentActivity.startThis(context,null, 2);
                                    }
                                });
                                break;
                        }
                    } else {
                        iconTitleViewHolder.arrowView.setVisibility(View.GONE);
                        // Clears any listener left on a recycled holder by an earlier clickable
                        // row.
                        iconTitleViewHolder.itemView.setOnClickListener(null);
                    }

                    break;
                // 部门
                case departmentType:
                    DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) holder;
                    departmentViewHolder.nameView.setText(entry.getName());
                    departmentViewHolder.countView.setText(entry.getContent());
                    departmentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens that department by its id in mode 2; entry is captured from
                            // this bind.
                            DepartmentActivity.startThis(mActivity, entry.getId(), 2);
                        }
                    });
                    break;
                //一排最多显示六个头像
                case lookType:
                    LookViewHolder lookViewHolder = (LookViewHolder) holder;
                    int size = recentEmployees.size();
                    // The slots fill in order from recentEmployees, so at most six are shown. With
                    // four recent employees, slots 0 to 3 show faces and slots 4 and 5 are hidden.
                    for (int i = 0; i < lookViewHolder.lookViews.size(); i++) {
                        final ViewGroup viewGroup = lookViewHolder.lookViews.get(i);
                        if (size > i) {
                            viewGroup.setVisibility(View.VISIBLE);
                            final EmployeeDetail detail = recentEmployees.get(i);
                            ImageView image = viewGroup.findViewById(R.id.item_to_do_recently_img);
                            String imgUrl = detail.getHeadImgUrl();
                            String name = detail.getEmpName();
                            if (TextUtils.isEmpty(name)) {
                                name = "";
                            }
                            // 10sp is converted to pixels for the text size of the name drawable
                            // passed to loadCircleImage with the image URL; a missing name becomes
                            // an empty string first.
                            int nameTextSize = DisplayUtils.sp2px(image.getContext(), 10f);
                            NameDrawable offlineDrawable = AppUtils.getNameDrawable(image.getContext(), name, nameTextSize);
                            ImageLoader2.loadCircleImage(image.getContext(), imgUrl, image, offlineDrawable);
                            viewGroup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EmployeeDetailActivity.startThis(context, detail.getId());
                                }
                            });
                        } else {
                            // INVISIBLE rather than GONE keeps an empty slot's space, so the
                            // filled slots stay in their places in the row.
                            viewGroup.setVisibility(View.INVISIBLE);
                            // Removes a listener a recycled slot may still hold from an employee
                            // shown earlier.
                            viewGroup.setOnClickListener(null);
                        }
                    }
                    break;
                case ITEM_TYPE_EMPTY:
                    final NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
                    noDataViewHolder.addView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmployeeDepartment department = new EmployeeDepartment();
                            // The new department is given the parent id "dep_null" and opened in
                            // DepartmentSettingActivity in mode 1.
                            department.setSupDepartmentId("dep_null");
                            DepartmentSettingActivity.startThis(mActivity, department, 1);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type constant maps to one layout and holder; the bind switch casts holders
            // on the same mapping, so the two switches must stay in step.
            switch (viewType) {
                case ITEM_TYPE_EMPTY:
                    return new NoDataViewHolder(inflater.inflate(R.layout.item_fragment_employee_no_data, parent, false));
                case labelCountType:
                    return new LabelCountViewHolder(inflater.inflate(R.layout.item_fragment_employee_label_count, parent, false));
                case titleType:
                    return new TitleViewHolder(inflater.inflate(R.layout.item_fragment_employee_title, parent, false));
                case iconTitleType:
                    return new IconTitleViewHolder(inflater.inflate(R.layout.item_fragment_employee_icon_title, parent, false));
                case departmentType:
                    return new DepartmentViewHolder(inflater.inflate(R.layout.item_fragment_employee_department, parent, false));
                case lookType:
                    return new LookViewHolder(inflater.inflate(R.layout.item_fragment_employee_look, parent, false));
                default:
                    return null;
            }
        }
    }

    public class LabelCountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_content)
        public RecyclerView mRecyclerView;

        public LabelCountViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills mRecyclerView through the matching ViewBinding class, so it must
            // run before the layout manager is set.
            ButterKnife.bind(this, itemView);
            // Label counts are laid out in a four-column grid.
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_fragment_employee_title_name);
        }
    }

    public class IconTitleViewHolder extends RecyclerView.ViewHolder {
        public View gapView;
        public ImageView iconView;
        public ImageView arrowView;
        public TextView labelView;
        public TextView rosterView;

        public IconTitleViewHolder(View itemView) {
            super(itemView);
            gapView = itemView.findViewById(R.id.item_fragment_employee_icon_title_gap);
            iconView = itemView.findViewById(R.id.item_fragment_employee_icon_title_icon);
            arrowView = itemView.findViewById(R.id.item_fragment_employee_icon_title_right);
            labelView = itemView.findViewById(R.id.item_fragment_employee_icon_title_label);
            rosterView = itemView.findViewById(R.id.tv_roster);
        }
    }

    public class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_fragment_employee_department_name);
            countView = itemView.findViewById(R.id.item_fragment_employee_department_count);
        }
    }

    /**
     * Holds the six avatar slots of the recent-employees row.
     */
    public class LookViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup lookOne, lookTwo, lookThree, lookFour, lookFive, lookSix;
        public List<ViewGroup> lookViews;

        public LookViewHolder(View itemView) {
            super(itemView);
            lookOne = itemView.findViewById(R.id.item_fragment_employee_look_one);
            lookTwo = itemView.findViewById(R.id.item_fragment_employee_look_two);
            lookThree = itemView.findViewById(R.id.item_fragment_employee_look_three);
            lookFour = itemView.findViewById(R.id.item_fragment_employee_look_four);
            lookFive = itemView.findViewById(R.id.item_fragment_employee_look_five);
            lookSix = itemView.findViewById(R.id.item_fragment_employee_look_six);
            // lookViews keeps the slot order one to six, which onBindViewHolder matches to
            // recentEmployees by index.
            lookViews = new ArrayList<>();
            lookViews.add(lookOne);
            lookViews.add(lookTwo);
            lookViews.add(lookThree);
            lookViews.add(lookFour);
            lookViews.add(lookFive);
            lookViews.add(lookSix);
        }
    }

    //无组织架构
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        /**
         * The add button of the no-department placeholder row; its click listener is set in
         * onBindViewHolder.
         */
        public View addView;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.item_fragment_employee_no_data_add);
        }
    }

}
