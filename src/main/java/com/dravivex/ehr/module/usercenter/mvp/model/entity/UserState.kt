package com.dravivex.ehr.module.usercenter.mvp.model.entity

import androidx.annotation.IntDef

/**
 * 管理员账号状态 is_enabled：1 启用，0 未启用
 */
@IntDef(0, 1)
@Retention(AnnotationRetention.SOURCE)
annotation class UserState
