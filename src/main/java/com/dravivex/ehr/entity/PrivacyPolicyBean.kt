package com.dravivex.ehr.entity

import com.dravivex.ehr.api.ApiResult

//用户隐私政策更新后，查看政策更新时间和状态
data class PrivacyPolicyBean(val privacy_policy_status: Boolean, val privacy_policy_time: String) : ApiResult()
