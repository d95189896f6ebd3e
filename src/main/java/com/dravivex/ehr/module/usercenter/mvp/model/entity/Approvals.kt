package com.dravivex.ehr.module.usercenter.mvp.model.entity

//审批设置
class Approvals
