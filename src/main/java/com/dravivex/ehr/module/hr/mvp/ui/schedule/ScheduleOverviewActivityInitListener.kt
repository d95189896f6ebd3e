package com.dravivex.ehr.module.hr.mvp.ui.schedule

/**
 * Turns any CharSequence into its String form when the object is invoked.
 */
object ScheduleOverviewActivityInitListener : (CharSequence) -> String {
    override fun invoke(text: CharSequence): String = text.toString()
}
