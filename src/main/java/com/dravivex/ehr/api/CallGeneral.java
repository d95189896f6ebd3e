package com.dravivex.ehr.api;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.http.PageResp;
import com.dravivex.ehr.entity.Announcement;
import com.dravivex.ehr.entity.ArrangeInterviewInfo;
import com.dravivex.ehr.entity.CandidateDetail;
import com.dravivex.ehr.entity.CandidateFileInfo;
import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.ehr.entity.CandidateRound;
import com.dravivex.ehr.entity.CandidateStatus;
import com.dravivex.ehr.entity.EhrConfig;
import com.dravivex.ehr.entity.EmpEnumInfoBean;
import com.dravivex.ehr.entity.EmployeeDetailAdd;
import com.dravivex.ehr.entity.EmployeeResult;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.entity.FeedBack;
import com.dravivex.ehr.entity.GetAddEntryConfigBean;
import com.dravivex.ehr.entity.HomeFunction;
import com.dravivex.ehr.entity.JobGrade;
import com.dravivex.ehr.entity.NamePinyinBean;
import com.dravivex.ehr.entity.NoticeBean;
import com.dravivex.ehr.entity.OcrResult;
import com.dravivex.ehr.entity.ParticipantsInfoList;
import com.dravivex.ehr.entity.PeopleLimitBean;
import com.dravivex.ehr.entity.PermissionLocal;
import com.dravivex.ehr.entity.PinYinBean;
import com.dravivex.ehr.entity.PrivacyPolicyBean;
import com.dravivex.ehr.entity.QiniuR;
import com.dravivex.ehr.entity.QiniuTokenHr2R;
import com.dravivex.ehr.entity.QiniuTokenOCR;
import com.dravivex.ehr.entity.RecruitmentPageListBean;
import com.dravivex.ehr.entity.RegisterCompleteParams;
import com.dravivex.ehr.entity.SchoolProfileBean;
import com.dravivex.ehr.entity.SelectArea;
import com.dravivex.ehr.entity.StandardResumeBean;
import com.dravivex.ehr.entity.WrapperMessageEntity;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.ehr.ui.home.recruit.model.AddEventReq;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The interface Api call.
 */
public interface CallGeneral {
    /**
     * Gets web socket channel.
     *
     * @return the web socket channel
     */
    @GET("/v1/notify/get_channel/")
    Call<ApiResultElement> getWebSocketChannel();

    /**
     * Gets session messages.
     *
     * @param options settings
     * @return the information session messages
     */
    @GET("/ucenter/api/messages/")
    Call<ApiResultElement> getSessionMessages(@QueryMap HashMap<String, Object> options);

    /**
     * Gets sessions.
     *
     * @param options settings
     * @return the information sessions
     */
    @GET("/ucenter/api/sessions/")
    Call<ApiResultElement> getSessions(@QueryMap HashMap<String, Object> options);

    /**
     * Notify read call.
     *
     * @param options settings
     * @return the call
     */
    @POST("/v1/notify/read/")
    Call<ApiResultElement> notifyRead(@Body HashMap<String, String> options);

    /**
     * Sets single message read.
     *
     * @param messageId the message id
     * @return the single message read
     */
    @POST("/ucenter/api/messages/{id}/set_message/")
    Call<ApiResultElement> setSingleMessageRead(@Path("id") String messageId);

    /**
     * Sets all sessions read.
     *
     * @return the call
     */
    @POST("/ucenter/api/sessions/set_session/")
    Call<ApiResultElement> setAllSessionRead();

    /**
     * 查询公司列表
     *
     * @return the all company
     */
    @GET("/ucenter/companys/company/list/")
    Call<ApiResultList<Company>> getAllCompany();

    /**
     * Gets user info.
     *
     * @return the user info
     */
    @GET("/ucenter/users/users_info/")
    Call<ApiResultSingle<UserInfo>> getUserInfo();

    /**
     * Update user info call.
     *
     * @param options settings
     * @return the call
     */
    @POST("ucenter/users/users_info/")
    Call<ApiResultElement> updateUserInfo(@Body HashMap<String, Object> options);

    /**
     * Gets invite list.
     *
     * @param mobile the mobile
     * @return the invite list
     */
    @GET("/ucenter/companys/invite/get_register_invite_list/")
    Call<ApiResultElement> getInviteList(@Query("mobile") String mobile);

    /**
     * Gets company info.
     *
     * @return the company info
     */
    @GET("/ucenter/companys/company_info/")
    Call<ApiResultSingle<CompanyInfo>> getCompanyInfo();

    /**
     * Gets work notify config.
     *
     * @return the work notify config
     */
    @GET("/v1/workdesk/work_notify_config/")
    Call<ApiResultElement> getWorkNotifyConfig();

    /**
     * Gets statistics emp info.
     *
     * @param dep_id the dep id
     * @return the statistics emp info
     */
    @GET("/v1/employee/app_v2/statistics_emp_info/")
    Call<ApiResultElement> getStatisticsEmpInfo(@Query("dep_id") String dep_id);

    /**
     * Gets emp field.
     *
     * @return the api result element call
     */
    @GET("https://test.example/api/v1/emp_field/custom_list_field/")
    Call<ApiResultElement> getEmpField();

    /**
     * Gets user permission.
     *
     * @return the user permission
     */
    @GET("/ucenter/users/permission/my/")
    Call<ApiResultElement> getUserPermission();

    /**
     * Gets user permission by id.
     *
     * @param id the id
     * @return the user permission
     */
    @GET("/ucenter/users/permission/detail/")
    Call<ApiResultElement> getUserPermission(@Query("id") String id);

    /**
     * Sets user permission.
     *
     * @param options settings
     * @return the call
     */
    @POST("/ucenter/users/permission/detail/")
    Call<ApiResultElement> setUserPermission(@Body HashMap<String, Object> options);

    /**
     * Download file call.
     *
     * @param url the url
     * @return the call
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 登陆
     *
     * @param options settings
     * @return the api result element call
     */
    @POST("/ucenter/users/login/hrloo_login/")
    Call<ApiResultElement> doRegisterComplete(@Body RegisterCompleteParams options);

    /**
     * 登出
     *
     * @return the api result element call
     */
    @POST("/ucenter/users/login/logout/")
    Call<ApiResultElement> doLoginOut();

    /**
     * 关联公司
     *
     * @param options settings
     * @return the api result element call
     */
    @POST("/ucenter/companys/company_token/")
    Call<ApiResultList<Company>> changeCompany(@Body ApiParams options);

    /**
     * 创建公司名称
     *
     * @param options settings
     * @return the api result single call
     */
    @POST("/ucenter/companys/company/")
    Call<ApiResultSingle<CompanyInfo>> addCompany(@Body Map<String, String> options);

    /**
     * 设置手机号
     *
     * @param options settings
     * @return the api result element call
     */
    @POST("ucenter/users/login/hrloo/set_mobile/")
    Call<ApiResultElement> setMobile(@Body HashMap<String, String> options);

    /**
     * 获取验证码
     *
     * @param options settings
     * @return the api result element call
     */
    @POST("/ucenter/companys/sendsms/")
    Call<ApiResultElement> getSmsg(@Body HashMap<String, String> options);

    /**
     * 获取token
     *
     * @param options settings
     * @return the api result single call
     */
    @POST("v1/upload/get_token/")
    Call<ApiResultSingle<QiniuTokenHr2R>> getUploadToken(@Body HashMap<String, Object> options);

    /**
     * Upload pic respos call.
     *
     * @param options settings
     * @return the call
     */
    @Multipart
    @POST("http://up.qiniu.com")
    Call<ApiResultSingle<QiniuR>> UploadPicRespos(@PartMap Map<String, RequestBody> options);

    /**
     * Ocr get token call.
     *
     * @return the call
     */
    @GET("http://10.1.7.165:8000/api/ocr/get_key_token/")
    Call<ApiResultSingle<QiniuTokenOCR>> ocrGetToken();

    /**
     * Ocr upload call.
     *
     * @param options settings
     * @return the call
     */
    @Multipart
    @POST("http://10.1.7.165:8000/api/ocr/upload/")
    Call<ApiResultSingle<JsonElement>> ocrUpload(@PartMap Map<String, RequestBody> options);

    /**
     * Ocr id call.
     *
     * @param options settings
     * @return the call
     */
    @POST("http://10.1.7.165:8000/api/ocr/idcard_ocr/")
    Call<ApiResultSingle<OcrResult>> ocrId(@Body Map<String, String> options);

    /**
     * Unlike ocrId above, which carries its own absolute host, this path has no leading slash, so
     * Retrofit resolves it against the base URL of the Retrofit instance, including any path
     * segment that base URL ends with. The image travels inside the body map rather than as a
     * multipart part, so no upload step or token is needed before this call.
     */
    @POST("ocr/api/ocr/idcard_bs_ocr/")
    Call<ApiResultSingle<OcrResult>> ocrIdByBase64(@Body Map<String, String> options);


    /**
     * 请求地区
     *
     * @return 包括地区二维列表的类 area
     */
    @GET("v1/province/")
    Call<ApiResultSingle<SelectArea>> getArea();

    /**
     * 取公司用户
     *
     * @return the company users
     */
    @GET("/ucenter/companys/user/")
    Call<ApiResultElement> getCompanyUsers();

    /**
     * Sets user dep.
     *
     * @param options settings
     * @return the user dep
     */
    @POST("/ucenter/companys/user/user_deps/")
    Call<ApiResultElement> setUserDep(@Body HashMap<String, Object> options);

    /**
     * Sets all user deps.
     *
     * @param options settings
     * @return the call
     */
    @POST("/ucenter/companys/user/user_deps/all/")
    Call<ApiResultElement> setUserDepAll(@Body HashMap<String, String> options);

    /**
     * Gets user dep.
     *
     * @param options settings
     * @return the user dep
     */
    @GET("/ucenter/companys/user/user_deps/")
    Call<ApiResultElement> getUserDep(@QueryMap HashMap<String, Object> options);

    /**
     * Gets department employee.
     *
     * @param options settings
     * @return the department employee
     */
    @GET("/v1/department/direct_emp_list/")
    Call<ApiResultElement> getDepartmentEmployee(@QueryMap HashMap<String, String> options);

    /**
     * Gets statistics employee.
     *
     * @param options settings
     * @return the statistics employee
     */
    @GET("/v1/employee/statistics_emp/")
    Call<ApiResultElement> getStatisticsEmployee(@QueryMap HashMap<String, String> options);

    /**
     * Gets statistics trend.
     *
     * @param options settings
     * @return the statistics trend
     */
    @GET("/v1/employee/statistics_trend/")
    Call<ApiResultElement> getStatisticsTrend(@QueryMap HashMap<String, String> options);

    /**
     * Gets dep manager.
     *
     * @param options settings
     * @return the dep manager
     */
    @GET("/v1/org_scope/info/")
    Call<ApiResultElement> getDepManager(@QueryMap HashMap<String, Object> options);

    /**
     * Gets organization.
     *
     * @param excludeDisable 取消停用影响
     * @return the organization
     */
    @GET("orgs/organization/structure/")
    Call<ApiResultSingle<EmployeeDepartment>> getOrganization(@Query("exclude_disable") boolean excludeDisable);

    /**
     * Gets department info.
     *
     * @param id the id
     * @return the department info
     */
    @GET("orgs/department/info/")
    Call<ApiResultElement> getDepartmentInfo(@Query("id") String id);

    /**
     * Delete department call.
     *
     * @param options settings
     * @return the call
     */
    @POST("orgs/department/delete/")
    Call<ApiResultElement> deleteDepartment(@Body HashMap<String, String> options);

    /**
     * Add department call.
     *
     * @param options settings
     * @return the call
     */
    @POST("orgs/department/add/")
    Call<ApiResultElement> addDepartment(@Body EmployeeDepartment options);

    /**
     * Update department call.
     *
     * @param options settings
     * @return the call
     */
    @POST("orgs/department/update/")
    Call<ApiResultElement> updateDepartment(@Body EmployeeDepartment options);

    /**
     * Add linkman call.
     *
     * @param options settings
     * @return the call
     */
    @POST("/v1/employee/all_contact/")
    Call<ApiResultElement> addLinkMan(@Body HashMap<String, Object> options);

    /**
     * Gets employee data type.
     *
     * @param id the id
     * @return the employee data type
     */
    @GET("v1/employee/attachment/type/")
    Call<ApiResultElement> getEmployeeDataType(@Query("id") String id);

    /**
     * Gets employee dd file.
     *
     * @param id the id
     * @return the employee dd file
     */
    @GET("/v1/employee/attachment/files/")
    Call<ApiResultElement> getEmployeeDDFile(@Query("id") String id);

    /**
     * Gets employee data detail.
     *
     * @param id   the id
     * @param type the type
     * @return the employee data detail
     */
    @GET("v1/employee/attachment/")
    Call<ApiResultList<EmployeeDataDetail>> getEmployeeDataDetail(@Query("id") String id, @Query("type") String type);

    /**
     * Gets employee list.
     *
     * @param options the options
     * @return the employee list
     */
    @GET("v1/employee/search/")
    Call<ApiResultElement> getEmployeeList(@QueryMap Map<String, String> options);

    /**
     * Gets employee of type.
     *
     * @param options the options
     * @return the employee of type
     */
    @GET("v1/employee/app/list/")
    Call<ApiResultSingle<EmployeeResult>> getEmployeeOfType(@QueryMap Map<String, String> options);

    /**
     * Gets employee roster list.
     *
     * @param url the url
     * @return the employee roster list
     */
    @GET
    Call<ApiResultElement> getEmployeeRosterList(@Url String url);

    /**
     * Gets employee info.
     *
     * @param id    the id
     * @param ctype the ctype
     * @return the employee info
     */
    @GET("v1/employee/info/{id}/")
    Call<ApiResultSingle<EmployeeDetail>> getEmployeeInfo(@Path("id") String id, @Query("ctype") String ctype);

    /**
     * Archive app form list call.
     *
     * @param map the map
     * @return the api result element call
     */
    @GET("/v1/archive_app/form_list/")
    Call<ApiResultElement> archiveAppFormList(@QueryMap Map<String, String> map);

    /**
     * Gets contract type.
     * 员工合同所属公司列表
     * @return the contract type
     */
    @GET("v1/company_contract_type/contract_type_list/")
    Call<ApiResultElement> getContractType();

    /**
     * Gets employee status.
     *
     * @param options the options
     * @return the employee status
     */
    @GET("v1/employee/hr_history/")
    Call<ApiResultList<EmployeeStatus>> getEmployeeStatus(@QueryMap Map<String, String> options);

    /**
     * Gets employee status info.
     *
     * @param id the id
     * @return the employee status info
     */
    @GET("/v1/emp_history/info/{id}/")
    Call<ApiResultList<EmployeeStatus>> getEmployeeStatusInfo(@Path("id") String id);

    /**
     * 取标签人数
     *
     * @return the employee label count
     */
    @GET("v1/employee/query_config/")
    Call<ApiResultElement> getEmployeeLabelCount(@Query("dep_id") String dep_id);


    /**
     * Add employee call.
     *
     * @param options settings
     * @return the call
     */
    @POST("v1/employee/create/")
    Call<ApiResultSingle<EmployeeDetail>> addEmployee(@Body EmployeeDetailAdd options);

    /**
     * Gets balance.
     *
     * @return the balance
     */
    @GET("/v1/blesssms/balance/")
    Call<ApiResultElement> getBalance();

    /**
     * Gets search college list.
     *
     * @param options the options
     * @return the search college list
     */
    @GET("/v1/emp/search_college_list/")
    Call<ApiResultElement> getSearchCollegeList(@QueryMap Map<String, String> options);

    /**
     * Gets wechat list.
     *
     * @param options the options
     * @return the wechat list
     */
    @GET("/employee/employee_wechat/employee_list/")
    Call<ApiResultElement> getWechatList(@QueryMap Map<String, String> options);

    /**
     * Send invite call.
     *
     * @param options the options
     * @return the call
     */
    @POST("employee/wechat_emp_invite/bulk_send_invite/")
    Call<ApiResultElement> sendInvite(@Body HashMap<String, Object> options);

    /**
     * Add feedback call.
     *
     * @param options the options
     * @return the call
     */
    @POST("v1/feedback/")
    Call<ApiResultSingle<JsonElement>> feedback(@Body JsonObject options);

    /**
     * Update bank card info call.
     *
     * @param options the options
     * @return the call
     */
    @POST("v1/employee/update/")
    Call<ApiResultSingle<JsonElement>> updateBankCardInfo(@Body JsonObject options);

    /**
     * The limit is a primitive int, so it is always sent and cannot be left out; a caller that
     * wants the server default has no way to express it through this method.
     */
    @GET("/workbench/daily_motto/")
    Call<ApiResultElement> getDailyMotto(@Query("limit") int limit);

    @GET("v1/employee/anniversary/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getAnniversaryEmployeeList(@QueryMap HashMap<String, String> options);

    /**
     * The response is parsed into the same paging wrapper as the other workdesk lists here, so
     * every list in this block can share one paging adapter; any map entry becomes a query
     * parameter as is.
     */
    @GET("v1/app_workdesk/delay_event_list/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getDelayEventList(@QueryMap HashMap<String, String> options);

    /**
     * Signed and unsigned contract lists are separate endpoints with the same paging wrapper; the
     * options map alone carries the page and filter values.
     */
    @GET("employee/emp_contract/sign_emp/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getContractExpireEmployeeList(@QueryMap HashMap<String, String> options);

    /**
     * As with the signed list above, a null value in the map throws before any request is sent.
     */
    @GET("employee/emp_contract/unsign_emp/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getContractNotSignedEmployeeList(@QueryMap HashMap<String, String> options);

    /**
     * This path lives under v1 and the two before it do not, but all three are relative and
     * resolve against the same base URL.
     */
    @GET("v1/contract/unrenew_list/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getContractNotRenewalEmployeeList(@QueryMap HashMap<String, String> options);

    /**
     * This is the same path as archiveAppFormList, but without the leading slash. If the base URL
     * carries a path segment, the two calls reach different addresses. The return type also
     * differs: this one parses into the paging wrapper, while the other returns the raw element.
     */
    @GET("v1/archive_app/form_list/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getStaffAnnexRenewEmployeeList(@QueryMap HashMap<String, String> options);


    //------------------------------待办--start----------------------------------//
    @GET("v1/employee/search/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getHRAgendaEmployeeList(@QueryMap HashMap<String, String> options);

    /**
     * This uses the same endpoint and return type as getHRAgendaEmployeeList just above, and the
     * same path as getEmployeeList, which parses the raw element. Only the name sets these apart,
     * so a change to one path has to be weighed against the others.
     */
    @GET("v1/employee/search/")
    Call<ApiResultSingle<WrapperPagingObjects<JsonObject>>> getSearchEmployeeList(@QueryMap HashMap<String, String> options);

    /**
     * The body map is serialized whole by the configured converter; nested lists or maps inside
     * the Object values go out as nested structures, not as form fields.
     */
    @POST("employee/emp_entry_sign/bulk_send/")
    Call<ApiResultElement> bulkSend(@Body HashMap<String, Object> options);

    /**
     * A null emp_id makes Retrofit leave the parameter out of the query, so the server sees the
     * request with no employee rather than an empty value.
     */
    @GET("/v1/employee/transfer_task/")
    Call<ApiResultElement> getTransferTask(@Query("emp_id") String emp_id);

    /**
     * No parameters are passed, so the form list is the same for every caller of this method.
     */
    @GET("/employee/emp_entry_sign/form_list/")
    Call<ApiResultElement> getEmpEntrySignFormList();

    /**
     * The leading slash makes this path replace any path segment in the base URL, unlike the
     * relative calendar paths that follow.
     */
    @POST("/v1/contract/cancel_task/")
    Call<ApiResultElement> contractCancelTask(@Body HashMap<String, Object> options);

    /**
     * Values are Integer and each one is written with toString, so the map can only carry whole
     * numbers; a null value throws when the call is built.
     */
    @GET("v1/calendar/info/")
    Call<ApiResultElement> getCalendarEvent(@QueryMap Map<String, Integer> options);

    /**
     * The created event is parsed into DateEvents, so a caller can show it right away without
     * fetching the list again.
     */
    @POST("v1/event/create/")
    Call<ApiResultSingle<DateEvents>> addCalendarEvent(@Body Map<String, String> options);

    /**
     * Unlike addCalendarEvent, the body is the typed AddEventReq and not a string map, and it
     * posts to a different endpoint that takes reminders in bulk. The response is still parsed as
     * one DateEvents.
     */
    @POST("v1/employee/batch_custom_reminder/")
    Call<ApiResultSingle<DateEvents>> addCalendarEventV3(@Body AddEventReq addEventReq);

    /**
     * The update takes the same string map shape as create. The result is parsed into DateEvents
     * just as creation is.
     */
    @POST("v1/event/update/")
    Call<ApiResultSingle<DateEvents>> updateCalendarEvent(@Body Map<String, String> options);

    /**
     * This returns the plain ApiResult with no payload type, so callers can only read success or
     * failure, not the changed event.
     */
    @POST("v1/event/finish/")
    Call<ApiResult> finishCalendarEvent(@Body Map<String, String> options);

    /**
     * As with finish, no event comes back; a caller that keeps a local list has to remove the
     * entry itself.
     */
    @POST("v1/event/delete/")
    Call<ApiResult> deleteCalendarEvent(@Body Map<String, String> options);

    /**
     * This returns an Observable, not a Call, so nothing is sent until someone subscribes, and
     * each new subscription sends a new request.
     */
    @GET("/employee/restraint/status/")
    Observable<ApiResponse<PeopleLimitBean>> getPeopleLimit();
    //------------------------------待办--end----------------------------------//

    //------------------------------花名册降级--start----------------------------------//
    @GET("v1/archive/employee/app/")
    Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveEmployeeList(
            @Query("p") int p,
            @Query("limit") int limit,
            @Query("is_employed") int is_employed,
            @Query("emp_name") String keyword);

    /**
     * p, limit and is_employed are primitives and always sent. If keyword is null, Retrofit leaves
     * emp_name out entirely, which is how an unfiltered list is asked for. The parameters match
     * getArchiveEmployeeList above, so both pages can share one paging loop.
     */
    @GET("v1/archive/attachment/app/")
    Observable<ApiPageResponse<List<EmployeeDetail>>> getArchiveAttachmentList(
            @Query("p") int p,
            @Query("limit") int limit,
            @Query("is_employed") int is_employed,
            @Query("emp_name") String keyword);
    //------------------------------花名册降级--end----------------------------------//

    /**
     * Gets cooperation company.
     * 合作公司列表获取
     * @param limit the limit
     * @return the cooperation company
     */
    @GET("/v1/contract_company/list/")
    Call<ApiResultElement> getCooperationCompany(@Query("limit") int limit);

    /**
     * Update company info call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/companys/company_info/")
    Call<ApiResultElement> updateCompanyInfo(@Body HashMap<String, Object> options);

    /**
     * Add contract company call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/contract_company/")
    Call<ApiResultElement> addContractCompany(@Body HashMap<String, String> options);

    /**
     * 添加合同签署公司
     *
     * @param options the options
     * @return the call
     */
    @POST("v1/company_contract_type/create/")
    Call<ApiResultElement> addContractType(@Body HashMap<String, String> options);

    /**
     * Gets privacy policy.
     *
     * @return the privacy policy
     */
    @GET("account/v4/users/privacy_policy_status/")
    Call<ApiResultSingle<PrivacyPolicyBean>> getPrivacyPolicy();

    /**
     * Check company name call.
     *
     * @param name the name
     * @return the call
     */
    @GET("/ucenter/companys/check_company_name/")
    Call<ApiResultElement> checkCompanyName(@Query("company_name") String name);

    /**
     * Gets dictionary info.
     *
     * @param type the type
     * @return the call
     */
    @GET("/v1/dictionary/info/")
    Call<ApiResultElement> getDictionaryInfo(@Query("type") String type);

    /**
     * Pre employee confirm shar call.
     *
     * @param options settings
     * @return the call
     */
    @POST("employee/app_intent/confirm_share/")
    Call<ApiResultElement> preEmployeeConfirmShare(@Body HashMap<String, Object> options);

    /**
     * Gets delay prompt.
     *
     * @return the delay prompt
     */
    @GET("/v1/workdesk/notify/")
    Call<ApiResultElement> getDelayPrompt(@Query("offset") int offset,
                                          @Query("limit") int limit,
                                          @Query("list_type") String list_type,
                                          @Query("app_v3") int app_v3,
                                          @Query("p") int p);

    /**
     * This overload hits the same endpoint with no query parameters, so paging and list type fall
     * back to whatever the server assumes. The five-argument form above always sends every
     * parameter, because they are primitives or fixed by the caller.
     */
    @GET("/v1/workdesk/notify/")
    Call<ApiResultElement> getDelayPrompt();

    /**
     * 取多语言地区接口
     * <p>
     * area Call
     */
    @GET("/v1/area")
    Call<ApiResultElement> getNewArea();

    /**
     * Gets banner ad.
     *
     * @return the banner ad
     */
    @GET("/op/api/app_banner_ad/")
    Call<ApiResultElement> getBannerAd();

    /**
     * Gets main menu.
     *
     * @return the main menu call
     */
    @GET("/workbench/all_main_menu/")
    Observable<ApiResponse<PermissionLocal>> fetchSinglePermissions();

    /**
     * Mi push login call.
     * 小米账号登录
     * @param options the options
     * @return the call
     */
    @POST("push/mobile/login/")
    Call<ApiResultElement> MiPushLogin(@Body HashMap<String, String> options);

    /**
     * Mi push check open call.
     *
     * @param options the options
     * @return the call
     */
    @POST("push/mobile/check_open/")
    Call<ApiResultElement> MiPushCheckOpen(@Body HashMap<String, String> options);

    /**
     * Gets hr loo config call.
     *
     * @return the hr loo config call
     */
    @GET("v1/app/config/")
    Call<ApiResultSingle<EhrConfig>> getConfig();

    /**
     * 员工信息重复检测
     *
     * @return the api result element call
     */
    @GET("/v1/emp_utils/check_credentials_exist/")
    Call<ApiResultElement> checkCredentialsExist(@QueryMap Map<String, String> options);

    /**
     * 工号重复性检测
     *
     * @return the api result element call
     */
    @POST("v1/emp_utils/check_info/")
    Call<ApiResultElement> checkInfo(@Body HashMap<String, Object> options);

    /**
     * 员工必填字段设置
     *
     * @return the api result element call
     */
    @GET("/v1/emp_field/required_field_config/")
    Call<ApiResultElement> getEmpRequiredFieldConfig(@QueryMap Map<String, String> options);

    /**
     * Gets name pinyin.
     *
     * @return the name pinyin
     */
    @POST("/employee/pinyin/pure_pinyin/")
    Call<ApiResultElement> getNamePinyin(@Body HashMap<String, String> options);

    /**
     * Gets name pinyin as an observable.
     *
     * @return the name pinyin
     */
    @POST("/employee/pinyin/pure_pinyin/")
    Observable<BaseResp<NamePinyinBean>> getNamePinyin2(@Body HashMap<String, String> options);

    /**
     * get emp pinyin
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("employee/pinyin/pure_pinyin/")
    Observable<ApiResponse<PinYinBean>> getPinYin(@Field("name") String name);

    /**
     * Gets salary month.
     *
     * @param options settings
     * @return the salary month call
     */
    @GET("/v1/salary_analysis/month_job/")
    Call<ApiResultElement> getSalaryMonth(@QueryMap HashMap<String, String> options);
    /**
     * Gets salary year.
     *
     * @param year the year
     * @return the salary year call
     */
    @GET("/v1/salary_analysis/get_year/")
    Call<ApiResultElement> getSalaryYear(@Query("year") String year);

    /**
     * Gets details of an employee.
     *
     * @param employeeId
     * @return
     */
    @GET("employee/app_emp_info/{employee_id}/")
    Observable<BaseResp<EmployeeDetail>> getEmployeeDetail(@Path("employee_id") String employeeId);

    /**
     * Gets emp job no settings.
     *
     * @return the emp job no settings
     */
    @GET("v1/emp_job_no/settings/")
    Call<ApiResultElement> getEmpJobNoSettings();

    /**
     * Gets employee edit list.
     *
     * @param options the options
     * @return the employee edit list
     */
    @GET("/v1/app_multi_data/list/")
    Call<ApiResultElement> getEmployeeEditList(@QueryMap HashMap<String, Object> options);


    /**
     * Gets employee edit detail.
     *
     * @param options the options
     * @return the employee edit detail
     */
    @GET("/v1/app_multi_data/detail/")
    Call<ApiResultElement> getEmployeeEditDetail(@QueryMap HashMap<String, Object> options);

    /**
     * Gets employee detail new.
     *
     * @param id id
     * @return employee detail new
     */
    @GET("/v1/employee/app/detail/")
    Call<ApiResultElement> getEmployeeDetailNew(@Query("id") String id);

    /**
     * Gets employee filtrate list.
     *
     * @param options the options
     * @return the employee filtrate list
     */
    @GET("/v1/employee/app/list/")
    Call<ApiResultElement> getEmployeeFiltrateList(@QueryMap HashMap<String, Object> options);

    /**
     * Gets employee detail group.
     *
     * @param id the id
     * @return employee detail group
     */
    @GET("/v1/app_multi_data/group_list/")
    Call<ApiResultElement> getEmployeeDetailGroup(@Query("id") String id);

    /**
     * Gets employee formal record.
     *
     * @return employee formal record
     */
    @GET("/v1/app_multi_data/formal_history/")
    Call<ApiResultElement> getEmployeeFormalRecord();

    /**
     * Gets app statistics employee.
     *
     * @return the api result element call
     */
    @GET("/v1/app_workdesk/statistics_emp/")
    Call<ApiResultElement> getAppStatisticsEmployee(@QueryMap HashMap<String, String> options);

    /**
     * Gets work desk card.
     *
     * @return the api result element call
     */
    @GET("/v1/app_workdesk/card/")
    Call<ApiResultElement> getWorkDeskCard();

    /**
     * 功能介绍
     *
     * @return the home function
     */
    @GET("v1/app_workdesk_v3/app_toolbar/")
    Call<ApiResultList<HomeFunction>> getHomeFunction();
//------------------------------面试邀约--start--------------------------------//

    /**
     * Add wait entry call.
     *
     * @param options the options
     * @return the call
     */
    @POST("employee/intent_employee/create/")
    Call<ApiResultElement> addWaitEntry(@Body EmployeeDetailAdd options);

    /**
     * Get entry employee list call.
     *
     * @param options the options
     * @return the call
     */
    @GET("employee/intent_employee_list/app_intention_list/")
    Call<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> getEntryEmployeeListOrSearch(@QueryMap HashMap<String, String> options);

    /**
     * Get recently entry employee list call.
     *
     * @param options the options
     * @return call call
     */
    @GET("employee/intent_employee_list/app_recently_list/")
    Call<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> getEntryRecentlyEmployeeList(@QueryMap HashMap<String, String> options);

    /**
     * Get entry employee count call.
     *
     * @return call call
     */
    @GET("v1/self_service/table_summary_info/")
    Call<ApiResultElement> getEntryEmployeeCount();

    /**
     * Get employee give up list call.
     *
     * @param p     the p
     * @param limit the limit
     * @return call call
     */
    @GET("employee/intent_employee_list/app_give_up_list/")
    Call<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> getEmployeeGiveUpList(@Query("p") int p, @Query("limit") int limit);

    /**
     * 删除待入职员工
     *
     * @param options the options
     * @return the api result element call
     */
    @POST("employee/intent_employee/delete/")
    Call<ApiResultElement> deleteEntryEmployee(@Body HashMap<String, List<String>> options);

    /**
     * Add from employee call.
     *
     * @param options settings
     * @return the call
     */
    @POST("employee/intent_employee/add_from_employee/")
    Call<ApiResultElement> addFromEmployee(@Body HashMap<String, Object> options);

    /**
     * Update entry employee info call.
     *
     * @param options settings
     * @return the call
     */
    @POST("employee/intent_employee/update/")
    Call<ApiResultElement> updateEntryEmployeeInfo(@Body HashMap<String, Object> options);

    /**
     * Give up entry call.
     *
     * @param options settings
     * @return the call
     */
    @POST("employee/intent_employee/give_up/")
    Call<ApiResultElement> giveUpEntry(@Body HashMap<String, Object> options);

    /**
     * Confirm entry employee call.
     *
     * @param options settings
     * @return the call
     */
    @POST("employee/employee/confirm_entry/")
    Call<ApiResultElement> confirmEntryEmployee(@Body HashMap<String, Object> options);

    /**
     * Gets entry detail.
     *
     * @param id the id
     * @return entry detail
     */
    @GET("employee/app_intent/detail/")
    Call<ApiResultElement> getEntryDetail(@Query("id") String id);

    /**
     * Pre employee auto submit call.
     *
     * @param options the options
     * @return the call
     */
    @GET("employee/app_intent/intention_emp_table/")
    Call<ApiResultElement> getEmployeeAutoSubmit(@QueryMap HashMap<String, String> options);

    /**
     * Employee auto info update call.
     *
     * @param options the options
     * @return the call
     */
    @GET("/v1/self_service/emp_table/")
    Call<ApiResultElement> getEmployeeAutoInfoUpdate(@QueryMap HashMap<String, String> options);

    /**
     * Cancel employee invitation call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/self_service/cancel_invitation/")
    Call<ApiResultElement> cancelEmployee(@Body HashMap<String, String> options);

//------------------------------面试邀约--end--------------------------------//

//------------------------------消息V3开始--------------------------------//

    /**
     * Update employee avatar call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/employee/update_avatar/")
    Call<ApiResultElement> updateEmployeeAvatar(@Body HashMap<String, Object> options);

    /**
     * Update employee info call.
     *
     * @param options the options
     * @return the call
     */
    @PUT("/v1/employee/update/")
    Call<ApiResultElement> updateEmployeeInfo(@Body HashMap<String, Object> options);

    /**
     * 获取微信员工绑定状态统计
     *
     * @return the api result element call
     */
    @GET("/employee/employee_wechat/stat_info/")
    Call<ApiResultElement> getEmployeeBindNum();

    /**
     * 获取员工绑定日志
     *
     * @return the api result element call
     */
    @GET("/v1/emp_wechat/get_wechat_binding_activity/")
    Call<ApiResultElement> getEmployeeBindDynamic(@QueryMap HashMap<String, Integer> options);

    /**
     * 获取微信绑定状态
     *
     * @return the api result element call
     */
    @GET("/v1/app_workdesk/wechat_bind_stat/")
    Call<ApiResultElement> getWechatBindState();

    /**
     * 获取通讯录信息
     *
     * @return the api result element call
     */
    @GET("v1/emp_book/")
    Call<ApiResultElement> getEmployeeBook(@QueryMap HashMap<String, String> options);

    /**
     * 获取联系人详情
     *
     * @param empId the emp id
     * @return the api result element call
     */
    @GET("/v1/emp_book/app_detail/")
    Call<ApiResultElement> getLinkmanDetail(@Query("emp_id") String empId);

    /**
     * 修改联系人
     *
     * @param options the options
     * @return the api result element call
     */
    @PUT("/v1/employee/all_contact/")
    Call<ApiResultElement> updateLinkMan(@Body HashMap<String, Object> options);

    /**
     * Add attachment call.
     *
     * @param options the options
     * @return the call
     */
    @POST("v1/employee/attachment/")
    Call<ApiResultSingle<JsonElement>> addAttachment(@Body ApiParams options);

    /**
     * Delete attachment call.
     *
     * @param options the options
     * @return the call
     */
    @POST("v1/employee/attachment/delete/")
    Call<ApiResultSingle<JsonElement>> deleteAttachment(@Body ApiParams options);

//------------------------------消息V3结束--------------------------------//

    /**
     * Get messages call.
     *
     * @param options the options
     * @return the call
     */
    @GET("v1/notify/")
    Call<ApiResultSingle<WrapperMessageEntity>> getMessages(@QueryMap Map<String, String> options);

    /**
     * Add job name call.
     *
     * @param options the options
     * @return the call
     */
    @POST("orgs/job_title/add/")
    Call<ApiResultElement> addJobName(@Body Map<String, String> options);

    /**
     * Add job level call.
     *
     * @param options the options
     * @return the call
     */
    @POST("orgs/job_level/add/")
    Call<ApiResultElement> addJobLevel(@Body HashMap<String, Object> options);

    /**
     * Gets job grade tree.
     *
     * @return the job grade list
     */
    @GET("orgs/job_level/tree/")
    Observable<ApiResponse<List<JobGrade>>> getJobGradeList();

    /**
     * Gets emp enum info.
     *
     * @param key the key
     * @return the emp enum info
     */
    @GET("/v1/emp_enum/info/")
    Call<ApiResultElement> getEmpEnumInfo(@Query("key") String key);

    /**
     * 获取风险员工列表
     */
    @GET("employee/emp_risk/risk_list/")
    Observable<ApiPageResponse<List<EmployeeDetail>>> getRiskList(
            @Query("p") int p,
            @Query("limit") int limit,
            @Query("ctype") int ctype,
            @Query("dep_id") String depId,
            @Query("emp_name") String keyword);

    /**
     * Api data call.
     *
     * @param url     the url
     * @param options the options
     * @return the call
     */
    @GET
    Call<ApiResultElement> getApiData(@Url String url, @QueryMap HashMap<String, Object> options);

    /**
     * Api data call.
     *
     * @param url     the url
     * @param options the options
     * @return the call
     */
    @POST
    Call<ApiResultElement> postApiData(@Url String url, @Body HashMap<String, Object> options);

    /**
     * Put api data call.
     *
     * @param url     the url
     * @param options the options
     * @return the call
     */
    @PUT
    Call<ApiResultElement> putApiData(@Url String url, @Body HashMap<String, Object> options);

    /**
     * Delete api data call.
     *
     * @param url     the url
     * @param options the options
     * @return the call
     */
    @HTTP(method = "DELETE", path = "{url}", hasBody = true)
    Call<ApiResultElement> deleteApiData(@Path(value = "url", encoded = true) String url, @Body HashMap<String, Object> options);

    /**
     * Gets emp enum info.
     *
     * @return the api result element call
     */
    @GET("company_setting/emp_enum_info/")
    Observable<BaseResp<EmpEnumInfoBean>> getEmpEnumInfo();

    /**
     * Gets add or re-entry config.
     *
     * @return the add entry config
     */
    @GET("employee/modify_fields/get_add_or_re_entry_config/")
    Observable<BaseResp<GetAddEntryConfigBean>> getAddEntryConfig();

    /**
     * Gets intention config.
     *
     * @return the add intention config
     */
    @GET("employee/modify_fields/get_intention_config/")
    Observable<BaseResp<GetAddEntryConfigBean>> getAddIntentionConfig();

    /**
     * Check job no repeat call.
     *
     * @param options the options
     * @return the call
     */
    @GET("/v1/emp_job_no/check_no_repeat/")
    Call<ApiResultElement> checkJobNoRepeat(@QueryMap Map<String, String> options);

    /**
     * Check employee no repeat call.
     *
     * @param empNo the emp no
     * @return the call
     */
    @GET("/v1/emp_job_no/check_no_repeat/")
    Call<ApiResultElement> checkEmployeeNoRepeat(@Query("emp_no") String empNo);

    /**
     * Verify info call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/emp_utils/verify_info/")
    Call<ApiResultElement> verifyInfo(@Body HashMap<String, String> options);

    /**
     * Add emp work exp call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/api/employee/emp_work_exp/employee/")
    Call<ApiResultElement> addEmpWorkExp(@Body HashMap<String, Object> options);


    /**
     * Update emp work exp call.
     *
     * @param options the options
     * @return the call
     */
    @PUT("/api/employee/emp_work_exp/employee/")
    Call<ApiResultElement> updateEmpWorkExp(@Body HashMap<String, Object> options);

    /**
     * Delete emp work exp call.
     *
     * @param options the options
     * @return the call
     */
    @HTTP(method = "DELETE", path = "/api/employee/emp_work_exp/employee/", hasBody = true)
    Call<ApiResultElement> deleteEmpWorkExp(@Body HashMap<String, Object> options);

    /**
     * Add emp education call.
     *
     * @param options the options
     * @return the call
     */
    @POST("v1/employee/all_education/")
    Call<ApiResultElement> addEmpEducation(@Body HashMap<String, Object> options);

    /**
     * Update emp education call.
     *
     * @param options the options
     * @return the call
     */
    @PUT("v1/employee/all_education/")
    Call<ApiResultElement> updateEmpEducation(@Body HashMap<String, Object> options);

    /**
     * Update employee call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/employee/update/")
    Call<ApiResultElement> updateEmployee(@Body HashMap<String, Object> options);

    /**
     * Delete employee call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/employee/delete/")
    Call<ApiResultElement> deleteEmployee(@Body HashMap<String, Object> options);

    /**
     * Preview header call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/hr_report/preview_header/")
    Call<ApiResultElement> previewHeader(@Body HashMap<String, Object> options);

    /**
     * Advanced search employee call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/employee/advanced_search/")
    Call<ApiResultElement> advancedSearchEmployee(@Body HashMap<String, Object> options);

    /**
     * Advanced search employee call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/employee/app_advanced_search/")
    Call<ApiResultElement> preview(@Body HashMap<String, Object> options);

    /**
     * Add work address call.
     *
     * @param options the options
     * @return the call
     */
    @POST("orgs/work_place/create/")
    Call<ApiResultElement> addWorkAddress(@Body HashMap<String, String> options);


    /**
     * Gets work address list.
     *
     * @param p     the p
     * @param limit the limit
     * @return the work address list
     */
    @GET("orgs/work_place/list/")
    Call<ApiResultElement> getWorkAddressList(@Query("p") int p, @Query("limit") int limit);

    /**
     * Update formal date call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/employee/change_formal_dt/")
    Call<ApiResultElement> updateFormalDate(@Body HashMap<String, Object> options);

    /**
     * Give up leave call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/v1/employee/cancel_leave/")
    Call<ApiResultElement> giveUpLeave(@Body HashMap<String, Object> options);

    /**
     * Gets search key.
     *
     * @param options the options
     * @return the search key
     */
    @GET("v1/emp_utils/query_format/")
    Call<ApiResultElement> getSituationsSearchKey(@QueryMap HashMap<String, Object> options);

    /**
     * Init compelete password call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/users/users_activate/")
    Call<ApiResultSingle<CompanyInfo>> userActivate(@Body Map<String, String> options);

    /**
     * Gets red dot.
     *
     * @return the red dot
     */
    @GET("op/app/activity/badge/")
    Call<ApiResultList<RedDot>> getRedDot();

    /**
     * Cancel invite call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/companys/invite/cancel_invite/")
    Call<ApiResultElement> caCancelInvite(@Body HashMap<String, Object> options);

    /**
     * Downgrade user permission call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/users/permission/downgrade/")
    Call<ApiResultElement> caDowngrade(@Body HashMap<String, Object> options);

    /**
     * Invite user call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/companys/invite/add_invite_user/")
    Call<ApiResultElement> caInvite(@Body HashMap<String, Object> options);

    /**
     * Remove user call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/companys/user/remove_user/")
    Call<ApiResultElement> caRemoveUser(@Body HashMap<String, String> options);

    /**
     * Start user call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/companys/user/start_user/")
    Call<ApiResultElement> caStartUser(@Body HashMap<String, String> options);

    /**
     * Stop user call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/companys/user/stop_user/")
    Call<ApiResultElement> caStopUser(@Body HashMap<String, String> options);

    /**
     * Upgrade user permission call.
     *
     * @param options the options
     * @return the call
     */
    @POST("/ucenter/users/permission/upgrade/")
    Call<ApiResultElement> caUpgrade(@Body HashMap<String, String> options);


    //------------------------------------------------公司资质-----------------------------------//

    //公司资质
    @GET("/v1/company_certificate_record/list/")
    Call<ApiResultElement> companyCertificateRecordList(@QueryMap Map<String, String> options);

    /**
     * There are no parameters, so the whole invitation list comes back in one response, with no
     * paging on the client side.
     */
    @GET("/ucenter/companys/invite/invite_user_list/")
    Call<ApiResultElement> getCompanyInvitationUser();

    @POST("/account/v4/users/update_privacy_policy_status/")
    Observable<BaseResp<Object>> updatePrivacyPolicyStatus();

    //org 接口
    @GET("/api/v2/mobile/job_position/{id}/")
    Observable<ApiResponse<PermissionLocal>> fetchJobPositionInfo(@Path("id") String positionId);

    //拉取招聘部门
    @GET("/recruitment/api/candidate_record/departments/")
    Observable<BaseResp<List<EmployeeDepartment>>> fetchRecruitDeps(@Query("type_value") String type_value);

    //拉取面试日程
    @GET("/recruitment/api/v2/interview/schedule/")
    Observable<ApiResponse<ApiPageResponse.DataBean<List<CandidateInfo>>>> fetchCandidateSchedule(@QueryMap HashMap<String, Object> params);

    //更新候选人状态
    @FormUrlEncoded
    @POST("recruitment/api/candidate_record/batch_status/")
    Observable<ApiResponse<Object>> updateCandidateStatus(@Field("candidate_record_ids") String[] cr_ids, @Field("status") int status);

    @FormUrlEncoded
    @POST("recruitment/api/offers/record/create_employee/")
    Observable<ApiResponse<Object>> createEmployee(@Field("offer_id") String offerId);

    //获取反馈类型枚举数据
    @GET("/workorder-service/remote/public/fieldList")
    Observable<BaseResp<FeedBack>> obtainFieldList(@Query("mapCode") String mapCode);

    //提交反馈工单字段
    @POST("/workorder-service/remote/public/external/submit")
    Observable<BaseResp> submitFieldFeedBack(@Body HashMap<String, Object> hashMap);

    //公告点击统计
    @POST("/operation/position/statis_material_hits/")
    Observable<BaseResp> postAnnouncementStatistical(@Body HashMap<String, String> map);

    //首页公告
    @GET("/operation/position/relative_materials/")
    Observable<BaseResp<List<Announcement>>> fetchHomeAnnouncement(@Query("position_code") String positionCode,
                                                                   @Query("identification") String... identification);

    //拉取招聘状态
    @GET("recruitment/api/recruitment_page_list/")
    Observable<ApiResponse<RecruitmentPageListBean>> getRecruitmentPageList(@Query("status") int status);

    //候选人评论参数
    @GET("/recruitment/api/comment_record_config/")
    Observable<ApiResponse<List<CandidateStatus>>> fetchCandidateDiscuss(@Query("candidate_id") String id, @Query("candidate_record_id") String recordId);

    //获取面试轮次
    @GET("/recruitment/api/allowed_interview_count_list/")
    Observable<ApiResponse<List<CandidateRound>>> obtainCandidateRound();

    //获取候选人邀约面试信息
    @GET("recruitment/api/mobile/interview/{interviewerId}/")
    Observable<ApiResponse<ArrangeInterviewInfo>> getArrangeInterviewInfo(@Path("interviewerId") String interviewerId);

    //获取学校简介
    @GET("employee/school_abstract/{school_name}/")
    Observable<ApiResponse<SchoolProfileBean>> getSchoolProfile(@Path("school_name") String school_name);

    //添加参与人
    @FormUrlEncoded
    @POST("recruitment/api/candidate_record/{recordId}/add_participant/")
    Observable<ApiResponse<Object>> addParticipant(
            @Path("recordId") String recordId,
            @Field("participant_type") int participantType,
            @Field("participant_refer_ids") List<String> participantReferIds
    );

    //候选人附件
    @GET("recruitment/api/candidate_record/candidate_attachment/")
    Observable<ApiResponse<List<CandidateFileInfo>>> getCandidateAttachments(@Query("id") String id);

    //候选人评论记录
    @GET("recruitment/api/candidate_record/comment/")
    Observable<ApiPageResponse<List<CandidateOperationRecord>>> getCandidateOperationRecord(@Query("candidate_id") String id,
                                                                                           @Query("candidate_record_id") String recordId);

    //候选人记录
    @GET("recruitment/api/mobile/candidate_record/{record_id}/")
    Observable<ApiResponse<CandidateInfo>> getCandidateRecord(@Path("record_id") String recordId);

    //候选人标准简历
    @GET("recruitment/api/mobile/candidate/{candidate_id}/standard_resume/")
    Observable<ApiResponse<List<StandardResumeBean>>> getStandardResume(@Path("candidate_id") String candidateId);

    //候选人基本信息
    @GET("/recruitment/api/v2/candidate_record/{id}/")
    Observable<ApiResponse<CandidateInfo>> obtainCandidateBaseInfo(@Path("id") String id);

    //候选人评论记录
    @GET("/recruitment/api/candidate_record_comment/")
    Observable<ApiResponse<List<CandidateOperationRecord>>> obtainCandidateCommentRecord(@QueryMap HashMap<String, Object> params);

    //候选人详情
    @GET("/applicant_center/stand_resume/{candidate_id}/{candidate_record_id}")
    Observable<ApiResponse<CandidateDetail>> obtainCandidateDetail(@Path("candidate_id") String candidateId,
                                                                   @Path("candidate_record_id") String recordId);

    //候选人附件
    @GET("/applicant_center/candidate_attachments/{id}")
    Observable<ApiResponse<List<CandidateFileInfo>>> obtainCandidateFileInfo(@Path("id") String id);

    //候选人参与人
    @GET("/recruitment/api/v2/candidate_record/participant_list/")
    Observable<ApiResponse<ParticipantsInfoList>> obtainCandidateLeader(@Query("candidate_record_id") String recordId);

    //候选人简历
    @GET("/applicant_center/candidate_record_resume/{candidate_id}/{candidate_record_id}")
    Observable<ApiResponse<CandidateFileInfo>> obtainCandidateResume(@Path("candidate_id") String candidateId,
                                                                     @Path("candidate_record_id") String recordId);

    //修改候选人状态
    @POST("/recruitment/api/record_operation/change_candidate_status/")
    Observable<ApiResponse<CandidateStatus>> updateNewCandidateStatus(@Body HashMap<String, Object> params);


    //-----------------------------------公司资质--end-----------------------------------//

    //-----------------------------------notice--start-----------------------------------//

    //获取公告列表
    @GET("content/api/bulletin/")
    Call<ApiResultElement> getNoticeList(@QueryMap HashMap<String, Object> options);

    /**
     * Unlike getNoticeList above, which returns the raw element from a relative path, this parses
     * into a page of NoticeBean. The leading slash replaces any path segment in the base URL. A
     * null value in the map throws before sending.
     */
    @GET("/operation/official_website/dynamic_content/")
    Observable<BaseResp<PageResp<List<NoticeBean>>>> getNewNoticeList(@QueryMap HashMap<String, Object> options);


    //-----------------------------------notice--end-----------------------------------//

}
