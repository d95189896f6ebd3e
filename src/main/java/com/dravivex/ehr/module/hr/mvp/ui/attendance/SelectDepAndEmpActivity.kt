/*
 * Lets the user pick departments and employees and returns both choices to the calling screen as
 * parcelable lists. Choices passed in through the intent fill `selectedLabels`, which is the
 * single list of current picks. The presenter loads pages of rows and calls back into the
 * `*Success` and `requestFailed` methods, which fill the main adapter or the search dialog's
 * adapter. Tapping a row toggles its `isSelect` flag and adds or removes the matching label.
 * Drilling into a department pushes a breadcrumb and sets `depId` and `lowerDepList`, which the
 * next refresh reads.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attendance.contract.EmployeeSelectContract
import com.eltafen.common.architecture.integration.AppManager
import com.eltafen.ehrcommon.view.dialog.SearchDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.labels.LabelsView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.DepsBean
import com.dravivex.ehr.module.hr.mvp.model.entity.EmployeeScheduleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpLabelsItem
import com.dravivex.ehr.module.hr.mvp.model.entity.SelectDepAndEmpMultipleItem
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectDepAndEmpPresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.SelectDepAndEmpAdapter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.SelectDepAndEmpNavigateAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.hr_activity_select_dep_and_emp.*
import util.DensityUtils
import app.di.AppComponent
import hr.di.DaggerHrComponent

/**
 * Acts as the presenter's view and as the refresh and load-more listener for the main list. The
 * search dialog uses its own anonymous listeners, but row taps from both adapters land in
 * `onItemClick`.
 */
class SelectDepAndEmpActivity : BaseEhrMvpActivity<SelectDepAndEmpPresenter>(), EmployeeSelectContract.EmployeeSelectView,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SearchDialog.onTextChangesLinsenter {

    companion object {
        const val EXTRA_SELECTED_DEPS = "selected_deps"
        const val EXTRA_SELECTED_EMPS = "selected_emps"
        /**
         * A page holding exactly 20 items keeps load-more enabled. A shorter page, for example 13
         * items, marks the list as having no more data.
         */
        private const val PAGE_SIZE = 20

        /**
         * Both lists may be null, and `initView` then skips them. The result comes back to the
         * caller's `onActivityResult` under `requestCode`, using the same extra keys.
         */
        fun start(context: AppCompatActivity, selectedDeps: ArrayList<DepsBean>?, selectedEmps: ArrayList<EmployeeScheduleBean>?, requestCode: Int) {
            // 防止连续点击打开多个页面
            val topActivity = AppManager.getAppManager().getTopActivity()
            if (topActivity != null && topActivity is SelectDepAndEmpActivity) return
            val intent = Intent(context, SelectDepAndEmpActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_SELECTED_DEPS, selectedDeps)
            intent.putParcelableArrayListExtra(EXTRA_SELECTED_EMPS, selectedEmps)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Null or empty means the root level, and `onRefresh` then loads the whole organization. A
     * child-click drill-down and `navigateTo` set it before triggering a refresh.
     */
    private var depId: String? = null
    /**
     * Sub-departments of the current department, handed to the presenter on a page-1 refresh.
     */
    private var lowerDepList: MutableList<EmployeeDepartment>? = null
    /**
     * Starts at 2 because page 1 always comes from a refresh. It is set to p + 1 after each
     * department page and reset to 2 after an organization load.
     */
    private var depPageIndex = 2
    /**
     * Next page for the search dialog. It is set to p + 1 after each search page and reset to 2
     * when the dialog is dismissed.
     */
    private var searchPageIndex = 2
    private var searchContent: String? = null

    /**
     * Breadcrumb trail, and its first crumb is given only a name. Its size minus one is the drill
     * depth, which `onBackPressed` relies on.
     */
    private val navigateDatas: MutableList<EmployeeDepartment> by lazy {
        mutableListOf(EmployeeDepartment().apply { name = getString(R.string.sdk_all) })
    }

    private val selectDepAndEmpAdapter: SelectDepAndEmpAdapter by lazy {
        SelectDepAndEmpAdapter()
    }

    /**
     * A separate instance of the same adapter type, shown inside the search dialog. Its taps share
     * `onItemClick` with the main list.
     */
    private val searchAdapter: SelectDepAndEmpAdapter by lazy {
        SelectDepAndEmpAdapter()
    }

    private val navigateAdapter: SelectDepAndEmpNavigateAdapter by lazy {
        SelectDepAndEmpNavigateAdapter(navigateDatas)
    }

    /**
     * Holds every current pick and is passed into every presenter request. The label view, the OK
     * result and the reset button all work from it.
     */
    private val selectedLabels: MutableList<SelectDepAndEmpLabelsItem> by lazy { arrayListOf() }
    private val totalDepAndEmp: MutableList<SelectDepAndEmpMultipleItem> by lazy { arrayListOf() }
    /**
     * Non-null exactly while a search dialog exists. It is created in `ensureSearchDialog` and
     * cleared on dismiss, and `requestFailed` and `onBackPressed` branch on it.
     */
    private var searchDialogBuilder: SearchDialog.Builder? = null
    /**
     * Taken from the dialog builder, so it is null until the dialog is first opened. That is why
     * every use of it is a safe call.
     */
    private var searchRefreshLayout: SmartRefreshLayout? = null

    /**
     * Rebuilds the whole label row from `selectedLabels` on each call, and the OK button shows the
     * count. Each label gets a delete icon on its right at the drawable's minimum size with 5dp
     * padding. Its text is the department or employee name, or empty when that bean is missing.
     */
    private fun updateSelectedLabels() {
        hrBtnOk.text = getString(R.string.hr_select_dep_emp_ok, selectedLabels.size)
        hrLabels.visibility = if (selectedLabels.size <= 0) View.GONE else View.VISIBLE
        hrLabels.setLabels(selectedLabels, object : LabelsView.LabelTextProvider<SelectDepAndEmpLabelsItem> {
            override fun getLabelText(label: TextView, position: Int, data: SelectDepAndEmpLabelsItem): CharSequence {
                val drawable = ContextCompat.getDrawable(this@SelectDepAndEmpActivity, R.drawable.icon_delete_green)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                label.setCompoundDrawables(null, null, drawable, null)
                label.compoundDrawablePadding = DensityUtils.dp2px(5f)
                return if (data.type == SelectDepAndEmpLabelsItem.type_dep) {
                    data.depBean?.dep_name ?: ""
                } else {
                    data.empBean?.emp_name ?: ""
                }
            }
        })
    }

    /**
     * Department labels are seeded before employee labels, so they show first. The label view is
     * refreshed only when something was passed in. Listeners are wired before `initRecyclerViews`,
     * because that method starts the first load.
     */
    override fun initView(savedInstanceState: Bundle?) {
        hrTitle.setTitle(this.getPageName())
        hrBtnOk.text = getString(R.string.hr_select_dep_emp_ok, selectedLabels.size)
        val deps = intent.getParcelableArrayListExtra<DepsBean>(EXTRA_SELECTED_DEPS)
        deps?.forEach {
            selectedLabels.add(SelectDepAndEmpLabelsItem(SelectDepAndEmpLabelsItem.type_dep, it))
        }
        val emps = intent.getParcelableArrayListExtra<EmployeeScheduleBean>(EXTRA_SELECTED_EMPS)
        emps?.forEach {
            selectedLabels.add(SelectDepAndEmpLabelsItem(SelectDepAndEmpLabelsItem.type_emp, it))
        }
        if (selectedLabels.isNotEmpty()) {
            updateSelectedLabels()
        }
        initListeners()
        initRecyclerViews()
    }

    private fun initListeners() {
        searchAdapter.onItemClickListener = this
        selectDepAndEmpAdapter.onItemClickListener = this
        // Tapping a breadcrumb cuts the trail back to that crumb and reloads that level.
        navigateAdapter.setOnItemClickListener { adapter, view, position ->
            val item = navigateAdapter.getItem(position) ?: return@setOnItemClickListener
            navigateTo(item, position)
        }
        // A child click on a department row drills into it, unless that department is already
        // picked. A picked department's id matches a label, so `selectedLabel` is non-null and
        // nothing happens.
        selectDepAndEmpAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = selectDepAndEmpAdapter.getItem(position) ?: return@setOnItemChildClickListener
            val selectedLabel = selectedLabels.find {
                it.type == SelectDepAndEmpLabelsItem.type_dep && it.depBean?.dep_id == item.employeeDepartment?.id
            }

            // Pushes the crumb, stores the department's sub-list and id, then `autoRefresh` fires
            // `onRefresh`. That refresh takes the `depId` branch and loads page 1.
            if (item.employeeDepartment != null && selectedLabel == null) {
                navigateDatas.add(item.employeeDepartment!!)
                navigateAdapter.notifyDataSetChanged()
                lowerDepList = item.employeeDepartment?.list
                depId = item.employeeDepartment?.id
                hrRefreshLayout.autoRefresh()
            }
        }
        hrFlSearchRoot.setOnClickListener {
            ensureSearchDialog().show()
        }

        // Empties all picks, but only rows in the main list are un-ticked.
        hrBtnReset.setOnClickListener {
            selectedLabels.clear()
            updateSelectedLabels()
            selectDepAndEmpAdapter.data.forEach {
                if (it.isSelect) {
                    it.isSelect = false
                }
            }
            selectDepAndEmpAdapter.notifyDataSetChanged()
        }

        // Labels whose bean is null are dropped. The two lists go back under the same keys `start`
        // reads, so the caller can pass them in again next time.
        hrBtnOk.setOnClickListener {
            val deps = selectedLabels.filter { it.type == SelectDepAndEmpLabelsItem.type_dep && it.depBean != null }.map { it.depBean!! }
            val emps = selectedLabels.filter { it.type == SelectDepAndEmpLabelsItem.type_emp && it.empBean != null }.map { it.empBean!! }
            setResult(Activity.RESULT_OK, Intent().apply {
                putParcelableArrayListExtra(EXTRA_SELECTED_DEPS, ArrayList(deps))
                putParcelableArrayListExtra(EXTRA_SELECTED_EMPS, ArrayList(emps))
            })
            finish()
        }

        // Removes the tapped label and flips the matching loaded row in the main list, if one is
        // present.
        hrLabels.setOnLabelClickListener { label, data, position ->
            data as SelectDepAndEmpLabelsItem

            val source = selectDepAndEmpAdapter.data

            // When the tapped label sits in the back half of the picks, the rows are scanned from
            // the end. For example, with 10 labels position 6 is greater than 5, so the reversed
            // list is searched.
            val sourceList = if (position > selectedLabels.size / 2) source.reversed() else source
            // Department labels match rows by department id, and employee labels match rows by
            // employee id.
            val sourceItem = sourceList.find {
                (if (data.type == SelectDepAndEmpLabelsItem.type_dep) it.employeeDepartment?.id else it.employeeDetail?.id) ==
                        if (data.type == SelectDepAndEmpLabelsItem.type_dep) data.depBean?.dep_id else data.empBean?.emp_id
            }

            if (sourceItem != null) {
                // The index comes from the unreversed list, so it is the adapter position to
                // redraw.
                val indexOf = source.indexOf(sourceItem)
                sourceItem.isSelect = !sourceItem.isSelect
                selectDepAndEmpAdapter.notifyItemChanged(indexOf)
            }
            selectedLabels.remove(data)
            updateSelectedLabels()
        }
    }

    /**
     * Empty views are attached but disabled with `isUseEmpty(false)`, and a success or failure
     * callback turns them on. Load-more stays possible even when a page does not fill the screen.
     * `autoRefresh` starts the first `onRefresh`.
     */
    private fun initRecyclerViews() {
        hrRecyclerContent.layoutManager = LinearLayoutManager(this)
        hrRecyclerContent.adapter = selectDepAndEmpAdapter
        selectDepAndEmpAdapter.setEmptyView(createEmptyView(R.string.hr_no_employee))
        selectDepAndEmpAdapter.isUseEmpty(false)
        hrRecyclerNavigate.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        navigateAdapter.bindToRecyclerView(hrRecyclerNavigate)
        searchAdapter.setEmptyView(createEmptyView(R.string.hr_no_search_employee))
        hrRefreshLayout.setOnRefreshListener(this)
        hrRefreshLayout.setOnLoadMoreListener(this)
        hrRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        hrRefreshLayout.autoRefresh()
    }

    /**
     * Inflated without a parent, so the root's XML layout params are not applied.
     */
    private fun createEmptyView(@StringRes res: Int): View {
        val empty = layoutInflater.inflate(R.layout.list_empty, null)
        empty.findViewById<TextView>(R.id.tvNoDataHint).setText(res)
        return empty
    }

    /**
     * At the root it loads the organization. Otherwise it loads page 1 of the current department,
     * passing its sub-departments.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (depId.isNullOrEmpty()) {
            presenter.getOrganizationAndEmps(selectedLabels)
        } else {
            // 切换部门时会设置depId
            presenter.getDepartmentDirectEmpList(selectedLabels, lowerDepList, depId, 1)
        }
    }

    /**
     * The branch depends on the search text, not on `depId`. With no text it signals a load-more
     * failure on the search adapter. Otherwise it asks for page `depPageIndex` of the current
     * department without a sub-department list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (searchContent.isNullOrEmpty()) {
            searchAdapter.loadMoreFail()
        } else {
            presenter.getDepartmentDirectEmpList(selectedLabels, null, depId, depPageIndex)
        }
    }

    /**
     * Page 1 replaces the results and allows load-more only for a full page of 20. Later pages are
     * appended, and fewer than 20 items ends paging.
     */
    override fun getHRSearchEmployeeListSuccess(p: Int, multipleItems: List<SelectDepAndEmpMultipleItem>) {
        if (p == 1) {
            searchAdapter.isUseEmpty(true)
            searchRefreshLayout?.finishRefresh()
            searchAdapter.setNewData(multipleItems)
            searchRefreshLayout?.setEnableLoadMore(multipleItems.size == PAGE_SIZE)
        } else {
            if (multipleItems.size < PAGE_SIZE) {
                searchRefreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                searchRefreshLayout?.finishLoadMore()
            }
            searchAdapter.addData(multipleItems)
        }
        searchPageIndex = p + 1
    }

    /**
     * A root load replaces the main list and resets department paging. The breadcrumb row is
     * hidden when nothing came back.
     */
    override fun getDepartmentOrganizationSuccess(multipleItems: List<SelectDepAndEmpMultipleItem>) {
        hrRefreshLayout.finishRefresh()
        totalDepAndEmp.clear()
        selectDepAndEmpAdapter.isUseEmpty(true)
        selectDepAndEmpAdapter.setNewData(multipleItems)
        hrRefreshLayout.setEnableLoadMore(multipleItems.size == PAGE_SIZE)
        totalDepAndEmp.addAll(multipleItems)
        hrRecyclerNavigate.visibility = if (multipleItems.isEmpty()) View.GONE else View.VISIBLE
        depPageIndex = 2
    }

    /**
     * Same paging rules as search: page 1 replaces the rows and later pages append. A page shorter
     * than `PAGE_SIZE` finishes with no more data.
     */
    override fun getDepartmentDirectEmpListSuccess(p: Int, multipleItems: List<SelectDepAndEmpMultipleItem>) {
        if (depId.isNullOrEmpty()) {
            totalDepAndEmp.addAll(multipleItems)
        }
        if (p == 1) {
            hrRefreshLayout.finishRefresh()
            totalDepAndEmp.clear()
            selectDepAndEmpAdapter.setNewData(multipleItems)
            hrRefreshLayout.setEnableLoadMore(multipleItems.size == PAGE_SIZE)
        } else {
            if (multipleItems.size < PAGE_SIZE) {
                hrRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                hrRefreshLayout.finishLoadMore()
            }
            selectDepAndEmpAdapter.addData(multipleItems)
        }
        depPageIndex = p + 1
    }

    /**
     * Called after the search dialog closes with picks present. It replaces the main rows with the
     * list the presenter rebuilt from `selectedLabels`.
     */
    override fun updateSelectEmpListSuccess(multipleItems: List<SelectDepAndEmpMultipleItem>) {
        selectDepAndEmpAdapter.setNewData(multipleItems)
    }

    /**
     * Shared by the main and search adapters. A row whose bean is null still flips its flag but
     * leaves the labels unchanged.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (adapter as SelectDepAndEmpAdapter).getItem(position)?.let {
            it.isSelect = !it.isSelect
            if (it.itemType == SelectDepAndEmpMultipleItem.DEPARTMENT) {
                // 部门
                it.employeeDepartment?.let { employeeDepartment ->
                    if (!it.isSelect) {
                        // Unticking removes the first department label with the same id. Ticking
                        // appends a new `DepsBean` built from the row's id and name.
                        val selectedLabel = selectedLabels.find { labelsItem ->
                            labelsItem.type == SelectDepAndEmpLabelsItem.type_dep && labelsItem.depBean?.dep_id == employeeDepartment.id
                        }
                        selectedLabel?.let { selectedLabels.remove(it) }
                    } else {
                        selectedLabels.add(SelectDepAndEmpLabelsItem(SelectDepAndEmpLabelsItem.type_dep, DepsBean().apply {
                            dep_id = employeeDepartment.id
                            dep_name = employeeDepartment.name
                        }))
                    }
                }
            } else if (it.itemType == SelectDepAndEmpMultipleItem.EMPLOYEE) {
                // 员工
                it.employeeDetail?.let { employeeDetail ->
                    if (!it.isSelect) {
                        // Same for employees, with labels built as `EmployeeScheduleBean(id,
                        // name)`.
                        val selectedLabel = selectedLabels.find { labelsItem ->
                            labelsItem.type == SelectDepAndEmpLabelsItem.type_emp && labelsItem.empBean?.emp_id == employeeDetail.id
                        }
                        selectedLabel?.let { selectedLabels.remove(it) }
                    } else {
                        selectedLabels.add(SelectDepAndEmpLabelsItem(SelectDepAndEmpLabelsItem.type_emp, EmployeeScheduleBean(employeeDetail.id, employeeDetail.empName)))
                    }
                }
            }
            updateSelectedLabels()
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Ends every running refresh or load-more on both layouts.
     */
    override fun stopLoading() {
        hrRefreshLayout.finishRefresh()
        hrRefreshLayout.finishLoadMore()
        searchRefreshLayout?.finishRefresh()
        searchRefreshLayout?.finishLoadMore()
    }

    /**
     * Failures go to the search dialog while it exists and to the main list otherwise. A page-1
     * failure turns on the empty view. A later-page failure keeps the rows already loaded.
     */
    override fun requestFailed(p: Int) {
        if (searchDialogBuilder != null) {
            if (p == 1) {
                searchAdapter.isUseEmpty(true)
                searchAdapter.notifyDataSetChanged()
                searchRefreshLayout?.finishRefresh(false)
            } else {
                searchRefreshLayout?.finishLoadMore(false)
            }
        } else {
            if (p == 1) {
                selectDepAndEmpAdapter.isUseEmpty(true)
                selectDepAndEmpAdapter.notifyDataSetChanged()
                hrRefreshLayout.finishRefresh(false)
            } else {
                hrRefreshLayout.finishLoadMore(false)
            }
        }
    }

    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun getPageName(): String {
        return getString(R.string.hr_scope_application)
    }

    override fun layout(): Any {
        return R.layout.hr_activity_select_dep_and_emp
    }

    /**
     * Builds the HR Dagger component with this activity bound as the contract view, then injects
     * the presenter.
     */
    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    /**
     * Builds the dialog lazily and only once per opening. Pull-to-refresh searches page 1 with the
     * current text, and load-more asks for `searchPageIndex`. Dismissing it clears the results,
     * resets paging and nulls the builder, so the next opening builds a fresh dialog. If anything
     * is picked, dismissing also asks the presenter to re-mark the main list.
     */
    private fun ensureSearchDialog(): SearchDialog.Builder {
        if (searchDialogBuilder == null) {
            val builder = SearchDialog.Builder(this@SelectDepAndEmpActivity)
            builder.setEditextHint(builder.getString(R.string.hr_search_employee_name))
            builder.setAdapter(searchAdapter)
            searchAdapter.isUseEmpty(false)
            builder.setSearchRightText(builder.getString(R.string.sdk_cancel), builder.getString(R.string.sdk_ok))
            builder.setTextChangesLinsenter(this)
            searchRefreshLayout = builder.refreshLayout
            builder.refreshLayout.setEnableRefresh(true)
            builder.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    presenter.getHRSearchEmployeeList(selectedLabels, 1, searchContent ?: "")
                }
            })
            builder.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter.getHRSearchEmployeeList(selectedLabels, searchPageIndex, searchContent ?: "")
                }
            })
            builder.addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                    searchAdapter.setNewData(null)
                    searchPageIndex = 2
                    searchDialogBuilder = null
                    if (selectedLabels.size > 0) {
                        presenter.updateSelectEmpList(selectedLabels, selectDepAndEmpAdapter.data)
                    }
                }

            })
            searchDialogBuilder = builder
        }
        return searchDialogBuilder!!
    }

    /**
     * Every text change reruns the search. Empty text disables pull-to-refresh and clears the
     * results, and any other text triggers `autoRefresh`, which fires the dialog's page-1 search.
     */
    override fun textChanges(searchContent: String?) {
        this.searchContent = searchContent
        if (TextUtils.isEmpty(searchContent)) {
            searchRefreshLayout?.setEnableRefresh(false)
            searchAdapter.setNewData(null)
        } else {
            searchRefreshLayout?.setEnableRefresh(true)
            searchRefreshLayout?.autoRefresh()
        }
    }

    /**
     * Tapping the last crumb does nothing. Otherwise the crumbs up to the tapped one are kept:
     * [All, A, B] tapped at 0 becomes [All]. Then the department id and sub-list are set and the
     * list reloads.
     */
    private fun navigateTo(item: EmployeeDepartment, position: Int) {
        if (navigateDatas.size == position + 1) {
            return
        } else {
            val navigates = navigateDatas.take(position + 1)
            navigateDatas.clear()
            navigateDatas.addAll(navigates)
            navigateAdapter.notifyDataSetChanged()
        }

        lowerDepList = item.list
        depId = item.id
        hrRefreshLayout.autoRefresh()
    }

    /**
     * Back closes the search dialog first, then climbs one level. For example, 3 crumbs calls
     * `navigateTo` on crumb 1. Only at the root does it finish, without setting a result.
     */
    override fun onBackPressed() {
        when {
            searchDialogBuilder != null -> {
                searchDialogBuilder?.dismiss()
            }
            navigateDatas.size > 1 -> {
                navigateTo(navigateDatas[navigateDatas.size - 2], navigateDatas.size - 2)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }
}
