/*
 * Shows a paged, pull-to-refresh list of HR activity entries. A refresh loads page 1 through the
 * presenter, and a load-more loads nextPage. The presenter calls back with either a success or a
 * failure carrying the page number. The first page replaces the data and decides whether load-more
 * is enabled, while later pages are appended and finish the footer. Tapping an entry opens the
 * employee detail screen, except for entries of type 4.
 */
package com.dravivex.ehr.module.hr.mvp.ui.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicListMultipleItem
import com.dravivex.ehr.module.hr.mvp.presenter.dynamic.HRDynamicListPresenter
import com.dravivex.ehr.module.hr.mvp.ui.dynamic.adpter.HRDynamicListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.hr_activity_hr_dynamic_list.*

import router.Router
import hr.di.DaggerHrComponent
import app.di.AppComponent
import app.util3.AppUtils
import dynamic.HRDynamicListContract.HRDynamicListView

@Route(path = "/hr/HRDynamicListActivity")
class HRDynamicListActivity : BaseEhrMvpActivity<HRDynamicListPresenter>(), HRDynamicListView, OnRefreshListener,
    OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    companion object {
        fun start(context: Context) {
            Intent(context, HRDynamicListActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    private val hrDynamicListAdapter: HRDynamicListAdapter by lazy {
        HRDynamicListAdapter()
    }

    /**
     * This is the next page to request on load-more. It is advanced only on success to the
     * returned page plus one, so a failed page is requested again on the next attempt.
     */
    private var nextPage = 2
    /**
     * 创建空数据试图
     */
    private fun createEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        val notips = emptyView.findViewById<TextView>(R.id.tvNoDataHint)
        notips.text = "暂无人事动态"
        return emptyView
    }

    private fun setupViews() {
        hrRefreshLayout.setOnRefreshListener(this)
        // Load-more stays off until the first page reports more than one total page.
        hrRefreshLayout.setEnableLoadMore(false)
        hrRefreshLayout.setOnLoadMoreListener(this)
        hrRecyclerContent.layoutManager = LinearLayoutManager(this)
        hrDynamicListAdapter.bindToRecyclerView(hrRecyclerContent)
        hrDynamicListAdapter.emptyView = createEmptyView()
        hrDynamicListAdapter.onItemClickListener = this
        // The empty view is hidden until the first response arrives, so it does not flash while
        // the initial refresh is in flight.
        hrDynamicListAdapter.isUseEmpty(false)
    }

    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        // The automatic refresh triggers onRefresh, which makes the first page-1 request.
        hrRefreshLayout.autoRefresh()
    }

    override fun layout(): Any {
        return R.layout.hr_activity_hr_dynamic_list
    }

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent.builder()
            .appComponent(component)
            .view(this)
            .build()
            .inject(this)
    }

    override fun getHrHistorySuccess(pageresp: PageResp<List<HRDynamicListMultipleItem>>) {
        // Page 1 means a refresh, so the data is replaced rather than appended, and the empty view
        // becomes allowed.
        if (pageresp.p == 1) {
            hrDynamicListAdapter.totalSize = pageresp.total_count.toLong()
            hrDynamicListAdapter.isUseEmpty(true)
            hrRefreshLayout.finishRefresh()
            hrDynamicListAdapter.setNewData(pageresp.objects)
            // For example, a totalpage of 1 keeps load-more disabled, while a totalpage of 3
            // enables it.
            hrRefreshLayout.setEnableLoadMore(pageresp.totalpage > 1)
        } else {
            // For example, with totalpage 3, receiving p 3 marks no more data so the footer stops
            // triggering. Receiving p 2 finishes normally.
            if (pageresp.p == pageresp.totalpage) {
                hrRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                hrRefreshLayout.finishLoadMore()
            }

            // A later page with null objects appends nothing, but nextPage still advances below.
            if (pageresp.objects != null) {
                hrDynamicListAdapter.addData(pageresp.objects!!)
            }
        }
        // After page 1 succeeds the next load-more asks for page 2, and after page 2 it asks for
        // page 3.
        nextPage = pageresp.p + 1
    }

    /**
     * p is the page that failed. A failed page 1 still lets the empty view show, and the refresh
     * or load-more is finished as unsuccessful.
     */
    override fun getHrHistoryFail(p: Int) {
        if (p == 1) {
            hrDynamicListAdapter.isUseEmpty(true)
            hrRefreshLayout.finishRefresh(false)
        } else {
            hrRefreshLayout.finishLoadMore(false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always requests page 1, whatever nextPage currently holds.
        presenter.getHrHistory("", 1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.getHrHistory("", nextPage)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes the adapter data directly, which is valid because the list has no
        // header view added.
        val item = hrDynamicListAdapter.data[position]
        // 类型 4 的条目不可点击
        if (item.itemType == 4) return
        Router.getInstance().build("/old/employee/EmployeeDetailActivity")
            .withInt("position", 0)
            .withString("className", "noChange")
            .withString("employee", AppUtils.getUserId(item.hrDynamicBean.emp_detail_url ?: ""))
            .navigation()
    }
}
