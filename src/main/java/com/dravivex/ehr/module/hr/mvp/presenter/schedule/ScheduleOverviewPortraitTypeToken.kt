/*
 * Gives RxCache the element type of the portrait list for rebuilding cached data.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean
import com.google.gson.reflect.TypeToken

class ScheduleOverviewPortraitTypeToken : TypeToken<List<ScheduleOverviewPortraitBean>>()
