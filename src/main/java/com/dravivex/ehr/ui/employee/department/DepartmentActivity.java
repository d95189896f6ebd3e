/*
 * Shows an organization tree as a drill-down list: a horizontal breadcrumb backed by
 * departmentStack sits above a paged list that mixes sub-department rows, a spacer row and the
 * employees of the current department, plus a search mode driven by a keyword or a FilterString.
 * The "startType" extra picks the mode. Type 1 opens straight into search with no breadcrumb.
 * Types 2 to 5 wait for OrganizationCache, build the stack from "nav_id" and show its last entry;
 * types 3 and 4 pick an employee and post it on the event bus, and type 5 adds management buttons.
 * Search and department results share employeeList, while cachedList, savedPage and savedHasMore
 * keep the department view so it can be restored. EventBus refresh events refetch the tree and
 * adjust the stack.
 */
package com.dravivex.ehr.ui.employee.department;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.EmployeeResult;
import com.dravivex.ehr.entity.FilterString;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import app.helper.EventBusUtils;
import app.helper.ImageLoader2;
import app.util4.AppUtils;
import app.util4.EhrUtils;
import app.util3.DepManageManager;
import app.util3.NameDrawable;
import app.util3.OrganizationCache;
import app.util3.PermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 按部门浏览、搜索和选择员工
 */
@Route(path = "/old/department/DepartmentActivity")
public class DepartmentActivity extends BaseActivity {

    /**
     * Intent extra key for a serializable FilterString. When it is present and the search box is
     * empty, fetchEmployees searches by the filter's type instead of by keyword, and back only
     * leaves search instead of closing.
     */
    public static final String STATE_KEY = "state";

    //类型 用于判断准入条件
    private int startType;
    //员工信息 搜索条件 type
    private FilterString filter;

    //组织架构数据
    private List<EmployeeDepartment> rootDepartments;
    //导航中的部门路径
    private List<EmployeeDepartment> departmentStack;
    //员工数组集合
    private List<EmployeeDetail> employeeList;

    //定义类型
    public static final int TYPE_DEPARTMENT = 101;
    /**
     * Row kinds, together with TYPE_DEPARTMENT, stored in EmployeeDetail.getType(). The adapter
     * returns that value as the view type, so any other value falls through to the employee row
     * layout.
     */
    public static final int TYPE_EMPTY = 99;
    public static final int TYPE_FOOTER = 88;
    public static final int TYPE_SPACE = 999;

    /**
     * Shared marker rows created once in initData. The same emptyItem object is appended whenever
     * a load ends with no rows at all.
     */
    private EmployeeDetail emptyItem;
    private EmployeeDetail footerItem;

    private EmployeeAdapter employeeAdapter;
    /**
     * Snapshot of department paging, taken after every department load in onEmployeesLoaded and
     * put back by setSearchMode(true) together with cachedList.
     */
    private int savedPage = 1;
    private boolean savedHasMore = true;
    /**
     * True while the search UI is open. It decides whether load-more and reload go to the keyword
     * API or to the department API, and which text the empty row shows.
     */
    private boolean searching = false;
    /**
     * Set by resetPaging and reloadData. It tells the response handlers to clear employeeList
     * before appending the new page and to stop the pull-to-refresh spinner.
     */
    private boolean refreshing = false;
    /**
     * True only while a fetchEmployees request is running; the keyboard search action is ignored
     * while it is set.
     */
    private boolean requesting = false;
    private boolean hasMore = true;
    /**
     * Set by onLoadMore so that the loaders skip the full-screen loading dialog and the footer
     * loader is shown instead.
     */
    private boolean loadingMore = false;
    /**
     * A page shorter than this ends paging. For example, a request for 30 that returns 12 sets
     * hasMore to false, while a full 30 keeps it true.
     */
    private final int PAGE_SIZE = 30;
    /**
     * One-based page index sent as "p". It is incremented before each load-more request and set
     * back to 1 by resetPaging.
     */
    private int pageNo = 1;
    /**
     * Id of the department whose employees are being loaded. onEmployeesLoaded drops replies for
     * any other id, so a slow reply that arrives after navigating away is not mixed into the new
     * list.
     */
    private String currentDepId;
    /**
     * Scratch output of the recursive findSubDepartments. attachChildLists clears both fields
     * before each lookup.
     */
    private boolean foundInChild = false;
    private List<EmployeeDepartment> foundChildList;
    private LayoutInflater inflater;
    /**
     * Marker id. A stack entry with this id, or with an empty id, gets the whole root list as its
     * children, and the id also hides the title-right button and the settings button.
     */
    public static final String DEP_NULL_ID = "dep_null";
    public static final String ALL_DEPARTMENT_TAG = "ALL_DEPARTMENT";
    /**
     * Text for the empty row outside search, where it comes with an add-employee button.
     */
    public static final String EMPTY_TIP = "该组织下暂无员工";
    public static final String DP_LIST_KEY = "dpList";
    //判断入口
    private int refreshCode;


    //标题布局
    private RelativeLayout titleLayout;
    //返回
    private ImageView titleBack;
    //标题文字
    private TextView titleText;
    //标题右边按钮
    private TextView titleRight;
    //负责人
    private TextView titleLeader;

    //搜索布局
    private RelativeLayout searchLayout;
    //搜索输入文字
    private EditText searchInput;
    //搜索取消
    private TextView searchCancel;
    //搜索点击
    private TextView searchClick;
    //搜索点击布局
    private RelativeLayout searchClickLayout;
    //导航view
    private RecyclerView navigateView;
    //内容view
    private PtrRecyclerView contentView;
    //管理布局
    private View manageLayout;
    //添加员工
    private TextView addEmployeeBtn;
    //添加部门
    private TextView addDepBtn;
    //添加部门下架线
    private View addDepLine;
    //部门设置
    private TextView settingBtn;

    //导航步骤adapter
    private NavigateAdapter navigateAdapter;
    //导航步骤 layout
    private LinearLayoutManager navigateLayoutManager;
    //输入法
    private InputMethodManager inputMethodManager;
    /**
     * Copy of the last department result, including the sub-department rows, taken in
     * onEmployeesLoaded. It is the only source for refilling the list when search is left.
     */
    private List<EmployeeDetail> cachedList;


    @Override
    public int getViewRes() {
        return R.layout.activity_department;
    }

    /**
     * Binds views, then runs initData before initExtra. initExtra can reach initNavigation and
     * setSearchMode right away, and those use employeeAdapter, employeeList and cachedList, which
     * initData creates.
     */
    @Override
    public void initView() {
        inflater = getLayoutInflater();
        titleLayout = $T(R.id.employee_department_title_layout);
        titleBack = $(R.id.employee_department_title_back);
        titleText = $T(R.id.employee_department_title_text);
        titleRight = $(R.id.employee_department_title_right);
        titleLeader = $(R.id.employee_department_title_leader);

        searchLayout = $T(R.id.employee_department_search_layout);
        searchInput = $T(R.id.employee_department_search_input);
        searchCancel = $(R.id.employee_department_search_cancel);
        searchClick = $(R.id.employee_department_search_click);
        searchClickLayout = $T(R.id.employee_department_search_click_layout);

        navigateView = $T(R.id.employee_department_navigate);
        contentView = $T(R.id.employee_department_content);

        manageLayout = $T(R.id.employee_department_manage_layout);
        addEmployeeBtn = $(R.id.employee_department_manage_add_employee);
        addDepBtn = $(R.id.employee_department_manage_add_dep);
        addDepLine = $T(R.id.employee_department_manage_add_dep_line);
        settingBtn = $(R.id.employee_department_manage_dep_setting);

        initData();
        initExtra();
        //判断是那个类型 让他走不同的布局
        if (startType == 2 || startType == 1
            || startType == 3
            || startType == 5 || startType == 4) {
            // Types 1 to 5 use the addWatermark overload with an extra empty string argument; any
            // other type uses the shorter overload.
            AppUtils.addWatermark(context, "", contentView.getRecyclerView(),
                $T(R.id.view_watermark));
        } else {
            AppUtils.addWatermark(context, contentView.getRecyclerView(),
                $T(R.id.view_watermark));
        }
    }


    @Override
    public void onBackPressed() {
        // While the search bar is visible, back leaves search. The exception is type 1 without a
        // filter, where search is the whole screen and back closes the activity. Otherwise back
        // pops one breadcrumb level through navigateBackTo, and the activity closes when fewer
        // than two levels remain or the type is 1.
        if (searchLayout.getVisibility() == View.VISIBLE
            && (filter != null || startType != 1)) {
            setSearchMode(true);
        } else {
            if (startType != 1) {
                if (departmentStack.size() < 2) {
                    super.onBackPressed();
                } else {
                    // Example: the stack [Root, A, B] gives navigateBackTo(A, 1), which removes B
                    // and loads A's content again.
                    navigateBackTo(departmentStack.get(departmentStack.size() - 2),
                        departmentStack.size() - 2);
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.employee_department_search_cancel) {//取消搜索
            onBackPressed();

        } else if (id == R.id.employee_department_search_click) {//搜索点击
            setSearchMode(false);

        } else if (id == R.id.employee_department_title_back) {//点击返回
            // The title back arrow finishes directly, without popping breadcrumb levels the way
            // system back does.
            finish();

        } else if (id == R.id.employee_department_title_right) {//点击导航栏右边
            if (!PermissionChecker.getInstance().checkUserBasePermission()) {
                return;
            }
            // Writes the parent's name and id onto the stack entry itself, then opens a new
            // instance of this screen in type 5 for that department's id.
            EmployeeDepartment mEmployeeDepartment = getCurrentDepartment();
            EmployeeDepartment parentDepartment = getParentDepartment();
            if (parentDepartment != null) {
                mEmployeeDepartment.setSupDepartmentName(parentDepartment.getName());
                mEmployeeDepartment.setSupDepartmentId(parentDepartment.getId());
            }
            startThis(context, mEmployeeDepartment.getId(), 5);

        }  else if (id == R.id.employee_department_manage_add_employee) {//添加员工
            //进勒添加员工页面
            EmployeeAddActivity.startThis(context, getCurrentDepartment());

        } else if (id == R.id.employee_department_manage_add_dep) {//添加部门
            //进入部门管理页面
            if (!PermissionChecker.getInstance().checkUserOrganizationEditPermission()) {
                return;
            }
            // A blank department is given the current department as its parent and passed to the
            // settings screen with the extra argument 1.
            EmployeeDepartment currentDepartment = getCurrentDepartment();
            EmployeeDepartment department = new EmployeeDepartment();
            department.setSupDepartmentId(currentDepartment.getId());
            department.setSupDepartmentName(currentDepartment.getName());
            // The edit-permission check above returns early, so without permission nothing opens.
            DepartmentSettingActivity.startThis(context, department, 1);

        } else if (id == R.id.employee_department_manage_dep_setting) {//设置部门
            //进入部门详情
            if (!PermissionChecker.getInstance().checkUserOrganizationEditPermission()) {
                return;
            }
            EmployeeDepartment mEmployeeDepartment = getCurrentDepartment();
            DepartmentSettingActivity.startThis(context, mEmployeeDepartment);
        }
    }

    /**
     * Both subscribers receive every RefreshEvent. This one handles only CHANGE_EMPLOYEE and
     * reloads after a 1200 ms delay posted on hd.
     */
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.getCode() == RefreshEvent.CHANGE_EMPLOYEE) {//刷新员工列表
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadData();
                }
            }, 1200L);
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        switch (refreshEvent.getCode()) {
            case RefreshEvent.REFRESH_DEPARTMENT_DELETE:
                // On a department delete, type 5 closes at once. Type 2 first pops one level when
                // it can, then falls through into the shared case below so that the organization
                // tree is refetched as well.
                if (startType == 5) {
                    finish();
                    return;
                }
                if (startType == 2
                    && departmentStack.size() >= 2) {
                    navigateBackTo(departmentStack.get(
                        departmentStack.size() - 2),
                        departmentStack.size() - 2);
                }
                //继续刷新组织数据
            case RefreshEvent.ADD_EMPLOYEE_COMPLETE:
            case RefreshEvent.ADD_DEPARTMENT_COMPLETE:
            case RefreshEvent.EMPLOYEE_DELETE_REFRESH:
            case RefreshEvent.REFRESH_DEPARTMENT_UPDATE:
            case RefreshEvent.REFRESH_EMPLOYEE_DEP_CHANGE:
                // For every code in this group the event object is cast to EmployeeDepartment.
                // applyRefreshEvent accepts null and then skips the stack adjustment.
                applyRefreshEvent((EmployeeDepartment) refreshEvent.getObjBean(),
                    refreshEvent.getCode());
                break;
            case RefreshEvent.EMPLOYEE_HEADER_CHANGE:
                // Only events tagged with this class's simple name are applied. Its position is
                // the adapter position this screen passes when it opens an employee detail, and it
                // is checked against the list size before use.
                if (refreshEvent.className.equals(DepartmentActivity.class.getSimpleName())) {
                    if (employeeList.size() > refreshEvent.position) {
                        employeeList.get(refreshEvent.position)
                            .setHeadImgUrl(refreshEvent.headerUri);
                        employeeAdapter.notifyItemChanged(refreshEvent.position);
                    }
                }
                break;
            default:
                break;
        }
    }


    private void initExtra() {
        // Reads the launch extras and creates empty tree and stack lists. Type 1 needs no
        // organization data and sets up navigation at once. The other types set it up only inside
        // the OrganizationCache callback, so nothing is shown if that fetch fails.
        startType = getIntExtra("startType");
        refreshCode = getIntExtra("refresh_code");
        filter = (FilterString) getSerializableExtra(STATE_KEY);
        final String navId = getStringExtra("nav_id");
        rootDepartments = new ArrayList<>();
        departmentStack = new ArrayList<>();
        if (startType == 1) {
            initNavigation();
        } else {
            OrganizationCache.getInstance().refreshOrganizationData(new OrganizationCache.OrganizationCallback() {
                @Override
                public void getDataSuccess(List<EmployeeDepartment> departments, int type, String keyword) {
                    // The list EhrUtils.getDepNavigate returns for navId becomes the breadcrumb,
                    // and initNavigation reads its first entry. For types 2 to 5, the children of
                    // that first entry become rootDepartments, which attachChildLists uses later.
                    departmentStack.addAll(EhrUtils.getDepNavigate(navId, departments, startType));
                    if (((startType == 2 || startType == 5
                        || startType == 3
                        || startType == 4)
                        && departmentStack.size() > 0 && departmentStack.get(0).getList() != null)) {
                        rootDepartments.addAll(departmentStack.get(0).getList());
                    }
                    initNavigation();
                }

                @Override
                public void getDataFailure(String keyword) {

                }
            });
        }
    }

    /**
     * Refetches the organization tree. If the changed department is in the breadcrumb, the stack
     * is adjusted first; then rootDepartments is replaced, every stack entry is linked again to
     * its children and the current view is reloaded.
     */
    private void applyRefreshEvent(final EmployeeDepartment department, final int type) {
        OrganizationCache.getInstance().refreshOrganizationData(new OrganizationCache.OrganizationCallback() {
            @Override
            public void getDataSuccess(List<EmployeeDepartment> departments, int dataType, String keyword) {
                // Stays -1 when the event has no department or when that department is not in the
                // stack, which skips the switch below.
                int position = -1;
                if (department != null) {
                    position = indexOfDepartment(department.getId());
                }
                //当前导航中存在这个组织
                if (position != -1) {
                    switch (type) {
                        case RefreshEvent.REFRESH_DEPARTMENT_DELETE:
                            //position 是0 时直接关闭页面
                            if (position == 0) {
                                DepartmentActivity.this.finish();
                            } else {
                                departmentStack.remove(position);
                                navigateAdapter.notifyDataSetChanged();
                            }
                            break;
                        case RefreshEvent.REFRESH_DEPARTMENT_UPDATE:
                            EmployeeDepartment currentDepartment = getCurrentDepartment();
                            // Treated as a parent change when the updated department is the one on
                            // screen, a parent id is known (the current entry has one, or the
                            // event's id is non-empty and not DEP_NULL_ID), and that parent id
                            // differs from the current entry's.
                            if (currentDepartment != null
                                && currentDepartment.getId().equals(department.getId())
                                && (!TextUtils.isEmpty(currentDepartment.getSupDepartmentId())
                                || !DEP_NULL_ID.equals(department.getSupDepartmentId())
                                && !TextUtils.isEmpty(department.getSupDepartmentId()))
                                && !currentDepartment.getSupDepartmentId()
                                .equals(department.getSupDepartmentId())) {
                                //上级部门发生了变化
                                if (position == 0) {
                                    // At the root crumb the new parent is stored on the entry.
                                    // Deeper down the entry is removed from the breadcrumb and the
                                    // leader of the new last entry is shown.
                                    currentDepartment.setSupDepartmentName(department.getSupDepartmentName());
                                    currentDepartment.setSupDepartmentId(department.getSupDepartmentId());
                                    showLeader(department);
                                } else {
                                    departmentStack.remove(position);
                                    navigateAdapter.notifyDataSetChanged();
                                    showLeader(getCurrentDepartment());
                                }
                            } else {
                                // For any other update, only the name and leader fields are copied
                                // onto the stack entry and that crumb is rebound.
                                departmentStack.get(position)
                                    .setName(department.getName());
                                departmentStack.get(position)
                                    .setLeaderId(department.getLeaderId());
                                departmentStack.get(position)
                                    .setLeaderName(department.getLeaderName());
                                navigateAdapter.notifyItemChanged(position);
                                showLeader(department);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Runs for every event code, whether or not the department was found in the stack.
                rootDepartments.clear();
                rootDepartments.addAll(departments);
                attachChildLists();
                reloadData();
            }

            @Override
            public void getDataFailure(String keyword) {

            }
        });
    }

    private void performSearch() {
        // Only a non-empty keyword starts a request. It restarts at page 1 with refreshing set, so
        // the results replace the list instead of being appended.
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            resetPaging();
            fetchEmployees();
        }
    }

    private void reloadData() {
        //每次刷新都清空数组
        refreshing = true;
        // With an empty box and either no filter or search open: outside type 1 and outside
        // search, the current department is shown again from page 1; otherwise only the spinner is
        // stopped. With text, or with a filter while not searching, the request goes through
        // performSearch.
        if (TextUtils.isEmpty(searchInput.getText().toString())
            && (filter == null || searching)) {
            if (startType != 1 && !searching) {
                EmployeeDepartment dept = getCurrentDepartment();
                if (dept != null) {
                    showDepartmentContent(dept, dept.getList());
                } else {
                    refreshing = false;
                    contentView.refreshComplete();
                }
            } else {
                refreshing = false;
                contentView.refreshComplete();
            }

        } else {
            performSearch();
        }
    }

    /**
     * Shared end of a department load. list holds the locally built sub-department rows and
     * spacer, which come before the fetched employees. On load-more it is null, so only the new
     * employees are appended.
     */
    private void onEmployeesLoaded(String dep, List<EmployeeDetail> list,
                                   ApiResultElement result) {
        // Replies for any department other than currentDepId are ignored.
        if (!currentDepId.equals(dep)) {
            return;
        }
        List<EmployeeDetail> tmp = null;
        // A refresh or a first page clears the old rows before the new ones are added.
        if (refreshing) {
            contentView.refreshComplete();
            employeeList.clear();
        }
        contentView.loadDataComplete();
        if (list != null) {
            employeeList.addAll(list);
        }
        if (result != null && result.isResult()) {
            tmp = (List<EmployeeDetail>) result
                .getDataArrayList("list", EmployeeDetail.class);
            employeeList.addAll(tmp);
            // Example: page 2 returning 30 rows keeps hasMore true; returning 7 rows ends paging.
            if (tmp.size() < PAGE_SIZE) {
                hasMore = false;
            }
        }
        // With no rows at all, the single empty placeholder row is shown and paging stops.
        if (employeeList.size() < 1) {
            hasMore = false;
            employeeList.add(emptyItem);
        }
        // The department view is saved so that leaving search can restore these rows and this
        // paging state.
        cachedList.clear();
        cachedList.addAll(employeeList);
        savedHasMore = hasMore;
        savedPage = pageNo;
        employeeAdapter.notifyDataSetChanged();
        loadingMore = false;
        refreshing = false;
        dismissLoading();
    }

    private void loadDepartmentEmployees(final String dep, final List<EmployeeDetail> list) {
        // An empty id skips the network: only the given rows are shown, or the empty row when
        // there are none.
        if (TextUtils.isEmpty(dep)) {//判断部门id是不是空的 空就返回自己 有做处理
            onEmployeesLoaded(dep, list, null);
            return;
        }
        // The loading dialog appears for first pages and refreshes only; load-more relies on the
        // footer loader.
        if (!loadingMore) {
            showLoading();
        }
        // Requests page pageNo of PAGE_SIZE employees for dep, with the permission code
        // "employee".
        HashMap<String, String> param = new HashMap<>();
        param.put("dep_id", dep);
        param.put("limit", String.valueOf(PAGE_SIZE));
        param.put("p", String.valueOf(pageNo));
        param.put("perm_code", "employee");
        ApiEHR.getInstance().getDepartmentEmployee(param, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                // On failure the flags are cleared so that later refresh and load-more calls are
                // not blocked, and the server message is shown.
                if (refreshing) {
                    contentView.refreshComplete();
                }
                dismissLoading();
                loadingMore = false;
                refreshing = false;
                DepartmentActivity.this.showToast(msg);
            }

            @Override
            public void onSuccess(ApiResultElement resultElement) {
                onEmployeesLoaded(dep, list, resultElement);
            }
        });
    }

    private void updateTitleRight() {
        // The title-right button appears only in type 2 with base permission. For a DEP_NULL_ID
        // last entry it also needs DepManageManager to report select-all.
        String lastDepId = departmentStack.get(departmentStack.size() - 1).getId();
        boolean canEdit = startType == 2
            && PermissionChecker.getInstance().checkUserBasePermissionNoAction()
            && (DepManageManager.getInstance().isSelectAll()
            || !DEP_NULL_ID.equals(lastDepId));
        titleRight.setVisibility(canEdit ? View.VISIBLE : View.GONE);
    }

    private void updateManageButtons() {
        // Only type 5 changes anything here. The settings button and its divider are shown only
        // for a real department, meaning currentDepId is not DEP_NULL_ID and the current entry has
        // a non-empty id.
        if (startType == 5) {
            //组织id不是dep_null  &&  部门id不是空的
            settingBtn.setVisibility(!DEP_NULL_ID.equals(currentDepId)
                && !TextUtils.isEmpty(getCurrentDepartment().getId())
                ? View.VISIBLE : View.GONE);
            if (!DEP_NULL_ID.equals(currentDepId)
                && !TextUtils.isEmpty(getCurrentDepartment().getId())) {
                addDepLine.setVisibility(View.VISIBLE);
            } else {
                //组织id是dep_null 或者部门id为空时 把这条线隐藏
                addDepLine.setVisibility(View.GONE);
            }
        }
    }

    private void initNavigation() {
        // Type 1 opens search directly, hides the breadcrumb and turns paging off. Types 2 to 5
        // leave search, wire the horizontal breadcrumb and show the last stack entry, so the stack
        // must hold at least one entry by this point.
        switch (startType) {
            case 1:
                setSearchMode(false);
                navigateView.setVisibility(View.GONE);
                hasMore = false;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                setSearchMode(true);
                navigateAdapter = new NavigateAdapter();
                navigateLayoutManager = new LinearLayoutManager(this);
                navigateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                navigateView.setLayoutManager(navigateLayoutManager);
                navigateView.setAdapter(navigateAdapter);
                String title = departmentStack.get(0).getName();
                // Names longer than 7 characters are cut: a 10-character name shows its first 7
                // characters plus "...". showDepartmentContent below then sets the current
                // department's full name for types 2 and 5, and types 3 and 4 replace the title
                // with a fixed prompt.
                if (!TextUtils.isEmpty(title) && title.length() > 7) {
                    title = title.substring(0, 7) + "...";
                }
                // 标题显示第一个部门
                titleText.setText(title);
                EmployeeDepartment mEmployeeDepartment = getCurrentDepartment();
                //负责人信息
                showLeader(mEmployeeDepartment);
                // 展示当前部门内容
                showDepartmentContent(mEmployeeDepartment, mEmployeeDepartment.getList());
                updateTitleRight();
                // Type 5 shows the management bar and sets drawable levels on the settings and
                // add-employee button backgrounds.
                if (startType == 5) {
                    manageLayout.setVisibility(View.VISIBLE);
                    settingBtn.getBackground().setLevel(3);
                    addEmployeeBtn.getBackground().setLevel(1);
                    updateManageButtons();
                } else if (startType == 3 || startType == 4) {
                    titleText.setText("选择一个员工");
                }
                break;
            default:
                break;
        }
    }

    //重置分页
    private void resetPaging() {
        // Called before every fresh department view or search, so the next response replaces the
        // list instead of appending to it.
        pageNo = 1;
        refreshing = true;
        hasMore = true;
        loadingMore = false;
    }

    private void attachChildLists() {
        // Links each breadcrumb entry to its children in the freshly fetched tree. Entries with an
        // empty or DEP_NULL_ID id get the whole root list. The others get the child list of the
        // first node with the same id found depth-first, or null when that id is no longer in the
        // tree.
        for (EmployeeDepartment dept : departmentStack) {
            if (TextUtils.isEmpty(dept.getId()) || dept.getId().equals(DEP_NULL_ID)) {
                dept.setList(rootDepartments);
            } else {
                foundChildList = null;
                foundInChild = false;
                findSubDepartments(dept.getId(), rootDepartments);
                dept.setList(foundChildList);
            }
        }
    }

    private void initData() {
        // Creates the list, its adapter and the marker rows, then wires the search box,
        // pull-to-refresh and load-more listeners.
        employeeAdapter = new EmployeeAdapter();
        employeeList = new ArrayList<>();
        contentView.setAdapter(employeeAdapter);
        cachedList = new ArrayList<>();
        //用于底下提示的数据
        footerItem = new EmployeeDetail();
        footerItem.setType(TYPE_FOOTER);

        // 用于空数据时的显示
        emptyItem = new EmployeeDetail();
        emptyItem.setType(TYPE_EMPTY);

        // 输入法点击搜索
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //判断是不是点击了搜索
                if (!TextUtils.isEmpty(searchInput.getText().toString())
                    && !requesting && i == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return false;
            }
        });

        // 输入改变时请求
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves text restarts the search at page 1, so typing sends one
                // request per change; fetchEmployees drops replies whose keyword no longer
                // matches. Clearing the box empties the list and stops paging.
                if (!TextUtils.isEmpty(s)) {//判断不为空查询 为空清空数据
                    // 重置分页
                    performSearch();
                } else {
                    employeeList.clear();
                    employeeAdapter.notifyDataSetChanged();
                    hasMore = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 下拉刷新
        contentView.setRefresh(new PtrRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        contentView.getLayoutManager().getItemCount();
        //加载更多
        contentView.setLoadMore(new PtrRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMoreBefore() {
                // Decides before each load-more whether the footer loader may run: off when
                // hasMore is false, on when the box has text, and on when browsing departments. In
                // other cases the setting is left unchanged.
                if (!hasMore) {//如果 没有更多数据 移除加载更多
                    contentView.setCanLoadingMore(false);
                } else if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    //如果输入内容不为空
                    contentView.setCanLoadingMore(true);
                } else {
                    if (startType != 1 && !searching) {
                        contentView.setCanLoadingMore(true);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced first, so the request asks for the next page. Type 1
                // or open search uses the keyword or filter API; department browsing uses the
                // department API for currentDepId.
                loadingMore = true;
                pageNo++;
                if (startType == 1 || searching) {
                    fetchEmployees();
                } else {
                    loadDepartmentEmployees(currentDepId, null);
                }
            }
        });
    }

    private void fetchEmployees() {
        requesting = true;
        if (!refreshing && !loadingMore) {
            showLoading();
        }
        //初始化请求对象
        final ApiParams params = new ApiParams();
        String key = searchInput.getText().toString();
        //判断输入的内容
        if (!TextUtils.isEmpty(key) || filter == null) {
            params.setKeyword(key);
            params.setOrderBy("work_status");
        } else {
            params.setType(filter.getType() + "");
        }
        params.setLimit(PAGE_SIZE);
        params.setP(pageNo);
        ApiEHR.getInstance().getEmployee(params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                contentView.refreshComplete();
                DepartmentActivity.this.showToast(msg);
                requesting = false;
                loadingMore = false;
                refreshing = false;
                DepartmentActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(ApiResultElement resultElement) {
                // Replies whose keyword no longer matches the box text are discarded, so only
                // results for the latest input reach the list.
                if (!params.getKeyword().equals(searchInput.getText().toString())) {
                    //搜索内容已变化 丢弃结果
                    return;
                }
                if (refreshing) {//如果是下啦刷新
                    employeeList.clear();
                }
                contentView.loadDataComplete();
                // Only an object payload is parsed. An array payload or a failed result adds no
                // rows, which leads to the empty row when nothing else is listed.
                if (resultElement.isResult() && resultElement.getData() != null
                    && !resultElement.getData().isJsonArray()) {
                    EmployeeResult employeeResult = resultElement.parseObject(EmployeeResult.class);
                    //过滤掉已离职(4)的员工
                    if (startType == 3
                        || startType == 4) {
                        filterWorkStatus(employeeResult, 4);
                    }
                    if (employeeResult.getObjects() != null
                        && employeeResult.getObjects().size() > 0) {
                        List<EmployeeDetail> mSEmployeeDetailList = employeeResult.getObjects();
                        employeeList.addAll(mSEmployeeDetailList);
                        //如果获得的数据小与30  是没有更多
                        if (mSEmployeeDetailList.size() < PAGE_SIZE) {
                            hasMore = false;
                        }
                    }
                }
                if (employeeList.size() < 1) {//如果数组少于1  没有更多 显示空试图
                    hasMore = false;
                    employeeList.add(emptyItem);
                }
                requesting = false;
                loadingMore = false;
                refreshing = false;
                employeeAdapter.notifyDataSetChanged();
                dismissLoading();
            }
        });
    }


    //获取当前部门
    private EmployeeDepartment getCurrentDepartment() {
        // When the stack is empty, a blank department that is not part of the stack is returned,
        // so callers can read from it without null checks. Changes made to that blank object are
        // not kept anywhere.
        int index = departmentStack.size() - 1;
        if (index < 0) {
            return new EmployeeDepartment();
        } else {
            return departmentStack.get(index);
        }
    }

    //获取上一级部门
    private EmployeeDepartment getParentDepartment() {
        // Returns the second-to-last stack entry, or null at the root or when the stack is empty.
        int index = departmentStack.size() - 2;
        if (index >= 0) {
            return departmentStack.get(index);
        } else {
            return null;
        }
    }

    //设置负责人信息
    private void showLeader(EmployeeDepartment dept) {
        //判断是否有负责人
        if (!TextUtils.isEmpty(dept.getLeaderName())) {
            titleLeader.setVisibility(View.VISIBLE);
            titleLeader.setText("负责人：" + dept.getLeaderName() + " >");
            bindDetailClick(titleText, dept.getLeaderId());
            bindDetailClick(titleLeader, dept.getLeaderId());
        } else {
            titleLeader.setVisibility(View.GONE);
            titleLeader.setOnClickListener(null);
            titleText.setOnClickListener(null);
        }
    }

    private void bindDetailClick(View view, final String empId) {
        // Opens the detail screen for the employee id captured when the listener was bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeDetailActivity.startThis(context, empId);
            }
        });
    }

    //展示部门
    private void showDepartmentContent(EmployeeDepartment dept, List<EmployeeDepartment> children) {
        // Types 3 and 4 keep their fixed prompt title. The rows are built from children whose type
        // is 2, and one spacer is added after them if any were added. Example: three children, two
        // of type 2, give [dept, dept, space] followed by the employees.
        if (startType != 3 && startType != 4) {
            titleText.setText(dept.getName());
        }
        resetPaging();
        List<EmployeeDetail> list = new ArrayList<>();
        EmployeeDetail item = null;
        if (children != null) {
            for (EmployeeDepartment child : children) {
                if (child.getType() == 2) {//是部门？
                    item = new EmployeeDetail();
                    item.setType(TYPE_DEPARTMENT);
                    item.setDepartment(child);
                    list.add(item);
                }

            }
            if (item != null) {//有子部门时加一个间隔
                item = new EmployeeDetail();
                item.setType(TYPE_SPACE);
                list.add(item);
            }
        }
        // Set before the request so that onEmployeesLoaded accepts only this department's reply.
        currentDepId = dept.getId();

        updateManageButtons();
        //展示部门
        loadDepartmentEmployees(dept.getId(), list);
    }


    private void navigateBackTo(EmployeeDepartment dept, int depToRemove) {
        int size = departmentStack.size();
        // Clicking the last crumb does nothing. Otherwise the stack is cut down to depToRemove + 1
        // entries and dept is shown.
        if (depToRemove == size - 1) {//点击的是最后一项 不处理
            return;
        }
        int startRemoveIndex = depToRemove + 1;
        // The same index is removed again and again as later entries shift down. Size 4 with
        // depToRemove 1 removes index 2 twice, leaving two entries.
        for (int i = startRemoveIndex; i < size; i++) {
            departmentStack.remove(startRemoveIndex);
        }
        enterDepartment(dept);
    }

    private void addTab(EmployeeDepartment department) {
        // Pushes a clicked sub-department onto the breadcrumb and shows it.
        departmentStack.add(department);
        enterDepartment(department);
    }

    private void enterDepartment(EmployeeDepartment dept) {
        // Slides the list in from the right by its own width over 300 ms, clears the old rows at
        // once, then loads the new department from page 1.
        Animation animation = new TranslateAnimation(contentView.getWidth(),
            0, 0, 0);
        animation.setDuration(300);
        contentView.startAnimation(animation);
        //更新负责人
        showLeader(dept);

        navigateAdapter.notifyDataSetChanged();
        // Scrolls the breadcrumb so that the newest crumb is visible.
        navigateView.smoothScrollToPosition(departmentStack.size() - 1);
        employeeList.clear();
        employeeAdapter.notifyDataSetChanged();
        showDepartmentContent(dept, dept.getList());
        updateTitleRight();
    }


    //部门在导航中的位置
    private int indexOfDepartment(String depId) {
        // Position of the first entry with this id, or -1. It calls equals on each entry's id, so
        // every stack entry needs a non-null id.
        int index = 0;
        for (EmployeeDepartment department : departmentStack) {
            if (department.getId().equals(depId)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    //获取所有子部门
    private void findSubDepartments(String id, List<EmployeeDepartment> list) {
        // Depth-first search for the node with this id; a null list ends that branch. The break
        // leaves only the current level. After a match, foundInChild stops the outer levels from
        // going deeper, but the remaining siblings are still compared by id.
        if (list == null) {
            return;
        }
        for (EmployeeDepartment child : list) {
            if (!TextUtils.isEmpty(child.getId()) && child.getId().equals(id)) {
                foundChildList = child.getList();
                foundInChild = true;
                break;
            }
            if (!foundInChild && child.getList() != null) {
                findSubDepartments(id, child.getList());
            }
        }
    }

    //按在职状态过滤员工
    private void filterWorkStatus(EmployeeResult<EmployeeDetail> result, int... workStatus) {
        // Replaces the result's own object list in place with the employees that are kept. Null or
        // empty lists are left untouched.
        if (result.getObjects() != null && result.getObjects().size() > 0) {
            List<EmployeeDetail> list = excludeStatuses(result.getObjects(), workStatus);
            result.getObjects().clear();
            result.getObjects().addAll(list);
        }
    }

    //调用上面方法处理
    private List<EmployeeDetail> excludeStatuses(List<EmployeeDetail> objects, int... matchList) {
        // Adds an item once for each listed status it differs from. With the single status passed
        // here, every employee not in that status is kept once.
        List<EmployeeDetail> list = new ArrayList<>();
        for (EmployeeDetail item : objects) {
            for (int status : matchList) {
                if (item.getWorkStatus() != status) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private void setSearchMode(boolean isOut) {
        // isOut true leaves search and false enters it. The input method manager is looked up on
        // first use.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (isOut) {//退出搜索 恢复当前页面
            searchLayout.setVisibility(View.GONE);
            searchClickLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);

            if (startType != 1) {
                navigateView.setVisibility(View.VISIBLE);
                if (startType == 5) {
                    manageLayout.setVisibility(View.VISIBLE);
                }
            }
            searchInput.setText("");
            searching = false;
            // The saved department rows and paging are restored only when the snapshot is
            // non-empty; otherwise the list keeps whatever it holds.
            if (cachedList.size() > 0) {
                pageNo = savedPage;
                hasMore = savedHasMore;
                loadingMore = false;
                employeeList.clear();
                employeeList.addAll(cachedList);
                employeeAdapter.notifyDataSetChanged();
            }
            inputMethodManager.hideSoftInputFromWindow(
                searchInput.getWindowToken(), 0);

        } else {//进入搜索
            searching = true;
            searchLayout.setVisibility(View.VISIBLE);
            searchClickLayout.setVisibility(View.GONE);
            searchInput.requestFocus();
            //第一次进来 为空
            employeeList.clear();
            employeeAdapter.notifyDataSetChanged();

            inputMethodManager.showSoftInput(
                searchInput, 0);
            titleLayout.setVisibility(View.GONE);

            if (startType != 1) {
                navigateView.setVisibility(View.GONE);
                if (startType == 5) {
                    manageLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Holder for the footer row, whose text comes from the item's employee-name field.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        TextView footerText;

        FooterHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.item_footer_textview);
        }
    }

    /**
     * Holder for one employee row: avatar, name, leader mark, job, hire date and status label.
     */
    private class EmployeeHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        ImageView headImage;
        TextView nameText;
        TextView managerText;
        TextView jobText;
        TextView dateText;
        TextView stateText;

        EmployeeHolder(View itemView) {
            super(itemView);
            nameText = itemView
                .findViewById(R.id.item_employee_user_name);
            managerText = itemView.findViewById(R.id.tv_manager);
            stateText = itemView
                .findViewById(R.id.item_employee_user_state);

            jobText = itemView
                .findViewById(R.id.item_employee_user_job);
            itemLayout = itemView
                .findViewById(R.id.item_employee_layout);
            dateText = itemView.findViewById(R.id.item_employee_user_date);
            headImage = itemView
                .findViewById(R.id.item_employee_user_head_img);
        }
    }

    /**
     * Holder for a sub-department row showing its name and count. The top divider is always hidden
     * and the bottom divider always shown.
     */
    private class DepartmentHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView countText;
        View topLine;
        View bottomLine;

        DepartmentHolder(View itemView) {
            super(itemView);
            nameText = itemView
                .findViewById(R.id.item_fragment_employee_department_name);
            countText = itemView
                .findViewById(R.id.item_fragment_employee_department_count);
            topLine = itemView
                .findViewById(R.id.item_fragment_employee_department_top_line);
            bottomLine = itemView
                .findViewById(R.id.item_fragment_employee_department_bottom_line);
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for the placeholder row, whose add button is configured in onBindViewHolder.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        TextView emptyText;
        Button emptyAddButton;

        EmptyHolder(View itemView) {
            super(itemView);
            emptyText = itemView.findViewById(R.id.no_data_content);
            emptyAddButton = itemView.findViewById(R.id.no_data_add_btn);
        }
    }

    /**
     * Renders employeeList. The row's own type picks both the holder in onCreateViewHolder and the
     * branch in onBindViewHolder.
     */
    private class EmployeeAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return employeeList.get(position).getType();
        }

        public EmployeeAdapter() {
        }

        @Override
        public int getItemCount() {
            return employeeList.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case TYPE_FOOTER:
                    holder = new FooterHolder(inflater.inflate(
                        R.layout.item_footer_view, parent, false));
                    break;
                case TYPE_DEPARTMENT:
                    holder = new DepartmentHolder(inflater.inflate(
                        R.layout.item_fragment_employee_department, parent, false));
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyHolder(inflater.inflate(
                        R.layout.layout_no_data, parent, false));
                    break;
                case TYPE_SPACE:
                    holder = new SpaceHolder(inflater.inflate(
                        R.layout.item_space, parent, false));
                    break;
                default:
                    holder = new EmployeeHolder(inflater.inflate(
                        R.layout.item_employee_new, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                     final int position) {
            final EmployeeDetail item = employeeList.get(position);
            // The branches follow the same type values as onCreateViewHolder, so each cast below
            // matches the holder created for that type.
            switch (item.getType()) {
                case TYPE_DEPARTMENT:
                    final EmployeeDepartment department = item.getDepartment();
                    DepartmentHolder departmentHolder = (DepartmentHolder) holder;
                    departmentHolder.nameText.setText(department.getName());
                    departmentHolder.countText.setText(String.valueOf(department
                        .getCount()));
                    departmentHolder.itemView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking a sub-department row pushes it onto the breadcrumb.
                                addTab(department);
                            }
                        });
                    break;
                case TYPE_EMPTY:
                    EmptyHolder holder1 = (EmptyHolder) holder;
                    // Outside search, the empty row offers to add an employee to the current
                    // department, subject to base permission. In search it only reports that
                    // nothing was found.
                    if (!searching) {
                        holder1.emptyText.setText(EMPTY_TIP);
                        holder1.emptyAddButton.setVisibility(View.VISIBLE);
                        holder1.emptyAddButton.setText("添加员工");
                        holder1.emptyAddButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                        EmployeeAddActivity.startThis(context,
                                            getCurrentDepartment());
                                    }
                                }
                            });
                    } else {
                        holder1.emptyText.setText("未搜索到该员工");
                        holder1.emptyAddButton.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_FOOTER:
                    FooterHolder footerHolder = (FooterHolder) holder;
                    footerHolder.footerText.setText(item.getEmpName());
                    break;
                case TYPE_SPACE:
                    break;
                default:
                    EmployeeHolder employeeHolder = (EmployeeHolder) holder;
                    String imageUrl = item.getHeadImgUrl();
                    String userName = item.getEmpName();
                    if (TextUtils.isEmpty(userName)) {
                        userName = "";
                    }
                    // A drawable built from the name, or from an empty string when the name is
                    // missing, is passed to ImageLoader2 together with the avatar URL.
                    NameDrawable userNameDrawable = app.util3.AppUtils.getNameDrawable(employeeHolder.headImage.getContext(), userName);
                    ImageLoader2.loadCircleImage(
                        employeeHolder.headImage.getContext(), imageUrl,
                        employeeHolder.headImage, userNameDrawable);

                    employeeHolder.nameText.setText(item.getEmpName());
                    employeeHolder.managerText
                        .setVisibility(item.getIsLeader() ? View.VISIBLE
                            : View.GONE);
                    // Department browsing shows the row's department and job through
                    // getDepJobName(false). Type 1 builds the text from the department name and
                    // the job title.
                    if (startType != 1) {
                        employeeHolder.jobText.setText(item.getDepJobName(false));
                    } else {
                        employeeHolder.jobText.setText(app.util3.AppUtils.getDepJobStr(
                            item.getDepName(), item.getJobTitleName()));
                    }

                    employeeHolder.dateText.setVisibility(View.VISIBLE);

                    employeeHolder.dateText.setText("入职日期 : " + item.getHireDate());


                    employeeHolder.stateText.setVisibility(View.VISIBLE);
                    // Statuses -1, 1, 3 and 4 get a colored label; any other status hides it.
                    switch (item.getWorkStatus()) {

                        case -1:// 待入职
                            employeeHolder.stateText
                                .setText("待入职");
                            employeeHolder.stateText.setTextColor(context.getResources().getColor(R.color.c87D068));
                            break;
                        case 1:// 试用期
                            employeeHolder.stateText
                                .setText("试用期");
                            employeeHolder.stateText.setTextColor(context.getResources().getColor(R.color.cFF9900));
                            break;
                        case 3:// 待离职
                            employeeHolder.stateText
                                .setText("待离职");
                            employeeHolder.stateText.setTextColor(context.getResources().getColor(R.color.cF44336));
                            break;
                        case 4:// 已离职
                            employeeHolder.stateText
                                .setText("已离职");
                            employeeHolder.stateText
                                .setTextColor(context.getResources()
                                    .getColor(R.color.btn_gray));
                            break;
                        default:
                            employeeHolder.stateText.setVisibility(View.GONE);
                            break;
                    }
                    employeeHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Types other than 3 and 4 open the employee detail, passing this
                            // class name and the row's current position; EMPLOYEE_HEADER_CHANGE
                            // events are matched against those values.
                            if (startType != 3
                                && startType != 4) {
                                EmployeeDetailActivity.startThis(context, item.getId(),
                                    DepartmentActivity.class.getSimpleName(),
                                    holder.getAdapterPosition());
                            } else {
                                boolean hasMobile;
                                // Type 4 refuses employees whose status is 3 and keeps the screen
                                // open.
                                if (startType == 4
                                    && item.getWorkStatus() == 3) {
                                    showToast("该员工已经是待离职");
                                } else {
                                    // When refreshCode is 99 the employee must have a mobile
                                    // number; for any other code every employee passes. The chosen
                                    // employee is posted as a RefreshEvent with code 56 and the
                                    // screen closes.
                                    hasMobile = refreshCode != 99
                                        || !TextUtils.isEmpty(item.getMobile());
                                    if (hasMobile) {
                                        EventBusUtils.sendEvent(new RefreshEvent(
                                            56, item));
                                        finish();
                                    } else {
                                        showToast("该员工没有手机号，不能添加为协作者");
                                    }
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Binds one crumb per stack entry. The last crumb hides its icon and uses the highlight color.
     */
    private class NavigateAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            return new NavigateHolder(inflater.inflate(R.layout.item_employee_department_navigate, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                     final int position) {
            NavigateHolder navigateHolder = (NavigateHolder) holder;
            final EmployeeDepartment dept = departmentStack.get(position);
            navigateHolder.getNameText().setText(dept.getName());
            if (position == departmentStack.size() - 1) {
                navigateHolder.getIconView().setVisibility(View.INVISIBLE);
                navigateHolder.getNameText().setTextColor(getResources().getColor(R.color.company_label));
            } else {
                navigateHolder.getIconView().setVisibility(View.VISIBLE);
                navigateHolder.getNameText().setTextColor(getResources().getColor(R.color.secondary_color));
            }
            navigateHolder.itemView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's current adapter position, so a crumb bound before the
                        // stack changed still cuts the stack at the right place.
                        navigateBackTo(dept, holder.getAdapterPosition());
                    }
                });
        }

        @Override
        public int getItemCount() {
            return departmentStack.size();
        }
    }

    private class NavigateHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for one breadcrumb crumb: the department name and its icon view.
         */
        private final TextView nameText;
        private final TextView iconView;

        public NavigateHolder(View itemView) {
            super(itemView);
            nameText = itemView
                .findViewById(R.id.item_employee_department_tab_name);
            iconView = itemView
                .findViewById(R.id.item_employee_department_tab_icon);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getIconView() {
            return iconView;
        }
    }

    private class SpaceHolder extends RecyclerView.ViewHolder {
        public SpaceHolder(View view) {
            super(view);
            // Forces the spacer's height to 10 dp converted to pixels, for example 30 px at
            // density 3. It relies on the layout params set when the item is inflated with its
            // parent.
            RecyclerView.LayoutParams l = (RecyclerView.LayoutParams) view
                .getLayoutParams();
            l.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                    .getDisplayMetrics());
            view.setLayoutParams(l);
        }
    }

    /**
     * Starts the screen without "nav_id", so initExtra passes null to getDepNavigate.
     */
    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        intent.putExtra("startType", type);
        context.startActivity(intent);
    }

    /**
     * Also passes refresh_code, which the employee picker in types 3 and 4 checks before posting a
     * choice.
     */
    public static void startThis(Context context, int type, int refreshCode) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        intent.putExtra("startType", type);
        intent.putExtra("refresh_code", refreshCode);
        context.startActivity(intent);
    }

    /**
     * Passes the department id that initExtra hands to getDepNavigate to build the breadcrumb.
     */
    public static void startThis(Context context, String navId, int type) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        intent.putExtra("nav_id", navId);
        intent.putExtra("startType", type);
        context.startActivity(intent);
    }
}
