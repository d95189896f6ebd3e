/*
 * Shows one HR agenda list, chosen by the integer start type in the arguments, with
 * pull-to-refresh and paging, plus a search dialog that pages through a second adapter. A refresh
 * or load-more asks the presenter for a page of EmployeeDetail items, using the call that fits the
 * start type. The presenter answers through getHRAgendaEmployeeListSuccess or
 * getHRAgendaEmployeeListFail, and their isSearch flag picks which adapter, refresh layout and
 * page counter to update. notifyDays holds the reminder window, with -1 until getWorkNotifyConfig
 * supplies it, and it feeds request arguments, header text and the empty hint. Item and child
 * clicks route by start type to native screens, in-app browser pages or further presenter calls,
 * whose answers return through the other callbacks.
 */
package com.dravivex.ehr.module.hr.mvp.ui.agenda

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eltafen.common.mvp.BaseMvpFragment
import com.eltafen.ehrcommon.view.dialog.SearchDialog
import com.eltafen.ehrcommon.view.dialog.WaitDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.common.sdk.flutter.FlutterRouterUtils
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.presenter.agenda.HRAgendaPresenter
import com.dravivex.ehr.module.hr.mvp.ui.agenda.adapter.HRAgendaListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.di.AppComponent
import app.employee.EmployeeContract
import hr.di.DaggerHrFragmentComponent
import app.util3.AppUtils
import app.util3.PermissionChecker
import app.util3.EntryConfirmChecker

import app.util2.Logger

import toast.ToastUtils

import kotlinx.android.synthetic.main.hr_fragment_agenda.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import bus.BusManager

/**
 * The class is the presenter's view, the refresh and load-more listener for both refresh layouts,
 * the click listener for both adapters and the search dialog's text listener, so all of these
 * events arrive at this one object.
 */
class HRAgendaFragment : BaseMvpFragment<HRAgendaPresenter>(), EmployeeContract.EmployeeView, OnRefreshListener,
        OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        SearchDialog.onTextChangesLinsenter {

    /**
     * Every when in this class branches on this value, and a value with no branch there does
     * nothing. Both lazy adapters are first touched in setupRecyclerViews, after initView has set
     * it, so they are built with the real value.
     */
    private var mStartType = 0

    /**
     * Written into the search header when a first search page arrives.
     */
    private var title: String? = null
    /**
     * Current search text, passed to every list request, including refreshes of the main list;
     * only textChanges sets it.
     */
    var searchContent: String? = null

    private val hrAgendaListAdapter by lazy { HRAgendaListAdapter(mStartType, null) }

    /**
     * Separate adapter for the search dialog, so search results never replace the main list's
     * data.
     */
    private val hrAgendaSearchListAdapter by lazy { HRAgendaListAdapter(mStartType, null) }

    /**
     * -1 means the window is not yet known, and headers then print "-". Zero or less makes
     * buildEmptyTip report the reminder as off.
     */
    private var notifyDays = -1

    private val pageSize: Int = 20
    /**
     * Next page for load-more on the main list. It starts at 2 because a refresh always fetches
     * page 1, and each successful page sets it to the returned page plus one.
     */
    private var listPage = 2
    /**
     * Same as listPage but for the search list; the dialog's dismiss listener resets it to 2.
     */
    private var searchPage = 2

    /**
     * lateinit views bound by the headerView getter, so setupRecyclerViews must run before
     * updateHeaderTips touches them.
     */
    private lateinit var hrTvHeaderTips: TextView
    /**
     * Bound by createSearchHeaderView.
     */
    private lateinit var hrTvSearchHeaderTips: TextView
    private lateinit var hrTvHeaderGo: TextView

    /**
     * Holds the wait dialog from the latest showLoading; hideLoading dismisses only this one.
     */
    private var waitDialog: BaseDialog? = null
    /**
     * Built lazily by getSearchDialog and set back to null on dismiss, so a non-null value means a
     * dialog that has been built and not yet dismissed.
     */
    private var dialogBuilder: SearchDialog.Builder? = null
    /**
     * Refresh layout inside the search dialog. It is null until the dialog is first built, so
     * every use goes through a ?. call.
     */
    private var searchRefreshLayout: SmartRefreshLayout? = null

    override fun layout(): Any {
        return R.layout.hr_fragment_agenda
    }

    /**
     * Arguments are read before setupRecyclerViews so mStartType is set when the lazy adapters are
     * created and the empty view is built.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            mStartType = it.getInt("startType")
            title = it.getString("title")
        }
        setupRecyclerViews()
    }

    /**
     * autoRefresh ends in onRefresh for page 1; onEvent also calls this to reload the list.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        hrRefreshLayout.autoRefresh()
    }

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * With notifyDays at zero or less, the hint says the reminder is off, built from text with the
     * 待 character removed: "待入职" gives "未开启入职提醒". Otherwise it names the window: notifyDays 7 with
     * "待入职" gives "未来7天无待入职人员", while any other text ends in 员工, so "生日" gives "未来7天无生日员工".
     */
    private fun buildEmptyTip(text: String): String {
        return if (notifyDays <= 0) "未开启${text.replace("待", "")}提醒" else
            if ("待入职" == text) "未来${notifyDays}天无${text}人员" else "未来${notifyDays}天无${text}员工"
    }

    /**
     * Builds the main list's empty placeholder. Its hint depends on mStartType and, for several
     * types, on notifyDays, so getWorkNotifyConfig rebuilds it when the window changes. Only types
     * 0, 1 and 3 get a button text. A type with no branch leaves the hint null.
     */
    private fun createEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)

        var emptyHint: String? = null
        var tipsBtnText: String? = null

        when (mStartType) {
            0 -> {
                emptyHint = buildEmptyTip("待入职")
                tipsBtnText = "全部待入职"
            }

            1 -> {
                emptyHint = buildEmptyTip("待转正")
                tipsBtnText = "全部待转正"
            }

            11 -> {
                emptyHint = buildEmptyTip("入职周年")
            }

            3 -> {
                emptyHint = buildEmptyTip("待离职")
                tipsBtnText = "全部待离职"
            }

            12 -> {
                emptyHint = "暂无即将退休"
            }

            13 -> {
                // Type 13 checks notifyDays itself instead of going through buildEmptyTip, so its
                // hint never states the day count.
                emptyHint = if (notifyDays <= 0) "未开启实习即将到期提醒" else "暂无实习即将到期"
            }

            2 -> {
                emptyHint = buildEmptyTip("合同即将到期")
            }

            4 -> {
                emptyHint = "暂无合同未续签"
            }

            6 -> {
                emptyHint = "暂无档案更新"
            }

            7 -> {
                emptyHint = "暂无已延期"
            }

            5 -> {
                emptyHint = "暂无合同未签订"
            }

            8 -> {
                emptyHint = buildEmptyTip("生日")
            }

        }
        emptyView.findViewById<TextView>(R.id.tvNoDataHint).text = emptyHint

        // The button is made visible and wired only when a button text was chosen above.
        tipsBtnText?.let {
            val emptyBtn = emptyView.findViewById<Button>(R.id.btnNoDataTipsClick)
            emptyBtn.visibility = View.VISIBLE
            emptyBtn.text = it
            // The click reads mStartType when it happens and opens the employee management list
            // with type 5 for start type 0, 1 for 1 and 3 for 3.
            emptyBtn.setOnClickListener {
                when (mStartType) {
                    0 -> {
                        ARouter.getInstance().build("/old/employee/EmployeeManageListActivity")
                                .withInt("type", 5).navigation()
                    }

                    1 -> {
                        ARouter.getInstance().build("/old/employee/EmployeeManageListActivity")
                                .withInt("type", 1).navigation()
                    }

                    3 -> {
                        ARouter.getInstance().build("/old/employee/EmployeeManageListActivity")
                                .withInt("type", 3).navigation()
                    }
                }
            }
        }
        return emptyView
    }

    /**
     * While the search dialog is showing, this writes title into the search header; otherwise it
     * writes a per-type count into the main header. Calling getSearchDialog here builds the
     * builder if none exists. Windowed types print "-" while notifyDays is -1: type 0 with total 5
     * gives "未来-天入职 5人", and with notifyDays 30 gives "未来30天入职 5人".
     */
    private fun updateHeaderTips(total: Int) {
        val searchIsShowing = getSearchDialog().isShowing
        if (searchIsShowing) {
            hrTvSearchHeaderTips.text = title
            hrTvSearchHeaderTips.visibility = View.VISIBLE
        } else {
            when (mStartType) {
                0 -> {
                    val tips = String.format("未来%s天入职 %s人", if (notifyDays != -1) notifyDays else "-", total)
                    hrTvHeaderTips.text = tips
                }

                1 -> {
                    val tips = String.format("未来%s天转正 %s人", if (notifyDays != -1) notifyDays else "-", total)
                    hrTvHeaderTips.text = tips
                }

                11 -> {
                    val tips = String.format("未来%s天入职周年 %s人", if (notifyDays != -1) notifyDays else "-", total)
                    hrTvHeaderTips.text = tips
                    // Types 11 and 8 also reveal the header link and attach the matching guide
                    // listener.
                    hrTvHeaderGo.visibility = View.VISIBLE
                    hrTvHeaderGo.text = "入职周年祝福"
                    hrTvHeaderGo.setOnClickListener(AnniversaryGuideClick)
                }

                3 -> {
                    val tips = String.format("未来%s天离职 %s人", if (notifyDays != -1) notifyDays else "-", total)
                    hrTvHeaderTips.text = tips
                }

                12 -> {
                    val tips = String.format("未来%s天即将退休 %s人", if (notifyDays != -1) notifyDays else "-", total)
                    hrTvHeaderTips.text = tips
                }

                13 -> {
                    val tips = String.format("即将到期 %s人", total)
                    hrTvHeaderTips.text = tips
                }

                4 -> {
                    val tips = String.format("合同未续签 %s人", total)
                    hrTvHeaderTips.text = tips
                }

                5 -> {
                    val tips = String.format("合同未签订 %s人", total)
                    hrTvHeaderTips.text = tips
                }

                6 -> {
                    val tips = String.format("档案更新 %s人", total)
                    hrTvHeaderTips.text = tips
                }

                7 -> {
                    val tips = String.format("已延期 %s条", total)
                    hrTvHeaderTips.text = tips
                }

                2 -> {
                    val tips = String.format("未来%s天合同到期 %s人", if (notifyDays != -1) notifyDays else "-", total)
                    hrTvHeaderTips.text = tips
                }

                8 -> {
                    val tips = String.format("未来%s天生日 %s人", if (notifyDays != -1) notifyDays else "-", total)
                    hrTvHeaderTips.text = tips
                    hrTvHeaderGo.visibility = View.VISIBLE
                    hrTvHeaderGo.text = "生日祝福"
                    hrTvHeaderGo.setOnClickListener(BirthdayGuideClick)
                }
            }

        }
    }

    /**
     * Builds the search dialog on first use and caches it until it is dismissed. It attaches the
     * search adapter, makes this fragment the text, refresh and load-more listener of the dialog's
     * refresh layout, and keeps that layout in searchRefreshLayout. The dismiss listener empties
     * the search list, resets searchPage to 2 and drops the builder, so the next call builds a new
     * dialog. The !! holds because dialogBuilder has just been set whenever it was null.
     */
    private fun getSearchDialog(): SearchDialog.Builder {
        if (null == dialogBuilder) {
            dialogBuilder = SearchDialog.Builder(requireActivity()).apply {
                setEditextHint(getString(R.string.hr_search_employee_name))
                setAdapter(hrAgendaSearchListAdapter)
                // Keeps the "not found" view hidden until a first search page or a failure enables
                // it.
                hrAgendaSearchListAdapter.isUseEmpty(false)
                setTextChangesLinsenter(this@HRAgendaFragment)
                searchRefreshLayout = refreshLayout
                refreshLayout.setEnableRefresh(true)
                refreshLayout.setOnRefreshListener(this@HRAgendaFragment)
                refreshLayout.setOnLoadMoreListener(this@HRAgendaFragment)
                addOnDismissListener(object : BaseDialog.OnDismissListener {
                    override fun onDismiss(dialog: BaseDialog?) {
                        hrAgendaSearchListAdapter.setNewData(null)
                        searchPage = 2
                        dialogBuilder = null
                    }
                })
            }
        }
        return dialogBuilder!!
    }

    /**
     * Fixed empty hint for the search list, shown once a first search page or a failure enables
     * the empty view.
     */
    private fun createSearchEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        emptyView.findViewById<TextView>(R.id.tvNoDataHint).text = "未搜索到该员工"
        return emptyView
    }

    /**
     * Header for the search list. Its tips view starts hidden, and updateHeaderTips reveals it
     * with title.
     */
    private fun createSearchHeaderView(): View {
        val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.hr_header_hr_agends, hrRecyclerView.parent as ViewGroup, false)
        hrTvSearchHeaderTips = view.findViewById(R.id.hrTvHeaderTips)
        hrTvSearchHeaderTips.visibility = View.GONE
        return view
    }

    /**
     * Wires the main refresh layout and both adapters. Load-more stays off until a first page
     * reports more than one page. Both empty views start disabled by isUseEmpty(false), so nothing
     * empty shows before the first answer. setHeaderAndEmpty(true) keeps the header visible
     * alongside the empty view. Both adapters share this fragment as their click listener, so the
     * click handlers cast whichever adapter they receive.
     */
    private fun setupRecyclerViews() {
        hrRefreshLayout.setOnRefreshListener(this)
        hrRefreshLayout.setOnLoadMoreListener(this)
        hrRefreshLayout.setEnableLoadMore(false)
        hrRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        hrRecyclerView.layoutManager = LinearLayoutManager(context)
        hrAgendaListAdapter.bindToRecyclerView(hrRecyclerView)
        hrAgendaListAdapter.setEmptyView(createEmptyView())
        hrAgendaListAdapter.isUseEmpty(false)
        hrAgendaListAdapter.setHeaderAndEmpty(true)
        // Reading headerView inflates a new header and binds hrTvHeaderTips and hrTvHeaderGo. This
        // is the only read, so those fields point at the header actually added.
        hrAgendaListAdapter.addHeaderView(headerView)
        hrAgendaSearchListAdapter.setEmptyView(createSearchEmptyView())
        hrAgendaSearchListAdapter.isUseEmpty(false)
        hrAgendaSearchListAdapter.setHeaderAndEmpty(true)
        hrAgendaSearchListAdapter.addHeaderView(createSearchHeaderView())
        hrAgendaListAdapter.onItemClickListener = this
        hrAgendaListAdapter.onItemChildClickListener = this

        hrAgendaSearchListAdapter.onItemClickListener = this
        hrAgendaSearchListAdapter.onItemChildClickListener = this
    }

    /**
     * Each access inflates a new view and rebinds the two header fields.
     */
    private val headerView: View
        get() {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.hr_header_hr_agends,
                    hrRecyclerView.parent as ViewGroup, false)
            hrTvHeaderTips = view.findViewById(R.id.hrTvHeaderTips)
            hrTvHeaderGo = view.findViewById(R.id.hrTvHeaderGo)
            return view
        }

    private fun navigateToEmployeeDetail(employeeId: String?) {
        ARouter.getInstance().build("/old/employee/EmployeeDetailActivity")
                .withString("employee", employeeId).navigation()
    }

    /**
     * A true Boolean opens the search dialog; any other value is ignored.
     */
    override fun setData(data: Any) {
        if (data is Boolean && data) {
            getSearchDialog().show()
        }
    }

    override fun showLoading() {
        waitDialog = WaitDialog.Builder(requireActivity()).show()
    }

    override fun hideLoading() {
        waitDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerHrFragmentComponent.builder().appComponent(appComponent).view(this)
                .build().inject(this)
    }

    /**
     * Reloads the main list for certain refresh codes. Most matching branches reset notifyDays to
     * -1 before lazyLoad. DO_ENTRY_EMPLOYEE reloads types 0 and 7 without resetting it, and code
     * 66 reloads only types 2, 4 and 5. Every branch returns after it matches, so one event
     * reloads at most once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        Logger.i("HRAgendaAllFragment.onEvent.code=" + event.code)
        if (event.code == RefreshEvent.REFRESH_WORK_NOTIFY_CONFIG || event.code == RefreshEvent.REFRESH_ARCHIVES
                || event.code == 20 || event.code == RefreshEvent.EMPLOYEE_DELETE_REFRESH
                || event.code == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS) {
            notifyDays = -1
            lazyLoad()
            return
        }

        if (event.code == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS && (mStartType == 1 ||
                        mStartType == 3 || mStartType == 7)) {
            notifyDays = -1
            lazyLoad()
            return
        }

        if (event.code == 66 && (mStartType == 2 ||
                        mStartType == 4 || mStartType == 5)) {
            notifyDays = -1
            lazyLoad()
            return
        }

        if (event.code == RefreshEvent.DO_ENTRY_EMPLOYEE && (mStartType == 0
                        || mStartType == 7)) {
            lazyLoad()
            return
        }
    }

    /**
     * Runs an item's action button according to its type; a null item does nothing. Most actions
     * first pass checkUserBasePermission, while types 1 and 6 navigate without that check here.
     * For type 7, item.type 1 continues in getEntryDetailSuccess, and item.type 2 or 3 continues
     * in getEmployeeInfoSuccess.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter as HRAgendaListAdapter
        val item = adapter.getItem(position)
        if (item != null) {
            when (mStartType) {
                0 -> {
                    if (PermissionChecker.getInstance().checkUserBasePermission()) {
                        // Navigation to the entry screen is placed in onConfirmClick of the
                        // listener given to EntryConfirmChecker, not done directly.
                        EntryConfirmChecker(requireActivity(), item.entrySignStatus, item.empName, object : EntryConfirmChecker.OnConfirmListener {
                            override fun onConfirmClick() {
                                ARouter.getInstance().build("/old/hr/DoEmployeeEntryActivityActivity").withSerializable("employeeDetail", item).navigation()
                            }
                        }
                        ).checkConfirm()
                    }
                }

                1 -> {
                    FlutterRouterUtils.navigationPositive(item)
                }

                3 -> {
                    if (PermissionChecker.getInstance().checkUserBasePermission()) {
                        // With id "A1", recordId "R9" and type 2 this gives
                        // "leave/confirm?empid=A1&record_id=R9&type=2"; with an empty recordId
                        // only the empid part is used.
                        val url = "leave/confirm?empid=" + item.id
                        val realUrl = if (!TextUtils.isEmpty(item.recordId)) {
                            "$url&record_id=${item.recordId}&type=${item.type}"
                        } else {
                            url
                        }
                        ARouter.getInstance()
                                .build("/old/browser/OLDBrowserActivity")
                                .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + realUrl)
                                .withSerializable("employeeDetail", item)
                                .navigation()
                    }
                }

                2 -> {
                    if (PermissionChecker.getInstance().checkUserBasePermission()) {
                        ARouter.getInstance()
                                .build("/old/browser/OLDBrowserActivity")
                                .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + "contract/edit?contract_id=${item.getContractId()}&emp_id=${item.id}")
                                .withSerializable("employeeDetail", item)
                                .navigation()
                    }
                }

                // Unlike type 2, this URL carries no contract_id, only emp_id.
                5 -> {
                    if (PermissionChecker.getInstance().checkUserBasePermission()) {
                        ARouter.getInstance()
                                .build("/old/browser/OLDBrowserActivity")
                                .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + "contract/edit?&emp_id=${item.id}")
                                .withSerializable("employeeDetail", item)
                                .navigation()
                    }
                }

                7 -> {
                    when (item.type) {
                        1 -> {
                            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                presenter.getEntryDetail(item.tempEmployeeId)
                            }
                        }

                        2 -> {
                            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                presenter.getEmployeeInfo(item.type, item.tempEmployeeId, null)
                            }
                        }

                        3 -> {
                            if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                presenter.getEmployeeInfo(item.type, item.tempEmployeeId, null)
                            }
                        }
                    }
                }

                6 -> {
                    // isNew picks between two form page addresses, both keyed by lastCode.
                    var url = if (item.isNew) "${AppUtils.getH5BaseUrlAndAppMajor()}archiveFormDetail?formId=${item.lastCode}" else "${AppUtils.getH5BaseUrlAndAppMajor()}self_service/form/${item.lastCode}/?form_type=1002"
                    ARouter.getInstance().build("/old/browser/OLDBrowserActivity").withString("url", url).navigation()
                }

            }
        }
    }

    /**
     * Always fetches page 1 for the current type with searchContent. Both the main and the search
     * refresh layout call this method, and the answer's isSearch flag decides which list receives
     * it. Types 1, 3 and 8 share one call that also receives mStartType.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (mStartType) {
            1,
            3,
            8 -> {
                presenter.getHRAgendaEmployeeList(pageSize, 1, mStartType, notifyDays, searchContent)
            }

            11 -> {
                presenter.getAnniversaryEmployeeList(pageSize, 1, notifyDays, searchContent)
            }

            0 -> {
                presenter.getWillEnterEmployeeList(pageSize, 1, notifyDays, searchContent)
            }

            5 -> {
                presenter.getContractNotSignedEmployeeList(pageSize, 1, searchContent)
            }

            2 -> {
                presenter.getContractExpireEmployeeList(pageSize, 1, notifyDays, searchContent)
            }

            // When checkUserBasePermissionNoAction fails, both refresh layouts are finished, so
            // neither spinner keeps running without a request.
            6 -> {
                if (PermissionChecker.getInstance().checkUserBasePermissionNoAction()) {
                    presenter.getStaffAnnexRenewEmployeeList(pageSize, 1, 2, searchContent)
                } else {
                    hrRefreshLayout.finishRefresh()
                    searchRefreshLayout?.finishRefresh()
                }
            }

            7 -> {
                presenter.getDelayEventList(pageSize, 1, searchContent)
            }

            12 -> {
                presenter.getRetiringSoonListList(pageSize, 1, notifyDays, searchContent)
            }

            // This call takes page first and pageSize last, unlike the other list calls.
            13 -> presenter.getInternExpiringEmployeeList(1, searchContent, notifyDays, pageSize)
        }
    }

    /**
     * Opens a detail screen for the tapped item. Type 0 opens the entry-employee detail by
     * item.id. Type 7 opens the entry detail by tempEmployeeId when item.type is 1, and otherwise
     * the employee detail by tempEmployeeId. Other types open the employee detail, by
     * tempEmployeeId for type 4 and by item.id for the rest.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter as HRAgendaListAdapter
        val item = adapter.getItem(position)
        if (item != null) {
            when (mStartType) {
                0 -> {
                    ARouter.getInstance().build("/old/employee/EntryEmployeeDetailActivity")
                            .withString("extraEmployeeId", item.id).navigation()
                }

                7 -> {
                    item.let {
                        if (it.type == 1) {
                            ARouter.getInstance().build("/old/employee/EntryEmployeeDetailActivity")
                                    .withString("extraEmployeeId", it.tempEmployeeId).navigation()
                        } else {
                            val empId = if (7 == mStartType
                                            || 4 == mStartType) {
                                item.tempEmployeeId
                            } else {
                                item.id
                            }
                            navigateToEmployeeDetail(empId)
                        }
                    }
                }

                else -> {
                    val empId = if (7 == mStartType
                            || 4 == mStartType) {
                        item.tempEmployeeId
                    } else {
                        item.id
                    }
                    navigateToEmployeeDetail(empId)
                }
            }
        }
    }

    /**
     * Uses searchPage while the search dialog is showing and listPage otherwise, then makes the
     * same per-type call as onRefresh with that page. Both layouts call this method, so the
     * dialog's visibility is what tells them apart.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val page = if (getSearchDialog().isShowing) {
            searchPage
        } else {
            listPage
        }

        when (mStartType) {
            1,
            3,
            8 -> {
                presenter.getHRAgendaEmployeeList(pageSize, page, mStartType, notifyDays, searchContent)
            }

            11 -> {
                presenter.getAnniversaryEmployeeList(pageSize, page, notifyDays, searchContent)
            }

            0 -> {
                presenter.getWillEnterEmployeeList(pageSize, page, notifyDays, searchContent)
            }

            5 -> {
                presenter.getContractNotSignedEmployeeList(pageSize, page, searchContent)
            }

            2 -> {
                presenter.getContractExpireEmployeeList(pageSize, page, notifyDays, searchContent)
            }

            6 -> {
                presenter.getStaffAnnexRenewEmployeeList(pageSize, page, 2, searchContent)
            }

            7 -> {
                presenter.getDelayEventList(pageSize, page, searchContent)
            }

            12 -> {
                presenter.getRetiringSoonListList(pageSize, page, notifyDays, searchContent)
            }

            13 -> {
                presenter.getInternExpiringEmployeeList(page, searchContent, notifyDays, pageSize)
            }
        }
    }

    /**
     * On a failed first page, the empty view is enabled and redrawn, and the refresh finishes as
     * failed. On a later page only the load-more finishes as failed. The page counter is left
     * unchanged, so the next load-more asks for the same page again. The message is shown as a
     * toast in both cases.
     */
    override fun getHRAgendaEmployeeListFail(page: Int, msg: String, isSearch: Boolean) {
        if (isSearch) {
            if (page == 1) {
                hrAgendaSearchListAdapter.isUseEmpty(true)
                hrAgendaSearchListAdapter.notifyDataSetChanged()
                searchRefreshLayout?.finishRefresh(false)
            } else {
                searchRefreshLayout?.finishLoadMore(false)
            }
        } else {
            if (page == 1) {
                hrAgendaListAdapter.isUseEmpty(true)
                hrAgendaListAdapter.notifyDataSetChanged()
                hrRefreshLayout.finishRefresh(false)
            } else {
                hrRefreshLayout.finishLoadMore(false)
            }
        }
        ToastUtils.show(msg)
    }

    /**
     * p is the returned page number. Page 1 updates the header, replaces the data and enables
     * load-more only when totalpage exceeds 1. Later pages append their items and finish
     * load-more, with no-more-data when p equals totalpage. With totalpage 3: page 1 sets the
     * counter to 2, page 2 sets it to 3, and page 3 ends with no more data and sets it to 4.
     */
    override fun getHRAgendaEmployeeListSuccess(isSearch: Boolean, detailListBeans: PageResp<List<EmployeeDetail>>) {
        if (isSearch) {
            if (detailListBeans.p == 1) {
                hrAgendaSearchListAdapter.isUseEmpty(true)
                updateHeaderTips(detailListBeans.total_count)
                searchRefreshLayout?.finishRefresh()
                hrAgendaSearchListAdapter.setNewData(detailListBeans.objects)
                searchRefreshLayout?.setEnableLoadMore(detailListBeans.totalpage > 1)
            } else {
                if (detailListBeans.p == detailListBeans.totalpage) {
                    searchRefreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    searchRefreshLayout?.finishLoadMore()
                }
                // objects must be non-null on later pages, while setNewData on page 1 also accepts
                // null.
                hrAgendaSearchListAdapter.addData(detailListBeans.objects!!)
            }
            searchPage = detailListBeans.p + 1
        } else {
            if (detailListBeans.p == 1) {
                updateHeaderTips(detailListBeans.total_count)
                // Only first pages of the main list post total_count together with mStartType;
                // search results never post it.
                BusManager.getInstance().post(RefreshEvent(RefreshEvent.REFRESH_UPDATE_AGENDA_NUMBER, mStartType, detailListBeans.total_count))
                hrRefreshLayout.finishRefresh()
                hrAgendaListAdapter.isUseEmpty(true)
                hrAgendaListAdapter.setNewData(detailListBeans.objects)
                hrRefreshLayout.setEnableLoadMore(detailListBeans.totalpage > 1)
            } else {
                if (detailListBeans.p == detailListBeans.totalpage) {
                    hrRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    hrRefreshLayout.finishLoadMore()
                }
                hrAgendaListAdapter.addData(detailListBeans.objects!!)
            }
            listPage = detailListBeans.p + 1
        }
    }

    /**
     * Empty text disables pull-to-refresh in the dialog and clears its list. Any other text
     * enables it and calls autoRefresh, which runs onRefresh for page 1 with the new
     * searchContent.
     */
    override fun textChanges(text: String?) {
        searchContent = text
        if (TextUtils.isEmpty(searchContent)) {
            searchRefreshLayout?.setEnableRefresh(false)
            hrAgendaSearchListAdapter.setNewData(null)
        } else {
            searchRefreshLayout?.setEnableRefresh(true)
            searchRefreshLayout?.autoRefresh()
        }
    }

    /**
     * Continues the type-7 child click: 2 and 3 are the item.type values onItemChildClick passes
     * for its getEmployeeInfo calls. 2 opens the joining confirmation page and 3 the leave
     * confirmation page. Each adds record_id and type when recordId is non-empty, in the same way
     * as type 3 in onItemChildClick. Any other value does nothing.
     */
    override fun getEmployeeInfoSuccess(requestType: Int, employeeDetail: EmployeeDetail) {
        employeeDetail.also {
            if (2 == requestType) {
                var url = "joining-confirm?empid=" + it.id
                if (!TextUtils.isEmpty(it.recordId)) {
                    url = url + "&record_id=" + it.recordId + "&type=" + it.type
                }
                ARouter.getInstance()
                        .build("/old/browser/OLDBrowserActivity")
                        .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + url)
                        .withSerializable("employeeDetail", it)
                        .navigation()
            } else if (3 == requestType) {
                var url = "leave/confirm?empid=" + it.id
                if (!TextUtils.isEmpty(it.recordId)) {
                    url = url + "&record_id=" + it.recordId + "&type=" + it.type
                }
                ARouter.getInstance()
                        .build("/old/browser/OLDBrowserActivity")
                        .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + url)
                        .withSerializable("employeeDetail", it)
                        .navigation()
            }
        }
    }

    override fun getEmployeeInfoFail(msg: String) {
        ToastUtils.show(msg)
    }

    /**
     * Continues the type-7 child click for item.type 1 with the fetched detail, using the same
     * confirmation step as type 0.
     */
    override fun getEntryDetailSuccess(employeeDetail: EmployeeDetail) {
        EntryConfirmChecker(requireActivity(), employeeDetail.entrySignStatus, employeeDetail.empName, object : EntryConfirmChecker.OnConfirmListener {
            override fun onConfirmClick() {
                ARouter.getInstance().build("/old/hr/DoEmployeeEntryActivityActivity").withSerializable("employeeDetail", employeeDetail).navigation()
            }
        }
        ).checkConfirm()
    }

    override fun getEntryDetailFail(msg: String) {
        ToastUtils.show(msg)
    }

    /**
     * Stores the window, then rebuilds the main empty view on the UI thread because its hint
     * depends on notifyDays. The empty view is disabled again until the next page result enables
     * it. Header text is not redrawn here; it picks up the new value on the next first page.
     */
    override fun getWorkNotifyConfig(maxDay: Int) {
        notifyDays = maxDay
        requireActivity().runOnUiThread(Runnable {
            hrAgendaListAdapter.setEmptyView(createEmptyView())
            hrAgendaListAdapter.isUseEmpty(false)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores type and title under the keys that initView reads back.
         */
        fun newInstance(type: Int, title: String): HRAgendaFragment {
            return HRAgendaFragment().apply {
                val args = Bundle()
                args.putInt("startType", type)
                args.putString("title", title)
                arguments = args
            }
        }
    }

    /**
     * Stateless listener that opens the birthday guide page in the in-app browser;
     * updateHeaderTips attaches it to the header link for type 8.
     */
    object BirthdayGuideClick : View.OnClickListener {
        override fun onClick(v: View?) {
            //生日祝福
            ARouter.getInstance()
                    .build("/old/browser/OLDBrowserActivity")
                    .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + "emp-care/birthday-guide")
                    .navigation()
        }

    }

    /**
     * Stateless listener that opens the anniversary guide page in the in-app browser;
     * updateHeaderTips attaches it to the header link for type 11.
     */
    object AnniversaryGuideClick : View.OnClickListener {
        override fun onClick(v: View?) {
            //入职周年祝福
            ARouter.getInstance()
                    .build("/old/browser/OLDBrowserActivity")
                    .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + "emp-care/anniversary-guide")
                    .navigation()
        }

    }
}
