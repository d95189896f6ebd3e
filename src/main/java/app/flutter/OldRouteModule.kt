/*
 * Plugs into thrio navigation. On init it installs DXWFlutterIntentBuilder and turns on navigator
 * logging, and it maps three route paths to builders. Each builder finds its target activity class
 * only when asked, through an ARouter service lookup.
 */
package app.flutter

import android.app.Activity
import android.content.Context
import com.eltafen.ehrcommon.service.hr.IActivityPathService
import com.hellobike.flutter.thrio.module.ModuleIntentBuilder
import com.hellobike.flutter.thrio.module.ThrioModule
import android.util.Log
import flutter.navigation.IntentBuilderRegistry
import com.hellobike.flutter.thrio.navigator.IntentBuilder
import com.alibaba.android.arouter.launcher.ARouter

object OldRouteModule : ThrioModule(), ModuleIntentBuilder, IntentBuilderRegistry {


    override fun onModuleInit(context: Context) {
        Log.d("XXW", "onModuleInit")
        setFlutterIntentBuilder(DXWFlutterIntentBuilder)
        navigatorLogEnabled(true)

    }


    override fun onIntentBuilderRegister(context: Context) {
        registerIntentBuilder("/old/department", DepartmentIntentBuilder())
        registerIntentBuilder("/old/work", WorkIntentBuilder())
        registerIntentBuilder("/public/CountryCode", CountryCodeIntentBuilder())
    }

    class DepartmentIntentBuilder : IntentBuilder {

        override fun getActivityClz(): Class<out Activity> {
            // Looks up the service on every call and casts the result. The cast throws if the
            // lookup gives anything other than an IActivityPathService, including null.
            return (ARouter.getInstance().build("/old/hr/DepDispatchService").navigation() as IActivityPathService).obtainClass()
        }

    }

    class CountryCodeIntentBuilder : IntentBuilder {

        override fun getActivityClz(): Class<out Activity> {
            // Uses the same lookup and cast as the department builder, against the country code
            // dispatch path.
            return (ARouter.getInstance().build("/public/CountryCodeDispatchPathService").navigation() as IActivityPathService).obtainClass()
        }

    }

    class WorkIntentBuilder : IntentBuilder {

        override fun getActivityClz(): Class<out Activity> {
            return (ARouter.getInstance().build("/old/employee/WorkDispatchService").navigation() as IActivityPathService).obtainClass()
        }

    }


}
