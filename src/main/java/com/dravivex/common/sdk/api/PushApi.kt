package com.dravivex.common.sdk.api

import com.dravivex.common.sdk.entity.PushCheckOpenBean
import com.dravivex.common.sdk.http.BaseResp

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 消息推送
 */
@JvmSuppressWildcards
interface PushApi {

    //*******************************************米推**********************************************
    /**
     * 小米推送注册
     */
    @POST("push/mobile/register/")
    fun miPushRegister(@Body parameter: Map<String, Any>): Observable<BaseResp<Any>>

    /**
     * 设备离线，申请发送消息参数
     */
    @POST("push/mobile/close/")
    fun miPushClose(@Body parameter: Map<String, Any>): Observable<BaseResp<Any>>

    /**
     * 设备上线，申请发送消息参数
     */
    @POST("push/mobile/open/")
    fun miPushOpen(@Body parameter: Map<String, Any>): Observable<BaseResp<Any>>

    /**
     * 米推-检查推送是否开启
     */
    @POST("push/mobile/check_open/")
    fun miPushCheckOpen(@Body parameter: Map<String, Any>): Observable<BaseResp<PushCheckOpenBean>>

    /**
     * 推送登入
     */
    @POST("push/mobile/login/")
    fun miPushLogin(@Body parameter: Map<String, Any>): Observable<BaseResp<Any>>

    /**
     * 退出
     */
    @POST("push/mobile/login_out/")
    fun miPushLoginOut(@Body parameter: Map<String, Any>): Observable<BaseResp<Any>>

    /**
     * 更新主题信息
     */
    @POST("push/mobile/update_topics/")
    fun miPushUpdateTopics(@Body parameter: Map<String, Any>): Observable<BaseResp<Any>>

}
