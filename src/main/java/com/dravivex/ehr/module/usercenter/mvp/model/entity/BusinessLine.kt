package com.dravivex.ehr.module.usercenter.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//业务管理
@Parcelize
class BusinessLine : Parcelable
