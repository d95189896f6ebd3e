package contract

import android.os.Bundle
import app.di.AppComponent
import cache.Cache

/**
 * What the framework's ActivityLifecycle and BaseActivity expect of an activity.
 */
interface ActivityContract {

    /** A cache that lives as long as the activity. */
    fun provideCache(): Cache<String, Any>

    /** Called from onCreate, before the content view is set: builds the page's component and injects it. */
    fun setupActivityComponent(component: AppComponent) {}

    /** Whether the activity is registered on the BusManager while it exists. */
    fun useEventBus(): Boolean = false

    /** Whether the activity hosts fragments (their lifecycle is then followed). */
    fun useFragment(): Boolean = true

    /** A View, or the id of a layout resource. */
    fun layout(): Any

    fun initView(savedInstanceState: Bundle?)

    fun initData(savedInstanceState: Bundle?) {}
}
