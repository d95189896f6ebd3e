/*
 * Sits between the app's HTTP client and the server. It adds common headers to each outgoing
 * request, reacts to session loss, forced update and maintenance in raw results, and parses bodies
 * for callers, turning business failures into NetApiException. onHttpRequestBefore sets
 * x-request-id and x-request-uid, and onHttpResultResponse reads them back to report timing to
 * analytics. The static isStartMaintain flag is shared by all instances and keeps the maintenance
 * page from opening twice until a successful response clears it. Login state is kept under
 * KeyValueStore.CacheStore keys ("access_token", "login_success" and others), which the
 * session-loss branches clear.
 */
package com.dravivex.common.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.eltafen.common.architecture.integration.AppManager;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.R;
import com.dravivex.common.sdk.entity.MaintainBean;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.http.exception.CodeException;
import com.dravivex.common.sdk.http.exception.NetApiException;
import com.dravivex.train.analytics.interceptor.AnalyticsInterceptor;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import http.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import router.Router;

import com.google.gson.reflect.TypeToken;

import storage.KeyValueStore;

import toast.ToastUtils;

import component.AppComponentProvider;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import component.AppComponentHolder;

import precondition.Preconditions;

import app.util3.AppUtils;
import app.util3.AppUpdateChecker;
import app.resources.BuildConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

/**
 * <p>描述：全局处理 Http 请求和响应, 并处理一些业务逻辑</p>
 */
public class GlobalHttpHandlerImpl implements HttpHandler {
    /**
     * Passed in from GlobalConfiguration.applyOptions; onHttpResultResponse casts it to
     * AppComponentProvider to get Gson.
     */
    public final Context context;
    /**
     * Set true just before navigating to the maintenance page and reset on any 2xx response; while
     * it is true, further 503 responses are ignored.
     */
    public static boolean isStartMaintain = false;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 先于客户端拿到每一次 Http 请求的结果, 业务失败时抛出 {@link NetApiException}, 否则交给 adapter 解析
     *
     * @param adapter      {@link TypeAdapter}
     * @param gson         {@link Gson}
     * @param responseBody 服务器返回的数据
     * @return 解析后的数据
     */
    @NotNull
    @Override
    public <T> T onHttpInterceptResponse(@NotNull TypeAdapter<T> adapter, @NotNull Gson gson, @NotNull ResponseBody responseBody) throws IOException {
        // string() consumes the body, so the text is kept here and later re-wrapped in a stream
        // for the adapter.
        String bodyStringData = responseBody.string();
        // A null or empty body fails at once with code 404, before any parsing.
        if (TextUtils.isEmpty(bodyStringData)) {
            throw new NetApiException(404, "无响应数据");
        }
        // 解析响应, 业务失败时抛出异常
        try {
            // This first parse only checks the envelope's result flag; the typed parse into T
            // happens at the end with the adapter.
            BaseResp baseResp = gson.fromJson(bodyStringData, BaseResp.class);
            if (!baseResp.getResult()) {
                responseBody.close();
                // For the forced-update code both messages are blanked, so the exception carries
                // only the numeric code; onHttpResultResponse shows the update dialog from its own
                // parse.
                if (baseResp.getResultCode() == CodeException.CODE_404200_NEED_UPDATE) {
                    baseResp.setErrorMsg("");
                    baseResp.setMsg("");
                }
                // Priority is errorMsg, then msg, then the code. Example: msg "a", errorMsg ""
                // gives "a"; errorMsg "b" gives "b"; both empty with code 500 gives "500".
                String cause = TextUtils.isEmpty(baseResp.getMsg()) ? "" + baseResp.getResultCode() : baseResp.getMsg();
                cause = !TextUtils.isEmpty(baseResp.getErrorMsg()) ? baseResp.getErrorMsg() : cause;

                throw new NetApiException(baseResp.getResultCode(), cause);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Starts at -1, so if the second parse also fails the check below throws
            // NetApiException(4, "null"); only a result of exactly 0 falls through to the typed
            // parse.
            int result = -1;
            String msg = null;
            try {
                JsonObject jsonObj = new JsonParser().parse(bodyStringData).getAsJsonObject();
                result = jsonObj.get("result").getAsInt();
                msg = jsonObj.get("msg").getAsString();
            } catch (JsonSyntaxException e2) {
                e2.printStackTrace();
            }
            if (result != 0) {
                responseBody.close();
                throw new NetApiException(4, "" + msg);
            }
        }

        // Uses the charset from the response's Content-Type and falls back to UTF-8 when there is
        // none.
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        InputStream inputStreamData = new ByteArrayInputStream(bodyStringData.getBytes());
        JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(inputStreamData, charset));
        // The body is closed in finally, so it is released even when the adapter throws.
        try {
            return adapter.read(jsonReader);
        } finally {
            responseBody.close();
        }

    }

    @NotNull
    @Override
    public Request onHttpRequestBefore(@NotNull Interceptor.Chain chain, @NotNull Request request) {
        // The new request is built from chain.request(), not from the request parameter.
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        String baseUrl = AppUtils.getBaseUrl();
        String head = original.header("Download");
        if (TextUtils.isEmpty(head)) {
            if (TextUtils.isEmpty(baseUrl)) {
            }
        }

        // 头部添加公共字段 每次请求都必须要写的字段
        String source = AppUtils.getSource(context);
        // Optional headers are added only when their stored value is non-empty; with no token,
        // neither accesstoken nor x-request-uid is sent.
        if (!TextUtils.isEmpty(source)) {
            requestBuilder.addHeader("mfg", source);
        }
        String deviceId = KeyValueStore.CacheStore.decodeString("device_token");
        if (!TextUtils.isEmpty(deviceId)) {
            requestBuilder.addHeader("devid", deviceId);
        }
        String access_token = KeyValueStore.CacheStore.decodeString("access_token");
        if (!TextUtils.isEmpty(access_token)) {
            requestBuilder.addHeader("accesstoken", access_token);
            // The uid is a digest of the token from AppComponentHolder.encodeToMD5, so the raw
            // token is not repeated in this header.
            requestBuilder.addHeader("x-request-uid", AppComponentHolder.encodeToMD5(access_token));
        }
        // addHeader appends rather than replaces, so a header already on the original request ends
        // up with a second value.
        requestBuilder.addHeader("Content-Type","application/json;charset=UTF-8")
                .addHeader("versioncode", String.valueOf(BuildConfig.VERSION_CODE))
                .addHeader("versionname", "4.6.13")
                .addHeader("os", "Android")
                .addHeader("apptype", "hrloo_app20");
        // Built from the current millis plus a random digit from 0 to 9, e.g. "<millis>:7", then
        // digested, so requests in the same millisecond can still differ.
        String reqId = AppComponentHolder.encodeToMD5(System.currentTimeMillis() + ":" + (new Random().nextInt(10)));
        requestBuilder.addHeader("x-request-id", reqId);
        return requestBuilder.build();
    }

    @NotNull
    @Override
    public Response onHttpResultResponse(@Nullable String httpResult, @NotNull Interceptor.Chain chain, @NotNull Response response) {

        // A null result returns the response unchanged, with no analytics event.
        if (httpResult == null) return response;

        // Throws IllegalStateException-style failure via Preconditions when the application
        // context is not an AppComponentProvider.
        Preconditions.checkState(context.getApplicationContext() instanceof AppComponentProvider,
                "%s must be implements %s", context.getApplicationContext().getClass().getSimpleName(),
                AppComponentProvider.class.getSimpleName());

        // Missing headers become "" so the analytics call never gets null ids.
        String reqid = TextUtils.isEmpty(response.request().header("x-request-id")) == false
                ? response.request().header("x-request-id") : "";
        String uid = TextUtils.isEmpty(response.request().header("x-request-uid")) == false
                ? response.request().header("x-request-uid") : "";

        // result is never reassigned, so this method only has side effects and always returns the
        // original response.
        Response result = response;

        // 2xx status; any such response clears the maintenance flag, so a later 503 can open the
        // page again.
        if (response.isSuccessful()) {

            isStartMaintain = false;

            BaseResp baseResp = null;
            try {
                baseResp = ((AppComponentProvider) context).getAppComponent().gson().fromJson(httpResult, BaseResp.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            // A body that cannot be parsed as BaseResp is passed through with no analytics event
            // and no session handling.
            if (baseResp == null) {
                return result;
            }

            // Success events report the business result code, not the HTTP status.
            AnalyticsInterceptor.INSTANCE.intercept(
                    response.request().url().encodedPath(),
                    response.sentRequestAtMillis(),
                    response.receivedResponseAtMillis(),
                    reqid,
                    uid,
                    String.valueOf(baseResp.getResultCode()),
                    true);

            // These four codes mean the session is no longer valid; the three account codes share
            // one fixed toast, and 401 shows the server's errorMsg.
            if (baseResp.getResultCode() == CodeException.CODE_401_NO_PERMISSION ||
                    baseResp.getResultCode() == CodeException.CODE_10202_NO_USER ||
                    baseResp.getResultCode() == CodeException.CODE_10203_NO_COMPANY ||
                    baseResp.getResultCode() == CodeException.CODE_10206_COMPANY_FORBID) {
                //已经登录，发现token失效，跳转到登录界面
                if (baseResp.getResultCode() == CodeException.CODE_10202_NO_USER ||
                        baseResp.getResultCode() == CodeException.CODE_10203_NO_COMPANY ||
                        baseResp.getResultCode() == CodeException.CODE_10206_COMPANY_FORBID) {
                    ToastUtils.show("该企业已经禁用或者移除您的账号");
                } else {
                    ToastUtils.show(baseResp.getErrorMsg());
                }

                boolean isLogin = KeyValueStore.CacheStore.decodeBoolean("login_success");
                // State is cleared and login opened only while "login_success" is true, so later
                // failing responses in the same burst only toast.
                if (isLogin) {
                    //清除保存的值
                    KeyValueStore.CacheStore.removeKey("login_info");
                    KeyValueStore.CacheStore.removeKey("user_info");
                    KeyValueStore.CacheStore.removeKey("access_token");
                    KeyValueStore.CacheStore.removeKey("company_info");
                    KeyValueStore.CacheStore.encode("login_success", false);
                    Router.getInstance().build("/public/LoginInputPhoneActivity").navigation();
                    // killAll is given the login activity's class name after navigation to login
                    // has started.
                    AppManager.Companion.getAppManager().killAll("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity");
                }
            } else if (baseResp.getResultCode() == CodeException.CODE_403_NO_PERMISSION &&
                    !TextUtils.isEmpty(baseResp.getErrorMsg()) &&
                    baseResp.getErrorMsg().contains("身份认证信息未提供")) {
                // 直接将登录态全部清空
                boolean isLogin = KeyValueStore.CacheStore.decodeBoolean("login_success");
                if (isLogin) {
                    //清除保存的值
                    KeyValueStore.CacheStore.removeKey("login_info");
                    KeyValueStore.CacheStore.removeKey("user_info");
                    KeyValueStore.CacheStore.removeKey("access_token");
                    KeyValueStore.CacheStore.removeKey("company_info");
                    KeyValueStore.CacheStore.encode("login_success", false);
                    Router.getInstance().build("/public/LoginInputPhoneActivity").navigation();
                    AppManager.Companion.getAppManager().killAll("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity");
                }
            } else if (baseResp.getResultCode() == CodeException.CODE_404200_NEED_UPDATE) {
                //强制更新
                Activity currentActivity = AppManager.Companion.getAppManager().getCurrentActivity();
                // With no live activity there is nowhere to show the update dialog, so the
                // response is returned as it is.
                if (AppUtils.isDestroy(currentActivity)) return result;
                BaseResp finalBaseResp = baseResp;
                // The dialog is posted to the UI thread because this handler can run on the HTTP
                // client's thread.
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MessageDialog.Builder(currentActivity)
                                .setMessage(finalBaseResp.getMsg())
                                .setConfirm(R.string.sdk_go_update)
                                .setCancel(R.string.sdk_again_say)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // Only the confirm button starts the update check, on the
                                        // same activity that showed the dialog.
                                        new AppUpdateChecker().checkUpdate(currentActivity);
                                    }

                                }).show();
                    }
                });
            }

        } else {
            // 服务维护中, 跳转到维护页面
            if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                // Returns before the analytics call below, so repeated 503 responses while
                // maintenance is open are not reported.
                if (isStartMaintain) return result;

                if (!TextUtils.isEmpty(httpResult)) {
                    Type mainRespType = new TypeToken<BaseResp<MaintainBean>>() {
                    }.getType();
                    BaseResp mainResp = null;
                    try {
                        // Gson is taken from GlobalConfiguration.mAppContext here rather than from
                        // this.context, so it depends on attachBaseContext having run.
                        mainResp = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().fromJson(httpResult, mainRespType);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Only the maintenance result code opens the page; any other 503 body just
                    // falls through to analytics.
                    if (mainResp != null && mainResp.getResultCode() == CodeException.CODE_5030_MAINTENANCE_MODE) {
                        String app_url = ((MaintainBean) mainResp.getData()).getApp_url();
                        if (!TextUtils.isEmpty(app_url) && !isStartMaintain) {
                            // The flag is set before navigating, so a 503 that arrives before the
                            // page opens does not start a second one.
                            isStartMaintain = true;
                            Router.getInstance().build("/old/browser/OLDBrowserActivity")
                                    .withString("url", app_url)
                                    .navigation(this.context, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            // After the maintenance page opens, the browser
                                            // activities are passed to killAll.
                                            AppManager.Companion.getAppManager().killAll("com.dravivex.ehr.ui.basis.BrowserActivity");
                                        }
                                    });
                        }
                    }
                }
            }

            // Failure events report the HTTP status code with success set to false.
            AnalyticsInterceptor.INSTANCE.intercept(
                    response.request().url().encodedPath(),
                    response.sentRequestAtMillis(),
                    response.receivedResponseAtMillis(),
                    reqid,
                    uid,
                    String.valueOf(response.code()),
                    false);
        }
        return result;
    }
}
