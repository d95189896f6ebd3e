/*
 * Creates a new, empty SparseArray of views on each call, serving as the lazy initializer for each
 * holder's view cache.
 */
package com.dravivex.ehr.module.hr.mvp.ui.schedule.adapter

import android.util.SparseArray
import android.view.View

object ScheduleOverviewPanelAdapterBaseViewHolderViews : () -> SparseArray<View> {
    override operator fun invoke(): SparseArray<View> = SparseArray()
}
