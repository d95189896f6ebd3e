/*
 * Registers as an activity lifecycle listener, but only activity creation does any work: an
 * activity that implements the routing or immersion-bar interface and returns true from its enable
 * flag gets route parameters injected or its bar set up. The other callbacks are empty, and
 * titleFormat is not called from this class.
 */
package com.dravivex.common.sdk.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import router.Router
import o0.ARouterInjectable
import o4.ImmersionBarHost

class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    /**
     * Returns the last segment after splitting on "的", then, if the title has "-" but not "网页-",
     * overwrites it with the last segment after "-": "x的a-b" gives "b". Returns "" when neither
     * separator matches.
     */
    private fun titleFormat(title: String): String {
        var cs = ""
        if (!TextUtils.isEmpty(title)) {
            if (title.contains("的")) {
                val parts = title.split("的".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                cs = parts[parts.size - 1]
            }
            if (title.contains("-") && !title.contains("网页-")) {
                val parts = title.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                cs = parts[parts.size - 1]
            }
        }
        return cs
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {}

    override fun onActivityPaused(activity: Activity) {}

    /**
     * Injects route parameters and sets up the immersion bar for activities that ask for it.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The two checks are independent, so an activity implementing both interfaces gets route
        // injection first and then immersion-bar setup.
        if (activity is ARouterInjectable) {
            if ((activity as ARouterInjectable).enableARouterInject()) {
                Router.getInstance().inject(activity)
            }
        }
        if (activity is ImmersionBarHost) {
            val host = activity as ImmersionBarHost
            if (host.immersionBarEnabled()) {
                host.initImmersionBar()
            }
        }

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

}
