/*
 * Picker callback that looks up the chosen attendanceTimeRule entry by the first-column index. It
 * shows the entry's value in the form row and stores its key as the row's tag; layoutView must be
 * an EhrItemGroupLayout.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import android.view.View
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import com.dravivex.ehr.module.hr.common.attendanceTimeRule

class OptionsSelectListener(private val layoutView: View) : com.bigkoo.pickerview.listener.OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val bean = attendanceTimeRule[options1]
        (layoutView as EhrItemGroupLayout).setContent(bean.value)
        layoutView.setTag(bean.key)
    }
}
