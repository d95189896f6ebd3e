/*
 * Declares the Retrofit endpoints the HR module calls: join-company applicant review, attendance
 * groups, rules, shifts and schedules, HR history and workdesk employee lists, interview
 * information, and electronic contract signing. Retrofit builds a proxy from this interface. Each
 * method returns an RxJava 3 Observable whose body is parsed into BaseResp, with PageResp wrapped
 * inside for paged results. Most paged calls take p and limit query parameters. The methods share
 * no state and need no call order, but detail, update and delete calls take ids that the list
 * calls return.
 */
package api

import com.chaoliu.mock.annotation.MOCK
import com.dravivex.common.sdk.entity.ContractCompanyBean
import com.dravivex.common.sdk.entity.ContractOpenedRecordBean
import com.dravivex.common.sdk.entity.EmployeeDepartment
import com.dravivex.common.sdk.entity.EmployeeDetail
import com.dravivex.common.sdk.entity.InterviewInfoBean
import com.dravivex.common.sdk.entity.WorkNotifyConfig
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.hr.mvp.model.entity.ApplicantDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceBaseRuleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupListBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupRquestBody
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceGroupStatisticsBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceOtherRuleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.AttendanceRelatedBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ClassesDetailBean
import com.dravivex.ehr.module.hr.mvp.model.entity.CompanysUserBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ContractInfo
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractCompanySealManager
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractFilesBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ElectronicContractStatusBean
import com.dravivex.ehr.module.hr.mvp.model.entity.EmployeeScheduleBean
import com.dravivex.ehr.module.hr.mvp.model.entity.FaContractSignUrlBean
import com.dravivex.ehr.module.hr.mvp.model.entity.HRDynamicBean
import com.dravivex.ehr.module.hr.mvp.model.entity.JoinCompanyApplyBean
import com.dravivex.ehr.module.hr.mvp.model.entity.MonthOverviewBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleClassesEmployeeBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewLandscapeBean
import com.dravivex.ehr.module.hr.mvp.model.entity.ScheduleOverviewPortraitBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SchedulePeriodsConfigBean
import com.dravivex.ehr.module.hr.mvp.model.entity.SituationInfoBean
import com.dravivex.ehr.module.hr.mvp.model.entity.UnsignedContractCountBean

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from emitting wildcard generic types in the JVM signatures. Retrofit reads those
 * signatures by reflection to choose converters for bodies, query maps and responses.
 */
@JvmSuppressWildcards
interface HrApi {

    /**
     * Kotlin fills in default arguments before the proxy is invoked, so Java callers must pass
     * every argument. A Kotlin caller who passes only status gets page 1 with 20 items, ordered by
     * the -apply_dt key.
     */
    @GET("employee/wechat_emp_client/apply_list/")
    fun getApplyList(
        @Query("status") status: String,
        @Query("p") p: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("_order_by") orderBy: String = "-apply_dt"
    ): Observable<BaseResp<PageResp<List<JoinCompanyApplyBean>>>>

    /**
     * The applicant id goes in the query string, not the path, so Retrofit encodes it as a query
     * value.
     */
    @GET("employee/wechat_emp_client/apply_detail/")
    fun getApplicantDetail(
        @Query("id") id: String
    ): Observable<BaseResp<ApplicantDetailBean>>

    /**
     * The map is handed to the configured converter as the request body. Its values are non-null,
     * and its keys are not checked here. BaseResp<Any> means the caller gets no typed result, only
     * the wrapper.
     */
    @POST("employee/wechat_emp_client/apply_audit/")
    fun auditApplicant(
        @Body parameter: MutableMap<String, Any>
    ): Observable<BaseResp<Any>>

    @GET("attendance2/api/general/one_month/")
    fun getMonthOverview(
        @Query("year") year: String?,
        @Query("month") month: String?
    ): Observable<BaseResp<MonthOverviewBean>>

    /**
     * Takes no parameters and returns a plain list rather than a PageResp, so all groups arrive in
     * one response.
     */
    @GET("attendance2/api/mobileend/index/group/")
    fun getAttendanceGroupStatistics(
    ): Observable<BaseResp<MutableList<AttendanceGroupStatisticsBean>>>

    /**
     * Both getClasses overloads hit the same path. This one always sends limit, p and ordering,
     * and none of them has a default.
     */
    @GET("attendance2/api/shifts/")
    fun getClasses(
        @Query("limit") limit: Int,
        @Query("p") p: Int,
        @Query("ordering") orderBy: String
    ): Observable<BaseResp<PageResp<MutableList<ClassesBean>>>>

    /**
     * Each map entry becomes one query parameter, using the value's string form. If a Java caller
     * puts a null value in the map, Retrofit throws IllegalArgumentException while building the
     * request.
     */
    @GET("attendance2/api/shifts/")
    fun getClasses(
        @QueryMap hashMap: HashMap<String, Any>
    ): Observable<BaseResp<PageResp<MutableList<ClassesBean>>>>

    /**
     * This overload pages the new_group list endpoint and sorts by the ordering parameter. Its
     * null name or ordering values are left out of the request.
     */
    @GET("attendance2/api/new_group/list/")
    fun getAttendanceGroupList(
        @Query("p") p: Int,
        @Query("limit") limit: Int = 20,
        @Query("ordering") order_by: String? = null,
        @Query("name") name: String? = null
    ): Observable<BaseResp<PageResp<List<AttendanceGroupListBean>>>>

    /**
     * Same Kotlin name and return type as the overload above, but it calls the mobileend groups
     * endpoint. It sends the sort key as order_by instead of ordering and adds an optional
     * attendance_type filter.
     */
    @GET("attendance2/api/mobileend/groups/")
    fun getAttendanceGroupList(
        @Query("p") p: Int,
        @Query("limit") limit: Int = 20,
        @Query("order_by") order_by: String? = null,
        @Query("name") name: String? = null,
        @Query("attendance_type") attendanceType: Int? = null
    ): Observable<BaseResp<PageResp<List<AttendanceGroupListBean>>>>


    /**
     * Retrofit URL-encodes the groupId before putting it into the path segment.
     */
    @GET("attendance2/api/new_group/{groupId}/detail/")
    fun getAttendanceGroupDetail(
        @Path("groupId") groupId: String
    ): Observable<BaseResp<AttendanceGroupDetailBean>>

    /**
     * Paging is caller-chosen with no defaults. The WiFi and location lists share the
     * AttendanceRelatedBean item type.
     */
    @GET("attendance2/api/card_wifi/")
    fun obtainAttendanceWifi(
        @Query("p") p: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResp<PageResp<List<AttendanceRelatedBean>>>>

    /**
     * Same shape as obtainAttendanceWifi but against the card_point endpoint.
     */
    @GET("attendance2/api/card_point/")
    fun obtainAttendanceAddress(
        @Query("p") p: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResp<PageResp<List<AttendanceRelatedBean>>>>

    /**
     * Here PageResp wraps a single AttendanceBaseRuleBean, not a list. The default limit of 999
     * asks for a single large page.
     */
    @GET("attendance2/api/general/rules/")
    fun obtainAttendanceRule(
        @Query("p") p: Int = 1,
        @Query("limit") limit: Int = 999,
    ): Observable<BaseResp<PageResp<AttendanceBaseRuleBean>>>

    /**
     * The default page 1 with limit 999 asks for every complement-card rule in one response.
     */
    @GET("attendance2/api/complementcardrule/")
    fun obtainAttendanceComplement(
        @Query("p") p: Int = 1,
        @Query("limit") limit: Int = 999,
    ): Observable<BaseResp<PageResp<List<AttendanceOtherRuleBean>>>>

    /**
     * Returns the same AttendanceOtherRuleBean list type as the complement-card rules, from the
     * overtime endpoint.
     */
    @GET("attendance2/api/overtime/rules/")
    fun obtainAttendanceOvertime(
        @Query("p") p: Int = 1,
        @Query("limit") limit: Int = 999,
    ): Observable<BaseResp<PageResp<List<AttendanceOtherRuleBean>>>>

    //新考勤规则接口(增加、修改)
    @POST("attendance2/api/new_group/add/")
    fun addAttendanceGroup(
        @Body detailBean: AttendanceGroupRquestBody
    ): Observable<BaseResp<Any>>

    /**
     * Uses the same body type as addAttendanceGroup. The group being edited is picked by the id in
     * the path, not by anything inside the body.
     */
    @PUT("attendance2/api/new_group/{groupId}/edit/")
    fun updateAttendanceGroup(
        @Path("groupId") groupId: String,
        @Body detailBean: AttendanceGroupRquestBody
    ): Observable<BaseResp<Any>>

    /**
     * Removes a group by the id in the path. No body is sent.
     */
    @DELETE(" attendance2/api/new_group/{groupId}/remove/")
    fun deleteAttendanceGroup(
        @Path("groupId") groupId: String,
    ): Observable<BaseResp<Any>>

    /**
     * Limit defaults to 20 but p has no default, so every caller picks the page.
     */
    @GET("recruitment/api/config/interview_information/")
    fun getInterviewInfo(
        @Query("p") p: Int,
        @Query("limit") limit: Int = 20,
    ): Observable<BaseResp<PageResp<List<InterviewInfoBean>>>>

    /**
     * Unlike the audit and contract maps, the values here may be null. Creation posts to the same
     * path the list is read from.
     */
    @POST("recruitment/api/config/interview_information/")
    fun addInterviewInfo(
        @Body parameter: MutableMap<String, Any?>
    ): Observable<BaseResp<Any>>

    /**
     * Updates go through POST with the interview id in the path rather than through PUT.
     */
    @POST("recruitment/api/config/interview_information/{interviewId}/update/")
    fun updateInterviewInfo(
        @Path("interviewId") interviewId: String,
        @Body parameter: MutableMap<String, Any?>
    ): Observable<BaseResp<Any>>

    /**
     * Deletion is also a POST to an id-specific path, with no body.
     */
    @POST("recruitment/api/config/interview_information/{interviewId}/delete/")
    fun delInterviewInfo(
        @Path("interviewId") interviewId: String,
    ): Observable<BaseResp<Any>>

    /**
     * dep_id is required. year and month narrow the history and are left out when null.
     */
    @GET("employee/hr_history/")
    fun getHrHistory(
        @Query("dep_id") depId: String,
        @Query("p") p: Int,
        @Query("limit") limit: Int = 20,
        @Query("year") year: String? = null,
        @Query("month") month: String? = null
    ): Observable<BaseResp<PageResp<List<HRDynamicBean>>>>


    /**
     * The Kotlin parameter is named depId, but its value is sent as the id query parameter. The
     * result is an unpaged list from the v1 path.
     */
    @GET("v1/employee/hr_history/")
    fun getOldHrHistory(
        @Query("id") depId: String
    ): Observable<BaseResp<List<HRDynamicBean>>>


    /**
     * perm_code, p and limit must all be given. A null depId leaves out dep_id.
     */
    @GET("v1/department/direct_emp_list/")
    fun getDepartmentDirectEmpList(
        @Query("dep_id") depId: String?,
        @Query("perm_code") perm_code: String,
        @Query("p") p: Int,
        @Query("limit") limit: Int,
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * Called with no argument, the request carries no dep_id at all.
     */
    @GET("v1/employee/app_v2/statistics_emp_info/")
    fun getStatisticsEmpInfo(
        @Query("dep_id") depId: String? = null,
    ): Observable<BaseResp<SituationInfoBean>>

    /**
     * need_cancel and need_left are non-null, so they are always sent, as false unless the caller
     * sets them. Because limit comes before the required p, Kotlin callers who skip limit must
     * name p.
     */
    @GET("v1/app_workdesk/delay_event_list/")
    fun getDelayEventList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("keyword") keyword: String?,
        @Query("need_cancel") need_cancel: Boolean = false,
        @Query("need_left") need_left: Boolean = false,
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * Paging and filters all come from the caller's map. Nothing is added by default.
     */
    @GET("v1/contract/unrenew_list/")
    fun getContractNotRenewalEmployeeList(
        @QueryMap params: HashMap<String, String>
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * A null keyword is left out, which lists unsigned employees without a search term.
     */
    @GET("employee/emp_contract/unsign_emp/")
    fun getContractNotSignedEmployeeList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("keyword") keyword: String?
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * is_expire is non-null with a default of 1, so it is always sent. A caller must pass another
     * value to change the filter.
     */
    @GET("employee/emp_contract/sign_emp/")
    fun getContractExpireEmployeeList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("keyword") keyword: String?,
        @Query("is_expire") is_expire: Int = 1
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * type, formal_dt, leaveDate, month, keyword and order_by are each left out when null. The
     * leaveDate argument is sent as leave_date, and order_by as _order_by.
     */
    @GET("v1/employee/search/")
    fun getHRAgendaEmployeeList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("type") type: Int?,
        @Query("formal_dt") formal_dt: String?,
        @Query("leave_date") leaveDate: String?,
        @Query("month") month: String?,
        @Query("keyword") keyword: String?,
        @Query("_order_by") order_by: String? = null
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * Paged like the other workdesk lists, with an optional keyword.
     */
    @GET("employee/emp_retire/expire_list/")
    fun getRetiringSoonList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("keyword") keyword: String?
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * Month and keyword are optional filters and are left out when null.
     */
    @GET("v1/employee/anniversary/")
    fun getAnniversaryEmployeeList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("month") month: String?,
        @Query("keyword") keyword: String?
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * status is a required Int. dep_ids is one string, so the caller must join several department
     * ids into it.
     */
    @GET("employee/archive_entry_sign/emp_table/")
    fun getStaffAnnexRenewEmployeeList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("status") status: Int,
        @Query("dep_ids") dep_ids: String?,
        @Query("search") search: String?
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * The is_expring flag has no default and must always be supplied.
     */
    @GET("employee/emp_intern/app_custom_list/")
    fun getInternEmployeeList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("keyword") keyword: String?,
        @Query("is_expring") isExpring: Int
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * hire_date is non-null and is always sent. keyword is optional.
     */
    @GET("employee/intent_employee_list/app_intention_list/")
    fun getWillEnterEmployeeList(
        @Query("limit") limit: Int = 20,
        @Query("p") p: Int,
        @Query("hire_date") hire_date: String,
        @Query("keyword") keyword: String?
    ): Observable<BaseResp<PageResp<List<EmployeeDetail>>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path.
     */
    @GET("/v1/contract_company/list/")
    fun getContractCompanyList(
    ): Observable<BaseResp<List<ContractCompanyBean>>>

    /**
     * 获取部门组织
     */
    @GET("orgs/organization/structure/")
    fun getDepartmentOrganization(
        @Query("perm_code") perm_code: String,
        @Query("exclude_disable") exclude_disable: Boolean,
    ): Observable<BaseResp<EmployeeDepartment>>

    /**
     * Takes no parameters and returns a single record object.
     */
    @GET("econtract/econtract_opened_record/")
    fun getElectronicContractOpenedRecord(
    ): Observable<BaseResp<ContractOpenedRecordBean>>

    /**
     * The contract id is URL-encoded into the path. Contract files are read through a sibling path
     * with the same id.
     */
    @GET("econtract/app/contract_status/{contractId}/")
    fun getElectronicContractStatus(
        @Path("contractId") contractId: String
    ): Observable<BaseResp<ElectronicContractStatusBean>>

    /**
     * Returns a single files bean for the contract named in the path.
     */
    @GET("econtract/app/contract_files/{contractId}/")
    fun getElectronicContractFiles(
        @Path("contractId") contractId: String
    ): Observable<BaseResp<ElectronicContractFilesBean>>

    /**
     * The seal id is placed in the path, not in the query string.
     */
    @GET("econtract/company_seal/{companySealId}/manager/")
    fun getElectronicContractCompanySealManager(
        @Path("companySealId") companySealId: String
    ): Observable<BaseResp<ElectronicContractCompanySealManager>>

    /**
     * Posts the caller's map, whose values are non-null, and returns an untyped BaseResp.
     */
    @POST("econtract/contract_sign/msg_code/")
    fun getElectronicContractMsgCode(
        @Body parameter: MutableMap<String, Any>
    ): Observable<BaseResp<Any>>

    /**
     * Confirm, refuse and revoke each post a caller-built map to their own record endpoint.
     */
    @POST("econtract/contract_sign_record/")
    fun electronicContractConfirmSigned(
        @Body parameter: MutableMap<String, Any>
    ): Observable<BaseResp<Any>>

    /**
     * Refusal uses the same map-body pattern as confirmation.
     */
    @POST("econtract/contract_refuse_record/")
    fun electronicContractRefuse(
        @Body parameter: MutableMap<String, Any>
    ): Observable<BaseResp<Any>>

    /**
     * Revocation posts to contract_revoke_record. The fa_contract revocation below posts to a
     * separate path.
     */
    @POST("econtract/contract_revoke_record/")
    fun electronicContractRevoke(
        @Body parameter: MutableMap<String, Any>
    ): Observable<BaseResp<Any>>

    /**
     * Same map-body shape as electronicContractRevoke, but aimed at fa_contract_revoke.
     */
    @POST("econtract/fa_contract_revoke/")
    fun electronicFaContractRevoke(
        @Body parameter: MutableMap<String, Any>
    ): Observable<BaseResp<Any>>

    /**
     * Unlike the status and files calls, the contract id is sent as the contract_id query
     * parameter.
     */
    @GET("econtract/app/fa_contract/sign_url/")
    fun getFaContractSignUrl(
        @Query("contract_id") contractId: String
    ): Observable<BaseResp<FaContractSignUrlBean>>

    /**
     * A null contractName leaves out the filter and pages through every sign record.
     */
    @GET("econtract/contract_all_sign_record/")
    fun getElectronicContractAll(
        @Query("p") p: Int,
        @Query("limit") limit: Int = 20,
        @Query("contract_name") contractName: String?,
    ): Observable<BaseResp<PageResp<List<ContractInfo>>>>

    /**
     * 可签列表 签名记录列表
     */

    @GET("econtract/contract_sign_record_list/")
    fun getElectronicSignRecordContractList(
           @Query("record_type") recordType: Int,
           @Query("p") p: Int,
           @Query("limit") limit: Int = 20,
           @Query("contract_name") contractName: String?,
    ): Observable<BaseResp<PageResp<List<ContractInfo>>>>

    /**
     * 获取单个合同信息
     */
    @GET("econtract/contract_sign_record/{contractId}/")
    fun getElectronicContractSignRecord(
        @Path("contractId") contractId: String,
        @Query("record_type") recordType: Int?,
    ): Observable<BaseResp<ContractInfo>>

    /**
     * 未签数量
     */
    @GET("econtract/unsigned_contract_count/")
    fun getElectronicContractUnsignedContract(): Observable<BaseResp<UnsignedContractCountBean>>


    /**
     * 获取工作提醒配置
     */
    @GET("v1/workdesk/work_notify_config/")
    fun getWorkNotifyConfig(): Observable<BaseResp<WorkNotifyConfig>>



    /******************************************new schedule**************************************************/
    /**
     * 获取新排班规则中的班次下拉列表
     */
    @GET("attendance2/api/mobileend/shifts/list_for_group/")
    fun getClassesMatching(
        @Query(value = "shift_ids") list: String,
        @Query(value = "limit") limit: Int,
    ): Observable<BaseResp<PageResp<MutableList<ClassesBean>>>>

    /*
    * 班次详情
    * */
    @GET("attendance2/api/shifts/detail/")
    fun getClassesDetail(
        @Query(value = "id") id: String,
    ): Observable<BaseResp<ClassesDetailBean>>

    /**
     * Creates a shift from the full detail bean in the body.
     */
    @POST("attendance2/api/shifts/add/")
    fun pushNewClasses(
        @Body classesDetailBean: ClassesDetailBean,
    ): Observable<BaseResp<Any>>

    /**
     * No id goes in the path, so the shift being edited is identified only by what the body bean
     * carries.
     */
    @PUT("attendance2/api/shifts/edit/")
    fun updateNewClasses(
        @Body classesDetailBean: ClassesDetailBean
    ): Observable<BaseResp<Any>>

    @HTTP(method = "DELETE", path = "attendance2/api/shifts/remove/", hasBody = true)
    fun deleteNewClasses(
        @Body classesDetailBean: ClassesDetailBean
    ): Observable<BaseResp<Any>>

    /**
     * Takes no parameters and returns a single config bean.
     */
    @GET("attendance2/api/periods/get_config/")
    fun getSchedulePeriodsConfig(): Observable<BaseResp<SchedulePeriodsConfigBean>>

    @MOCK(
        enable = false,
        value = "schedule/groupEmpStatistics.json"
    )
    /**
     * Returns the same AttendanceGroupStatisticsBean list type as getAttendanceGroupStatistics,
     * but from a different endpoint.
     */
    @GET("attendance2/api/mobileend/index/group_emp_statistics/")
    fun getGroupEmpStatistics(
    ): Observable<BaseResp<MutableList<AttendanceGroupStatisticsBean>>>

    @MOCK(
        enable = false,
        value = "schedule/scheduleOverviewLandscape.json"
    )
    /**
     * year and month are required strings. PageResp wraps a single landscape bean per page, and
     * null attendanceType or emp_name values are left out.
     */
    @GET("attendance2/api/mobileend/schedule/h_overview/")
    fun getScheduleOverviewLandscape(
        @Query("year") year: String,
        @Query("month") month: String,
        @Query("p") p: Int = 1,
        @Query("attendance_type") attendanceType: Int? = null,
        @Query("emp_name") emp_name: String? = null,
        @Query("limit") limit: Int = 20,
    ): Observable<BaseResp<PageResp<ScheduleOverviewLandscapeBean>>>

    /**
     * The date argument is sent as the day query parameter, and the result comes back unpaged.
     */
    @GET("attendance2/api/mobileend/schedule/v_overview/")
    fun getScheduleOverviewPortrait(
        @Query("day") date: String
    ): Observable<BaseResp<List<ScheduleOverviewPortraitBean>>>

    @MOCK(
        enable = false,
        value = "schedule/employeeScheduleToMonth.json"
    )
    /**
     * year and month are Int here, unlike the String year and month in the overview calls. empId
     * selects the employee.
     */
    @GET("attendance2/api/mobileend/schedule/month_shifts/")
    fun getEmployeeScheduleToMonth(
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("emp_id") empId: String,
    ): Observable<BaseResp<EmployeeScheduleBean>>

    /**
     * Posts the same EmployeeScheduleBean type that getEmployeeScheduleToMonth returns, so an
     * edited copy of a fetched month can be sent back.
     */
    @POST("attendance2/api/mobileend/schedule/month_shifts_change/")
    fun updateEmployeeScheduleToMonth(
        @Body scheduleBean: EmployeeScheduleBean,
    ): Observable<BaseResp<Any>>

    /**
     * Takes no parameters and is served under the ucenter path rather than the attendance or
     * employee paths.
     */
    @GET("ucenter/companys/user/")
    fun getCorporateAccountUser(
    ): Observable<BaseResp<List<CompanysUserBean>>>

    /**
     * attendance_type and order_by have no defaults, so callers must pass them explicitly, and
     * null leaves them out. Null date or shiftId values are also left out.
     */
    @GET("attendance2/api/mobileend/schedule/shift_employees/")
    fun getScheduleClassesEmployee(
        @Query("day") date: String?,
        @Query("shift_id") shiftId: String?,
        @Query("p") p: Int = 1,
        @Query("emp_name") emp_name: String? = null,
        @Query("attendance_type") attendance_type: Int?,
        @Query("order_by") order_by: String?,
        @Query("limit") limit: Int = 20,
    ): Observable<BaseResp<PageResp<MutableList<ScheduleClassesEmployeeBean>>>>

}
