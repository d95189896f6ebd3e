/*
 * Contract for a route provider that returns an activity class to open.
 */
package com.eltafen.ehrcommon.service.hr

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IActivityPathService : IProvider{
    fun obtainClass():Class<Activity>
}
