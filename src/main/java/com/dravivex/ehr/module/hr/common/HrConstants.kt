/*
 * Holds the fixed option lists offered by the HR module's pickers, each pairing a numeric code
 * with a localized label. Every list is built lazily on first read and resolves its labels through
 * GlobalConfiguration.mAppContext. That context must therefore be set before any list is touched,
 * and labels stay as they were first resolved. The attendance lists draw on one code set, 1, 2,
 * 98, 99 and 100, each paired with the same string resource wherever it appears. The variants
 * differ only in which of those codes they include.
 */
package com.dravivex.ehr.module.hr.common

import com.dravivex.common.sdk.core.GlobalConfiguration
import com.dravivex.ehr.module.hr.R
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupPickerBean
import com.dravivex.ehr.module.hr.mvp.model.entity.OptionsPickerBean

/**
 * The smallest attendance set: codes 1 and 98 only.
 */
val attendanceTypesOne: List<OptionsPickerBean> by lazy {
    arrayListOf<OptionsPickerBean>(OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_fixed_schedules)),
            OptionsPickerBean(98, GlobalConfiguration.mAppContext.getString(R.string.hr_no_clock))
    )
}
/**
 * Adds codes 2 and 100 to the codes in attendanceTypesOne, still leaving out 99.
 */
val attendanceTypesTwo: List<OptionsPickerBean> by lazy {
    arrayListOf<OptionsPickerBean>(OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_fixed_schedules)),
            OptionsPickerBean(2, GlobalConfiguration.mAppContext.getString(R.string.hr_custom_schedules)),
            OptionsPickerBean(98, GlobalConfiguration.mAppContext.getString(R.string.hr_no_clock)),
            OptionsPickerBean(100, GlobalConfiguration.mAppContext.getString(R.string.hr_free_work))
    )
}

/**
 * The full attendance set, and the only OptionsPickerBean list here that includes code 99.
 */
val attendanceTypes: List<OptionsPickerBean> by lazy {
    arrayListOf<OptionsPickerBean>(OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_fixed_schedules)),
            OptionsPickerBean(2, GlobalConfiguration.mAppContext.getString(R.string.hr_custom_schedules)),
            OptionsPickerBean(98, GlobalConfiguration.mAppContext.getString(R.string.hr_no_clock)),
            OptionsPickerBean(99, GlobalConfiguration.mAppContext.getString(R.string.hr_no_attendance)),
            OptionsPickerBean(100, GlobalConfiguration.mAppContext.getString(R.string.hr_free_work))
    )
}

/**
 * Codes are 0 to 3 in list order, so each entry's position equals its code, unlike the attendance
 * lists, which skip from 2 to 98.
 */
val clockInWays: List<OptionsPickerBean> by lazy {
    arrayListOf<OptionsPickerBean>(OptionsPickerBean(0, GlobalConfiguration.mAppContext.getString(R.string.hr_satisfy_wifi_or_address)),
            OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_satisfy_wifi)),
            OptionsPickerBean(2, GlobalConfiguration.mAppContext.getString(R.string.hr_satisfy_address)),
            OptionsPickerBean(3, GlobalConfiguration.mAppContext.getString(R.string.hr_satisfy_wifi_and_address)))
}

/**
 * The first entry has a null code with the sdk_all label, so readers of this list must accept a
 * null id. The remaining entries repeat all five attendance codes in the same order.
 */
val groupPickerBean: List<AttendanceGroupPickerBean> by lazy {
    arrayListOf(
            AttendanceGroupPickerBean(null, GlobalConfiguration.mAppContext.getString(R.string.sdk_all)),
            AttendanceGroupPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_fixed_schedules)),
            AttendanceGroupPickerBean(2, GlobalConfiguration.mAppContext.getString(R.string.hr_custom_schedules)),
            AttendanceGroupPickerBean(98, GlobalConfiguration.mAppContext.getString(R.string.hr_no_clock)),
            AttendanceGroupPickerBean(99, GlobalConfiguration.mAppContext.getString(R.string.hr_no_attendance)),
            AttendanceGroupPickerBean(100, GlobalConfiguration.mAppContext.getString(R.string.hr_free_work))
    )
}

/**
 * Has the same null-coded first entry, but only codes 1, 2 and 98 follow, dropping 99 and 100.
 */
val groupPickerBeanTwo: List<AttendanceGroupPickerBean> by lazy {
    arrayListOf(
            AttendanceGroupPickerBean(null, GlobalConfiguration.mAppContext.getString(R.string.sdk_all)),
            AttendanceGroupPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_fixed_schedules)),
            AttendanceGroupPickerBean(2, GlobalConfiguration.mAppContext.getString(R.string.hr_custom_schedules)),
            AttendanceGroupPickerBean(98, GlobalConfiguration.mAppContext.getString(R.string.hr_no_clock))
    )
}

/**
 * Two options coded 0 and 1, with 0 labeled by hr_not_use.
 */
val useOutSign: List<OptionsPickerBean> by lazy {
    arrayListOf<OptionsPickerBean>(OptionsPickerBean(0, GlobalConfiguration.mAppContext.getString(R.string.hr_not_use)),
            OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_use_not_check))
    )
}

/**
 * Codes 1 and 2 carry the hr_day_calculation and hr_hour_calculation labels respectively.
 */
val attendanceTimeRule: List<OptionsPickerBean> by lazy {
    arrayListOf(
            OptionsPickerBean(1, GlobalConfiguration.mAppContext.getString(R.string.hr_day_calculation)),
            OptionsPickerBean(2, GlobalConfiguration.mAppContext.getString(R.string.hr_hour_calculation))
    )
}
