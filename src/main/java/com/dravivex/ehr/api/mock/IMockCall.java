/*
 * Retrofit endpoint declarations that MockCallImpl answers with canned data instead of a live
 * server: five calls with fixed paths and four generic calls whose URL is passed in.
 */
package com.dravivex.ehr.api.mock;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.entity.WrapperMessageEntity;
import com.dravivex.ehr.entity.WrapperPagingObjects;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 测试类
 */

public interface IMockCall {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the relative paths written without one.
     */
    @GET("/v1/emp_wechat/get_wechat_binding_activity/")
    Call<ApiResultElement> getEmployeeBindDynamic(@QueryMap HashMap<String , Integer> params);

    @GET("v1/emp_book/")
    Call<ApiResultElement> getEmployeeBook(@QueryMap HashMap<String , String> params);

    @GET("v1/intention_employee/")
    Call<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>> getEntryEmployeeList(@QueryMap HashMap<String , String > params);

    @GET("v1/notify/")
    Call<ApiResultSingle<WrapperMessageEntity>> getMessages();

    @GET("/v1/employee/transfer_task/")
    Call<ApiResultElement> getTransferTask(@Query("emp_id") String emp_id);

    @HTTP(hasBody = true, method = "DELETE", path = "{url}")
    Call<ApiResultElement> deleteApiData(@Path("url") String url, @Body HashMap<String, Object> paramsMap);

    @GET
    Call<ApiResultElement> getApiData(@Url String url, @QueryMap HashMap<String, Object> paramsMap);

    @POST
    Call<ApiResultElement> postApiData(@Url String url, @Body HashMap<String, Object> paramsMap);

    @PUT
    Call<ApiResultElement> putApiData(@Url String url, @Body HashMap<String, Object> paramsMap);

}
