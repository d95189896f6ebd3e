/*
 * Lists area codes loaded by the presenter, with a letter side bar for jumping through the list
 * and a search dialog that filters it. initView reads the select type from the intent or from
 * Flutter route params, wires the adapters and listeners, then calls autoRefresh. That triggers
 * onRefresh, and the presenter answers through getAreaCodeListComplete or getAreaCodeListFail. The
 * search dialog is built on demand, filters the main adapter's current data, and exists only while
 * dialogBuilder is non-null. Picking an entry returns its name and code either by popping the
 * Flutter navigator with JSON or through an activity result.
 */
package com.dravivex.ehr.module.mpublic.mvp.ui.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltafen.ehrcommon.view.dialog.SearchDialog
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog
import com.eltafen.ehrcommon.view.sidebar.SideBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravivex.common.sdk.base.BaseEhrMvpActivity
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeMultipleBean
import com.dravivex.ehr.module.mpublic.mvp.presenter.mobile.SelectCountryCodePresenter
import com.dravivex.ehr.module.mpublic.mvp.ui.mobile.adapter.SelectCountryCodeAdapter
import com.hellobike.flutter.thrio.navigator.ThrioNavigator
import app.di.component.ComponentFactory
import contract.SelectCountryCodeContract
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.pub_activity_select_international_mobile.*
import com.hellobike.flutter.thrio.navigator.RouteSettings
import org.json.JSONException
import app.di.AppComponent
import com.google.gson.Gson

@Route(path = "/public/SelectCountryCodeActivity")
class SelectCountryCodeActivity : BaseEhrMvpActivity<SelectCountryCodePresenter>(), SelectCountryCodeContract.SelectCountryCodeView, OnRefreshListener, BaseQuickAdapter.OnItemClickListener, SearchDialog.onTextChangesLinsenter {
    /**
     * Holds the full loaded list, which is also the source that every search filters.
     */
    private val countryCodeAdapter by lazy { SelectCountryCodeAdapter() }
    /**
     * Shows the search results inside the dialog and shares the same item click handler as the
     * main list.
     */
    private val searchCountryCodeAdapter by lazy { SelectCountryCodeAdapter() }
    /**
     * Stays -1 when no extra or route param sets it; a value of 1 hides both the search entry and
     * the side bar.
     */
    private var selectType: Int = -1
    /**
     * Set only while a search dialog exists, so onItemClick uses it to tell which adapter a
     * clicked position belongs to.
     */
    var dialogBuilder: SearchDialog.Builder? = null
    /**
     * Chooses how the selection is returned: a Flutter pop when true, an activity result when
     * false.
     */
    private var isFlutter = false

    override fun getAreaCodeListComplete(listBean: List<SelectCountryCodeMultipleBean>) {
        pubRefreshLayout.finishRefresh()
        getCountryCodeAdapter().setNewData(listBean)
        // The empty view stays disabled in setupListeners until the first result arrives, so the
        // "no data" hint cannot show before loading finishes.
        getCountryCodeAdapter().isUseEmpty(true)
        pubSideBar.visibility = if (getCountryCodeAdapter().data.size > 0 && selectType != 1) View.VISIBLE else View.GONE
    }

    override fun getAreaCodeListFail(msg: String) {
        // On failure the refresh spinner still stops, and the list keeps whatever data it already
        // had.
        pubRefreshLayout.finishRefresh()
        showMessage(msg)
    }


    override fun getTitleId(): Int {
        return R.id.pubTitle
    }

    override fun layout(): Int = R.layout.pub_activity_select_international_mobile

    override fun initView(savedInstanceState: Bundle?) {
        pubRefreshLayout.setOnRefreshListener(this)
        pubRefreshLayout.setEnableLoadMore(false)
        // The intent extra is read first; route params below can override it when the page is
        // opened from Flutter.
        this.selectType = intent.getIntExtra("select", -1)
        // 从 Flutter 页面打开时，参数在路由设置里
        val param = intent.getSerializableExtra("NAVIGATION_ROUTE_SETTINGS")
        if (param != null) {
            val route = RouteSettings.fromArguments(param as Map<*, *>)
            val map: HashMap<*, *>? = route!!.params as HashMap<*, *>?
            if (map != null) {
                // A missing key becomes the string "null", which fails the digit check, so
                // selectType keeps its earlier value. A value such as 1 becomes "1" and is parsed.
                if (TextUtils.isDigitsOnly("" + map["select"])) {
                    this.selectType = map["select"].toString().toInt()
                }

            }
            if (map != null) {
                if (map["isFlutter"] != null) {
                    this.isFlutter = map["isFlutter"] as Boolean
                }
            }

        }
        pubContent.layoutManager = LinearLayoutManager(this@SelectCountryCodeActivity)
        pubContent.adapter = getCountryCodeAdapter()
        // The search entry is hidden under the same condition that hides the side bar.
        pubTvSearch.visibility = if (selectType == 1) View.GONE else View.VISIBLE
        pubSideBar.setTextView(pubDialog)
        setupListeners()
        // This triggers onRefresh and so the first load, which is why listeners and the adapter
        // are set up before it.
        pubRefreshLayout.autoRefresh()
    }

    private fun setupListeners() {
        getCountryCodeAdapter().onItemClickListener = this
        getCountryCodeAdapter().emptyView = createEmptyView("暂无地区数据")
        getCountryCodeAdapter().isUseEmpty(false)
        getSearchCountryCodeAdapter().onItemClickListener = this
        // The search adapter's empty view is enabled only for a non-empty query, in textChanges.
        getSearchCountryCodeAdapter().emptyView = createEmptyView("未搜索到该地区")
        //sideBar 监听
        pubSideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // 该字母首次出现的位置
                val position: Int = presenter.getLetterStrPosition(s)
                // A negative position means the letter has no entry, so no scroll happens;
                // otherwise the first matching row is aligned to the top.
                if (position >= 0) {
                    (pubContent.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }

            }
        })

        pubTvSearch.setOnClickListener { getSearchDialogBuilder().show() }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.getAreaCodeList(selectType)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The null check comes first so that getSearchDialogBuilder is not made to build a new
        // dialog just to test isShowing.
        val isSearch = dialogBuilder != null && getSearchDialogBuilder().isShowing
        val adapterData = if (isSearch) getSearchCountryCodeAdapter().data else getCountryCodeAdapter().data
        val item = adapterData[position]
        // Only rows of item type 8 return a result; clicks on any other type do nothing.
        if (item.itemType == 8) {
            if (isFlutter) {
                val map = LinkedHashMap<String, String>()
                try {
                    map["country_item_name"] = item.itemBean.areaName
                    map["country_item_code"] = item.itemBean.areaCode
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Both paths send the same two keys, here as a JSON string.
                ThrioNavigator.pop(Gson().toJson(map))
            } else {
                val intent = Intent()
                intent.putExtra("country_item_name", item.itemBean.areaName)
                intent.putExtra("country_item_code", item.itemBean.areaCode)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Builds the dialog once and caches it. On dismiss, the search results are cleared and the
     * builder is dropped, so the next search starts with a fresh dialog.
     */
    private fun getSearchDialogBuilder(): SearchDialog.Builder {
        if (dialogBuilder == null) {
            dialogBuilder = SearchDialog.Builder(this@SelectCountryCodeActivity).apply {
                this.setEditextHint(getString(R.string.pub_mobile_code_search))
                this.setAdapter(getSearchCountryCodeAdapter())
                getSearchCountryCodeAdapter().isUseEmpty(false)
                this.setTextChangesLinsenter(this@SelectCountryCodeActivity)
                // Pull-to-refresh is turned off inside the dialog, because results come only from
                // typing.
                this.refreshLayout.setEnableRefresh(false)
                addOnDismissListener(object : BaseDialog.OnDismissListener {
                    override fun onDismiss(baseDialog: BaseDialog?) {
                        getSearchCountryCodeAdapter().setNewData(null)
                        dialogBuilder = null
                    }
                })
            }
        }
        return dialogBuilder!!
    }

    override fun setupActivityComponent(component: AppComponent) {
        ComponentFactory.builder().view(this).appComponent(component).build().inject(this)
    }

    override fun textChanges(searchContent: String?) {
        // Filters the main adapter's current data. The "not found" hint is enabled only for a
        // non-empty query, so a blank query shows an empty list without the hint.
        getSearchCountryCodeAdapter().setNewData(presenter.getSearchListData(searchContent, getCountryCodeAdapter().data))
        getSearchCountryCodeAdapter().isUseEmpty(!TextUtils.isEmpty(searchContent))
    }

    private fun createEmptyView(hint: String): View {
        val emptyView = layoutInflater.inflate(R.layout.list_empty, null)
        val textView = emptyView.findViewById<TextView>(R.id.tvNoDataHint)
        textView.text = hint
        return emptyView
    }

    @JvmName("obtainCountryCodeAdapter")
    private fun getCountryCodeAdapter(): SelectCountryCodeAdapter {
        return countryCodeAdapter
    }


    @JvmName("obtainSearchCountryCodeAdapter")
    private fun getSearchCountryCodeAdapter(): SelectCountryCodeAdapter {
        return searchCountryCodeAdapter
    }

    companion object {
        /**
         * Uses 0 as the select type.
         */
        fun start(activity: Activity) {
            this.start(activity, 0)
        }

        fun start(activity: Activity, select: Int) {
            val intent = Intent(activity, SelectCountryCodeActivity::class.java)
            intent.putExtra("select", select)
            // The result arrives in the caller's onActivityResult under this request code; Flutter
            // callers get the pop payload instead.
            activity.startActivityForResult(intent, 4376)
        }
    }


}
