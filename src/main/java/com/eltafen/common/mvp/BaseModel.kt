/*
 * Base model holding a repository manager; it unregisters itself from a lifecycle on destroy and
 * drops the manager when the presenter's onDestroy calls it.
 */
package com.eltafen.common.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import repository.RepositoryManager
import mvp.IModel

open class BaseModel(
    var mRepositoryManager: RepositoryManager?
) : IModel, LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onDestroy() {
        mRepositoryManager = null
    }
}
