package com.dravivex.common.sdk.flutter

import android.content.Intent
import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.hellobike.flutter.thrio.navigator.FlutterIntentBuilder
import com.hellobike.flutter.thrio.navigator.IntentBuilders

/**
 * Opens the app's Flutter pages in the Flutter host activity, with the page's route and params.
 */
class FlutterRouterUtils {
    companion object {
        /** Route of the Flutter page that turns an employee on probation into a regular one (转正). */
        const val POSITIVE_URL = "/employee/positive"

        @JvmStatic
        fun navigationPositive(employeeDetail: EmployeeDetail) {
            val context = GlobalConfiguration.mAppContext
            val builder = IntentBuilders.flutterIntentBuilder ?: FlutterIntentBuilder()
            val intent = Intent(context, builder.activityClz)
            intent.putExtra("url", POSITIVE_URL)
            intent.putExtra("empId", employeeDetail.id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
