/*
 * Loads country and area-code data from the model and flattens it into one list of typed rows for
 * the view: header rows (type 4) that carry a group label, and entry rows (type 8) that carry a
 * country. getAreaCodeList builds that list inside the stream, applies the shared scheduler
 * transformer and delivers the result through AreaCodeObserver. While it builds the full list, it
 * records the index of each label header so getLetterStrPosition can answer later.
 * getSearchListData filters a list the caller has already built.
 */
package com.dravivex.ehr.module.mpublic.mvp.presenter.mobile

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.zchu.rxcache.data.CacheResult
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BasePresenter
import com.zchu.rxcache.data.ResultFrom
import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.ehr.module.mpublic.R
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CountryItemBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeItemBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeMultipleBean
import contract.SelectCountryCodeContract
import contract.SelectCountryCodeContract.SelectCountryCodeModel
import contract.SelectCountryCodeContract.SelectCountryCodeView
import app.util2.Logger
import app.util3.RxHelpers
import app.util3.ehrAutoDispose
import javax.inject.Inject

/**
 * 选择地区的Presenter
 */
@ActivityScope
class SelectCountryCodePresenter @Inject constructor(rootView: SelectCountryCodeView?, model: SelectCountryCodeModel) :
    BasePresenter<SelectCountryCodeView?, SelectCountryCodeModel>(rootView, model), SelectCountryCodeContract.Presenter {

    /**
     * Maps each group label to the index of its header row. It is filled only when type is not 1
     * and keeps insertion order. This class never clears it, so an index from an earlier load
     * stays until the same label is written again.
     */
    private val letterPositions = LinkedHashMap<String,Int>()

    override fun getAreaCodeList(type: Int) {
        val mRootView: SelectCountryCodeView? = mView
        // With no view attached nothing is requested. The view is also cast to LifecycleOwner so
        // the subscription is disposed with its lifecycle.
        if (mRootView != null) {
            mModel.getInternationalMobileData(type)
                .map { listBean: CacheResult<List<SelectCountryCodeItemBean>> ->
                    Logger.Companion.i("来自" + if (ResultFrom.ifFromCache(listBean.from)) "缓存" else "网络")
                    // The cache-or-network log only reports where the data came from; both sources
                    // are flattened the same way.
                    return@map getMultipleList(type, listBean)
                }
                .compose(RxHelpers.rxSchedulerHelper())
                .ehrAutoDispose(mRootView as LifecycleOwner)
                .subscribe(AreaCodeObserver(mRootView))
        }
    }

    /**
     * 数据处理 转成返回给受订阅者的
     */
    private fun getMultipleList(type: Int, data: CacheResult<List<SelectCountryCodeItemBean>>): MutableList<SelectCountryCodeMultipleBean> {
        val list = mutableListOf<SelectCountryCodeMultipleBean>()
        // Type 1 yields only entry rows, flattened from every group in order, with no headers and
        // no recorded letter positions.
        if (type == 1) {
            data.data.forEach { selectCountryCodeItemBean ->
                selectCountryCodeItemBean.list.forEach {
                    list.add(createMultipleBean(null, it, 8))
                }
            }
        } else {
            //处理 所有的国家地区列表数据
            addTopCountries(list, data.data.lastOrNull())
            // The top countries are added first, so every stored header index is offset by their
            // count. For example, with 3 top entries the first group header lands at index 3.
            data.data.forEach { selectCountryCodeItemBean ->
                //添加字母
                list.add(createMultipleBean(selectCountryCodeItemBean, null, 4))
                // size - 1 is the index of the header row just added.
                letterPositions[selectCountryCodeItemBean.label] = list.size - 1
                selectCountryCodeItemBean.list.forEach {
                    list.add(createMultipleBean(null, it, 8))
                }
            }
        }
        return list
    }

    /**
     * 添加常用地区
     */
    private fun addTopCountries(list: MutableList<SelectCountryCodeMultipleBean>, itemBean: SelectCountryCodeItemBean?) {
        // The last group is only checked for presence and its contents are unused. An empty data
        // list therefore adds no top countries.
        if (itemBean == null) return
        // The name and code arrays are paired by index, so the code array must be at least as long
        // as the name array.
        val topCountriesNameDefault = GlobalConfiguration.mAppContext.resources.getStringArray(R.array.pubTopCountryName)
        val topCountriesCodeDefault = GlobalConfiguration.mAppContext.resources.getStringArray(R.array.pubTopCountryCode)
        topCountriesNameDefault.forEachIndexed { index, name ->
            val multipleBean = createMultipleBean(null, CountryItemBean(name, topCountriesCodeDefault[index]), 8)
            // getSearchListData skips rows with this flag off, so the top-country rows never
            // appear in search results.
            multipleBean.isNeedSearch = false
            list.add(multipleBean)
        }
    }

    /**
     * 创建各种类型的数据
     */
    private fun createMultipleBean(label: SelectCountryCodeItemBean?, itemBean: CountryItemBean?, type: Int): SelectCountryCodeMultipleBean {
        // Type 4 builds a header from the group's label, which is null if no group is given. Any
        // other type wraps the country item, which may itself be null.
        return when (type) {
            4 -> SelectCountryCodeMultipleBean(type, label?.label)
            else -> SelectCountryCodeMultipleBean(type, itemBean)
        }
    }

    override fun getSearchListData(searchStr: String?, searchForListData: List<SelectCountryCodeMultipleBean>?): List<SelectCountryCodeMultipleBean> {
        // A null list or a null or empty query returns an empty list, not the full list.
        if (searchForListData != null && !TextUtils.isEmpty(searchStr)) {
            val listSearchData = mutableListOf<SelectCountryCodeMultipleBean>()
            searchForListData.filter {
                if (it.itemBean != null && it.isNeedSearch) {
                    // Case-sensitive substring match on the code or the name. For example, query
                    // "an" matches name "Japan" but not "ANGOLA". Header rows have no itemBean and
                    // are always dropped.
                    it.itemBean.areaCode.contains(searchStr!!) || it.itemBean.areaName.contains(searchStr)
                } else {
                    false
                }
            }.apply { listSearchData.addAll(this) }
            return listSearchData
        }
        return emptyList()
    }

    override fun getLetterStrPosition(letter: String): Int {
        // Returns -1 for a letter with no header, including before any full list has been built.
        return letterPositions[letter] ?: -1
    }

}
