/*
 * Base presenter that links a view and a model. When the view is a LifecycleOwner, construction
 * registers the presenter, and the model if it observes lifecycles, on the view's lifecycle.
 * Subscriptions passed to addSubscribe collect in one composite. ON_STOP stops the view's loading,
 * and onDestroy clears subscriptions, hides loading, destroys the model and drops the view.
 */
package com.eltafen.common.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.mvp.base.BaseView
import mvp.IModel
import mvp.IPresenter

open class BasePresenter<BV : BaseView?, M : IModel>(
    var mView: BV?,
    var mModel: M
) : IPresenter,LifecycleObserver {

    /**
     * Called from init, so it runs before any subclass property initializers.
     */
    init {
        onStart()
    }

    val mCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }


    fun addSubscribe(subscription: Disposable) {
        mCompositeDisposable.add(subscription)
    }

    fun removeSubscribe(subscription: Disposable?) {
        subscription?.let { mCompositeDisposable.remove(it) }
    }

    /**
     * 停止loading
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopLoading() {
        mView?.stopLoading()
    }

    fun unSubscribe() {
        // clear disposes every subscription but keeps the composite usable for later additions,
        // unlike dispose.
        mCompositeDisposable.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(owner: LifecycleOwner){
        owner.lifecycle.removeObserver(this)
    }

    override fun onStart() {
        (mView as? LifecycleOwner)?.let {
            it.lifecycle.addObserver(this)
            if (mModel is LifecycleObserver){
                it.lifecycle.addObserver(mModel as LifecycleObserver)
            }
        }
    }

    override fun onDestroy() {
        unSubscribe()
        mView?.hideLoading()
        mModel.onDestroy()
        mView = null
    }

}
