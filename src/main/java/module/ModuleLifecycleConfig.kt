package module

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import config.AppConfigOptions
import lifecycle.AppLifecycleCallback

/**
 * A module's hooks into the framework, named in the manifest as meta-data with the value
 * "ModuleLifecycleConfig" and read by ManifestParser.
 */
interface ModuleLifecycleConfig {

    /** Modules with a higher weight apply their options first. */
    var mLoadWeight: Int

    fun applyOptions(context: Context, builder: AppConfigOptions.Builder)

    fun injectAppLifecycle(context: Context, list: MutableList<AppLifecycleCallback>)

    fun injectActivityLifecycle(context: Context, list: MutableList<Application.ActivityLifecycleCallbacks>)

    fun injectFragmentLifecycle(context: Context, list: MutableList<FragmentManager.FragmentLifecycleCallbacks>)
}
