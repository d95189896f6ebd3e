/*
 * Calls lazyLoad once, on the first onResume, when the view exists; the flag stays false, so later
 * resumes skip it.
 */
package com.eltafen.common.architecture.base

import androidx.fragment.app.Fragment

/**
 * 具有懒加载功能的Fragment
 *
 */
abstract class LazyFragment : Fragment() {

    override fun onResume() {
        super.onResume()
        if (needsLazyLoad) {
            needsLazyLoad = false
            //此时fragment的视图View已初始化完毕，然后进行数据加载工作
            lazyLoad()
        }
    }

    private var needsLazyLoad = true

    abstract fun lazyLoad()
}
