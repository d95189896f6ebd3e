package contract

import android.os.Bundle
import android.view.View
import app.di.AppComponent
import cache.Cache

/**
 * What the framework's LifecycleHandler and BaseFragment expect of a fragment.
 */
interface FragmentContract {

    /** A cache that lives as long as the fragment. */
    fun provideCache(): Cache<String, Any>

    /** Called from onCreate: builds the fragment's component and injects it. */
    fun setupFragmentComponent(appComponent: AppComponent) {}

    /** Whether the fragment is registered on the BusManager while it exists. */
    fun useEventBus(): Boolean = false

    /** A View, or the id of a layout resource. */
    fun layout(): Any

    fun initView(view: View, savedInstanceState: Bundle?)

    /** Called once the view is created, after initView. */
    fun initData(savedInstanceState: Bundle?) {}

    /** Lets the host hand the fragment some data. */
    fun setData(data: Any) {}
}
