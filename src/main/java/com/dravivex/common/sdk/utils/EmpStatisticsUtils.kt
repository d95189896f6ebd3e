/*
 * Holds one shared, lazily created instance that caches a list of statistics beans, along with
 * string constants for chart type names.
 */
package com.dravivex.common.sdk.utils

import com.dravivex.common.sdk.entity.EmpStatisticsBean

class EmpStatisticsUtils{

    companion object {

        /**
         * The synchronized lazy delegate creates the instance once, even when several threads read
         * it at the same time.
         */
        val instance: EmpStatisticsUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EmpStatisticsUtils()
        }

        const val CHART_BAR = "bar"
        const val CHART_VBAR = "vbar"
        const val CHART_LINE = "line"
        const val CHART_CUBELINE = "cubeline"
        const val CHART_PIE = "pie"
        const val CHART_COM = "com"
    }

    @JvmField
    var statisticsBeans: List<EmpStatisticsBean>? = null

    /**
     * Replaces the stored reference; the list is not copied.
     */
    fun initValue(empStatisticsBeans: List<EmpStatisticsBean>) {
        statisticsBeans = empStatisticsBeans
    }

}
