package account.api2

import com.dravivex.common.sdk.entity.AccountAuthorityEntity
import com.dravivex.common.sdk.http.BaseResp
import com.dravivex.common.sdk.http.PageResp
import com.dravivex.ehr.module.usercenter.mvp.model.entity.AdministratorAccountBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.FunctionSwitchListBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManageScopeInfoBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.ManagementGroupBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.PermissionGroupBean
import com.dravivex.ehr.module.usercenter.mvp.model.entity.UserAccountPermissionScopeBean

import io.reactivex.rxjava3.core.Observable

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 负责边界划分的接口
 * Administrators
 */
@JvmSuppressWildcards
interface AdminAccountDataSource {
    /**
     * 获取公司管理员账号列表跟激活账号数和冻结账号数
     *
     * @param company_user_type 公司管理员账号类别（1:激活账号；2:冻结账号）
     * @param p
     * @param limit
     *
     *@return Observable<BaseResp<PageResp<MutableList<AdministratorAccountBean>>>>
     */
    @GET("ucenter/api/v2/company_users/all_user_list/")
    fun getCompanyAccountList(
        @Query("company_user_type") company_user_type: Int?,
        @Query("p") p: Int,
        @Query("limit") limit: Int = 20
    ): Observable<BaseResp<PageResp<MutableList<AdministratorAccountBean>>>>

    /**
     * 根据权限组ID获取关联的权限id
     *
     * @param permGroupIds List<Int>?
     *
     * @return Observable<BaseResp<MutableList<Int>>>
     */
    @GET("ucenter/api/v2/permission_group/permission_ids/")
    fun getPermissionByGroupIds(
        @Query("perm_group_ids") permGroupIds: List<Int>?
    ): Observable<BaseResp<MutableList<Int>>>

    /**
     * 获取公司管理员账号功能开关列表
     */
    @GET("company_setting/function_switch_list/")
    fun getCompanySettingFunctionSwitchList(): Observable<BaseResp<MutableList<FunctionSwitchListBean>>>

    /**
     * 获取权限组列表
     */
    @GET("ucenter/api/v2/permission_group/list/")
    fun getPermissionGroupList(): Observable<BaseResp<MutableList<PermissionGroupBean>>>

    /**
     * 获取全部权限树
     */
    @GET("ucenter/api/v2/permission/tree/")
    fun getPermissionTree(): Observable<BaseResp<MutableList<AccountAuthorityEntity>>>

    /**
     * 邀请企业管理员
     */
    @POST("ucenter/api/v2/company_users/invite/add_user/")
    fun inviteAdminAccount(@Body parameter: Map<String, Any?>): Observable<BaseResp<Any>>

    /**
     * 冻结用户
     *
     * @param parameter Map[BODY][company_user_id:用户id]
     */
    @POST("ucenter/companys/user/stop_user/")
    fun disableAdminAccount(@Body parameter: Map<String, String>): Observable<BaseResp<Any>>

    /**
     * 解除冻结
     *
     * @param parameter Map[BODY][company_user_id:用户id]
     */
    @POST("ucenter/companys/user/start_user/")
    fun enableAdminAccount(@Body parameter: Map<String, String>): Observable<BaseResp<Any>>

    /**
     * 移除
     *
     * @param parameter Map[BODY][company_user_id:用户ID]
     */
    @POST("ucenter/companys/user/remove_user/")
    fun removeAdminAccount(@Body parameter: Map<String, String>): Observable<BaseResp<Any>>

    /**
     * 取消邀请
     *
     * @param parameter Map[BODY][company_user_id:用户ID]
     */
    @POST("ucenter/companys/invite/cancel_invite/")
    fun cancelInviteAccount(@Body parameter: Map<String, String>): Observable<BaseResp<Any>>

    /**
     * 再次邀请
     *
     * @param parameter Map[BODY][company_user_id:用户ID]
     */
    @POST("ucenter/api/v2/company_users/invite/retry/")
    fun againInviteAccount(@Body parameter: Map<String, String>): Observable<BaseResp<Any>>

    /**
     * 获取某个管理员账号的权限范围
     * @param companyUserId 公司管理员id
     * @return Observable<BaseResp<UserAccountPermissionScopeBean>>
     */
    @GET("ucenter/api/v2/company_users/permission_scope/detail/")
    fun getAccountPermissionScope(@Query("company_user_id") companyUserId: String): Observable<BaseResp<UserAccountPermissionScopeBean>>

    /**
     * 根据管理组id获取管理范围
     */
    @GET("ucenter/api/v2/management_group/info/")
    fun getManagementScopeById(
        @Query("mgmt_group_id") mgmt_group_id: String,
        @Query("extra_fields") extra_fields: String? = "scope"
    ): Observable<BaseResp<ManageScopeInfoBean>>

    /**
     * 获取管理范围组列表
     */
    @GET("ucenter/api/v2/management_group/list/")
    fun getManagementGroupList(): Observable<BaseResp<MutableList<ManagementGroupBean>>>

    /**
     * 更新公司管理员的权限范围
     * @param parameter Map<String, Any> BODY
     * @return Observable<BaseResp<Any>>
     */
    @POST("ucenter/api/v2/company_users/permission_scope/update/")
    fun updateAccountPermissionScope(@Body parameter: Map<String, Any?>): Observable<BaseResp<Any>>
}
