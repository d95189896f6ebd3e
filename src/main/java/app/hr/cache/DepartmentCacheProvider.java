/*
 * Declares RxCache providers for department data: the full organization, a department's direct
 * employees and the schedule overview people list. Each method takes the loading Observable first,
 * which the library subscribes to when no live entry exists, and returns an Observable of the same
 * type. @ProviderKey names each store, and @LifeCache keeps entries for two minutes, or one minute
 * for direct employees.
 */
package app.hr.cache;

import app.cache.CacheKey;
import an.UrlModel;

import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean;

import io.reactivex.rxjava3.core.Observable;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * The trailing CacheKey and UrlModel arguments go to the cache library with each call.
 * getScheduleOverviewPortrait takes a CacheKey but no UrlModel.
 */
public interface DepartmentCacheProvider {
    /**
     * 获取部门组织数据-全集
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("getDepartmentOrganization")
    @NotNull
    Observable<EmployeeDepartment> getDepartmentOrganization(@NotNull Observable<EmployeeDepartment> departments,
                                                             @NotNull CacheKey dataKey,
                                                             @NotNull UrlModel urlModel);

    /**
     * 获取部门直属员工列表
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("getDepartmentDirectEmpList")
    @NotNull
    Observable<List<EmployeeDetail>> getDepartmentDirectEmpList(@NotNull Observable<List<EmployeeDetail>> employeeList,
                                                                @NotNull CacheKey dataKey,
                                                                @NotNull UrlModel urlModel);

    /**
     * 获取排班概览人员列表
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("getScheduleOverviewPortrait")
    @NotNull
    Observable<List<ScheduleOverviewPortraitBean>> getScheduleOverviewPortrait(@NotNull Observable<List<ScheduleOverviewPortraitBean>> employeeDetails, @NotNull CacheKey dataKey);


}
