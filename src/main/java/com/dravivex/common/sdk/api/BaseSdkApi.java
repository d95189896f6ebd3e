/*
 * Declares the app's HTTP endpoints as a Retrofit interface that Retrofit turns into a working
 * client at runtime, with each call returned as an RxJava 3 Observable that performs the request
 * on subscription. Most responses are parsed into a BaseResp envelope around a typed payload.
 * Paged listings nest a PageResp inside that envelope. The file download instead returns the raw
 * ResponseBody. Paths have no leading slash, so Retrofit resolves them relative to the base URL of
 * the Retrofit instance that creates this client.
 */
package com.dravivex.common.sdk.api;

import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.common.sdk.entity.AppMultiDataBean;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DepManagerBean;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmpStatisticsBean;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean;
import com.dravivex.common.sdk.entity.FunctionSwitchDetailBean;
import com.dravivex.common.sdk.entity.SelectAreaProvince;
import com.dravivex.common.sdk.entity.Update;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.http.PageResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Methods here only describe requests; all URL building, query encoding and response conversion
 * comes from the Retrofit instance and its converters.
 */
public interface BaseSdkApi {

    /**
     * Returns the department list, unlike getOrganization, which returns a single root node; the
     * booleans are sent as the literal query values true or false, and a null permCode makes
     * Retrofit drop the perm_code parameter entirely.
     */
    @GET("orgs/department/tree/")
    Observable<BaseResp<List<EmployeeDepartment>>> getDepartment(@Query("perm_code") String permCode,
                                                                 @Query("exclude_disable") boolean isFilter,
                                                                 @Query("include_parent") boolean isShowParent);

    /**
     * app_multi_data 请求接口
     */
    @GET("v1/app_multi_data/list/")
    Observable<BaseResp<AppMultiDataBean>> getAppMultiData(@Query("id") String appCode, @Query("group_key") String groupKey);


    /**
     * 获取信息表配置心信息
     */
    @GET("v1/dictionary/")
    Observable<BaseResp<List<EnterpriseConfigInfoBean>>> getEnterpriseConfigInfo();

    /**
     * 获取工作台中派发的信息
     */
    @GET("employee/app_intent/detail/")
    Observable<BaseResp<EmployeeDetail>> getEntryDetail(@Query("id") String id);

    /**
     * 获取员工详细资料
     *
     * @param id 员工的id
     */
    @GET("v1/employee/info/{id}/")
    Observable<BaseResp<EmployeeDetail>> getEmployeeInfo(@Path("id") String id, @Query("ctype") String ctype);


    /**
     * 获取员工简要信息
     */
    @GET("ucenter/users/users_info/")
    Observable<BaseResp<UserInfo>> getUserInfo();


    /**
     * 获取用户权限
     */
    @GET("ucenter/api/v2/permission/my/")
    Observable<BaseResp<List<AccountAuthorityEntity>>> getUserPermission();

    /**
     * 检测更新信息
     */
    @POST("v1/app/checkupdate/")
    Observable<BaseResp<Update>> checkUpdate();


    /**
     * 获取下载文件
     */
    @Streaming
    @GET
    @Headers("Download:apk")
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Takes no parameters, so the server must work out which company to return from request
     * context such as headers, not from the call itself.
     */
    @GET("ucenter/companys/company_info/")
    Observable<BaseResp<CompanyInfo>> getCompanyInfo();

    /**
     * 获取城市列表
     */
    @GET("v1/area/")
    Observable<BaseResp<PageResp<List<SelectAreaProvince>>>> getUrbanAreas();

    /**
     * 获取职位
     */
    @GET("orgs/job_title/paged_list/")
    Observable<BaseResp<PageResp<List<DialogSelectItem>>>> getJobTitle(
            @Query("p") int pageIndex,
            @Query("limit") int pageSize
    );

    /**
     * 获取配置信息
     */
    @GET("v1/dictionary/info/")
    Observable<BaseResp<List<EnterpriseConfigInfoBean.InfoBean>>> getConfigInfo(@Query("type") String aboutType);


    /**
     * 获取主管管理范围信息
     *
     * @param level 类型
     */
    @GET("v1/org_scope/info/")
    Observable<BaseResp<DepManagerBean>> getDepManager(@Query("level") Integer level, @Query("id") String id);

    /**
     * 获取工作台中考勤数据信息
     */
    @GET("v1/app_workdesk/statistics_emp/")
    Observable<BaseResp<List<EmpStatisticsBean>>> getEmpStatistics(@Query("dep_id") String dep_id, @Query("job_title_id") String job_title_id);

    /**
     * 获取组织架构
     */
    @GET("orgs/organization/structure/")
    Observable<BaseResp<EmployeeDepartment>> getOrganization(
            @Query("perm_code") String permCode, @Query("exclude_disable") boolean isFilter);

    /**
     * 功能切换详细信息
     */
    @GET("content/api/wx_function_switch/detail/")
    Observable<BaseResp<FunctionSwitchDetailBean>> getFunctionSwitchDetail(@Query("serial_no") String serialNo);

    /**
     * 应用访问量
     */
    @GET("rec/framework/APP/visited/")
    Observable<BaseResp<Object>> appOpenRecord(@Query("comp") String comp, @Query("act") String act);



}
