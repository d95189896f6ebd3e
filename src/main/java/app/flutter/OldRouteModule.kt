package app.flutter

import android.app.Activity
import android.content.Context
import com.eltafen.ehrcommon.service.hr.IActivityPathService
import com.hellobike.flutter.thrio.module.ThrioModule
import android.util.Log
import mg.h_2

/**
 * Registers the old native screens with the Thrio router so Flutter routes can open them by path.
 */
object OldRouteModule : ThrioModule(), lg.a {


    override fun onModuleInit(context: Context) {
        Log.d("XXW", "onModuleInit")
        // The Flutter intent builder must be set during init, before any route is pushed.
        setFlutterIntentBuilder(DXWFlutterIntentBuilder)
        a(true)

    }


    override fun d(context: Context) {
        // Each path maps to a builder that resolves its activity class lazily, at navigation time.
        registerIntentBuilder("/old/department", DepartmentIntentBuilder())
        registerIntentBuilder("/old/work", WorkIntentBuilder())
        registerIntentBuilder("/public/CountryCode", CountryCodeIntentBuilder())
    }

    class DepartmentIntentBuilder : h_2 {

        override fun getActivityClz(): Class<out Activity> {
            // The navigation result is cast to IActivityPathService; a service registered under a
            // different type throws ClassCastException here.
            return (b0.a.getInstance().build("/old/hr/DepDispatchService").navigation() as IActivityPathService).obtainClass()
        }

    }

    class CountryCodeIntentBuilder : h_2 {

        override fun getActivityClz(): Class<out Activity> {
            return (b0.a.getInstance().build("/public/CountryCodeDispatchPathService").navigation() as IActivityPathService).obtainClass()
        }

    }

    class WorkIntentBuilder : h_2 {

        override fun getActivityClz(): Class<out Activity> {
            return (b0.a.getInstance().build("/old/employee/WorkDispatchService").navigation() as IActivityPathService).obtainClass()
        }

    }


}
