/*
 * Base MVVM activity that, in onCreate and before initData, reads its view model class from its
 * own generic superclass. It gets the instance from an activity-scoped provider built with the
 * injected factory.
 */
package com.eltafen.common.mvvm

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.eltafen.common.architecture.base.BaseActivity
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import mvvm.BaseViewModel

/**
 * 描述：基础mvvm的Activity
 */
abstract class BaseMvvmActivity<VM : BaseViewModel<*>> : BaseActivity() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    var mViewModel: VM? = null

    private fun initViewModel() {
        // For class MainActivity : BaseMvvmActivity<MainViewModel>(), the first type argument is
        // MainViewModel; a non-parameterized superclass falls back to BaseViewModel.
        val type = javaClass.genericSuperclass
        val tClass: Class<*> = if (type is ParameterizedType) {
            type.actualTypeArguments[0] as Class<*>
        } else {
            BaseViewModel::class.java
        }

        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(tClass) as VM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initData(savedInstanceState)
    }
}
