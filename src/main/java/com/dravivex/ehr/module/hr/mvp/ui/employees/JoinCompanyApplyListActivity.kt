/*
 * Shows a paged list of join-company applications in a mode set by the "startType" extra: 1 lists
 * pending applications with a waiting count and a title button to audit records, and any other
 * value lists audit records. Both pull-to-refresh and load-more ask the presenter for a page. Its
 * success or fail callback then updates the adapter, ends the refresh layout's animation and
 * records the next page. After an applicant detail returns with an operation done, that row is
 * removed and the count is redrawn.
 */
package com.dravivex.ehr.module.hr.mvp.ui.employees

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.applicant.JoinCompanyApplyContract
import app.di.AppComponent

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.JoinCompanyApplyBean
import com.dravivex.ehr.module.hr.mvp.presenter.employees.JoinCompanyApplyListPresenter
import com.dravivex.ehr.module.hr.mvp.ui.employees.adapter.JoinCompanyApplyListAdapter

import com.scwang.smartrefresh.layout.api.RefreshLayout

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import hr.di.DaggerHrComponent

import kotlinx.android.synthetic.main.hr_activity_join_company_apply_list.*

@Route(path = "/hr/JoinCompanyApplyListActivity")
class JoinCompanyApplyListActivity : BaseEhrMvpActivity<JoinCompanyApplyListPresenter>(),
    JoinCompanyApplyContract.JoinCompanyApplyView, OnRefreshListener, OnLoadMoreListener {
    companion object Launcher {
        /**
         * Mode 1 is the pending list; the title's right button calls this with 2 to open the
         * records view.
         */
        fun start(context: Context, startType: Int = 1) {
            val intent = Intent(context, JoinCompanyApplyListActivity::class.java)
            intent.putExtra("startType", startType)
            context.startActivity(intent)
        }
    }

    private val applyListAdapter: JoinCompanyApplyListAdapter by lazy {
        JoinCompanyApplyListAdapter()
    }

    private val startType: Int by lazy {
        intent.getIntExtra("startType", 1)
    }

    // Page to request on load-more, set to the received page plus one after each success and left
    // alone on failure, so a failed load-more retries the same page.
    private var nextPage: Int = 1

    override fun getTitleId(): Int {
        return R.id.hrTitle
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (startType == 1) {
            hrTitle.setTitle(R.string.hr_join_team_apply)
            hrTitle.setRightTitle(R.string.hr_audit_records)
            hrGroupWaitAuditRecords.visibility = View.GONE
        } else {
            hrTitle.setTitle(R.string.hr_audit_records)
            hrTitle.setRightTitle("")
            hrGroupWaitAuditRecords.visibility = View.GONE
        }

        setupListeners()
        hrRefreshLayout.autoRefresh()
    }

    /**
     * 配置刷新、列表，点击条目进入申请人详情
     */
    private fun setupListeners() {
        hrRefreshLayout.setEnableLoadMore(false)
        hrRefreshLayout.setOnRefreshListener(this)
        hrRefreshLayout.setOnLoadMoreListener(this)
        hrRecyclerContent.layoutManager = LinearLayoutManager(context)
        applyListAdapter.bindToRecyclerView(hrRecyclerContent)
        applyListAdapter.setEmptyView(createEmptyView())
        // The empty view stays off until the first response, success or failure, so the hint does
        // not appear while the initial refresh runs.
        applyListAdapter.isUseEmpty(false)
        // The position goes to the detail screen; onActivityResult later reads a "position" extra
        // to drop that row.
        applyListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = applyListAdapter.getItem(position)!!
            ApplicantDetailActivity.start(this, "${bean.id}", position)
        }
    }

    override fun getApplyListSuccess(page: PageResp<List<JoinCompanyApplyBean>>) {
        // Page 1 replaces the data and decides whether load-more is allowed, and later pages
        // append. With totalpage 3, page 1 enables load-more, page 2 calls finishLoadMore and sets
        // nextPage to 3, and page 3 ends with no more data.
        if (page.p == 1) {
            hrRefreshLayout.finishRefresh()
            applyListAdapter.isUseEmpty(true)
            applyListAdapter.setNewData(page.objects)
            hrRefreshLayout.setEnableLoadMore(page.totalpage > 1)
            if (startType == 1) {
                hrGroupWaitAuditRecords.visibility = View.VISIBLE
                hrTvWaitAuditRecords.text = getString(R.string.hr_wait_audit, page.total_count)
            }
        } else {
            if (page.p == page.totalpage) {
                hrRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                hrRefreshLayout.finishLoadMore()
            }
            // A null page list appends nothing.
            applyListAdapter.addData(page.objects ?: arrayListOf())
        }
        nextPage = page.p + 1
    }

    override fun getApplyListFail(page: Int, msg: String) {
        // On a page 1 failure the empty view is still enabled and redrawn, so the hint shows when
        // no rows are held; the message is shown for any page.
        if (page == 1) {
            applyListAdapter.isUseEmpty(true)
            applyListAdapter.notifyDataSetChanged()
            hrRefreshLayout.finishRefresh(false)
        } else {
            hrRefreshLayout.finishLoadMore(false)
        }
        showMessage(msg)
    }

    override fun onRightClick(v: View?) {
        if (startType == 1) {
            start(this, 2)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHrComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun layout(): Int = R.layout.hr_activity_join_company_apply_list

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always asks for page 1 of the current mode; nextPage is reset only when that
        // response arrives.
        presenter.getApplyList(startType, 1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.getApplyList(startType, nextPage)
    }

    private fun createEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        emptyView.findViewById<TextView>(R.id.tvNoDataHint)
            .setText(getString(if (startType == 1) R.string.hr_no_applicant_empty else R.string.hr_no_audit_records_empty))
        return emptyView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A row is removed only for request code 4386 with RESULT_OK and an "is_operation" extra
        // of true.
        if (requestCode == 4386 && resultCode == Activity.RESULT_OK) {
            // 处理待入职数
            data?.apply {
                val isOperation = getBooleanExtra("is_operation", false)
                if (isOperation) {
                    val position = getIntExtra("position", 0)
                    // Skips a position past the end; with 3 rows, position 3 is ignored.
                    if (applyListAdapter.data.size > position) {
                        applyListAdapter.remove(position)
                        // The count comes from the rows now in the adapter, not the server total,
                        // so with 25 pending and 10 loaded, one removal shows 9.
                        hrTvWaitAuditRecords.text = getString(R.string.hr_wait_audit, applyListAdapter.data.size)
                    }
                }
            }

        }
    }
}
