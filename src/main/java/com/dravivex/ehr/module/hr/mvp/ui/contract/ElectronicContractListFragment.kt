/*
 * Shows a paged list of electronic contracts for one page type, and a search dialog that has its
 * own paged list, both filled by the injected presenter. Pull-to-refresh asks for page 1 and
 * load-more asks for the stored next page. The presenter answers through the success or fail
 * callback, and its isSearch flag picks the target: either the main list (hrRefreshLayout,
 * contractAdapter, nextPage) or the dialog list (refreshLayout, searchAdapter, nextSearchPage).
 * Page type 0 loads through getElectronicContractAll and every other type through
 * getElectronicSignRecordContractList. Event bus refresh events reload the main list.
 */
package com.dravivex.ehr.module.hr.mvp.ui.contract

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.recyclerview.widget.LinearLayoutManager

import com.eltafen.common.mvp.BaseMvpFragment
import com.eltafen.ehrcommon.view.dialog.SearchDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.event.RefreshEvent
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractListPresenter
import com.dravivex.ehr.module.hr.mvp.ui.contract.adapter.ElectronicContractListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.di.AppComponent
import contract.ElectronicContractListContract
import hr.di.DaggerHrFragmentComponent

import toast.ToastUtils

import kotlinx.android.synthetic.main.hr_fragment_electronic_contract_list.*

import org.greenrobot.eventbus.Subscribe

/**
 * The fragment implements the refresh, load-more, item-click and search-text listeners itself, so
 * it registers this with the refresh layouts, both adapters and the search dialog.
 */
class ElectronicContractListFragment : BaseMvpFragment<ElectronicContractListPresenter>(),
    ElectronicContractListContract.ElectronicContractListView, SearchDialog.onTextChangesLinsenter,
    OnRefreshListener,
    OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Stays PAGE_TYPE_0 until initView reads the "pageType" argument written by newInstance.
     */
    private var pageType: Int = PAGE_TYPE_0
    /**
     * Cached so that repeated search clicks reuse one dialog; the dismiss listener nulls it, so
     * the next search builds a fresh one.
     */
    private var dialogBuilder: SearchDialog.Builder? = null
    /**
     * Refresh layout inside the search dialog, separate from hrRefreshLayout; null until
     * getSearchDialog first runs.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Sent to the presenter as the filter for dialog loads; null means no keyword.
     */
    private var searchKeyword: String? = null

    /**
     * Each adapter captures pageType when first touched, so pageType must be set before that;
     * initView reads the argument before binding contractAdapter.
     */
    private val contractAdapter: ElectronicContractListAdapter by lazy {
        ElectronicContractListAdapter(
            pageType
        )
    }
    private val searchAdapter: ElectronicContractListAdapter by lazy {
        ElectronicContractListAdapter(
            pageType
        )
    }

    /**
     * Refresh always requests page 1, so the first load-more asks for 2; each success sets it to p
     * + 1 (after page 3 arrives it becomes 4).
     */
    private var nextPage: Int = 2
    private var nextSearchPage: Int = 2

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (pageType == PAGE_TYPE_0) {
            presenter.getElectronicContractAll(1, null)
        } else {
            presenter.getElectronicSignRecordContractList(pageType, 1, null)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (pageType == PAGE_TYPE_0) {
            presenter.getElectronicContractAll(nextPage, null)
        } else {
            presenter.getElectronicSignRecordContractList(pageType, nextPage, null)
        }
    }

    /**
     * Page 1 replaces the list and allows load-more only when totalpage > 1; a later page is
     * appended. Example: totalpage 3 and p 3 ends loading with no more data.
     */
    override fun getElectronicContractListSuccess(
        isSearch: Boolean,
        page: PageResp<List<ContractInfo>>
    ) {

        if (isSearch) {
            if (page.p == 1) {
                searchAdapter.isUseEmpty(true)
                refreshLayout?.finishRefresh()
                searchAdapter.setNewData(page.objects)
                refreshLayout?.setEnableLoadMore(page.totalpage > 1)
            } else {
                if (page.p == page.totalpage) {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout?.finishLoadMore()
                }
                page.objects?.let {
                    searchAdapter.addData(it)
                }
            }
            // Updated on every success, so a dialog refresh resets load-more to page 2.
            nextSearchPage = page.p + 1
        } else {
            if (page.p == 1) {
                // Only the first page of page type 2 reports total_count to the host, and only
                // when it is an ElectronicContractListActivity.
                if (pageType == PAGE_TYPE_2 && requireActivity() is ElectronicContractListActivity) {
                    (requireActivity() as ElectronicContractListActivity)
                        .unsignedCountUpdate(page.total_count)
                }
                // initView turns the empty view off; it is turned on only after a first page
                // answers, so an empty result then shows it.
                contractAdapter.isUseEmpty(true)
                hrRefreshLayout?.finishRefresh()
                contractAdapter.setNewData(page.objects)
                hrRefreshLayout?.setEnableLoadMore(page.totalpage > 1)
            } else {
                if (page.p == page.totalpage) {
                    hrRefreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    hrRefreshLayout?.finishLoadMore()
                }
                page.objects?.let {
                    contractAdapter.addData(it)
                }
            }
            nextPage = page.p + 1
        }
    }

    /**
     * A failed first page shows the empty view and the message and ends the refresh as failed. A
     * failed later page only ends load-more, keeping loaded items; nextPage is untouched, so a
     * retry asks for the same page.
     */
    override fun getElectronicContractListFail(
        isSearch: Boolean,
        p: Int,
        msgStr: String
    ) {
        if (isSearch) {
            if (p == 1) {
                searchAdapter.isUseEmpty(true)
                searchAdapter.notifyDataSetChanged()
                ToastUtils.show(msgStr)
                refreshLayout?.finishRefresh(false)
            } else {
                refreshLayout?.finishLoadMore(false)
            }
        } else {
            if (p == 1) {
                contractAdapter.isUseEmpty(true)
                contractAdapter.notifyDataSetChanged()
                ToastUtils.show(msgStr)
                hrRefreshLayout.finishRefresh(false)
            } else {
                hrRefreshLayout.finishLoadMore(false)
            }
        }
    }


    /**
     * Builds the Dagger component with this fragment as the view and injects the presenter.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerHrFragmentComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun layout(): Any = R.layout.hr_fragment_electronic_contract_list

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Arguments are read first because both lazy adapters take pageType when created below.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            pageType = getInt("pageType", PAGE_TYPE_0)
        }

        hrTvSearch.setOnClickListener {
            getSearchDialog().show()
        }

        hrRefreshLayout.setOnRefreshListener(this)
        hrRefreshLayout.setOnLoadMoreListener(this)

        hrRecyclerContent.layoutManager = LinearLayoutManager(requireContext())
        contractAdapter.bindToRecyclerView(hrRecyclerContent)

        // Each adapter gets its own empty view; the search one has an empty hint, so
        // createEmptyView shows its title in the hint slot.
        contractAdapter.setEmptyView(createEmptyView("暂无合同签署记录", "您可以在电脑端快速发起合同签署"))
        contractAdapter.isUseEmpty(false)
        contractAdapter.onItemClickListener = this
        contractAdapter.onItemChildClickListener = this

        searchAdapter.setEmptyView(createEmptyView("未搜索到该合同", ""))
        searchAdapter.isUseEmpty(false)
        searchAdapter.onItemClickListener = this
        searchAdapter.onItemChildClickListener = this
    }

    /**
     * autoRefresh calls onRefresh above, which makes the first page-1 request.
     */
    override fun lazyLoad() {
        hrRefreshLayout.autoRefresh()
    }

    /**
     * Both adapters send clicks here; the detail screen opens only when the item and its
     * contractId are non-null.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is ElectronicContractListAdapter) {
            adapter.getItem(position)?.contractId?.run {
                ElectronicContractDetailActivity.launcher.start(requireContext(), this)
            }
        }
    }

    /**
     * Child-view clicks open the same detail screen as row clicks.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        onItemClick(adapter, view, position)
    }

    /**
     * With an empty hint, the title view is hidden and the title text goes into the hint view;
     * otherwise both are shown.
     */
    private fun createEmptyView(title: String, hint: String): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        val tvNoDataTitle = emptyView.findViewById<TextView>(R.id.tvNoDataTitle)
        val tvNoDataHint = emptyView.findViewById<TextView>(R.id.tvNoDataHint)

        if (TextUtils.isEmpty(hint)) {
            tvNoDataTitle.visibility = View.GONE
            emptyView.findViewById<TextView>(R.id.tvNoDataHint).text = title
        } else {
            tvNoDataTitle.visibility = View.VISIBLE
            tvNoDataTitle.text = title
            tvNoDataHint.text = hint
        }
        return emptyView
    }


    /**
     * The dialog hosts searchAdapter and its own refresh layout, whose refresh and load-more send
     * searchKeyword with page 1 or nextSearchPage.
     */
    private fun getSearchDialog(): SearchDialog.Builder {
        if (dialogBuilder == null) {
            val builder = SearchDialog.Builder(requireActivity())
            builder.setEditextHint(builder.getString(R.string.hr_search_contract_name))
            builder.setAdapter(searchAdapter)
            searchAdapter.isUseEmpty(false)
            builder.setTextChangesLinsenter(this)

            refreshLayout = builder.getRefreshLayout()
            builder.getRefreshLayout().setEnableRefresh(true)
            builder.getRefreshLayout().setOnRefreshListener { refreshLayout ->
                if (pageType == PAGE_TYPE_0) {
                    presenter.getElectronicContractAll(1, searchKeyword)
                } else {
                    presenter.getElectronicSignRecordContractList(pageType, 1, searchKeyword)
                }
            }
            builder.getRefreshLayout().setOnLoadMoreListener { refreshLayout ->
                if (pageType == PAGE_TYPE_0) {
                    presenter.getElectronicContractAll(nextSearchPage, searchKeyword)
                } else {
                    presenter.getElectronicSignRecordContractList(
                        pageType,
                        nextSearchPage,
                        searchKeyword
                    )
                }
            }
            // Dismissal clears the keyword, the results and the page counter and drops the
            // builder, so each search starts clean.
            builder.addOnDismissListener {
                searchKeyword = null
                searchAdapter.setNewData(null)
                nextSearchPage = 2
                dialogBuilder = null
            }
            dialogBuilder = builder
        }
        return dialogBuilder!!
    }


    /**
     * Empty text disables refresh and clears the results without a request. Other text starts
     * autoRefresh, which runs the dialog's refresh listener with the new keyword.
     */
    override fun textChanges(searchContent: String?) {
        searchKeyword = searchContent
        if (TextUtils.isEmpty(searchContent)) {
            refreshLayout?.setEnableRefresh(false)
            searchAdapter.setNewData(null)
        } else {
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.autoRefresh()
        }
    }

    override fun useEventBus(): Boolean = true

    /**
     * Any other event code is ignored.
     */
    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        when (event.code) {
            // Events after which the contract list is reloaded
            RefreshEvent.REFRESH_CONTRACT_SIGN_SUCCESS, 106, RefreshEvent.REFRESH_CONTRACT_STATE_CHANGE_COMPLETE -> {
                searchKeyword = null
                // getSearchDialog builds a builder first when none is cached, then dismisses the
                // search dialog before the main list reloads.
                getSearchDialog().dismiss()
                hrRefreshLayout.autoRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The page type selects the presenter call and is passed to the adapters and to
     * getElectronicSignRecordContractList.
     */
    companion object {
        const val PAGE_TYPE_0: Int = 0
        const val PAGE_TYPE_1: Int = 1
        const val PAGE_TYPE_2: Int = 2
        const val PAGE_TYPE_3: Int = 3
        const val PAGE_TYPE_4: Int = 4

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(PAGE_TYPE_0, PAGE_TYPE_1, PAGE_TYPE_2, PAGE_TYPE_3, PAGE_TYPE_4)
        annotation class PageType

        /**
         * The type travels under the "pageType" key that initView reads back, so the value
         * survives fragment re-creation.
         */
        fun newInstance(@PageType pageType: Int): ElectronicContractListFragment {
            val fragment = ElectronicContractListFragment()
            val bundle = Bundle().apply {
                putInt(
                    "pageType",
                    pageType
                )
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
