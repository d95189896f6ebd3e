/*
 * Lets the user pick contract companies. On start it reads the ids of companies already marked
 * selected in PermissionCache, and a refresh asks the presenter for the list with those ids. The
 * result is shown as a single page. Tapping a row flips that bean's is_select flag in place. The
 * right title action writes only the flagged beans back to PermissionCache and finishes with
 * RESULT_OK, so the caller reads the choice from the cache, not from the result intent.
 */
package com.dravivex.ehr.module.hr.mvp.ui.contract

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.config.PermissionCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.entity.ContractCompanyBean
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ChooseContractCompanyListPresenter
import com.dravivex.ehr.module.hr.mvp.ui.contract.adapter.ChooseContractCompanyListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import hr.di.DaggerHrComponent
import contract.ContractCompanyContract
import app.di.AppComponent
import kotlinx.android.synthetic.main.hr_activity_choose_contract_company_list.*

@Route(path = "/hr/ChooseContractCompanyListActivity")
class ChooseContractCompanyListActivity : BaseEhrMvpActivity<ChooseContractCompanyListPresenter>(), ContractCompanyContract.ContractCompanyView, OnRefreshListener {

    private val listAdapter: ChooseContractCompanyListAdapter by lazy { ChooseContractCompanyListAdapter() }

    // Filled once in initData and sent on every refresh; toggles in the list never update it.
    private var selectedIds: MutableList<String>? = null

    override fun getTitleId(): Int = R.id.hrTitle

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent.builder()
            .appComponent(component)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        selectedIds = ArrayList()
        // Collect the ids of the companies that were selected before
        PermissionCache.INSTANCE.getContractCompanyBeans()?.forEach {
            if (it.is_select) {
                selectedIds?.add(it.id)
            }
        }
        // Starts the refresh, which reaches onRefresh and so the first load.
        hrRefreshLayout.autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        hrRefreshLayout.setOnRefreshListener(this)
        // Paging is off; the whole list arrives in one call.
        hrRefreshLayout.setEnableLoadMore(false)
        hrRecyclerContent.layoutManager = LinearLayoutManager(this)
        listAdapter.bindToRecyclerView(hrRecyclerContent)
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val item: ContractCompanyBean = listAdapter.getItem(position)!!
            // Selection lives on the bean itself, so a later refresh that replaces the data drops
            // any unsaved toggles.
            item.is_select = !item.is_select
            listAdapter.notifyItemChanged(position)

        }

    }

    override fun layout(): Int = R.layout.hr_activity_choose_contract_company_list


    override fun onRightClick(v: View?) {
        // Store the selected companies and return them to the caller
        val list = listAdapter.data.filter {
            return@filter it.is_select
        }
        // Example: with three rows and the first and third toggled on, a two-item list is stored
        // and the unselected company is dropped from the cache.
        PermissionCache.INSTANCE.setContractCompanyBeans(list)
        setResult(Activity.RESULT_OK)
        finish()
    }


    override fun getContractCompanyListSuccess(beans: List<ContractCompanyBean>) {
        listAdapter.setNewData(beans)
        hrRefreshLayout.finishRefresh()
    }

    override fun getContractCompanyListFail(msg: String) {
        showMessage(msg)
        // Passing false marks the refresh as failed; the list keeps its previous data.
        hrRefreshLayout.finishRefresh(false)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getContractCompanyList(selectedIds)
    }

}
