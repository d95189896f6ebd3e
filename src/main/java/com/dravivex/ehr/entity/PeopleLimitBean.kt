/*
 * Pairs a status flag with maximum and current counts as an ApiResult subtype.
 */
package com.dravivex.ehr.entity

import com.dravivex.ehr.api.ApiResult

data class PeopleLimitBean(val status: Boolean, val max_num: Int, val current_num: Int) : ApiResult()
