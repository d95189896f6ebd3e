/*
 * Declares HTTP endpoints as a Retrofit service interface. Each method maps to a GET or POST on a
 * path relative to the Retrofit base URL and returns an RxJava Observable of the response. GET
 * parameters travel as query strings and POST payloads as request bodies. Every method except
 * downloadFile wraps its result in BaseResp.
 */
package app.network.api;

import com.dravivex.common.sdk.entity.FunctionSwitchDetailBean;
import com.dravivex.common.sdk.entity.GxUserInfoBean;
import com.dravivex.common.sdk.entity.RandomPunchBean;
import com.dravivex.common.sdk.entity.ResultDataBean;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.http.PageResp;
import com.tencent.bugly.crashreport.biz.UserInfoBean;

import app.model.CourseRouteBean;
import app.model.LogCollectBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 培训相关接口
 */
@JvmSuppressWildcards
public interface TrainingApi {

    @NotNull
    @GET("employee_api/employee_base_info/user_info/")
    Observable<BaseResp<UserInfoBean>> getUserInfo();

    @NotNull
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url @NotNull String url);

    /**
     * serialNo is sent as the serial_no query parameter.
     */
    @NotNull
    @GET("content/api/wx_function_switch/detail/")
    Observable<BaseResp<FunctionSwitchDetailBean>> getFunctionSwitchDetail(@Query("serial_no") @NotNull String serialNo);

    @NotNull
    @GET("training/person/course/courseRoute")
    Observable<BaseResp<CourseRouteBean>> getCourseRoute(@Query("courseId") @NotNull String courseId);

    @NotNull
    @POST("training/log/collect")
    Observable<BaseResp<Object>> logCollect(@Body @NotNull LogCollectBody body);

    /**
     * The map is written as the request body by the Retrofit converter, so its keys and values
     * become the JSON fields.
     */
    @NotNull
    @POST("training/person/randomPunch/punch")
    Observable<BaseResp<RandomPunchBean>> randomPunch(@Body @NotNull Map<String, Object> param);

    @NotNull
    @POST("training/person/randomPunch/punch/endTime")
    Observable<BaseResp<Object>> randomPunchEndTime(@Body @NotNull Map<String, Object> param);

    @NotNull
    @POST("person_ucenter/api/wechat_mini_program/record_sysinfo/")
    Observable<BaseResp<Object>> deviceStatistical(@Body @NotNull Map<String, Object> param);

    @NotNull
    @POST("training/person/gx/saveAuthResult")
    Observable<BaseResp<ResultDataBean<Boolean>>> saveGxAuthResult(@Body @NotNull Map<String, Object> param);

    @NotNull
    @POST("training/person/signUp/getGxUserInfo")
    Observable<BaseResp<GxUserInfoBean>> getGxUserInfo(@Body @NotNull Map<String, Object> param);

    /**
     * id is substituted into the {id} path segment; Retrofit URL-encodes it by default.
     */
    @NotNull
    @POST("training/person/learning/plan/start/{id}")
    Observable<BaseResp<PageResp<Object>>> pushStartLearn(@Path("id") @NotNull String id);
}
