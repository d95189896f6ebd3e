package lifecycle

import android.app.Application
import android.content.Context

/**
 * The Application's lifecycle, as handed on to every module.
 */
interface AppLifecycleCallback {

    fun attachBaseContext(base: Context?)

    fun onCreate(application: Application)

    fun onTerminate(application: Application)
}
