/*
 * Collects ModuleLifecycleConfig entries from ManifestParser and lets each add app and activity
 * lifecycle callbacks, then drives them from the Application lifecycle. onCreate, only in the main
 * process, builds the Dagger AppComponent from merged module options, injects the activity
 * callback, registers all activity callbacks and calls each app callback's onCreate. onTerminate
 * unregisters, notifies app callbacks and clears all state. getAppComponent works only after
 * onCreate has run in the main process.
 */
package com.eltafen.common.architecture.base.delegate

import android.app.Application
import android.content.Context
import cache.KeepCache
import com.eltafen.common.architecture.integration.ManifestParser
import com.tencent.mmkv.MMKV
import config.AppConfigOptions
import contract.AppComponentOwner
import app.di.AppComponent
import app.di.DaggerAppComponent
import javax.inject.Inject
import javax.inject.Named
import lifecycle.AppLifecycleCallback
import module.ModuleLifecycleConfig
import precondition.Preconditions
import component.AppComponentHolder

/**
 * AppDelegate用于管理所有组件的生命周期回调的代理类, Application生命周期托管到AppDelegate
 */
class AppDelegate(context: Context) : AppLifecycleCallback, AppComponentOwner {

    @JvmField
    var appLifecycles: MutableList<AppLifecycleCallback>
    @JvmField
    var activityLifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    @JvmField
    var configModules: MutableList<ModuleLifecycleConfig>
    private var appComponent: AppComponent? = null

    @Inject
    @field:Named("ActivityLifecycle")
    lateinit var mActivityLifecycle: Application.ActivityLifecycleCallbacks
    @JvmField
    var application: Application? = null

    init {
        configModules = ManifestParser(context).parse()
        appLifecycles = ArrayList()
        activityLifecycles = ArrayList()

        //遍历之前获得的集合, 添加对应的AppLifecycle代理类, Application生命周期托管到AppLifecycle
        for (moduleConfig in configModules) {
            // Every module appends into the same two lists, so callback order follows the order of
            // parsed modules.
            moduleConfig.injectAppLifecycle(context, appLifecycles)

            //添加监听每个Activity生命周期的监听器
            moduleConfig.injectActivityLifecycle(context, activityLifecycles)
        }
    }

    /**
     * 将框架的全局配置信息封装进AppConfigOptions
     */
    private fun buildGlobalConfigModule(context: Context, modules: MutableList<ModuleLifecycleConfig>): AppConfigOptions {
        val builder = AppConfigOptions.Builder()
        // sortWith reorders configModules itself, the same list later kept in extras.
        if (modules.size > 1) {
            modules.sortWith(LoadWeightComparator())
        }
        for (module in modules) {
            module.applyOptions(context, builder)
        }
        return builder.build()
    }

    /**
     * No process check here, so app callbacks get the base context in every process.
     */
    override fun attachBaseContext(base: Context?) {
        appLifecycles.forEach { lifecycle ->
            lifecycle.attachBaseContext(base)
        }
    }

    override fun getAppComponent(): AppComponent {
        Preconditions.checkNotNull(appComponent, "%s == null, first call %s#onCreate(Application) in %s#onCreate()",
            AppComponent::class.java.name, AppDelegate::class.java.name, if (application == null) Application::class.java.name else application!!.javaClass.name)
        return appComponent!!
    }

    override fun onCreate(application: Application) {
        // In any process whose name differs from the package name, onCreate returns early and
        // appComponent stays null.
        if (AppComponentHolder.getProcessName(application) != application.packageName) {
            return
        }
        this.application = application
        MMKV.initialize(application)
        appComponent = DaggerAppComponent.builder()
            .application(application)
            .globalConfigModule(buildGlobalConfigModule(application, configModules))
            .build()
        // Must come before the registration below, because mActivityLifecycle is lateinit and
        // reading it uninjected throws UninitializedPropertyAccessException.
        appComponent?.inject(this)
        //将 ModuleLifecycleConfig 的集合存放到 Extras 中, 以保证 ModuleLifecycleConfig 不会被回收
        appComponent
                ?.extras()
                ?.put(KeepCache.getKeyOfKeep(ModuleLifecycleConfig::class.java.name), configModules)

        //注册框架内部已实现的 Activity 生命周期逻辑
        application.registerActivityLifecycleCallbacks(mActivityLifecycle)

        //注册回调: 应用内的所有Activity的生命周期都会回调到这里
        for (lifecycle in activityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle)
        }
        for (lifecycle in appLifecycles) {
            lifecycle.onCreate(application)
        }
    }

    override fun onTerminate(application: Application) {
        // application is null if onCreate returned early, so mActivityLifecycle is never read
        // uninitialized.
        if (this.application != null) {
            this.application!!.unregisterActivityLifecycleCallbacks(mActivityLifecycle)
        }
        if (activityLifecycles.size > 0) {
            for (lifecycle in activityLifecycles) {
                if (this.application != null) {
                    this.application!!.unregisterActivityLifecycleCallbacks(lifecycle)
                }
            }
        }
        if (appLifecycles.size > 0) {
            for (lifecycle in appLifecycles) {
                // Passes the method's argument, not the stored field, which may be null.
                lifecycle.onTerminate(application)
            }
        }
        appComponent = null
        activityLifecycles.clear()
        appLifecycles.clear()
        this.application = null
    }

    class LoadWeightComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Arguments are swapped to sort by mLoadWeight descending: with weights 1 and 5,
            // compare(1, 5) gives compareValues(5, 1) > 0, so the weight-5 module applies options
            // first.
            return compareValues((o2 as ModuleLifecycleConfig).mLoadWeight, (o1 as ModuleLifecycleConfig).mLoadWeight)
        }
    }

}
