package com.dravivex.ehr.module.usercenter.mvp.model.entity

//考勤
class Attendance
