/*
 * Searches shifts by name as the user types, and shows the paged results in a list. Each non-empty
 * text change resets nextPage to 1 and asks the presenter for that page. The presenter's answer
 * arrives in displayClasses, which replaces or appends rows, turns load-more on or off, and moves
 * nextPage forward. Load-more requests reuse searchKeyword, so nextPage and searchKeyword are the
 * state shared between typing, paging and responses. Tapping a row opens its edit screen unless
 * its shift_type is 0.
 */
package com.dravivex.ehr.module.hr.mvp.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.eltafen.ehrcommon.view.formlayout.EmojiFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import com.dravivex.ehr.module.hr.mvp.presenter.search.SearchCommonPresenter
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesNewActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.adapter.ClassesManagerAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import hr.di.DaggerHrComponent

import search.SearchContract

import app.di.AppComponent

import kotlinx.android.synthetic.main.hr_activity_search_common.*

class SearchCommonActivity : BaseEhrMvpActivity<SearchCommonPresenter>(), TextWatcher, OnLoadMoreListener, SearchContract.ClassesSearchView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private val adapter: ClassesManagerAdapter by lazy { ClassesManagerAdapter() }

    // Sent as the "limit" parameter of every request.
    private var pageSize = 20

    // The page number of the next request: reset to 1 on each keystroke, then set to the returned
    // page plus one.
    private var nextPage = 1

    // The last non-empty search text, which load-more requests reuse.
    private var searchKeyword: String = ""

    override fun layout(): Any = R.layout.hr_activity_search_common

    override fun setupActivityComponent(component: AppComponent) {
        DaggerHrComponent
                .builder()
                .view(this)
                .appComponent(component)
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        hrEtSearch.addTextChangedListener(this)
        hrTvSearchCancel.setOnClickListener(this)
        hrRefreshLayout.run {
            // Pull-to-refresh is never used, and load-more stays off until a first page reports
            // more than one page in total.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnLoadMoreListener(this@SearchCommonActivity)
        }
        adapter.run {
            bindToRecyclerView(hrRvSearch)
            onItemClickListener = this@SearchCommonActivity
        }

        // Clearing the text goes through afterTextChanged, which hides the list and this clear
        // icon.
        hrIvDetailAll.setOnClickListener { hrEtSearch.setText("") }

        // The EmojiFilter is appended to the existing input filters instead of replacing them.
        hrEtSearch.filters = hrEtSearch.filters.plus(EmojiFilter())

    }

    private fun createEmptyView(): View {
        val inflate = layoutInflater.inflate(R.layout.list_empty, null)
        inflate.findViewById<TextView>(R.id.tvNoDataHint).text = "未搜索到该班次"
        return inflate
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Empty text only hides the list and sends no request, so old rows stay in the adapter until
    // the next search. Each non-empty change sends a new first-page request.
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString())) {
            hrRefreshLayout.visibility = View.GONE
            hrIvDetailAll.visibility = View.GONE
        } else {
            hrRefreshLayout.visibility = View.VISIBLE
            hrIvDetailAll.visibility = View.VISIBLE

            // a new keyword starts again from the first page
            nextPage = 1
            searchClasses(s.toString())
            searchKeyword = s.toString()
        }
    }

    private fun searchClasses(name: String) {
        val params = HashMap<String, Any>()
        params["limit"] = pageSize
        // For a second-page load the params are limit 20, p 2 and the saved name.
        params["p"] = nextPage
        params["name"] = name
        presenter.obtainClasses(params)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.hrTvSearchCancel) {
            onBackPressed()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        searchClasses(searchKeyword)
    }

    override fun displayClasses(resp: PageResp<MutableList<ClassesBean>>) {
        // With totalpage 3, page 1 replaces the rows and enables load-more, page 2 finishes
        // loading normally, and page 3 ends with no more data.
        if (resp.p == 1) {
            hrRefreshLayout.finishRefresh()
            adapter.setNewData(resp.objects!!)
            hrRefreshLayout.setEnableLoadMore(resp.totalpage > 1)
        } else {
            if (resp.p == resp.totalpage) {
                hrRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                hrRefreshLayout.finishLoadMore()
            }
            resp.objects?.let {
                adapter.addData(it)
            }
        }
        // After page 1 this is 2, so the next onLoadMore asks for page 2.
        nextPage = resp.p + 1

        // The empty hint is attached only after the first response, so it does not show before any
        // search is made.
        if (adapter.emptyView == null) {
            adapter.emptyView = createEmptyView()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The adapter parameter hides the field of the same name and is cast back to ClassesBean
        // rows.
        val classesBean = adapter.data[position] as ClassesBean
        // Rows with shift_type 0 do nothing when tapped. Other rows pass their id as the
        // "classesId" extra.
        if (classesBean.shift_type != 0) {
            val intent = Intent(getContext(), ClassesNewActivity::class.java)
            intent.putExtra("classesId", classesBean.id)
            startActivity(intent)

        }


    }

}
