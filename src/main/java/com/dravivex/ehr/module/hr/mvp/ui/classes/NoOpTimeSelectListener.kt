/*
 * Supplies a TimeSelectListener singleton that ignores every selected date and view.
 */
package com.dravivex.ehr.module.hr.mvp.ui.classes

import android.view.View

import java.util.Date

import picker.TimeSelectListener

object NoOpTimeSelectListener : TimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        // Intentionally does nothing
    }
}
