/*
 * Supplies the full generic type of a page of landscape beans, so RxCache can rebuild cached
 * entries.
 */
package com.dravivex.ehr.module.hr.mvp.presenter.schedule

import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeBean
import com.google.gson.reflect.TypeToken

class ScheduleOverviewLandscapeTypeToken : TypeToken<PageResp<ScheduleOverviewLandscapeBean>>()
