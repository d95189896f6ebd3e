/*
 * Builds an activity base that installs whatever layout() returns as its content and then calls
 * initView. It also serves a per-activity cache from the app component's cache factory, created
 * only on the first provideCache call.
 */
package com.eltafen.common.architecture.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cache.Cache
import cache.CacheType
import contract.ActivityContract
import component.AppComponentHolder

/**
 * 基础Activity
 *
 */
@Suppress("LeakingThis")
abstract class BaseActivity : AppCompatActivity(), ActivityContract {

    lateinit var context: Activity
    private val cacheLazy = lazy { AppComponentHolder.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // A View is set directly and a non-zero Int is treated as a layout resource id; 0 or any
        // other type throws IllegalArgumentException before initView runs.
        when (val layout = layout()) {
            is View -> setContentView(layout)
            is Int -> if (layout != 0) setContentView(layout) else throw IllegalArgumentException("layout() return type no support, layout = $layout")
            else -> throw IllegalArgumentException("layout() return type no support, layout = $layout")
        }
        initView(savedInstanceState)
    }

    override fun provideCache(): Cache<String, Any> {
        return cache
    }

    private val cache: Cache<String, Any>
        get() = cacheLazy.value
}
