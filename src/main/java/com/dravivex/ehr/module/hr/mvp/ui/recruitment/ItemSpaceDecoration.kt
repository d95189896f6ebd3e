/*
 * Adds a 10dp gap below every item of a RecyclerView.
 */
package com.dravivex.ehr.module.hr.mvp.ui.recruitment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DensityUtils

class ItemSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so items keep their left, right and top edges.
        outRect.bottom = DensityUtils.dp2px(10f)
    }
}
