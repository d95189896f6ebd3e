package contract

import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeItemBean
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeMultipleBean
import com.zchu.rxcache.data.CacheResult
import io.reactivex.rxjava3.core.Observable
import mvp.IModel
import mvp.IPresenter
import mvp.IView

/**
 * 选择国家/地区手机区号
 */
interface SelectCountryCodeContract {

    interface SelectCountryCodeView : IView {
        fun getAreaCodeListComplete(listBean: List<SelectCountryCodeMultipleBean>)

        fun getAreaCodeListFail(msg: String)
    }

    interface Presenter : IPresenter {
        /** type 1 gives a flat list, any other type the grouped list with letter headers */
        fun getAreaCodeList(type: Int)

        fun getSearchListData(
            searchStr: String?,
            searchForListData: List<SelectCountryCodeMultipleBean>?
        ): List<SelectCountryCodeMultipleBean>

        /** index of the letter's header row in the last built list, or -1 */
        fun getLetterStrPosition(letter: String): Int
    }

    interface SelectCountryCodeModel : IModel {
        /** selected -1 means no selection */
        fun getInternationalMobileData(selected: Int): Observable<CacheResult<List<SelectCountryCodeItemBean>>>
    }
}
