/*
 * Shows a paged list of attendance groups with pull-to-refresh and load-more, sorting by group
 * name or creation time, a filter by attendance type, and a search dialog that has its own list
 * and refresh layout. Every request goes through presenter.getAttendanceGroupList. Its answer
 * comes back through getAttendanceGroupListSuccess or getAttendanceGroupListFail, and the isSearch
 * flag decides whether the main adapter with hrRefreshLayout or the search adapter with the
 * dialog's layout is updated. groupPage and searchPage hold the next page to request, and each
 * success sets them from the page returned. Tapping an item or the title's right action opens the
 * add/edit screen for a result, and a RESULT_OK reply reloads the list.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltafen.ehrcommon.view.dialog.SearchDialog
import com.eltafen.ehrcommon.view.popup.ArrayStylePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.common.groupPickerBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupListBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupPickerBean
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupManagerPresenter
import com.dravivex.ehr.module.hr.mvp.ui.attendance.adapter.AttendanceGroupManagerAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.di.AppComponent
import attendance.contract.AttendanceGroupListContract.AttendanceGroupListView
import app.spacing.SpaceItemDecoration
import hr.di.DaggerHrComponent
import kotlinx.android.synthetic.main.hr_activity_attendance_group_manager.*
import toast.ToastUtils
import util.DensityUtils

/**
 * 考勤组管理列表
 */
class AttendanceGroupManagerActivity : BaseEhrMvpActivity<AttendanceGroupManagerPresenter>(),
    AttendanceGroupListView,
    OnRefreshListener, OnLoadMoreListener, SearchDialog.onTextChangesLinsenter ,
    BaseQuickAdapter.OnItemClickListener{
    /**
     * Holds one of the orderBys strings and is sent only with main-list requests; search requests
     * pass null instead.
     */
    private var orderBy: String? = null//排序方式
    private var attendanceType: Int? = null//考勤类型筛选
    private var searchContent: String? = null//当前搜索内容
    /**
     * Next page for load-more. It starts at 2 and each successful main-list response sets it to
     * p+1, so loading page 1 brings it back to 2.
     */
    private var groupPage = 2//列表页数
    /**
     * Works like groupPage but for search results, and is set back to 2 whenever the search dialog
     * is dismissed.
     */
    private var searchPage = 2//搜索页数
    private val groupListAdapter:AttendanceGroupManagerAdapter by lazy { AttendanceGroupManagerAdapter() }
    /**
     * A separate adapter so that search results never replace the rows of the main list.
     */
    private val searchAdapter:AttendanceGroupManagerAdapter by lazy { AttendanceGroupManagerAdapter() }
    /**
     * Stays null until the search field is first tapped, and is set to null again on dismiss, so
     * the next tap builds a new dialog.
     */
    private var dialogBuilder: SearchDialog.Builder? = null
    /**
     * The search dialog's refresh layout, copied from the builder. It is null before the dialog is
     * first built, which is why every use goes through ?.
     */
    private var refreshLayout: SmartRefreshLayout?=null
    /**
     * The click handlers pick entries by index: 0 and 1 for the name sort, 2 and 3 for the
     * creation-time sort.
     */
    private val orderBys: ArrayList<String> by lazy { arrayListOf("name","name_desc","add_dt_asc","add_dt") }

    companion object{
        /**
         * 创建时请求码
         */
        const val REQUEST_CREATE = 0x111

        /**
         * 编辑时请求码
         */
        const val REQUEST_EDIT = 0x112

        /**
         * The default of -1 means no type was given; initView then falls back to the first picker
         * entry.
         */
        fun start(context: Context, attendanceType: Int = -1) {
            val intent = Intent(context, AttendanceGroupManagerActivity::class.java)
            intent.putExtra("attendanceType",attendanceType)
            context.startActivity(intent)
        }
    }

//------------------------------------------------初始化部分

    override fun getPageName(): String {
        return getString(R.string.hr_attendance_group_manager)
    }
    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun layout(): Any {
        return R.layout.hr_activity_attendance_group_manager
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        bindSortListeners()
        // An extra of -1, or a key that matches no picker entry, falls back to
        // groupPickerBean[0].key. For example, an extra of 5 with no entry keyed 5 yields the
        // first entry's key.
        intent.getIntExtra("attendanceType",-1).let {
            attendanceType = if (it == -1){
                groupPickerBean[0].key
            }else{
                groupPickerBean.filter { bean ->
                    bean.key != null && bean.key == it }.let { list ->
                        if (list.isNotEmpty()) list[0].key else groupPickerBean[0].key }
            }
        }
        // Shows the chosen entry's label. The tag keeps its key so the filter popup can preselect
        // it later.
        groupPickerBean.filter { it.key == attendanceType }.forEach {
            hrTvScreen.text = it.value
            hrTvScreen.tag = it.key
        }
        // Starts sorted by name at index 0. A disabled arrow marks the active sort column, whose
        // clicks then flip direction instead of switching columns, and an unselected arrow means
        // orderBys[0] is used.
        orderBy = getOrderBys()[0]
        hrRlSortGroupName.isSelected = true
        hrIvRightArrowGroupName.isEnabled = false
        hrIvRightArrowGroupName.isSelected = false
        // autoRefresh ends up in onRefresh, which requests page 1.
        hrRefreshLayout.autoRefresh()
    }

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
            .builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

//------------------------------------------------接口回调部分

    override fun getAttendanceGroupListFail(isSearch: Boolean,p: Int, msg: String) {
        // p is the page that was requested. A failure on page 1 shows the empty view and a toast
        // and ends the refresh as failed. A failure on a later page only ends load-more and keeps
        // the rows already shown.
        if(isSearch){
            if(p==1){
                getSearchAdapter().isUseEmpty(true)
                getSearchAdapter().notifyDataSetChanged()
                ToastUtils.show(msg)
                refreshLayout?.finishRefresh(false)
            }else{
                refreshLayout?.finishLoadMore(false)
            }

        }else{
            if (p == 1) {
                getGroupListAdapter().isUseEmpty(true)
                getGroupListAdapter().notifyDataSetChanged()
                ToastUtils.show(msg)
                hrRefreshLayout.finishRefresh(false)
            } else {
                hrRefreshLayout.finishLoadMore(false)
            }
        }

    }

    /**
     * Page 1 replaces the data and turns on load-more only when totalpage > 1. Later pages are
     * appended, and the no-more-data footer appears once p equals totalpage. For example, with
     * totalpage 3, loading page 3 ends the loading and the counter becomes 4.
     */
    override fun getAttendanceGroupListSuccess(isSearch: Boolean,groupListBeanPage: PageResp<List<AttendanceGroupListBean>>) {
        if(isSearch){
            if (groupListBeanPage.p == 1) {
                getSearchAdapter().isUseEmpty(true)
                refreshLayout?.finishRefresh()
                getSearchAdapter().setNewData(groupListBeanPage.objects)
                refreshLayout?.setEnableLoadMore(groupListBeanPage.totalpage > 1)
            }else{
                if(groupListBeanPage.p == groupListBeanPage.totalpage){
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }else{
                    refreshLayout?.finishLoadMore()
                }
                groupListBeanPage.objects?.let {
                    getSearchAdapter().addData(it) }
            }
            searchPage = groupListBeanPage.p+1
        }else{
            if (groupListBeanPage.p == 1) {
                getGroupListAdapter().isUseEmpty(true)
                hrRefreshLayout.finishRefresh()
                getGroupListAdapter().setNewData(groupListBeanPage.objects)
                hrRefreshLayout.setEnableLoadMore(groupListBeanPage.totalpage > 1)
            } else {
                if(groupListBeanPage.p == groupListBeanPage.totalpage){
                    hrRefreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    hrRefreshLayout.finishLoadMore()
                }

                groupListBeanPage.objects?.let { getGroupListAdapter().addData(it) }
            }
            groupPage = groupListBeanPage.p+1
        }
    }

    /**
     * Ends refresh and load-more on both layouts. The dialog's layout is only touched if the
     * dialog was built.
     */
    override fun stopLoading() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        hrRefreshLayout.finishRefresh()
        hrRefreshLayout.finishLoadMore()
    }

    /**
     * Main list refresh: page 1 with the current sort and type and no search text.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getAttendanceGroupList(1,orderBy,null,attendanceType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.getAttendanceGroupList(groupPage,orderBy,null,attendanceType)
    }

    /**
     * Empty text turns off pull refresh and clears the results. Any other text triggers the dialog
     * layout's refresh listener, set in getSearchDialogBuilder, which requests page 1 with this
     * text.
     */
    override fun textChanges(searchContent: String?) {
        this.searchContent = searchContent
        if(TextUtils.isEmpty(searchContent)){
            refreshLayout?.setEnableRefresh(false)
            getSearchAdapter().setNewData(null)
        }else{
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.autoRefresh()
        }
    }

    //------------------------------------------------私有方法部分

    private fun bindSortListeners(){
        hrAEtSearch.setOnClickListener {
            getSearchDialogBuilder().show()
        }
        // If name is not the active column, the first click switches to it and keeps the name
        // arrow's previous direction. Later clicks flip that direction. A selected arrow gives
        // orderBys[1], otherwise orderBys[0].
        hrRlSortGroupName.setOnClickListener {
            if(hrIvRightArrowGroupName.isEnabled){
                hrIvRightArrowGroupName.isEnabled = false
                hrIvRightArrowCreateTime.isEnabled = true
                hrRlSortGroupName.isSelected = true
                hrRlSortCreateTime.isSelected = false
            }else{
                hrIvRightArrowGroupName.isSelected = !hrIvRightArrowGroupName.isSelected
            }
            orderBy = if (hrIvRightArrowGroupName.isSelected){
                getOrderBys()[1]
            }else{
                getOrderBys()[0]
            }
            hrRefreshLayout.autoRefresh()
        }
        // Mirrors the name header: a selected creation-time arrow gives orderBys[3], otherwise
        // orderBys[2].
        hrRlSortCreateTime.setOnClickListener {
            if(hrIvRightArrowCreateTime.isEnabled){
                hrIvRightArrowCreateTime.isEnabled = false
                hrIvRightArrowGroupName.isEnabled = true
                hrRlSortCreateTime.isSelected = true
                hrRlSortGroupName.isSelected = false
            }else{
                hrIvRightArrowCreateTime.isSelected = !hrIvRightArrowCreateTime.isSelected
            }
            orderBy = if (hrIvRightArrowCreateTime.isSelected){
                getOrderBys()[3]
            }else{
                getOrderBys()[2]
            }
            hrRefreshLayout.autoRefresh()
        }
        hrRlSortScreen.setOnClickListener {
            // Choosing an entry stores its key both in attendanceType and in the label's tag, then
            // reloads page 1 with that filter.
            val popupWindow = ArrayStylePopupWindow.Builder(context,groupPickerBean,object :ArrayStylePopupWindow.Builder.ItemSelectListener<AttendanceGroupPickerBean>{
                override fun onSelect(popupWindow: PopupWindow, bean: AttendanceGroupPickerBean) {
                    popupWindow.dismiss()
                    hrTvScreen.text = bean.value
                    hrTvScreen.tag = bean.key
                    attendanceType = bean.key
                    hrRefreshLayout.autoRefresh()
                }
            })
            // Undoes the dimming that applyDim adds before the popup is shown.
            popupWindow.setOnDismissListener {
                popupWindow.clearDim()
            }
            // Preselects the entry whose key is in the label's tag. A tag that is not an Int gives
            // a null key.
            popupWindow.setSelectItem(
                AttendanceGroupPickerBean(
                    if (hrTvScreen.tag is Int) hrTvScreen.tag as Int else null,
                ""))
            // Dims only the area below the header bar: the dimmed part starts at the header's
            // screen y plus its height.
            val location = IntArray(2)
            hrRlSortScreen.getLocationOnScreen(location)
            popupWindow.applyDim(0.4f, location[1]+hrRlSortScreen.height)
            PopupWindowCompat.showAsDropDown(popupWindow, hrRlSortScreen, 0, 0, Gravity.NO_GRAVITY)
        }
    }

    private fun initRecyclerView() {
        hrRefreshLayout.setOnRefreshListener(this)
        // Load-more stays off until a first page reports more than one page.
        hrRefreshLayout.setEnableLoadMore(false)
        hrRefreshLayout.setOnLoadMoreListener(this)

        hrRecyclerContent.layoutManager = LinearLayoutManager(this)

        hrRecyclerContent.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(15f)))

        // Only the main adapter is bound here; the search adapter is attached to the dialog in
        // getSearchDialogBuilder.
        getGroupListAdapter().bindToRecyclerView(hrRecyclerContent)
        getGroupListAdapter().onItemClickListener = this
        getSearchAdapter().onItemClickListener = this
        getGroupListAdapter().setEmptyView(createEmptyView(getString(R.string.hr_no_attendance_group)))
        getSearchAdapter().setEmptyView(createEmptyView(getString(R.string.hr_no_search_attendance_group)))
        // The empty view stays hidden until the first response, so the "no groups" hint does not
        // show before loading finishes.
        getGroupListAdapter().isUseEmpty(false)
    }

    override fun onRightClick(v: View?) {
        AttendanceGroupAddAndEditActivity.start(this, AttendanceGroupAddAndEditActivity.TYPE_ADD, REQUEST_CREATE)
    }
    /**
     * Reloads from page 1 after a create or edit screen returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == REQUEST_CREATE || requestCode == REQUEST_EDIT)
            && resultCode == Activity.RESULT_OK) {
            hrRefreshLayout.autoRefresh()
        }
    }


    /**
     * Both adapters use this listener, so a tap in either list opens the editor for that group.
     * Items with a null id are ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter as AttendanceGroupManagerAdapter).getItem(position)?.id?.let {
            AttendanceGroupAddAndEditActivity.start(
                this,
                AttendanceGroupAddAndEditActivity.TYPE_EDIT,
                REQUEST_EDIT,
                it
            )
        }
    }

    @JvmName("groupListAdapterOf")
    private fun getGroupListAdapter(): AttendanceGroupManagerAdapter{
        return groupListAdapter
    }

    @JvmName("searchAdapterOf")
    private fun getSearchAdapter(): AttendanceGroupManagerAdapter{
        return searchAdapter
    }

    @JvmName("orderBysOf")
    private fun getOrderBys() = orderBys

    /**
     * Builds the dialog on first use. The dismiss listener clears dialogBuilder, so each new
     * opening builds a new dialog.
     */
    private fun getSearchDialogBuilder(): SearchDialog.Builder {
        if (dialogBuilder == null) {
            dialogBuilder = SearchDialog.Builder(this).apply {
                setEditextHint(getString(R.string.hr_search_attendance_group_name))
                setAdapter(getSearchAdapter())
                getSearchAdapter().isUseEmpty(false)
                addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(15f)))
                setTextChangesLinsenter(this@AttendanceGroupManagerActivity)
                // Copies the dialog's refresh layout into the field so that the response
                // callbacks, textChanges and stopLoading can reach it.
                this@AttendanceGroupManagerActivity.refreshLayout = this.refreshLayout
                this.refreshLayout.setEnableRefresh(true)
                this.refreshLayout.setOnRefreshListener {
                    // Search requests pass null for sort and type and true for isSearch, so the
                    // response fills the search adapter.
                    presenter.getAttendanceGroupList(
                        1,
                        null,
                        searchContent, null, true
                        )
                }
                this.refreshLayout.setOnLoadMoreListener {
                    presenter.getAttendanceGroupList(
                        searchPage,
                        null,
                        searchContent, null, true
                    )
                }
                // Clears the results, drops the builder and sets searchPage back to 2, so the next
                // search starts fresh.
                addOnDismissListener {
                    getSearchAdapter().setNewData(null)
                    dialogBuilder = null
                    searchPage = 2
                }
            }
        }
        return dialogBuilder!!
    }

    /**
     * The empty layout is inflated without a parent and given the hint text; the adapter then
     * hosts it.
     */
    private fun createEmptyView(hint: String): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        val tvNoData = emptyView.findViewById<TextView>(R.id.tvNoDataHint)
        tvNoData.text = hint
        return emptyView
    }
}
