package com.dravivex.ehr.module.hr.mvp.ui.contract

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the elapsed tick count to the remaining seconds.
 */
class CountdownMapper<T, R>(private val startValue: Long) : Function<Long, Long> {
  override fun apply(t: Long): Long {
    return startValue - t
  }
}
