/*
 * Turns each Retrofit reply or failure into a call on the wrapped IApiCallBack: onSuccess with the
 * parsed body, onFailure with a user-facing message, or for some result codes only a hand-off to
 * AppGlobalConfiguration. onResponse checks the body's result flag and sends a false or missing
 * body to handleApiNoResult, which picks the message by the server's result code. onFailure sends
 * exceptions to handleFailure, which picks a string resource by exception type. A 503 reply is
 * checked for a maintenance payload that opens BrowserActivity and closes WelcomeActivity through
 * an event. The static GlobalHttpHandlerImpl.isStartMaintain flag is shared by every instance: any
 * 2xx reply clears it and the maintenance redirect sets it.
 */
package com.dravivex.ehr.api;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.helper.EventBusUtils;
import app.util2.Logger;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.core.GlobalHttpHandlerImpl;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.http.exception.CodeException;
import com.dravivex.common.sdk.http.exception.NetApiException;
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.basis.WelcomeActivity;
import com.dravivex.oldehr.R;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import app.util3.JsonUtils;

/**
 * retrofit 接口回调
 */
public class ApiCallBack<T extends ApiResult> implements Callback<T> {
    /**
     * Receives every outcome from both handler paths; it is set once by the constructor.
     */
    public final IApiCallBack<T> apiCallBack;

    public ApiCallBack(IApiCallBack<T> apiCallBack) {
        this.apiCallBack = apiCallBack;
    }
    //http
    public final int UNAUTHORIZED = 401;
    public final int FORBIDDEN = 403;
    public final int NOT_FOUND = 404;
    public final int REQUEST_TIMEOUT = 408;
    public final int INTERNAL_SERVER_ERROR = 500;
    public final int BAD_GATEWAY = 502;
    public final int SERVICE_UNAVAILABLE = 503;
    public final int GATEWAY_TIMEOUT = 504;

    // ==========================处理返回数据==============================
    //处理返回正常格式结果但结果是错误的
    private void handleApiNoResult(@NonNull ApiResult apiResult) {
        Log.d("handleApiNoResult", apiResult.getErrorMsg() + " :::" + apiResult.getResultCode() + " :::" + apiResult.getMsg());
        // Result codes are grouped by what the caller gets: the whole result as JSON, only the
        // error text, an empty string, or nothing at all when the code goes only to the app-wide
        // handler.
        switch (apiResult.getResultCode()) {
            //以json传出完整结果
            case CodeException.CODE_12002_NO_EMPLOYEE:
            case CodeException.CODE_12006_EMPLOYEE_DELETE:
            case CodeException.CODE_1122004_CANDIDATE_NO_EXIST:
            case CodeException.CODE_1059003_REQUEST_IMAGE_CODE:
            case CodeException.CODE_1052105_COMPANY_NAME_EXIST:
                // Serializes the entire ApiResult so the caller can read the result code and both
                // message fields, not just the error text. For example, CODE_12002_NO_EMPLOYEE
                // reaches onFailure as a JSON object string.
                apiCallBack.onFailure(JsonUtils.toJSONString(apiResult));
                break;
            case CodeException.CODE_10202_NO_USER:
            case CodeException.CODE_10203_NO_COMPANY:
            case CodeException.CODE_10206_COMPANY_FORBID:
            case CodeException.CODE_401_NO_PERMISSION:
                // Of this group only the company-forbidden code also reaches the caller. For the
                // other three codes the caller's onFailure is never invoked; only
                // AppGlobalConfiguration sees them.
                if (apiResult.getResultCode() == CodeException.CODE_10206_COMPANY_FORBID) {
                    apiCallBack.onFailure(apiResult.getErrorMsg());
                }
                AppGlobalConfiguration.handleResultCode(apiResult.getResultCode());
                break;
            case CodeException.CODE_403_NO_PERMISSION:
                // Only this exact server message sends a 403 to the app-wide handler. Any other
                // 403 text is shown to the caller like an ordinary error.
                if ("身份认证信息未提供".equals(apiResult.getErrorMsg())) {
                    AppGlobalConfiguration.handleResultCode(apiResult.getResultCode());
                } else {
                    apiCallBack.onFailure(apiResult.getErrorMsg());
                }
                break;
            case CodeException.CODE_404200_NEED_UPDATE://空提示
                // An empty string signals the failure with nothing to display.
                apiCallBack.onFailure("");
                break;
            default:
                // Falls back to the generic service_fail string when the server sent no error
                // text, whether null or empty.
                if (!TextUtils.isEmpty(apiResult.getErrorMsg())) {
                    apiCallBack.onFailure(apiResult.getErrorMsg());
                } else {
                    apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.service_fail));
                }
                break;
        }
    }

    //处理失败错误
    private void handleFailure(Call call, Throwable throwable) {
        Logger.Companion.e("", throwable);
        // A null call leaves no request to inspect, so the generic network_fail3 message is
        // reported at once.
        if (call == null) {
            apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.network_fail3));
            return;
        }
        // Kept in a variable because it is tested twice, here and again in the timeout branch of
        // the chain below.
        boolean timeout = throwable instanceof SocketTimeoutException;
        if (timeout && GlobalConfiguration.mAppContext != null && call.request() != null) {
            //只检查请求地址，不做处理
            TextUtils.isEmpty(call.request().url().toString());
        }
        // The type checks run in order, and the first match decides the message. A NetApiException
        // carries its own text and is passed through unchanged. The Android version check is
        // reached only when no earlier type matched; on Lollipop and later such exceptions get
        // unknown_fail.
        if (throwable instanceof NetApiException) {
            //自定义错误
            apiCallBack.onFailure(((NetApiException) throwable).msg);
        } else if (throwable instanceof HttpException) {
            //http错误
            switch (((HttpException) throwable).code()) {
                // These fields can serve as case labels because they are final with constant
                // initializers, which makes them constant expressions.
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.network_fail2));
                    break;
                default:
                    // Any status not listed above, such as 400, gets network_fail1 instead of
                    // network_fail2.
                    apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.network_fail1));
                    break;
            }
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException || throwable instanceof ClassCastException) {
            //解析失败 错误
            apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.service_fail2));
        } else if (throwable instanceof ConnectException) {
            //连接错误
            apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.network_fail));
        } else if (timeout) {
            //连接超时
            apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.socket_time_out));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //系统版本过低
            apiCallBack.onFailure("手机系统版本过低，请升级后重试");
        } else {
            //其它未知错误
            apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.unknown_fail));
        }
    }
    // =========================处理返回数据====================================

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        // Wraps the exception's code and message in an ApiResult. It is then handled by result
        // code, exactly like a failed body, rather than by exception type.
        if (t instanceof NetApiException) {
            ApiResult apiResult = new ApiResult();
            apiResult.setErrorMsg(((NetApiException) t).msg);
            apiResult.setResultCode(((NetApiException) t).code);
            handleApiNoResult(apiResult);
        } else {
            handleFailure(call, t);
        }
    }

    public static Dialog dialog;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Set only when the maintenance redirect happens. It suppresses the generic service_fail3
        // at the end, so the caller gets a single failure call.
        boolean isRedirect = false;
        if (response.isSuccessful()) {
            // Any 2xx reply ends maintenance mode, so a later 503 maintenance payload can redirect
            // again.
            GlobalHttpHandlerImpl.isStartMaintain = false;
            try {
                ApiResult apiResult = response.body();
                // An empty body is treated as a failed result and reaches handleApiNoResult with
                // result code 0 and no error text.
                if (null == apiResult) {
                    apiResult = new ApiResult();
                    apiResult.setResult(false);
                }
                // isResult returns a Boolean. A body without the result key unboxes null here, and
                // the exception is caught below and reported by handleFailure.
                if (apiResult.isResult()) {
                    //成功
                    apiCallBack.onSuccess(response.body());
                } else {
                    //失败
                    handleApiNoResult(apiResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions raised anywhere in the block are mapped to messages by type,
                // including those thrown by the caller's own onSuccess.
                handleFailure(call, e);
            }
        } else {
            int responseCode = response.code();
            // Only 503 replies are checked for a maintenance payload; every other non-2xx code
            // goes straight to service_fail3.
            if (responseCode == SERVICE_UNAVAILABLE) {
                //服务维护
                try {
                    // While a redirect is active the method returns without calling the caller at
                    // all, so repeated 503s do not reopen the page.
                    if (GlobalHttpHandlerImpl.isStartMaintain) {
                        return;
                    }
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        // ResponseBody.string reads the whole body and closes it, so the body can
                        // be consumed only once.
                        String data = responseBody.string();
                        if (!TextUtils.isEmpty(data)) {
                            ApiResultElement apiResultElement = JsonUtils.parseObject(data, ApiResultElement.class);
                            if (apiResultElement != null) {
                                // A redirect needs the maintenance result code and a non-empty
                                // app_url in the data object. Any other 503 body falls through to
                                // service_fail3.
                                if (apiResultElement.getResultCode() == CodeException.CODE_5030_MAINTENANCE_MODE) {
                                    String url = apiResultElement.getDataStr("app_url");
                                    if (!TextUtils.isEmpty(url) && !GlobalHttpHandlerImpl.isStartMaintain) {
                                        // The flag is set before the activity starts, so callbacks
                                        // that arrive later see it and return early.
                                        GlobalHttpHandlerImpl.isStartMaintain = true;
                                        BrowserActivity.start(GlobalConfiguration.mAppContext, url);
                                        EventBusUtils.sendEvent(new CloseActivityEvent(WelcomeActivity.class.getName()));
                                        isRedirect = true;
                                        // The caller still gets exactly one failure call, with
                                        // empty text.
                                        apiCallBack.onFailure("");
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // A read error on the error body is only logged. isRedirect stays false, so
                    // service_fail3 is still reported.
                    e.printStackTrace();
                }
            }
            if (!isRedirect) {
                apiCallBack.onFailure(GlobalConfiguration.mAppContext.getResources().getString(R.string.service_fail3));
            }
        }
    }
}
