/*
 * Defines the presenter, model and view contracts for listing, deleting, adding and updating
 * interview contact entries. Each of the four presenter operations has a matching model method
 * that returns an RxJava Observable of a response wrapper, and a matching success callback on the
 * view. Listing is paged by the page number p, and it is the only operation with a failure
 * callback.
 */
package interview

import com.dravivex.common.sdk.entity.InterviewInfoBean
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.PageResp
import io.reactivex.rxjava3.core.Observable
import mvp.BaseModel
import app.mvp.base.BasePresenter2
import app.mvp.base.BaseView

interface InterviewInfoContract {
    interface InterviewInfoPresenterContract : BasePresenter2 {

        fun getInterviewInfo(p: Int)

        fun delInterviewInfo(interviewId: String)

        /**
         * The location arguments default to null, so callers may pass only the contact name and
         * mobile.
         */
        fun addInterviewInfo(linkman: String, linkmanMobile: String, province_id: String? = null, city_id: String? = null, town_id: String? = null, address: String? = null)

        fun updateInterviewInfo(interviewId: String, linkman: String, linkmanMobile: String, province_id: String? = null, city_id: String? = null, town_id: String? = null, address: String? = null)

    }


    interface InterviewInfoModel2 : BaseModel {

        /**
         * The page size defaults to 20 when only p is given.
         */
        fun getInterviewInfo(p: Int, limit: Int = 20): Observable<PageResp<List<InterviewInfoBean>>>

        fun delInterviewInfo(interviewId: String): Observable<BaseResp<Any>>

        fun addInterviewInfo(linkman: String, linkmanMobile: String, province_id: String?, city_id: String?, town_id: String?, address: String?): Observable<BaseResp<Any>>

        /**
         * Unlike the presenter, the model gives no defaults, so the nullable location fields must
         * be passed explicitly.
         */
        fun updateInterviewInfo(interviewId: String, linkman: String, linkmanMobile: String, province_id: String?, city_id: String?, town_id: String?, address: String?): Observable<BaseResp<Any>>
    }

    interface InterviewInfoView : BaseView {

        /**
         * Every view callback has an empty default body, so implementers override only the ones
         * they handle.
         */
        fun getInterviewInfoSuccess(pageResp: PageResp<List<InterviewInfoBean>>) {}

        fun delInterviewInfoSuccess() {}

        fun addInterviewInfoSuccess() {}

        fun updateInterviewInfoSuccess() {}

        /**
         * Passes back the requested page number with the message, so the view can tell which page
         * failed to load.
         */
        fun getInterviewInfoFail(p: Int, msg: String) {}

    }
}
