/*
 * Shows a paged, sortable and filterable list of shift entries (ClassesBean) and opens the editor
 * for new or chosen ones. loadClasses sends the shared state (pageIndex, currentFilter,
 * shiftTypeFilter) to the presenter, and displayClasses consumes the reply. A pull-to-refresh or
 * autoRefresh goes through onRefresh, which resets pageIndex to 1 before loading. Load-more reuses
 * the pageIndex that displayClasses advanced. Sort headers change currentFilter and call
 * autoRefresh, while the type popup changes shiftTypeFilter and reloads page 1 directly.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat

import app.di.AppComponent
import com.eltafen.ehrcommon.view.popup.ArrayStylePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter
import com.dravivex.ehr.module.hr.mvp.ui.classes.adapter.ClassesManagerAdapter
import com.dravivex.ehr.module.hr.mvp.ui.search.SearchCommonActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.classes.contract.ClassesContract
import hr.di.DaggerHrComponent

import kotlinx.android.synthetic.main.hr_activity_classes_manager.*

import util.DensityUtils

/**
 * 班次管理  classes
 */
class ClassesManagerActivity : BaseEhrMvpActivity<ClassesManagerPresenter>(), ClassesContract.ClassesView, OnRefreshListener,
    OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    companion object {
        /**
         * Launches the screen with no extras, so it opens with the default start-time ascending
         * order and all shift types.
         */
        fun start(context: Context) {
            val intent = Intent(context, ClassesManagerActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter: ClassesManagerAdapter by lazy {
        ClassesManagerAdapter()
    }
    private var createTimeDesc = false  // 创建时间排序
    /**
     * Each header keeps its own toggle flag, and tapping another header does not reset it, so
     * returning to a header continues its alternation.
     */
    private var attendanceHoursDesc = false  // 排序
    /**
     * 0 means no shift_type is sent; 1 and 2 come from the keys in ruleTypes.
     */
    private var shiftTypeFilter = 0 // 班次类型筛选:0-全部

    /**
     * A page-1 reply replaces the list, and any later page is appended. pageIndex becomes p+1 so
     * the next onLoadMore asks for the following page. Example with totalpage 3: p=1 enables
     * load-more and sets pageIndex 2; p=2 calls finishLoadMore and sets 3; p=3 reports no more
     * data.
     */
    override fun displayClasses(resp: PageResp<MutableList<ClassesBean>>) {
        if (resp.p == 1) {
            hrRefreshLayout.finishRefresh()
            adapter.setNewData(resp.objects!!)
            // Load-more stays off when everything fits on one page, for example totalpage 1.
            hrRefreshLayout.setEnableLoadMore(resp.totalpage > 1)
        } else {
            if (resp.p == resp.totalpage) {
                hrRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                hrRefreshLayout.finishLoadMore()
            }
            resp.objects?.let { adapter.addData(it) }
        }
        pageIndex = resp.p + 1
    }


    override fun displayClassesMatching(resp: PageResp<MutableList<ClassesBean>>) {

    }

    override fun layout(): Any {
        return R.layout.hr_activity_classes_manager
    }

    /**
     * Coming back from the editor or search screen reloads from page 1, so changes made there
     * appear in the list.
     */
    override fun onRestart() {
        super.onRestart()
        hrRefreshLayout.autoRefresh()
    }

    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun getPageName(): String {
        return getString(R.string.hr_classes_manager)
    }

    /**
     * Opens the editor without a classesId, which is the create case, unlike onItemClick.
     */
    override fun onRightClick(v: View?) {
        startActivity(Intent(context, ClassesNewActivity::class.java))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first load uses the initial pageIndex 1 and the default "start_1_asc" order.
        loadClasses(currentFilter)
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.bindToRecyclerView(hrRvClasses)
        adapter.onItemClickListener = this
        adapter.setIsRightShow(true)
        adapter.emptyView=createEmptyView(getString(R.string.hr_schedules_empty))
        hrRefreshLayout.setOnRefreshListener(this)
        // Load-more is enabled only after displayClasses sees more than one page.
        hrRefreshLayout.setEnableLoadMore(false)
        hrRefreshLayout.setOnLoadMoreListener(this)
        // With focus disabled, a tap fires the click listener and opens the search screen instead
        // of showing the keyboard.
        hrEtSearchClasses.isFocusable=false
        hrEtSearchClasses.isFocusableInTouchMode=false
        hrEtSearchClasses.setOnClickListener {
            startActivity(Intent(this@ClassesManagerActivity, SearchCommonActivity::class.java))
        }
    }

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    /**
     * The keys here are the values stored in shiftTypeFilter; the labels become the text of
     * hrTvAllClass.
     */
    private val ruleTypes by lazy {
        arrayListOf(OptionsPickerBean(0, getString(R.string.hr_all_classes)),
                OptionsPickerBean(1, getString(R.string.hr_new_rule_default_classes_manager)),
                OptionsPickerBean(2, getString(R.string.hr_new_rule_range_classes_manager)))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes displayClasses take its replace branch instead of appending.
        pageIndex = 1
        loadClasses(currentFilter)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadClasses(currentFilter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Entries whose shift_type is 0 do not react to taps; any other entry opens the editor
        // with its id under "classesId".
        val bean = adapter.data[position] as ClassesBean
        if (bean.shift_type != 0) {
            var intent = Intent(context, ClassesNewActivity::class.java)
            intent.putExtra("classesId", bean.id)
            startActivity(intent)
        }
    }


    /**
     * 班次列表排序顺序
     */
    private var currentFilter = "start_1_asc"
    /**
     * 班次列表分页模块
     */
    private var pageSize = 20  //分页大小
    private var pageIndex = 1    //分页页数
    /**
     * Starts true to match the default "start_1_asc", so the first tap switches to descending
     * "start_1". The other two flags start false, so their first tap sorts descending.
     */
    private var startSortAsc = true //排序顺序

    /**
     * Builds the request from limit, p and order_by, and adds shift_type only when a specific type
     * is selected.
     */
    private fun loadClasses(order: String) {

        //排序
        val map = HashMap<String, Any>()
        map["limit"] = pageSize
        map["p"] = pageIndex
        map["order_by"] = order
        // 全部班次不需要传type
        if (shiftTypeFilter != 0) {
            map["shift_type"] = shiftTypeFilter
        }
        presenter.obtainClasses(map)
    }

    /**
     * Only one header shows as active: all three get the neutral icon and color before the tapped
     * one is highlighted.
     */
    private fun resetSortIcons() {
        applySortIcon(hrTvStarTime, R.drawable.hr_icon_default_sort)
        applySortIcon(hrTvAttendanceTime, R.drawable.hr_icon_default_sort)
        applySortIcon(hrTvCreateTime, R.drawable.hr_icon_default_sort)
        resetSortColors()
    }

    private fun resetSortColors() {
        hrTvStarTime.setTextColor(ContextCompat.getColor(context, R.color.c1C2438))
        hrTvAttendanceTime.setTextColor(ContextCompat.getColor(context, R.color.c1C2438))
        hrTvCreateTime.setTextColor(ContextCompat.getColor(context, R.color.c1C2438))
    }

    private fun applySortIcon(tv: TextView, id: Int) {
        // The icon goes on the right side, with its intrinsic size as bounds.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, id), null)
    }

    /**
     * 列表空视图,显示给定的提示文字
     */
    private fun createEmptyView(hint: String): View {
        // Inflated without a parent; the adapter shows it when its data is empty.
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        emptyView.findViewById<TextView>(R.id.tvNoDataHint).text = hint
        return emptyView
    }

    override fun hideLoading() {
        // Also ends the refresh animation, so the spinner does not stay visible after the
        // presenter stops loading.
        super<BaseEhrMvpActivity>.hideLoading()
        hrRefreshLayout.finishRefresh()
    }

    override fun stopLoading() {
        // Ends both refresh and load-more, so whichever one is pending stops.
        hrRefreshLayout.finishRefresh()
        hrRefreshLayout.finishLoadMore()
    }

    /**
     * Dispatches taps on the type selector and the three sort headers by view id.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.hrTvAllClass -> {
                // 班次分类
                val builder = ArrayStylePopupWindow.Builder(context, ruleTypes, object :
                    ArrayStylePopupWindow.Builder.ItemSelectListener<OptionsPickerBean> {
                    // Resets pageIndex to 1 and calls loadClasses directly instead of autoRefresh,
                    // keeping the current sort order.
                    override fun onSelect(window: PopupWindow, bean: OptionsPickerBean) {
                        window.dismiss()
                        hrTvAllClass.text = bean.value
                        shiftTypeFilter = bean.key
                        pageIndex = 1
                        loadClasses(currentFilter)
                    }
                })
                // Removes the dimming when the popup closes, however it is dismissed.
                builder.setOnDismissListener { builder.clearDim() }
                // Dims the screen at 0.4 from the list's top edge plus its top margin down, so the
                // header row stays undimmed.
                builder.applyDim(0.4f, hrRefreshLayout.layoutParams.let { it as ViewGroup.MarginLayoutParams }.let { hrRefreshLayout.top + it.topMargin })
                // Passes a bean with the current key and an empty label to mark the active type in
                // the popup.
                builder.setSelectItem(OptionsPickerBean(shiftTypeFilter, ""))
                // Shows the popup under hrTvAllClass, shifted 10dp down.
                PopupWindowCompat.showAsDropDown(builder, hrTvAllClass, 0, DensityUtils.dp2px(10f), 0)
            }
            R.id.hrTvStarTime -> {
                // 开始时间
                resetSortIcons()
                // The flag names the order currently applied: true means ascending is active, so
                // this tap sets "start_1" with the down icon.
                if (startSortAsc) {
                    startSortAsc = false
                    applySortIcon(hrTvStarTime, R.drawable.hr_icon_down_sort)
                    currentFilter = "start_1"
                } else {
                    startSortAsc = true
                    applySortIcon(hrTvStarTime, R.drawable.hr_icon_up_sort)
                    currentFilter = "start_1_asc"
                }
                hrTvStarTime.setTextColor(ContextCompat.getColor(context, R.color.c008F60))
                hrRefreshLayout.autoRefresh()
            }
            R.id.hrTvAttendanceTime -> {
                // 出勤时间
                resetSortIcons()
                // Alternates on each tap: first "work_hours" (down icon), then "work_hours_asc"
                // (up icon).
                if (attendanceHoursDesc) {
                    attendanceHoursDesc = false
                    applySortIcon(hrTvAttendanceTime, R.drawable.hr_icon_up_sort)
                    currentFilter = "work_hours_asc"
                } else {
                    attendanceHoursDesc = true
                    applySortIcon(hrTvAttendanceTime, R.drawable.hr_icon_down_sort)
                    currentFilter = "work_hours"
                }
                hrTvAttendanceTime.setTextColor(ContextCompat.getColor(context, R.color.c008F60))
                hrRefreshLayout.autoRefresh()
            }
            R.id.hrTvCreateTime -> {
                // 创建时间
                resetSortIcons()
                // Same alternation as attendance: first tap "add_dt" descending, second tap
                // "add_dt_asc".
                if (createTimeDesc) {
                    createTimeDesc = false
                    applySortIcon(hrTvCreateTime, R.drawable.hr_icon_up_sort)
                    currentFilter = "add_dt_asc"
                } else {
                    createTimeDesc = true
                    applySortIcon(hrTvCreateTime, R.drawable.hr_icon_down_sort)
                    currentFilter = "add_dt"
                }
                hrTvCreateTime.setTextColor(ContextCompat.getColor(context, R.color.c008F60))
                // autoRefresh goes through onRefresh, which resets pageIndex before loading with
                // the new currentFilter.
                hrRefreshLayout.autoRefresh()
            }
        }
    }
}
