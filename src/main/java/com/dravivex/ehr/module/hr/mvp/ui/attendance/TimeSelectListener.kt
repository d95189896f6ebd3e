/*
 * Time-picker callback that formats the picked date with DateUtils.TIME_FORMAT and writes that
 * same string as both the row's visible content and its tag.
 */
package com.dravivex.ehr.module.hr.mvp.ui.attendance

import android.view.View
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout
import app.util3.DateUtils
import java.util.Date

class TimeSelectListener(private val layout: EhrItemGroupLayout) : com.bigkoo.pickerview.listener.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        val formatDataMsec: String = DateUtils.formatDataMsec(DateUtils.TIME_FORMAT, date?.time!!)
        layout.setContent(formatDataMsec)
        layout.tag = formatDataMsec
    }
}
