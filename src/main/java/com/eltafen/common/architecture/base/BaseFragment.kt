/*
 * Builds a fragment base that creates its root view once from layout() and reuses it when the view
 * is recreated. initView runs after every onViewCreated, and a fragment-scoped cache is built on
 * first request. lazyLoad has an empty body so subclasses need not override it.
 */
package com.eltafen.common.architecture.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import cache.Cache
import cache.CacheType
import contract.FragmentContract
import component.AppComponentHolder

/**
 * 基础fragment
 *
 */
abstract class BaseFragment : LazyFragment(), FragmentContract {

    /**
     * Kept for the life of the fragment instance, so later onCreateView calls return the same
     * view.
     */
    private var rootView: View? = null
    private var cache: Cache<String, Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // A View is used as is; a non-zero Int is inflated with attachToRoot false, since the
            // fragment host adds the view itself; 0 or any other type throws.
            when (val layout = layout()) {
                is View -> rootView = layout
                is Int -> if (layout != 0) rootView = inflater.inflate(layout, container, false) else throw IllegalArgumentException("layout() return type no support, layout = $layout")
                else -> throw IllegalArgumentException("layout() return type no support, layout = $layout")
            }
        } else {
            // A reused view still attached to its old parent must be detached, because adding a
            // View that already has a parent throws IllegalStateException.
            var parent: ViewParent? = null
            if (rootView?.parent != null) {
                parent = rootView?.parent
            }
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    /**
     * Synchronized so two first calls cannot build two caches; activity!! throws if the fragment
     * is not attached on that first call.
     */
    @Synchronized
    override fun provideCache(): Cache<String, Any> {
        if (cache == null) {
            cache = AppComponentHolder.obtainAppComponentFromContext(activity!!).cacheFactory().build(CacheType.FRAGMENT_CACHE)
        }
        return cache!!
    }

    override fun lazyLoad() {

    }
}
