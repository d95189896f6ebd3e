/*
 * Shows the employees scheduled on one shift for one date as a paged list, plus a separate paged
 * search list inside a search dialog. startActivity packs the date, shift id and header values
 * into extras. initView checks the extras, fills the header, sets the default sort and filter, and
 * starts a refresh. Refreshes and load-mores call the presenter, which answers through the success
 * and fail callbacks. Their isSearch flag decides whether the main list and its refresh layout are
 * updated, or the search adapter and the dialog's refresh layout. Tapping any employee in either
 * list opens that employee's schedule for the month of the date.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.classes.contract.ScheduleClassesContract
import app.di.AppComponent
import app.util3.DateUtils

import com.eltafen.ehrcommon.view.dialog.SearchDialog
import com.eltafen.ehrcommon.view.popup.ArrayStylePopupWindow
import com.eltafen.ehrcommon.view.utils.ShapeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.groupPickerBeanTwo
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupPickerBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleClassesEmployeeBean
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesEmployeeListPresenter
import com.dravivex.ehr.module.hr.mvp.ui.classes.adapter.ClassesEmployeeListAdapter
import com.dravivex.ehr.module.hr.mvp.ui.schedule.EmployeeScheduleActivity
import com.dravivex.titlebar.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import com.scwang.smartrefresh.layout.api.RefreshLayout

import hr.di.DaggerHrComponent

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import util.DensityUtils

import toast.ToastUtils

import java.util.Calendar

/**
 * 类型人员列表
 */
class ClassesEmployeeListActivity : BaseEhrMvpActivity<ClassesEmployeeListPresenter>(),
                                    ScheduleClassesContract.ScheduleClassesEmployeeView,
                                    OnRefreshListener, OnLoadMoreListener,
                                    BaseQuickAdapter.OnItemClickListener, SearchDialog.onTextChangesLinsenter {
    /**
     * Each extra is read from the launching intent on first access and is null when absent. The
     * count falls back to 0.
     */
    private val dateDelegate: String? by lazy { intent.getStringExtra(EXTRA_DATE) }
    private val shiftIdDelegate: String? by lazy { intent.getStringExtra(EXTRA_SHIFT_ID) }
    private val classesNameDelegate: String? by lazy { intent.getStringExtra(EXTRA_CLASSES_NAME) }
    private val classesTimeDelegate: String? by lazy { intent.getStringExtra(EXTRA_CLASSES_TIME) }
    private val labelDelegate: String? by lazy { intent.getStringExtra(EXTRA_LABEL) }
    private val colorStrDelegate: String? by lazy { intent.getStringExtra(EXTRA_COLOR_STR) }
    private val numDelegate: Int by lazy { intent.getIntExtra(EXTRA_NUM, 0) }
    private val adapterDelegate: ClassesEmployeeListAdapter by lazy { ClassesEmployeeListAdapter() }

    /**
     * The search dialog gets its own adapter so that search results never replace the main list's
     * data.
     */
    private val searchAdapterDelegate: ClassesEmployeeListAdapter by lazy { ClassesEmployeeListAdapter() }
    /**
     * Starts at 2 because page 1 always comes from a refresh. Every successful main-list load sets
     * it to the returned page plus one.
     */
    private var pageNumber = 2
    /**
     * The search list's next page, kept apart from pageNumber. Reset to 2 when the dialog is
     * dismissed.
     */
    private var searchPageNumber = 2
    /**
     * Latest text from the search dialog. Used by the dialog's refresh and load-more requests.
     */
    private var searchContent: String? = null
    /**
     * Filter key sent with main-list requests only. Search requests pass null for both this and
     * orderBy.
     */
    private var attendanceType: Int? = null
    private var orderBy: String? = null
    /**
     * Indexes 0 and 1 belong to the department column and 2 and 3 to the job title column. The odd
     * index is picked when that column's arrow is selected.
     */
    private val orderBysDelegate by lazy { arrayListOf("dep_asc", "dep", "job_title_name_asc", "job_title_name") }
    /**
     * Cached while the dialog is open. The dismiss listener sets it back to null, so the next open
     * builds a fresh dialog.
     */
    private var searchDialogBuilder: SearchDialog.Builder? = null
    /**
     * The search dialog's refresh layout, not the one in this activity's layout. It stays null
     * until a dialog is first built, which is why every use is null-safe.
     */
    private var refreshLayout: SmartRefreshLayout? = null

    companion object {

        const val EXTRA_CLASSES_NAME = "classesName"
        const val EXTRA_CLASSES_TIME = "classesTime"
        const val EXTRA_LABEL = "label"
        const val EXTRA_NUM = "num"
        const val EXTRA_COLOR_STR = "colorStr"

        /*日期*/
        const val EXTRA_DATE = "date"
        /*班次id*/
        const val EXTRA_SHIFT_ID = "shift_id"
        /**
         * Every argument travels as an extra. initView closes the screen if date or shift_id is
         * empty.
         */
        fun startActivity(
            context: Context,
            date: String,
            shift_id: String,
            classesName: String,
            classesTime: String,
            label: String,
            num: Int,
            colorStr: String
        ) {
            val intent = Intent(context, ClassesEmployeeListActivity::class.java)
            intent.putExtra(EXTRA_DATE, date)
            intent.putExtra(EXTRA_SHIFT_ID, shift_id)

            intent.putExtra(EXTRA_CLASSES_NAME, classesName)
            intent.putExtra(EXTRA_CLASSES_TIME, classesTime)
            intent.putExtra(EXTRA_LABEL, label)
            intent.putExtra(EXTRA_NUM, num)
            intent.putExtra(EXTRA_COLOR_STR, colorStr)
            context.startActivity(intent)
        }
    }
    private fun getDate(): String? {
        return dateDelegate
    }
    private fun getShiftId(): String? {
        return shiftIdDelegate
    }
    private fun getClassesName(): String? {
        return classesNameDelegate
    }
    private fun getClassesTime(): String? {
        return classesTimeDelegate
    }
    private fun getLabel(): String? {
        return labelDelegate
    }
    private fun getNum(): Int {
        return numDelegate
    }
    private fun getColorStr(): String? {
        return colorStrDelegate
    }
    private fun getAdapter(): ClassesEmployeeListAdapter {
        return adapterDelegate
    }
    private fun getSearchAdapter(): ClassesEmployeeListAdapter {
        return searchAdapterDelegate
    }
    private fun getOrderBys(): List<String> {
        return orderBysDelegate
    }
    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun layout(): Any {
        return R.layout.hr_activity_classes_employee_list
    }

    /**
     * Empty-list hint for the main list. It only shows after isUseEmpty(true) is set by the first
     * response.
     */
    private fun buildEmptyView(): View {
        return layoutInflater.inflate(R.layout.list_empty, null).apply {
            this.findViewById<TextView>(R.id.tvNoDataHint).text = getString(R.string.hr_no_classes_employee)
        }
    }

    /**
     * Builds the dialog once and reuses it until it is dismissed. Its pull-to-refresh always asks
     * for page 1. Its load-more asks for searchPageNumber. Both pass true as the final argument so
     * the callbacks route results to the search list.
     */
    private fun createSearchDialog(): SearchDialog.Builder {
        if (searchDialogBuilder == null) {
            searchDialogBuilder = SearchDialog.Builder(this).apply {
                setEditextHint(getString(R.string.hr_search_employee_name))
                setAdapter(getSearchAdapter())
                // Keeps the search hint hidden until a search result arrives, so an empty dialog
                // does not claim nothing was found.
                getSearchAdapter().isUseEmpty(false)
                setTextChangesLinsenter(this@ClassesEmployeeListActivity)
                // Exposes the dialog's layout to stopLoading and the result callbacks, which
                // finish its refresh and load-more.
                this@ClassesEmployeeListActivity.refreshLayout = this.refreshLayout
                this.refreshLayout.setEnableRefresh(true)
                this.refreshLayout.setOnRefreshListener {
                    presenter.getScheduleClassesEmployee(getDate()!!, getShiftId()!!, 1, searchContent, null, null, true)
                }
                this.refreshLayout.setOnLoadMoreListener {
                    presenter.getScheduleClassesEmployee(
                            getDate()!!, getShiftId()!!, searchPageNumber, searchContent, null, null, true
                                                        )
                }
                // Clears the old results, resets paging and drops the builder, so a reopened
                // search starts empty from page 1.
                addOnDismissListener {
                    getSearchAdapter().setNewData(null)
                    searchPageNumber = 2
                    searchDialogBuilder = null
                }
            }
        }
        return searchDialogBuilder!!
    }

    private fun buildSearchEmptyView(): View {
        return layoutInflater.inflate(R.layout.list_empty, null).apply {
            this.findViewById<TextView>(R.id.tvNoDataHint).text = getString(R.string.hr_no_search_employee)
        }
    }

    /**
     * Date and shift id are checked before any view work. The later requests dereference both with
     * !!, so the method returns straight after finishing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (TextUtils.isEmpty(getDate()) || TextUtils.isEmpty(getShiftId())) {
            finish()
            ToastUtils.show(R.string.sdk_parameter_exception)
            return
        }
        bindClickListeners()
        bindHeaderViews()
        initRecyclerView()

        // Defaults the filter to the first picker entry. The tag is left unset, so the popup opens
        // with no preselected item the first time.
        findViewById<TextView>(R.id.hrTvScreen).apply {
            this.text = groupPickerBeanTwo[0].value
            attendanceType = groupPickerBeanTwo[0].key
        }
        // Starts sorted by department, index 0. Its header is selected and its arrow disabled. In
        // the click handlers a disabled arrow marks the active column, so the first tap on
        // department flips its direction instead of switching columns.
        orderBy = getOrderBys()[0]
        findViewById<ConstraintLayout>(R.id.hrRlSortDepartment).isSelected = true
        findViewById<ImageView>(R.id.hrIvRightArrow).apply {
            this.isEnabled = false
            this.isSelected = false
        }

        // Triggers onRefresh, which loads page 1 of the main list.
        findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).autoRefresh()
    }

    /**
     * Calendar months count from 0, hence month + 1. A date in the fifth of March gives MONTH = 2,
     * so 3 and 5 are passed to the title format.
     */
    private fun bindHeaderViews() {
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.getDateByFormat(getDate(), DateUtils.DATE_FORMAT)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        findViewById<TitleBar>(R.id.hrTitle).setTitle(
            getString(R.string.sdk_month_day, month + 1, day) + getString(
                R.string.hr_classes_employee
                                                                          )
                                                     )
        findViewById<TextView>(R.id.hrTvLabel).apply {
            this.text = getLabel()
            // The colour string must be parseable by Color.parseColor, which throws otherwise.
            this.background = ShapeUtil.drawRoundRect(
                Color.parseColor(getColorStr()), DensityUtils.dp2px(
                    2f
                )
                                                     )
        }
        findViewById<TextView>(R.id.hrTvClassesName).text = getClassesName()
        // With num = 12, numStr is "12人" with length 3. The span covers [0, 2), so only the digits
        // get the highlight colour and the last character keeps the default.
        val numStr = "${getNum()}人"
        findViewById<TextView>(R.id.hrTvNum).text = SpannableString(numStr).apply {
            this.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@ClassesEmployeeListActivity, R.color.cFF9900)), 0,
                numStr.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
        }
        findViewById<TextView>(R.id.hrTvClassesTime).text = getClassesTime()
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.hrAEtSearch).setOnClickListener {
            // Reuses the open dialog's builder if one exists, otherwise builds a new one.
            createSearchDialog().show()
        }
        // If the department arrow is enabled, department is not the active column. The tap makes
        // it active and re-enables the job arrow. Otherwise the tap flips the department arrow's
        // selected state, which reverses the order.
        findViewById<ConstraintLayout>(R.id.hrRlSortDepartment).setOnClickListener {
            if (findViewById<ImageView>(R.id.hrIvRightArrow).isEnabled) {
                findViewById<ImageView>(R.id.hrIvRightArrow).isEnabled = false
                findViewById<ImageView>(R.id.hrIvRightArrowJobs).isEnabled = true

                findViewById<ConstraintLayout>(R.id.hrRlSortDepartment).isSelected = true
                findViewById<ConstraintLayout>(R.id.hrRlSortJobs).isSelected = false
            } else {
                findViewById<ImageView>(R.id.hrIvRightArrow).isSelected =
                        !findViewById<ImageView>(R.id.hrIvRightArrow).isSelected
            }
            // The direction comes from the arrow state after the tap. An unselected arrow gives
            // "dep_asc" and a selected one gives "dep".
            orderBy = if (findViewById<ImageView>(R.id.hrIvRightArrow).isSelected) {
                getOrderBys()[1]
            } else {
                getOrderBys()[0]
            }
            // Reloads from page 1 so the new order applies to the whole list.
            findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).autoRefresh()
        }

        // Mirror of the department handler for the job title column, using indexes 2 and 3.
        findViewById<ConstraintLayout>(R.id.hrRlSortJobs).setOnClickListener {
            if (findViewById<ImageView>(R.id.hrIvRightArrowJobs).isEnabled) {
                findViewById<ImageView>(R.id.hrIvRightArrowJobs).isEnabled = false
                findViewById<ImageView>(R.id.hrIvRightArrow).isEnabled = true

                findViewById<ConstraintLayout>(R.id.hrRlSortJobs).isSelected = true
                findViewById<ConstraintLayout>(R.id.hrRlSortDepartment).isSelected = false
            } else {
                findViewById<ImageView>(R.id.hrIvRightArrowJobs).isSelected =
                        !findViewById<ImageView>(R.id.hrIvRightArrowJobs).isSelected
            }
            orderBy = if (findViewById<ImageView>(R.id.hrIvRightArrowJobs).isSelected) {
                getOrderBys()[3]
            } else {
                getOrderBys()[2]
            }
            findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).autoRefresh()
        }

        // Picking an entry closes the popup and shows its value. Its key is stored in the view's
        // tag so the next popup can preselect it. The key also becomes attendanceType, and the
        // list reloads.
        findViewById<ConstraintLayout>(R.id.hrRlSortScreen).setOnClickListener {
            val attendanceGroupPopupWindow = ArrayStylePopupWindow.Builder<AttendanceGroupPickerBean>(
                this.context,
                groupPickerBeanTwo
            ) { popupWindow, attendanceGroupPickerBean ->
                popupWindow.dismiss()
                findViewById<TextView>(R.id.hrTvScreen).apply {
                    this.text = attendanceGroupPickerBean.value
                    this.tag = attendanceGroupPickerBean.key
                }
                attendanceType = attendanceGroupPickerBean.key
                findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).autoRefresh()
            }.apply {
                this.setOnDismissListener {
                    this.clearDim()
                }
                // The safe cast yields null while the tag is still unset, before any pick.
                this.setSelectItem(
                    AttendanceGroupPickerBean(
                        findViewById<TextView>(R.id.hrTvScreen).tag as? Int, ""
                                             )
                                  )
                // The dim area starts at the bottom edge of the filter header, its screen y plus
                // its height, so the header stays undimmed above the drop-down.
                val location = intArrayOf(0, 0)
                findViewById<ConstraintLayout>(R.id.hrRlSortScreen).getLocationOnScreen(location)

                this.applyDim(0.4f, location[1] + findViewById<ConstraintLayout>(R.id.hrRlSortScreen).height)
            }
            PopupWindowCompat.showAsDropDown(
                attendanceGroupPopupWindow, findViewById<ConstraintLayout>(R.id.hrRlSortScreen), 0, 0, 0
                                            )
        }

    }

    /**
     * Load-more stays off until page 1 reports more than one page. The main empty view stays
     * hidden until the first response. Both adapters share this activity's item click handler.
     */
    private fun initRecyclerView() {
        findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).setOnRefreshListener(this@ClassesEmployeeListActivity)
        findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).setOnLoadMoreListener(this@ClassesEmployeeListActivity)
        findViewById<RecyclerView>(R.id.hrRecyclerContent).apply {
            layoutManager = LinearLayoutManager(this@ClassesEmployeeListActivity)
            this@ClassesEmployeeListActivity.getAdapter().bindToRecyclerView(findViewById<RecyclerView>(R.id.hrRecyclerContent))
            this@ClassesEmployeeListActivity.getAdapter().setEmptyView(buildEmptyView())
            this@ClassesEmployeeListActivity.getAdapter().isUseEmpty(false)

            getSearchAdapter().setEmptyView(buildSearchEmptyView())

            this@ClassesEmployeeListActivity.getAdapter().setOnItemClickListener(this@ClassesEmployeeListActivity)
            getSearchAdapter().setOnItemClickListener(this@ClassesEmployeeListActivity)

        }
    }

    override fun getPageName(): String {
        return getString(R.string.hr_classes_employee)
    }

    /** 回调，由dagger2管理 */
    override fun setupActivityComponent(component: AppComponent) {
        //Dagger2 的实例化
        DaggerHrComponent.builder().appComponent(component).view(this).build().inject(this)
    }

    /**
     * Finishes both the dialog's layout and the main layout, since the presenter does not say
     * which request ended.
     */
    override fun stopLoading() {
        refreshLayout?.run {
            finishRefresh()
            finishLoadMore()
        }
        findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).run {
            finishRefresh()
            finishLoadMore()
        }
    }

    /**
     * With totalpage = 3, p = 1 replaces the data, enables load-more and sets the next page to 2.
     * p = 2 appends and sets it to 3. p = 3 appends and ends load-more with no more data.
     */
    override fun getScheduleClassesEmployeeSuccess(
        isSearch: Boolean, classesEmployeePageResp: PageResp<MutableList<ScheduleClassesEmployeeBean>>
                                                  ) {
        if (isSearch) {
            // Page 1 replaces the list rather than appending, which also covers a new search term
            // or reopening the dialog.
            if (classesEmployeePageResp.p == 1) {
                getSearchAdapter().isUseEmpty(true)
                refreshLayout?.finishRefresh()
                getSearchAdapter().setNewData(classesEmployeePageResp.objects)
                refreshLayout?.setEnableLoadMore(classesEmployeePageResp.totalpage > 1)
            } else {
                if (classesEmployeePageResp.p == classesEmployeePageResp.totalpage) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout?.finishLoadMore()
                }
                // Pages after the first require a non-null objects list, or the !! throws.
                getSearchAdapter().addData(classesEmployeePageResp.objects!!)
            }
            searchPageNumber = classesEmployeePageResp.p + 1
        } else {
            // Same paging logic as the search branch, applied to the main adapter and the
            // activity's own refresh layout.
            if (classesEmployeePageResp.p == 1) {
                getAdapter().isUseEmpty(true)
                findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).finishRefresh()
                getAdapter().setNewData(classesEmployeePageResp.objects)
                findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).setEnableLoadMore(classesEmployeePageResp.totalpage > 1)
            } else {
                if (classesEmployeePageResp.p == classesEmployeePageResp.totalpage) {
                    findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).finishLoadMoreWithNoMoreData()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).finishLoadMore()
                }
                getAdapter().addData(classesEmployeePageResp.objects!!)
            }
            pageNumber = classesEmployeePageResp.p + 1
        }
    }

    /**
     * A failed page 1 turns the empty view on and redraws, so the empty hint appears for whatever
     * data is left. A failed later page only ends load-more as failed. The message is shown in
     * both cases.
     */
    override fun getScheduleClassesEmployeeFail(isSearch: Boolean, p: Int, msg: String) {
        if (isSearch) {
            if (p == 1) {
                getSearchAdapter().isUseEmpty(true)
                getSearchAdapter().notifyDataSetChanged()
                refreshLayout?.finishRefresh(false)
            } else {
                refreshLayout?.finishLoadMore(false)
            }
        } else {
            if (p == 1) {
                getAdapter().isUseEmpty(true)
                getAdapter().notifyDataSetChanged()
                findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).finishRefresh(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.hrRefreshLayout).finishLoadMore(false)
            }
        }
        ToastUtils.show(msg)
    }

    /**
     * Main-list paging always sends an empty search string with the current filter and order. It
     * omits the final argument that the dialog's requests pass as true.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.getScheduleClassesEmployee(
            getDate()!!, getShiftId()!!, pageNumber, "", attendanceType, orderBy
                                            )
    }

    /**
     * Always page 1. Success then resets pageNumber to 2.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getScheduleClassesEmployee(getDate()!!, getShiftId()!!, 1, "", attendanceType, orderBy)
    }

    /**
     * Used by both adapters, so the adapter passed in decides which list the bean comes from. The
     * year and month come from the screen's date, with the month moved from 0-based to 1-based.
     * Missing bean fields fall back to "" and -1.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val bean = (adapter as ClassesEmployeeListAdapter).getItem(
            position
                                                                  )
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.getDateByFormat(getDate(), DateUtils.DATE_FORMAT)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        EmployeeScheduleActivity.start(
            this, bean?.emp_id ?: "", bean?.emp_name ?: "", year, month + 1, bean?.attendance_type ?: -1
                                      )
    }

    /**
     * Empty text disables pull-to-refresh and clears the results instead of searching for
     * everything. Other text re-enables refresh and triggers the dialog's refresh listener, which
     * searches from page 1.
     */
    override fun textChanges(searchContent: String?) {
        this.searchContent = searchContent
        if (TextUtils.isEmpty(searchContent)) {
            // 清空数据
            refreshLayout?.setEnableRefresh(false)
            getSearchAdapter().setNewData(null)
        } else {
            // 搜索条件改变重新搜索
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.autoRefresh()
        }
    }
}
