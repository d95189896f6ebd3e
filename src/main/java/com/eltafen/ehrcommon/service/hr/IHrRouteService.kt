/*
 * Route provider contract that hands an intent to background work processing.
 */
package com.eltafen.ehrcommon.service.hr

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface IHrRouteService: IProvider{
    fun enqueueWork(context: Context, work: Intent)

    /**
     * Default no-op, so implementers need not override init.
     */
    override fun init(context: Context?) {}
}
