/*
 * Forwards Application lifecycle calls to an AppDelegate and exposes that delegate's AppComponent.
 * The delegate is created lazily on first use, which is attachBaseContext, and that same instance
 * then receives onCreate and onTerminate.
 */
package com.eltafen.common.architecture.base

import android.app.Application
import android.content.Context
import com.eltafen.common.architecture.base.delegate.AppDelegate
import contract.AppComponentOwner
import app.di.AppComponent
import lifecycle.AppLifecycleCallback
import precondition.Preconditions

/**
 * Application基类
 *
 */
class BaseApplication : Application(), AppComponentOwner {

    private val delegateLazy = lazy { AppDelegate(this) }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super so the base context is attached before the delegate's callbacks see it.
        delegate.attachBaseContext(base)
    }

    override fun getAppComponent(): AppComponent {
        Preconditions.checkNotNull(delegate, "%s cannot be null", AppDelegate::class.java.name)
        // The delegate is typed only as AppLifecycleCallback, so this check guards the cast to
        // AppComponentOwner below.
        Preconditions.checkState(delegate is AppComponentOwner, "%s must be implements %s",
            delegate.javaClass.name, AppComponentOwner::class.java.name)
        return (delegate as AppComponentOwner).getAppComponent()
    }

    override fun onCreate() {
        super.onCreate()
        delegate.onCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        delegate.onTerminate(this)
    }

    private val delegate: AppLifecycleCallback
        get() = delegateLazy.value
}
