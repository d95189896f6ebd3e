package com.dravivex.ehr.module.usercenter.mvp.ui.permissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.CompanyAccountDep
import com.dravivex.common.sdk.entity.WorkArea
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ContractCompany
import com.dravivex.ehr.module.usercenter.mvp.model.entity.Dept
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManageScopeInfoBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManagementGroupBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.WorkAreaBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.WorkAreaScope
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.ManageScopePresenter
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.adapter.ManageGroupItemAdapter
import com.dravivex.ehr.module.usercenter.view.ManageScopeItemView
import com.google.gson.reflect.TypeToken
import app.config.PermissionCache
import contract.ManageScopeMvp
import app.di.AppComponent
import extensions.dp
import component.AppComponentHolder.obtainAppComponentFromContext
import permissions.di.AdminAccountComponent
import org.greenrobot.eventbus.Subscribe
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lets the user give an admin account a scope in one of two ways: pick an existing management
 * group, whose scope is then loaded by the presenter, or build a custom scope of departments,
 * contract companies and work areas. Either way the result goes back to the caller through
 * setResult under the same extra keys that start writes.
 */
class ManageScopeSettingActivity : BaseEhrMvpActivity<ManageScopePresenter>(),
    ManageScopeMvp.ManageScopeView {

    override fun layout(): Int = R.layout.user_activity_manage_scope

    /**
     * Read from the intent in initView, where the first id is used to preselect a group. It is
     * rebuilt in submitSelection: null when the custom scope is chosen, otherwise the ids of the
     * selected groups.
     */
    private var manageGroupIds: List<Int>? = null
    /**
     * Controls whether the work area row is shown and whether submitSelection checks that row for
     * an empty selection.
     */
    private val isOpenArea: Boolean by lazy {
        intent.getBooleanExtra("isOpenArea", false)
    }

    /**
     * Controls whether the contract company row is shown and whether submitSelection checks that
     * row for an empty selection.
     */
    private val isOpenContract: Boolean by lazy {
        intent.getBooleanExtra("isOpenContract", false)
    }

    /** 合同公司 */
    private var contractCompany: ContractCompany? = null

    /** 工作区域 */
    private var workArea: WorkAreaScope? = null

    /** 部门 */
    private var dept: Dept? = null

    /** 管理组 */
    private val groupItemAdapter: ManageGroupItemAdapter by lazy {
        ManageGroupItemAdapter()
    }

    /**
     * The "no management group" row at the end of the group list. It is inflated against the
     * RecyclerView's parent only to get layout params and is not attached. Its isSelected state
     * marks custom scope mode.
     */
    private val footerView: View by lazy {
        val view = LayoutInflater.from(this).inflate(
            R.layout.user_item_manage_group, findViewById<RecyclerView>(R.id.userRecManageGroup).parent as ViewGroup,
            false
        ).also {
            it.findViewById<TextView>(R.id.userItemChildTitle).text = getString(R.string.user_no_belong_manage_group)
        }
        view
    }

    /**
     * Index of the previously selected group, or -1 when the footer or no group is active. The
     * item click handler deliberately leaves it at the old index, so a failed scope load can put
     * back the selection the user had before.
     */
    private var selectedPosition = -1
    /**
     * True in custom scope mode. The setter copies the flag onto all three scope rows, so the
     * starting value is not pushed to them until initData assigns it, directly or through
     * footerView.performClick.
     */
    private var isChoose = true
        set(value) {
            field = value
            findViewById<ManageScopeItemView>(R.id.userMsiCompany).isChoose = value
            findViewById<ManageScopeItemView>(R.id.userMsiContractCompany).isChoose = value
            findViewById<ManageScopeItemView>(R.id.userMsiWorkArea).isChoose = value
        }

    override fun initView(savedInstanceState: Bundle?) {

        // Falls back to an empty list, so manageGroupIds.firstOrNull() in initData yields null and
        // the activity starts in custom mode.
        manageGroupIds = intent.getIntegerArrayListExtra("manage_group_ids")
            ?: mutableListOf()

        // Each of these can be null when the caller passed nothing; the update methods treat a
        // null scope as "all selected" or as an empty subtitle.
        contractCompany = intent.getParcelableExtra("contract_Company")
        workArea = intent.getParcelableExtra("work_Area")
        dept = intent.getParcelableExtra("dept")

        // Must run before initData, because initData may call footerView.performClick and the
        // footer's listener is set in setupGroupList.
        setupGroupList()

        findViewById<ManageScopeItemView>(R.id.userMsiContractCompany).run {
            visibility = if (isOpenContract) View.VISIBLE else View.GONE
        }
        findViewById<ManageScopeItemView>(R.id.userMsiWorkArea).run {
            visibility = if (isOpenArea) View.VISIBLE else View.GONE
        }

        // The department selector returns its result through EventBus as
        // REFRESH_CA_DEPARTMENT_SELECT_COMPLETE, handled in onRefreshData, not through
        // onActivityResult.
        findViewById<ManageScopeItemView>(R.id.userMsiCompany)
            .setSelectItemOnClick(View.OnClickListener {
                ARouter.getInstance().build("/old/hr/CASettingDepartmentSelectActivity")
                    .withParcelableArrayList(
                        "select_data",
                        (dept?.objs ?: arrayListOf()) as ArrayList<CompanyAccountDep>
                    )
                    .withInt("startType", 6)
                    .navigation()
            })
        findViewById<ManageScopeItemView>(R.id.userMsiContractCompany)
            .setSelectItemOnClick(View.OnClickListener {
                // The current list goes over through the static PermissionCache rather than the
                // intent. onActivityResult matches request code 4 to read the edited list back and
                // then clears the cache.
                PermissionCache.contractCompanyBeans = contractCompany?.objs
                ARouter.getInstance().build("/hr/ChooseContractCompanyListActivity")
                    .navigation(this, 4)
            })
        findViewById<ManageScopeItemView>(R.id.userMsiWorkArea)
            .setSelectItemOnClick(View.OnClickListener {
                val workAreas = ArrayList<WorkArea>()
                // With nothing selected the selector opens at once with an empty list. Otherwise
                // the WorkAreaScope items are turned into WorkArea objects by a Gson round trip,
                // serialising and then parsing as ArrayList<WorkArea>, so fields carry over by
                // their JSON names.
                if (workArea?.objs.isNullOrEmpty()) {
                    ARouter.getInstance().build("/old/public/CASettingWorkAreaSelectActivity")
                        .withSerializable("select_data", workAreas)
                        .navigation()
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        val gson = obtainAppComponentFromContext(this@ManageScopeSettingActivity).gson()
                        val listType = object : TypeToken<ArrayList<WorkArea>>() {}.type
                        workAreas.addAll(gson.fromJson(gson.toJson(workArea?.objs), listType))
                        // ARouter navigation is done back on the main thread once the IO
                        // conversion is finished.
                        withContext(Dispatchers.Main) {
                            ARouter.getInstance().build("/old/public/CASettingWorkAreaSelectActivity")
                                .withSerializable("select_data", workAreas)
                                .navigation()
                        }
                    }
                }

            })
    }

    private fun setupGroupList() {
        val mGroupRec = findViewById<RecyclerView>(R.id.userRecManageGroup)
        mGroupRec.layoutManager = LinearLayoutManager(context)
        // bindToRecyclerView attaches the adapter, and the footer views can only be added after
        // that.
        groupItemAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.userRecManageGroup))
        groupItemAdapter.setFooterView(footerView)
        // Inserted at footer index 0, so this divider sits above the "no management group" row
        // added by setFooterView.
        groupItemAdapter.addFooterView(
            View(this).apply {
                // A 1dp line with a 33dp start indent.
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dp)
                params.marginStart = 33.dp
                layoutParams = params
                setBackgroundColor(ContextCompat.getColor(this@ManageScopeSettingActivity, R.color.cF0F0F0))
            }, 0)

        // Single selection. Example: group 2 is selected and the user taps 5. The loop clears 2
        // and sets selectedPosition to 2, row 2 is redrawn, then 5 is marked and redrawn, and the
        // scope for group 5's id is requested. selectedPosition stays at 2 until the next list
        // load or tap.
        groupItemAdapter.setOnItemClickListener { _, _, position ->
            groupItemAdapter.data.forEachIndexed { index, group ->
                if (group.isSelect) {
                    selectedPosition = index
                    group.isSelect = false
                }
            }
            if (selectedPosition != -1) {
                groupItemAdapter.notifyItemChanged(selectedPosition)
            }
            val bean = groupItemAdapter.getItem(position) as ManagementGroupBean
            bean.isSelect = true
            // Choosing a group turns off the custom scope row, and isChoose = false pushes group
            // mode to the scope rows.
            footerView.isSelected = false

            isChoose = false

            groupItemAdapter.notifyItemChanged(position)
            // Asynchronous. Success replaces dept, contractCompany and workArea with that group's
            // scope; failure runs getManagementScopeByIdFail.
            presenter.getManagementScopeById(bean.id.toString())
        }

        // Switches to custom scope mode. Every group is cleared and the whole list is redrawn,
        // because any row may have been selected before.
        footerView.setOnClickListener {
            selectedPosition = -1
            it.isSelected = true

            groupItemAdapter.data.forEach {
                it.isSelect = false
            }
            groupItemAdapter.notifyDataSetChanged()

            isChoose = true
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Passes the first preselected id, or null, to the group list request. The selection index
        // is recorded later in getManagementGroupListSuccess.
        presenter.getManagementGroupList(manageGroupIds?.firstOrNull())
        if (manageGroupIds?.firstOrNull() == null) {
            // Runs the footer listener, which sets custom mode and pushes isChoose = true to the
            // scope rows.
            footerView.performClick()
        } else {
            isChoose = false
        }
        // Shows the scope passed in through the intent before any group scope has been loaded.
        updateAllViews()
    }

    /**
     * The title bar's right button confirms the selection.
     */
    override fun onRightClick(v: View?) {
        submitSelection()
    }

    /**
     * Builds the Dagger component with this view so the presenter gets injected.
     */
    override fun setupActivityComponent(component: AppComponent) {
        AdminAccountComponent
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }


    /**
     * Without this the base activity would not register for EventBus, and onRefreshData would
     * never receive selector results.
     */
    override fun useEventBus(): Boolean = true

    @Subscribe
    fun onRefreshData(refreshEvent: RefreshEvent) {
        when (refreshEvent.code) {
            RefreshEvent.SELECT_WORK_AREA_SUCCESS -> {// 工作区域选择回调
                // Turns the event payload into WorkAreaBean items with a Gson round trip off the
                // main thread. Every returned area is marked selected, select_all is reset to
                // false, and the row is redrawn on the main thread.
                GlobalScope.launch(Dispatchers.IO) {
                    val gson = obtainAppComponentFromContext(this@ManageScopeSettingActivity).gson()
                    val list = arrayListOf<WorkAreaBean>()
                    // A null payload leaves the list empty, and updateWorkAreaView then shows the
                    // row as all selected.
                    refreshEvent.objBean?.let {
                        val listType = object : TypeToken<ArrayList<WorkAreaBean>>() {}.type
                        list.addAll(gson.fromJson(gson.toJson(refreshEvent.objBean), listType))
                    }
                    list.forEach {
                        it.is_select = true
                    }
                    workArea = WorkAreaScope(list, false)
                    withContext(Dispatchers.Main) {
                        updateWorkAreaView()
                    }
                }
            }
            RefreshEvent.REFRESH_CA_DEPARTMENT_SELECT_COMPLETE -> {// 部门选择回调
                // The payload is cast unchecked; a null payload gives a Dept with null objs and a
                // subtitle count of 0.
                dept = Dept(refreshEvent.objBean as MutableList<CompanyAccountDep>?, false)
                updateDeptView()
            }
        }
    }

    private fun submitSelection() {
        // Custom mode needs each checked row to be either "all" or to have at least one item,
        // otherwise a prompt is shown and the activity stays open. The contract company and work
        // area checks apply only when those rows are shown.
        if (isChoose) {
            if (!findViewById<ManageScopeItemView>(R.id.userMsiCompany).isAllSelect()
                && findViewById<ManageScopeItemView>(R.id.userMsiCompany).isSelectItemEmpty()
            ) {
                ToastUtils.show("请至少选择一个部门")
                return
            }
            if (isOpenContract
                && !findViewById<ManageScopeItemView>(R.id.userMsiContractCompany).isAllSelect()
                && findViewById<ManageScopeItemView>(R.id.userMsiContractCompany).isSelectItemEmpty()
            ) {
                ToastUtils.show("请至少选择一个合同公司")
                return
            }
            if (isOpenArea && !findViewById<ManageScopeItemView>(R.id.userMsiWorkArea).isAllSelect()
                && findViewById<ManageScopeItemView>(R.id.userMsiWorkArea).isSelectItemEmpty()
            ) {
                ToastUtils.show("请至少选择一个工作区域")
                return
            }
            // Null ids tell the caller that the custom scope applies rather than a group.
            manageGroupIds = null
        } else {
            manageGroupIds = groupItemAdapter.data.filter {
                it.isSelect
            }.map {
                it.id
            }
        }
        val result = Intent().apply {
            // The all-select flags are read back from the rows into the scope objects in both
            // modes, just before they are put in the result.
            dept?.select_all = findViewById<ManageScopeItemView>(R.id.userMsiCompany).isAllSelect()
            workArea?.select_all = findViewById<ManageScopeItemView>(R.id.userMsiWorkArea).isAllSelect()
            contractCompany?.select_all = findViewById<ManageScopeItemView>(R.id.userMsiContractCompany).isAllSelect()

            putExtra("contract_Company", contractCompany)
            putExtra("work_Area", workArea)
            putExtra("dept", dept)
            putIntegerArrayListExtra("manage_group_ids", manageGroupIds as ArrayList<Int>?)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Builds the subtitle as a header holding the count, a blank line, then the names joined by
     * "、". Example: A and B selected gives "<header with 2>\n\nA、B". A null dept counts as all
     * selected.
     */
    private fun updateDeptView() {
        val deptNames = mutableListOf<String>()
        collectDeptNames(dept?.objs, deptNames)
        findViewById<ManageScopeItemView>(R.id.userMsiCompany).setAllSelect(
            dept?.select_all ?: true,
            deptNames.joinToString(
                separator = "、",
                prefix = "${getString(R.string.user_manage_group_dept_subtitle, deptNames.size)}\n\n"
            )
        )
    }

    /**
     * 递归收集部门名称
     */
    private fun collectDeptNames(
        departments: List<CompanyAccountDep>?,
        result: MutableList<String>
    ) {
        // A selected department adds only its own name and its children are not visited. An
        // unselected one is searched recursively. Example: parent unselected with children X
        // selected and Y unselected, and Y's child Z selected, gives [X, Z].
        departments?.forEach { dept ->
            if (dept.isSelect) {
                result.add(dept.name)
            } else {
                if (!dept.list.isNullOrEmpty()) {
                    collectDeptNames(dept.list, result)

                }
            }
        }
    }

    private fun updateAllViews() {
        updateDeptView()
        updateContractCompanyView()
        updateWorkAreaView()
    }

    /**
     * The row shows "all" when select_all is true or the list is null or empty. An empty but
     * non-null list still gets a header with count 0 and no names. A null contractCompany gives an
     * empty subtitle.
     */
    private fun updateContractCompanyView() {
        val selectedContractCompany = contractCompany?.objs?.filter {
            it.is_select
        }
        findViewById<ManageScopeItemView>(R.id.userMsiContractCompany).setAllSelect(
            contractCompany?.select_all == true
                    || contractCompany?.objs.isNullOrEmpty(),
            if (selectedContractCompany == null) {
                ""
            } else {
                selectedContractCompany.joinToString(
                    "、",
                    prefix = "${getString(
                        R.string.user_manage_group_contract_company_subtitle,
                        selectedContractCompany.size
                    )}\n\n"
                ) {
                    // A null company name is shown as an empty string so the join still works.
                    it.name ?: ""
                }
            }
        )
    }

    /**
     * Follows the same rules as updateContractCompanyView. It is also called from the coroutine in
     * onRefreshData, always on the main thread.
     */
    fun updateWorkAreaView() {
        val selectedWorkArea = workArea?.objs?.filter {
            it.is_select
        }
        findViewById<ManageScopeItemView>(R.id.userMsiWorkArea).setAllSelect(
            workArea?.select_all == true
                    || workArea?.objs.isNullOrEmpty(),
            if (selectedWorkArea == null) {
                ""
            } else {
                selectedWorkArea.joinToString(
                    "、",
                    prefix = "${getString(
                        R.string.user_manage_group_contract_company_subtitle,
                        selectedWorkArea.size
                    )}\n\n"
                ) {
                    it.name
                }
            }
        )
    }

    override fun getManagementGroupListSuccess(groupBeans: MutableList<ManagementGroupBean>) {
        // Replaces the whole list and records the index of the group flagged as selected (the last
        // one if several are), which getManagementScopeByIdFail restores.
        groupItemAdapter.setNewData(groupBeans)
        groupItemAdapter.data.forEachIndexed { index, baseDataBean ->
            if (baseDataBean.isSelect) {
                selectedPosition = index
            }
        }
    }

    override fun getManagementGroupListFail(msg: String) {
        showMessage(msg)
    }

    override fun getManagementScopeByIdSuccess(scopeInfoBean: ManageScopeInfoBean) {
        // Any part missing from the loaded scope becomes null, and updateAllViews shows that row
        // with its null defaults.
        this@ManageScopeSettingActivity.dept = scopeInfoBean.scope?.dept
        contractCompany = scopeInfoBean.scope?.contract_company
        workArea = scopeInfoBean.scope?.work_area
        updateAllViews()
    }

    override fun getManagementScopeByIdFail(msg: String) {
        // With no earlier group the screen falls back to custom mode through the footer. Otherwise
        // the earlier group is selected again, and the bounds check guards against the list having
        // been replaced meanwhile.
        if (selectedPosition == -1) {
            // 未属于任何一个管理组时，点击 footer 处理事件
            footerView.performClick()
        } else {
            if (selectedPosition < groupItemAdapter.data.size) {
                groupItemAdapter.data.forEach {
                    it.isSelect = false
                }
                groupItemAdapter.getItem(selectedPosition)?.isSelect = true
                groupItemAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getTitleId(): Int = R.id.userTitle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 4 matches the navigation started from the contract company row. The edited
        // list is taken from PermissionCache with select_all false, and the cache is then cleared.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            contractCompany = ContractCompany(
                PermissionCache.contractCompanyBeans,
                false
            )
            PermissionCache.contractCompanyBeans = null
            updateContractCompanyView()
        }
    }

    companion object {
        /**
         * Puts each argument under the keys that initView reads and submitSelection writes back.
         * The caller receives the result in its own onActivityResult under requestCode, which
         * defaults to 8.
         */
        fun start(
            activity: Activity,
            manageGroupId: MutableList<Int>? = null,
            contractCompany: ContractCompany? = null,
            workArea: WorkAreaScope? = null,
            dept: Dept? = null,
            isOpenArea: Boolean = false,
            isOpenContract: Boolean = false,
            requestCode: Int = 8,
        ) {
            Intent(activity, ManageScopeSettingActivity::class.java).let {
                it.putIntegerArrayListExtra("manage_group_ids", manageGroupId as ArrayList<Int>?)
                it.putExtra("contract_Company", contractCompany)
                it.putExtra("work_Area", workArea)
                it.putExtra("dept", dept)
                it.putExtra("isOpenArea", isOpenArea)
                it.putExtra("isOpenContract", isOpenContract)
                activity.startActivityForResult(it, requestCode)
            }
        }
    }
}
