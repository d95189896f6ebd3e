/*
 * Base MVVM fragment that, in onCreateView and before the base view is built, reads its view model
 * class from its generic superclass. It gets the instance from the injected factory, scoped to
 * itself or, if scopeTOActivity is true, to its activity.
 */
package com.eltafen.common.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.eltafen.common.architecture.base.BaseFragment
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import mvvm.BaseViewModel

/**
 * 描述：基础mvvm的Fragment
 */
abstract class BaseMvvmFragment<VM : BaseViewModel<*>> : BaseFragment() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    var mViewModel: VM? = null

    /**
     * Override to return true so that fragments of one activity share a single view model instance
     * per class.
     */
    open fun scopeTOActivity(): Boolean {
        return false
    }

    /**
     * 获取对应ViewModel
     */
    fun initViewModel() {
        val type = javaClass.genericSuperclass
        val tClass: Class<*> = if (type is ParameterizedType) {
            // The lookup matches the activity's: only the direct superclass's first type argument
            // is read, with BaseViewModel as the fallback.
            type.actualTypeArguments[0] as Class<*>
        } else {
            BaseViewModel::class.java
        }

         mViewModel = if (scopeTOActivity()) {
            ViewModelProviders.of(requireActivity(), mViewModelFactory).get(tClass) as VM
        } else {
             ViewModelProviders.of(this, mViewModelFactory).get(tClass) as VM
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
