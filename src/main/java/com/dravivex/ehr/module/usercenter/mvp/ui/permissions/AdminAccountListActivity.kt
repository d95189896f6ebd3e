/*
 * Shows the administrator accounts as a paged list with pull-to-refresh and load-more, backed by a
 * presenter injected through AdminAccountComponent. initView wires the list and calls autoRefresh,
 * which reaches onRefresh and asks the presenter for page 1 in pages of 20. The presenter answers
 * through getCompanyAccountListSuccess or getCompanyAccountListFail, which close the refresh or
 * load-more gesture, fill the adapter and advance currentPage. Row taps open either the invitation
 * screen or the setting screen, and a refresh flag arriving by new intent or activity result
 * reloads page 1.
 */
package com.dravivex.ehr.module.usercenter.mvp.ui.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.di.AppComponent

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.usercenter.R
import com.dravivex.ehr.module.usercenter.mvp.model.entity.AdministratorAccountBean
import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.AdminAccountListPresenter
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.adapter.AdministratorAccountListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.user_activity_administrator_account_list.*

import contract.AdminAccountListContract

import permissions.di.AdminAccountComponent

/**
 * 管理员账号列表
 */
@Route(path = "/user/AdminAccountListActivity")
class AdminAccountListActivity : BaseEhrMvpActivity<AdminAccountListPresenter>(),
    AdminAccountListContract.AdminAccountListView,
    OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener,
    OnLoadMoreListener {

    companion object Navigator {
        fun start(context: Context) {
            val starter = Intent(context, AdminAccountListActivity::class.java)
            context.startActivity(starter)
        }
    }

    private val accountListAdapter: AdministratorAccountListAdapter by lazy { AdministratorAccountListAdapter() }

    /**
     * Next page to request, read only by onLoadMore. Load-more cannot fire until a page-1 success
     * has enabled it and set this to p + 1, so the starting value is replaced before use.
     */
    private var currentPage = 2

    override fun layout(): Int {
        return R.layout.user_activity_administrator_account_list
    }

    private fun createEmptyView(): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        emptyView.findViewById<TextView>(R.id.tvNoDataHint).text = "暂无企业账号列表"
        return emptyView
    }

    override fun setupActivityComponent(component: AppComponent) {
        AdminAccountComponent.builder()
            .view(this)
            .appComponent(component)
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupRefreshAndList()

        userBtnAddAccount.setOnClickListener {
            AddAdminAccountActivity.start(this)
        }

        userBtnPermissionsSet.setOnClickListener {
            MorePermissionsSettingActivity.Navigator.start(this)
        }
    }

    private fun setupRefreshAndList() {
        userRefreshLayout.setOnRefreshListener(this)
        userRefreshLayout.setOnLoadMoreListener(this)
        // Load-more stays off until page 1 reports more than one page.
        userRefreshLayout.setEnableLoadMore(false)
        userRecyclerContent.layoutManager = LinearLayoutManager(this)
        accountListAdapter.bindToRecyclerView(userRecyclerContent)
        accountListAdapter.setEmptyView(createEmptyView())
        accountListAdapter.onItemClickListener = this
        // Kept off until the first response so the empty view does not show while the initial load
        // runs.
        accountListAdapter.isUseEmpty(false)
        userRefreshLayout.autoRefresh()
    }

    /**
     * p is the page that failed. currentPage is left unchanged, so the next load-more asks for the
     * same page again.
     */
    override fun getCompanyAccountListFail(msg: String, p: Int) {
        if (p == 1) {
            accountListAdapter.isUseEmpty(true)
            userRefreshLayout.finishRefresh(false)
        } else {
            userRefreshLayout.finishLoadMore(false)
        }
        showMessage(msg)
    }

    /**
     * Page 1 replaces the data and later pages append to it. With totalpage 3: page 1 enables
     * load-more and sets currentPage to 2; page 2 calls finishLoadMore and sets 3; page 3 equals
     * totalpage, so the footer reports no more data.
     */
    override fun getCompanyAccountListSuccess(pageResp: PageResp<List<AdministratorAccountBean>>) {
        if (pageResp.p == 1) {
            accountListAdapter.isUseEmpty(true)
            userRefreshLayout.finishRefresh()
            accountListAdapter.setNewData(pageResp.objects)
            userRefreshLayout.setEnableLoadMore(pageResp.totalpage > 1)
        } else {
            if (pageResp.p == pageResp.totalpage) {
                userRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                userRefreshLayout.finishLoadMore()
            }
            // A later page with null objects still closes the footer and advances currentPage, but
            // adds no rows.
            pageResp.objects?.let { accountListAdapter.addData(it) }
        }
        currentPage = pageResp.p + 1
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Here and in onActivityResult, the list reloads only when the admin_account_list_refresh
        // extra is true; a missing intent or extra counts as false.
        val refresh = intent?.getBooleanExtra("admin_account_list_refresh", false) ?: false
        if (refresh) {
            userRefreshLayout.autoRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 6 with RESULT_OK is handled here; any other result goes only to super.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            val refresh = data?.getBooleanExtra("admin_account_list_refresh", false) ?: false
            if (refresh) {
                userRefreshLayout.autoRefresh()
            }
        }
    }

    override fun getTitleId(): Int {
        return R.id.userTitle
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = accountListAdapter.getItem(position)
        // Rows whose isClick is false or null ignore the tap.
        if (item?.isClick != true) {
            return
        }
        // A nonzero invit_time routes to the invitation screen; null or 0 routes to the account
        // setting screen with the item id.
        if (item.invit_time != null && item.invit_time != 0L) {
            // A null or empty nickname is shown as the sdk_unknown string.
            val nickname = if (TextUtils.isEmpty(item.nickname)) {
                getString(R.string.sdk_unknown)
            } else {
                item.nickname ?: ""
            }
            AdminAccountInvitationUnderwayActivity.start(
                this,
                item.code ?: "",
                nickname,
                item.mobile ?: "",
                item.invit_time,
                item.user_type,
                presenter.permissionAndChildrenJoinToString(item.permission_list),
                item.permission_group_list?.map { it.name ?: "" },
                item.permission_select_all,
                item.scope
            )
        } else {
            AdminAccountSettingActivity.start(
                this,
                null,
                item.id,
                item.nickname,
                2
            )
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getCompanyAccountList(null, 1, 20)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.getCompanyAccountList(null, currentPage, 20)
    }
}
