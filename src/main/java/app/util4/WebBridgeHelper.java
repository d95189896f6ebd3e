/*
 * Connects a hybrid web page with native code. The sender methods wrap data in a success envelope
 * with result true and resultCode 200, serialize it to JSON and return it Base64-encoded without
 * line wraps. base64Str2Json decodes in the other direction, and getBaseInfo packs API headers and
 * device fields the same way. For HTTP calls made on the page's behalf, the new*Request methods
 * build JSON-bodied requests. getWebViewOkhttpClient lazily creates one shared client, kept in a
 * static field until clearWebViewOkHttpClient resets it, whose interceptor adds auth and device
 * headers to each request.
 */
package app.util4;

import app.util2.Logger;
import helper.NetworkUtils;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.entity.WebData;
import com.dravivex.ehr.entity.WebH5ApiData;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import app.util3.AppFileStorage;
import app.util3.AppUtils;
import app.util3.JsonUtils;

import storage.KeyValueStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;

/**
 * Description: H5的Hybrid标准规范
 */
public class WebBridgeHelper {

    /**
     * Action names for bridge messages. The values differ in casing (openurl, RequestInterface,
     * getBaseInfo), so they must be reproduced exactly wherever they are compared.
     */
    public static final String ACTION_GET_BASE_INFO = "getBaseInfo";

    public static final String ACTION_SHOW_MSG_TO_USER = "showMsgToUser";
    public static final String ACTION_SHOW_RIGHT_BTN = "showRightBtn"; //设置标题右侧菜单的点击
    public static final String ACTION_SHOW_WEB_TITLE = "showWebTitle";//显示网页标题
    public static final String ACTION_OPEN_URL = "openurl";//打开新的webview,并传递url
    public static final String ACTION_BACK_TO_LAST_VIEW = "backToLastView";//关闭当前webview，返回上层webview或native页
    public static final String ACTION_COPY_TO_BOARD = "copyToBoard";//复制内容到剪贴板

    public static final String ACTION_DEBUG_MSG_TO_USER = "debugMsgToUser";
    public static final String ACTION_GET_SHARE_INFO = "getShareInfo";

    public static final String ACTION_GET_DATA = "getData";
    public static final String ACTION_REQUEST_INTERFACE = "RequestInterface";
    public static final String ACTION_REFRESH_VIEW = "refreshView";
    public static final String ACTION_SAVE_DATA = "saveData";
    public static final String ACTION_IMG_PREVIEW = "imgPreview";

    public static final String ACTION_SET_CACHE = "setCache";
    public static final String ACTION_GET_CACHE = "getCache";

    public static final String ACTION_REQUEST_CALLBACK = "requestCallBack";
    public static final String ACTION_INTERFACE_CALLBACK = "InterfaceCallBack";

    public static final String SAVE_URL = "ehr://module/normal/web/save";
    /***员工详情-个人信息**/
    public static final String STAFF_INFO_FORM_URL = "ehr://module/staff/info_form";
    /***员工详情-个人信息**/
    public static final String STAFF_UPDATE_FORM_URL = "ehr://module/staff/update_form";
    /**入职信息**/
    public static final String STAFF_HIRE_INFO_URL = "ehr://module/staff/hire_info";
    /***绑定微信**/
    public static final String STAFF_BIND_WEIXIN_TIMELINE_URL = "ehr://module/staff/bind_weixin/timeline";
    /***异动统计**/
    public static final String EVENT_STATISTICS_URL = "ehr://module/event/statistics";
    /***离职原因分析**/
    public static final String TRANSFER_REASON_URL = "ehr://module/transfer_reason";

    /**
     * 构造 application/json (UTF-8) 请求体
     */
    public static RequestBody createJsonBody(String content) {
        // The body is encoded with the charset named in the media type, so content is sent as
        // UTF-8; an empty string yields a zero-length body that still carries the JSON content
        // type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    /**
     * base64转json
     */
    public static String base64Str2Json(String in) {
        // Malformed input makes Base64.decode throw IllegalArgumentException. The bytes become
        // text in the platform default charset, and nothing checks that the result is JSON.
        byte[] decode = Base64.decode(in, Base64.NO_WRAP);
        return new String(decode);
    }

    /**
     * Shared client built on the first getWebViewOkhttpClient call and reused afterwards; nulling
     * it through clearWebViewOkHttpClient makes the next call build a new one.
     */
    public static OkHttpClient WEB_VIEW_CLIENT;
    public static void clearWebViewOkHttpClient() {
        WEB_VIEW_CLIENT = null;
    }

    /**
     * Copies the ApiEHR request headers and device fields into one JSON object and returns it
     * Base64-encoded, so the page must decode it before parsing.
     */
    @SuppressLint("HardwareIds")
    public static String getBaseInfo() {
        Map infoMap = new HashMap<>();
        //将 ApiEHR 的请求头加入基础信息
        Map<String, String> keyMap = ApiEHR.getInstance().getHeaders();
        for (String key:keyMap.keySet()) {
            infoMap.put(key, ApiEHR.getInstance().getHeaders().get(key));
        }
        // These puts run after the header copy, so a header with the same key, such as devid, is
        // overwritten by the value set here; uid is always empty.
        infoMap.put("apptype", "hrloo_app20");
        String deviceId = Settings.Secure.getString(GlobalConfiguration.mAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        infoMap.put("devid", deviceId);
        infoMap.put("uid", "");
        JSONObject baseInfo = new JSONObject(infoMap);
        Logger.log("getBaseInfo--json=" + baseInfo.toString());
        return Base64.encodeToString(baseInfo.toString().getBytes(), Base64.NO_WRAP);
    }


    /**
     * Returns plain JSON text, not Base64 like the sender methods; map values are converted by
     * org.json.
     */
    public static String getInfo(Map<String, Object> stringObjectMap) {
        JSONObject jsonObject = new JSONObject(stringObjectMap);
        Logger.log("getInfo--json=" + jsonObject.toString());
        return jsonObject.toString();
    }


    /**
     * Wraps info as data of type "json" together with the action in the common success envelope,
     * which has empty msg and errorMsg. It then serializes the envelope with JsonUtils and returns
     * the Base64 of that text.
     */
    public static String getH5ApiJsonSenderResult(String action, String info) {
        Logger.log("getH5ApiJsonSenderResult--info=" + info);
        ApiResultSingle resultSingle = new ApiResultSingle();
        resultSingle.setData(new WebH5ApiData(action, "json", info));
        resultSingle.setErrorMsg("");
        resultSingle.setMsg("");
        resultSingle.setResult(true);
        resultSingle.setResultCode(200);
        String rs = JsonUtils.toJSONString(resultSingle);
        Logger.log("getH5ApiJsonSenderResult--json=" + rs);
        Logger.log("getH5ApiJsonSenderResult--base64=" + Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP));
        return Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP);
    }

    public static String getSenderResult(Object object) {
        Logger.log("getSenderResult--object=" + JsonUtils.toJSONString(object));
        ApiResultElement resultElement = new ApiResultElement();
        resultElement.setErrorMsg("");
        resultElement.setMsg("");
        resultElement.setResult(true);
        resultElement.setResultCode(200);
        // A String argument must hold a JSON object because it is parsed and cast to JsonObject,
        // so text such as [1] or 42 fails with ClassCastException. Other objects are serialized
        // and parsed back into a JsonElement tree, so the data is embedded as a JSON value rather
        // than a quoted string.
        if(object instanceof String){
            JsonObject data = (JsonObject) new JsonParser().parse(object.toString());
            resultElement.setData(data);
        }else {
            JsonElement data = JsonUtils.parseObject(JsonUtils.toJSONString(object), JsonElement.class);
            resultElement.setData(data);
        }

        String rs = JsonUtils.toJSONString(resultElement);
        Logger.log("getSenderResult--json=" + rs);
        Logger.log("getSenderResult--base64=" + Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP));
        return Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP);
    }


    /**
     * Builds the envelope directly as a Gson tree, so info stays a nested object with no string
     * escaping. Unlike the other sender methods, it has no msg or errorMsg fields. The result is
     * {"data":{"action":a,"info":{...}},"result":true,"resultCode":200}.
     */
    public static String getSenderResultJson(String action, JsonObject info) {
        Logger.log("getSenderResult--info=" + info);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("action", action);
        jsonObject.add("info", info);
        JsonObject result = new JsonObject();
        result.add("data", jsonObject);
        result.addProperty("result", true);
        result.addProperty("resultCode", 200);
        String rs = JsonUtils.toJSONString(result);
        Logger.log("getSenderResult--json=" + rs);
        Logger.log("getSenderResult--base64=" + Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP));
        return Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP);
    }


    public static String getSenderResult(String action, String info) {
        Logger.log("getSenderResult--info=" + info);
        ApiResultSingle resultSingle = new ApiResultSingle();
        resultSingle.setData(new WebData(action, info));
        resultSingle.setErrorMsg("");
        resultSingle.setMsg("");
        resultSingle.setResult(true);
        resultSingle.setResultCode(200);
        String rs = JsonUtils.toJSONString(resultSingle);
        // These replacements turn a JSON string inside the serialized data back into a nested
        // object. For info {"a":1}, serialization gives ...:"{\"a\":1}". The first replace yields
        // ...:"{"a":1}", and the next two drop the quotes around the braces, giving ...:{"a":1}.
        // They act on the whole text, including the action field.
        rs = rs.replace("\\\"", "\"");
        rs = rs.replace("\"{", "{");
        rs = rs.replace("}\"", "}");
        Logger.log("getSenderResult--json=" + rs);
        Logger.log("getSenderResult--base64=" + Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP));
        return Base64.encodeToString(rs.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Returns the cached client if present. Otherwise it builds one with 30-second connect, read
     * and write timeouts, stores it in WEB_VIEW_CLIENT and returns it.
     */
    public static OkHttpClient getWebViewOkhttpClient() {
        if(WEB_VIEW_CLIENT != null)
            return WEB_VIEW_CLIENT;

        //设置 请求的缓存的大小跟位置
        File cacheFile = new File(AppFileStorage.getDataCachePath(GlobalConfiguration.mAppContext, ""));
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 1024); //1GB 缓存的大小

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                //如果没有网络，则启用 FORCE_CACHE
                if (!NetworkUtils.isConnected(GlobalConfiguration.mAppContext)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }

                Response originalResponse = chain.proceed(request);

                if (NetworkUtils.isConnected(GlobalConfiguration.mAppContext)) {
                    //有网的时候不使用缓存 (max-age=0)
                    String cacheControl = "public, max-age=" + 0;
                    return originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", cacheControl)
                            .build();
                } else {
                    //没网的时候只读缓存，允许使用过期不超过 35996400 秒 (9999 小时) 的缓存
                    String cacheControl = "public, only-if-cached, max-stale=" + 35996400;
                    return originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", cacheControl)
                            .build();
                }
            }
        };

        // Reads access_token and device_token from KeyValueStore on every request, so new tokens
        // apply without rebuilding the client. addHeader appends, so a request that already has
        // one of these names ends up with two values.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().
                        newBuilder().
                        addHeader("Content-Type", "application/json;charset=UTF-8").
                        addHeader("accesstoken", KeyValueStore.CacheStore.decodeString("access_token")).
                        addHeader("mfg", AppUtils.getSource(GlobalConfiguration.mAppContext)).
                        addHeader("versioncode", "").
                        addHeader("versionname", "4.6.13").
                        addHeader("os", "Android").
                        addHeader("devid", KeyValueStore.CacheStore.decodeString("device_token")).
                        build();
                return chain.proceed(request);
            }
        };

        // BODY level logs request and response lines, headers and full bodies. It is added before
        // headerInterceptor, so it sees each request before those headers are added.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        WEB_VIEW_CLIENT = new OkHttpClient.Builder().
                //networkInterceptors只拦截有网络请求的
                //addInterceptor只拦截一次请求
                addInterceptor(httpLoggingInterceptor).
                addInterceptor(headerInterceptor).
                connectTimeout(30, TimeUnit.SECONDS).
                readTimeout(30, TimeUnit.SECONDS).
                writeTimeout(30, TimeUnit.SECONDS).
                build();

        return WEB_VIEW_CLIENT;
    }

    /**
     * Plain GET with no headers of its own; the client's header interceptor supplies them.
     */
    public static Request newGetRequest(String url) {
        return new Request.Builder().url(url).build();
    }

    /**
     * OkHttp requires a body for POST, so a null or empty json still sends an empty
     * application/json body instead of failing when the request is built.
     */
    public static Request newPostRequest(String url, String json) {
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(json)) {
            RequestBody body = createJsonBody(json);
            return builder.post(body).url(url).build();
        } else {
            RequestBody body = createJsonBody("");
            return builder.post(body).url(url).build();
        }
    }

    public static Request newPutRequest(String url, String json) {
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(json)) {
            // Unescapes \" to " before sending, the same rewrite getSenderResult(String, String)
            // applies, so {\"a\":1} goes out as {"a":1}.
            json = json.replace("\\\"", "\"");
            RequestBody body = createJsonBody(json);
            return builder.put(body).url(url).build();
        } else {
            RequestBody body = createJsonBody("");
            return builder.put(body).url(url).build();
        }
    }

    /**
     * When json is present, it is unescaped the same way and sent as the DELETE body; otherwise
     * the builder's no-argument delete() is used.
     */
    public static Request newDeleteRequest(String url, String json) {
        if (!TextUtils.isEmpty(json)) {
            json = json.replace("\\\"", "\"");
            RequestBody body = createJsonBody(json);
            return new Request.Builder().
                    delete(body).
                    url(url).
                    build();
        } else {
            return new Request.Builder().
                    delete().
                    url(url).
                    build();
        }
    }
}
