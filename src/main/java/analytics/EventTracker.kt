/*
 * Sends an analytics event for an activity or a fragment page. Each call reads the page's
 * canonical class name, its pageRoute() and its parameter() map, then hands them with the sec
 * string to DataAutoTrackHelper.trackEvent, with null as the last argument. The trackOtherParams
 * variants first write the extra entries into the map the page returned.
 */
package analytics

import com.dravivex.ehr.base.BaseActivity
import com.dravivex.ehr.base.BaseFragment
import com.dravivex.train.analytics.DataAutoTrackHelper

class EventTracker {

    companion object {
        fun track(context: BaseActivity, sec: String) {
            val className: String = context.javaClass.getCanonicalName()
            val taStr: String = context.pageRoute()
            val params: MutableMap<String, Any>? = context.parameter()
            DataAutoTrackHelper.trackEvent(taStr, params, sec, className, null)
        }

        fun track(context: BaseFragment, sec: String) {
            val className: String = context.javaClass.getCanonicalName()
            val taStr: String = context.pageRoute()
            val params: MutableMap<String, Any>? = context.parameter()
            DataAutoTrackHelper.trackEvent(taStr, params, sec, className, null)
        }

        fun trackOtherParams(context: BaseActivity, sec: String, otherParams: Map<String, Any>?) {

            // The ?: "" gives an empty class name where getCanonicalName returns null, as it does
            // for anonymous and local classes.
            val className: String = context.javaClass.getCanonicalName() ?: ""
            val taStr: String = context.pageRoute()
            val params: MutableMap<String, Any>? = context.parameter()
            // Only when both maps exist does putAll merge them, in place, into the page's own map,
            // with extra values winning on shared keys: page {id=1} plus {id=2, tab=a} sends
            // {id=2, tab=a}. If the page map is null, the extra map is sent as it is.
            if (otherParams != null && params != null) {
                params.putAll(otherParams)
            }
            // send the page parameters merged with the extra ones
            DataAutoTrackHelper.trackEvent(taStr, params ?: otherParams, sec, className, null)
        }

        fun trackOtherParams(context: BaseFragment, sec: String, otherParams: Map<String, Any>?) {

            val className: String = context.javaClass.getCanonicalName() ?: ""
            val taStr: String = context.pageRoute()
            val params: MutableMap<String, Any>? = context.parameter()
            // Same merge rule as the activity variant: a null page map sends otherParams alone.
            if (otherParams != null && params != null) {
                params.putAll(otherParams)
            }
            // send the page parameters merged with the extra ones
            DataAutoTrackHelper.trackEvent(taStr, params ?: otherParams, sec, className, null)
        }
    }

}
