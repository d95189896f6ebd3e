/*
 * Supplies country code data for the selection screen. It calls the account API with a fixed type
 * and an optional selection, passes the result through the shared data and error helpers, then
 * caches it per selection with CountryCodeCacheFunction. buildCountryList and buildCountryGroup
 * assemble a grouped list in which each group is lettered and holds five name and dial-code
 * entries.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.mobile

import com.zchu.rxcache.data.CacheResult
import com.eltafen.common.architecture.di.scope.ActivityScope
import com.eltafen.common.mvp.BaseModel
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CountryItemBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeItemBean
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import repository.RepositoryManager
import contract.SelectCountryCodeContract
import app.util3.RxHelpers
import account.api.AccountApi

@ActivityScope
class SelectCountryCodeModel @Inject constructor(
    repositoryManager: RepositoryManager,
    val publicApi: AccountApi
) : BaseModel(repositoryManager), SelectCountryCodeContract.SelectCountryCodeModel {

    // Builds a fixed set of sample country groups.
    private fun buildCountryList(): MutableList<SelectCountryCodeItemBean> {
        // Groups are added in the order A, B, then C through G, X, Y and Z, so the result holds 10
        // groups of 5 entries each.
        val countryList = mutableListOf<SelectCountryCodeItemBean>()
        val groupA = SelectCountryCodeItemBean()
        groupA.label = "A"
        groupA.list = mutableListOf()
        groupA.list.add(CountryItemBean("埃美柯", "+45"))
        groupA.list.add(CountryItemBean("阿尔瓦", "+65"))
        groupA.list.add(CountryItemBean("奥迪尔", "+145"))
        groupA.list.add(CountryItemBean("安尔笨", "+56"))
        groupA.list.add(CountryItemBean("艾薇儿", "+87"))

        countryList.add(groupA)

        val groupB = SelectCountryCodeItemBean()
        groupB.label = "B"
        groupB.list = mutableListOf()
        groupB.list.add(CountryItemBean("不的大纲", "+45"))
        groupB.list.add(CountryItemBean("不玩儿", "+65"))
        groupB.list.add(CountryItemBean("吧宝贝", "+145"))
        groupB.list.add(CountryItemBean("保温桶", "+565"))
        groupB.list.add(CountryItemBean("被窝儿", "+857"))
        countryList.add(groupB)

        // Groups from C onward come from buildCountryGroup, whose names are the group label placed
        // before the B group's names.
        countryList.add(buildCountryGroup("C"))
        countryList.add(buildCountryGroup("D"))
        countryList.add(buildCountryGroup("E"))
        countryList.add(buildCountryGroup("F"))
        countryList.add(buildCountryGroup("G"))
        countryList.add(buildCountryGroup("X"))
        countryList.add(buildCountryGroup("Y"))
        countryList.add(buildCountryGroup("Z"))

        return countryList
    }

    override fun getInternationalMobileData(selected: Int): Observable<CacheResult<List<SelectCountryCodeItemBean>>> {
        val map = mutableMapOf<String, Any>()
        map["type"] = "country_codes"
        // -1 means there is no selection, so the parameter is left out of the request. The cache
        // key still uses -1.
        if (selected != -1) {
            map["selected"] = selected
        }
        // The cache transform runs in flatMap, so it is applied to each list that the data and
        // error helpers let through as an emission.
        return publicApi.getInternationalMobile(map)
            .compose(RxHelpers.rxDataHelper())
            .onErrorResumeNext(RxHelpers.rxErrorHelper())
            .flatMap(CountryCodeCacheFunction(selected))
    }

    /**
     * Each call creates a fresh mutable list. For "C", the entries get C-prefixed names with dial
     * codes +45, +65, +145, +565 and +857, in that order.
     */
    private fun buildCountryGroup(label: String): SelectCountryCodeItemBean {
        return SelectCountryCodeItemBean().apply {
            this.label = label
            list = mutableListOf()
            list.add(CountryItemBean(label + "不的大纲", "+45"))
            list.add(CountryItemBean(label + "不玩儿", "+65"))
            list.add(CountryItemBean(label + "吧宝贝", "+145"))
            list.add(CountryItemBean(label + "保温桶", "+565"))
            list.add(CountryItemBean(label + "被窝儿", "+857"))
        }
    }
}
