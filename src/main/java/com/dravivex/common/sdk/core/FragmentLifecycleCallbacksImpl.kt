/*
 * Listens to fragment lifecycle events, but only fragment creation does any work: a fragment that
 * implements the injectable interface and returns true from its enable flag has route parameters
 * injected into it by the router. Every other callback is empty. The listener acts only on
 * fragment managers it has been registered with.
 */
package com.dravivex.common.sdk.core

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import router.Router
import o0.ARouterInjectableFragment

class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {

    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {

    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {

    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {

    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {

    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {

    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {

    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {

    }

    /**
     * FragmentManager calls this after the fragment's own onCreate returns, so injected fields are
     * not yet set inside onCreate but are set by the time the view is created.
     */
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f is ARouterInjectableFragment) {
            if (f.enableARouterInject()) {
                Router.getInstance().inject(f)
            }
        }
    }

    override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {

    }
}
