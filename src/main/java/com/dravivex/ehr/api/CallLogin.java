/*
 * Retrofit service interface whose methods each describe one HTTP request and return a Call for
 * the caller to enqueue or execute. Annotated paths resolve against the Retrofit base URL. A path
 * without a leading slash is appended to the base path, one with a leading slash starts from the
 * host root, and a full address ignores the base URL. Methods marked @Url take their whole address
 * at call time. The declared Call type decides what the converter builds, and the ApiResultElement
 * and ApiResult replies fit ApiCallBack's type bound.
 */
package com.dravivex.ehr.api;

import com.dravivex.common.sdk.entity.Update;
import com.dravivex.ehr.entity.Activate;
import com.dravivex.ehr.entity.EhrConfig;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 登陆取消息通知
 */

public interface CallLogin {
    /**
     * Has no fixed path: the address passed in is used as given, whether relative or absolute, and
     * the map becomes the request body.
     */
    @POST
    Call<ApiResultElement> Register(@Url String url,
                                    @Body Map<String, String> body);

    @POST
    Call<ApiResultSingle<JsonElement>> getVerifyCode(@Url String url,
                                                     @Body Map<String, String> body);

    @POST
    Call<ApiResultSingle<JsonElement>> LoginCheckVerifyCode(@Url String url,
                                                            @Body Map<String, String> body);

    /**
     * A POST with neither a path nor a body, so the url argument alone defines the request.
     */
    @POST
    Call<ApiResultElement> RegisterGetRndNickName(@Url String url);

    /**
     * A full address here bypasses the base URL set on the Retrofit instance.
     */
    @POST("https://m.hrloo.com/hrloo.php?m=mapi2&c=login&a=myAppLogin")
    Call<ApiResultElement> doLoginByHrloo(@Body Map<String, String> body);

    /**
     * With no leading slash, this path is appended to any path the base URL already has; the next
     * method's leading slash resolves from the host root instead. ApiParams' transient map is not
     * part of this body.
     */
    @POST("ucenter/users/login/login/")
    Call<ApiResultSingle<JsonElement>> doLogin(@Body ApiParams apiParams);

    @POST("/ucenter/users/login/hrloo/login/")
    Call<ApiResultSingle<JsonElement>> doLoginByHrloo2(@Body JsonObject jsonObject);

    /**
     * Takes no arguments, so the request carries no query and no body.
     */
    @GET("/v1/system/captcha/")
    Call<ApiResultElement> getImageCode();

    @GET("/v1/web_notice/")
    Call<ApiResultElement> getMaintainText();

    /**
     * 是否需要验证码
     */
    @GET("/ucenter/services/sms/check_sms_validcode/")
    Call<ApiResultElement> isNeedImageCode();

    @POST("/ucenter/services/sms/send_sms_validcode/")
    Call<ApiResultElement> sendSMSCode(@Body HashMap<String, Object> params);

    // ======================================= hrloo ===============================

    @POST("https://m.hrloo.com/hrloo.php?m=mapi2&c=login&a=mobileLogin")
    Call<ApiResultElement> doLoginHrlooByPhone(@Body Map<String, String> body);

    // ======================= 微信登录 start =================================
    @GET("/ucenter/users/login/check_app_wechat_login/")
    Call<ApiResultElement> wxLogin(@QueryMap Map<String, String> body);
    // ======================= 微信登录 end =================================

    // ======================= 获取未读消息数 =================================
    @GET("/v1/notify/get_unread_count/")
    Call<ApiResultElement> getUnReadMessage();

    // ======================= 获取默认配置信息 =================================
    @GET("v1/app/config/")
    Call<ApiResultSingle<EhrConfig>> getConfig();

    //检测版本升级信息
    @POST("v1/app/checkupdate/")
    Call<ApiResultSingle<Update>> checkUpdate();

    //激活ehr接口
    @POST("v1/app/activate/")
    Call<ApiResultSingle<Activate>> activate(@Body JsonObject params);

    // 小米推送
    @POST("push/mobile/update_topics/")
    Call<ApiResultElement> MiPushUpdateTopics(@Body HashMap<String, String> topics);

    @POST
    Call<ApiResultSingle<JsonElement>> checkMobileExist(@Url String url, @Body Map<String, String> body);

    //获取语音验证码
    @POST("https://api.hrloo.com/hrloo.php?m=app&c=uc&a=send_voice_verify")
    Call<ApiResult> getVoiceCode(@Body Map<String, String> body);

    //验证手机号
    @POST("https://m.hrloo.com/hrloo.php?m=passport&c=login&client_id=Hrloo-Web&a=ajax_check_mobile")
    Call<ApiResultHrloo> checkMobile(@Body Map<String, Object> body);

    //验证密码规则
    @POST("https://m.hrloo.com/hrloo.php?m=passport&c=login&client_id=Hrloo-Web&a=ajax_checkPwdRule")
    Call<ApiResultHrloo> checkPassword(@Body Map<String, Object> body);

    //验证验证码
    @POST("https://m.hrloo.com/hrloo.php?m=passport&c=login&client_id=Hrloo-Web&a=ajax_checkMsgVerifyCode")
    Call<ApiResultHrloo> checkVerifyCode(@Body Map<String, Object> body);

    //忘记/修改密码
    @POST("https://m.hrloo.com/hrloo.php?m=passport&c=login&client_id=Hrloo-Web&a=ajax_forgetpass")
    Call<ApiResultHrloo> modifyPassword(@Body Map<String, Object> body);

    //发送验证码
    @POST("ucenter/users/login/sms_login/")
    Call<ApiResultElement> sendVerifyCode(@Body Map<String, Object> body);

    //获取二维码真实地址
    @GET("http://qr.example/api/v1/revert.json")
    Call<ApiResultElement> revertQRUrl(@Query("key") String key);
}
