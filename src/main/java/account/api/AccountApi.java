/*
 * Declares the account service calls as Retrofit endpoints: captcha and SMS verification, phone
 * and company-name checks, registration and company details, login, WeChat binding, invite list,
 * password change and reset, logout and privacy-policy status. Each method returns an RxJava
 * Observable of BaseResp that wraps the typed payload the server returns. Request data is sent as
 * a Map or bean in the body, or as query parameters. Paths have no leading slash, so Retrofit
 * resolves them relative to the base URL the client is built with.
 */
package account.api;

import com.dravivex.common.sdk.entity.LoginBean;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckPhoneRegisterBean;
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CheckWechatLoginBean;
import com.dravivex.ehr.module.mpublic.mvp.model.entity.CompleteInviteBean;
import com.dravivex.ehr.module.mpublic.mvp.model.entity.PerfectInformationReqBean;
import com.dravivex.ehr.module.mpublic.mvp.model.entity.RegisterSetCompanyInfo;
import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeItemBean;
import com.dravivex.ehr.module.mpublic.mvp.model.entity.VerificationCodeBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit supplies the implementation as a dynamic proxy created from this interface. Each
 * returned Observable is cold: the HTTP request runs only when it is subscribed, and it runs again
 * on each new subscription. Body maps and beans are serialized by whichever converter the Retrofit
 * instance was configured with, so the keys callers put in a map become the request's field names.
 */
@JvmSuppressWildcards
public interface AccountApi {

    /**
     * 获取图形验证码
     */
    @GET("v1/system/captcha/")
    @NotNull
    Observable<BaseResp<VerificationCodeBean>> getImageCode();

    /**
     * 检测短信接口是否需要带上图形验证码
     */
    @GET("ucenter/services/sms/check_sms_validcode/")
    @NotNull
    Observable<BaseResp<VerificationCodeBean>> checkIsGraphicValidcode();


    /**
     * 修改密码
     */
    @PUT("ucenter/v2/users/password/")
    @NotNull
    Observable<BaseResp<Object>> changePassword(@Body @NotNull Map<String, Object> map);

    /**
     * 公司名称检查
     */
    @GET("ucenter/companys/check_company_name/")
    @NotNull
    Observable<BaseResp<Object>> checkCompanyName(@Query("company_name") @NotNull String companyName);

    /**
     * 重置密码
     */
    @POST("ucenter/v2/users/reset_password/")
    @NotNull
    Observable<BaseResp<Object>> resetPassword(@Body @NotNull Map<String, Object> map);

    /**
     * 国际手机区号
     */
    @GET("v1/dictionary/info/")
    @NotNull
    Observable<BaseResp<List<SelectCountryCodeItemBean>>> getInternationalMobile(
            @QueryMap @NotNull Map<String, Object> map);

    /**
     * 注册用户
     */
    @POST("ucenter/v2/users/register/")
    @NotNull
    Observable<BaseResp<LoginBean>> registerUser(@Body @NotNull Map<String, Object> map);


    /**
     * 完善企业信息
     */
    @POST("ucenter/v2/users/register/perfect_information/")
    @NotNull
    Observable<BaseResp<RegisterSetCompanyInfo>> perfectInformation(
            @Body @NotNull PerfectInformationReqBean bean);

    /**
     * 验证短信验证码
     */
    @POST("ucenter/v2/sms/check_verification_code/")
    @NotNull
    Observable<BaseResp<VerificationCodeBean>> checkVerificationCode(@Body @NotNull Map<String, Object> map);

    /**
     * 判断手机号是否已注册
     */
    @POST("ucenter/v2/users/is_registered/")
    @NotNull
    Observable<BaseResp<CheckPhoneRegisterBean>> isPhoneRegistered(@Body @NotNull Map<String, Object> map);

    /**
     * 发送验证码
     */
    @POST("ucenter/v2/sms/send_verification_code/")
    @NotNull
    Observable<BaseResp<VerificationCodeBean>> sendVerificationCode(@Body @NotNull Map<String, Object> map);

    /**
     * 登录
     */
    @POST("ucenter/v2/users/login/")
    @NotNull
    Observable<BaseResp<LoginBean>> loginUser(@Body @NotNull Map<String, Object> map);

    /**
     * 检查微信是否已绑定用户
     */
    @GET("ucenter/users/login/check_app_wechat_login/")
    @NotNull
    Observable<BaseResp<CheckWechatLoginBean>> checkWechatLogin(@Query("code") @NotNull String code);

    /**
     * 获取注册邀请列表
     */
    @GET("ucenter/companys/invite/get_register_invite_list/")
    @NotNull
    Observable<BaseResp<List<CompleteInviteBean>>> getInviteList(@Query("mobile") @NotNull String mobile);

    /**
     * 退出登录
     */
    @GET("ucenter/v2/users/logout/")
    @NotNull
    Observable<BaseResp<Object>> userLogout();

    /**
     * 更新隐私策略状态
     */
    @POST("account/v4/users/update_privacy_policy_status/")
    @NotNull
    Observable<BaseResp<Object>> updatePrivacyPolicyStatus();



}
