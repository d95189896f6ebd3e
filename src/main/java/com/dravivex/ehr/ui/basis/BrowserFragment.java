/*
 * Hosts a web view in a fragment and exposes named native handlers to its page through the bridge.
 * newInstance stores the page address in the arguments, initData copies it into url, and initView
 * sets up local-file interception, loads url and registers the handlers. Most handlers decode the
 * page's payload into a result object, act on it and answer through the page's "requestCallBack"
 * or "InterfaceCallBack" handlers. RequestInterface goes through sendRequest, which runs an HTTP
 * call off the main thread, posts the reply back through the fragment's handler and can keep the
 * response text in a cache.
 */
package com.dravivex.ehr.ui.basis;

import app.helper.CacheStore;
import app.helper.CommonUtil;
import app.util2.Logger;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.Nullable;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.ehr.api.ApiResult;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewSimpleActivity;
import com.dravivex.ehr.widget.browser.MWebView;
import com.dravivex.oldehr.R;

import jsbridge.BridgeClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util3.AppFileStorage;
import app.util3.JsonUtils;
import app.util3.UrlRouter;
import app.util4.CacheManager;
import app.util4.EhrUtils;
import util.ToastHelper;
import app.util4.WebBridgeHelper;

import toast.ToastUtils;

import storage.KeyValueStore;

import com.google.gson.reflect.TypeToken;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.gson.JsonObject;

import component.AppComponentHolder;

public class BrowserFragment extends BaseFragment {

    /**
     * Page address taken from the "url" argument by initData; it stays null when the fragment has
     * no arguments.
     */
    public String url;
    public MWebView webView;
    /**
     * Set by registerBridgeHandlers from the web view's client. The handlers and sendRequest's
     * response path use it to call back into the page, so it must be set before any request
     * returns.
     */
    public BridgeClient bridge;

    /**
     * The three accessors below all return the same fragment handler. sendRequest uses them for
     * the response, unsupported-method and failure paths, and posts its UI work there instead of
     * running it on the OkHttp callback thread.
     */
    public static Handler getResponseHandler(BrowserFragment fragment) {
        return fragment.mHandler;
    }

    public static Handler getFallbackHandler(BrowserFragment fragment) {
        return fragment.mHandler;
    }

    public static Handler getFailureHandler(BrowserFragment fragment) {
        return fragment.mHandler;
    }

    /**
     * Stores url under the "url" key that initData reads back; arguments set this way are kept
     * when the system recreates the fragment.
     */
    public static BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_browser;
    }

    @Override
    public void initView(View rootView) {
        setTalkingDataTitle("活动Tab页面");
        webView = (MWebView) $T(R.id.web_view);
        webView.setActivity(mActivity);
        // Interception comes from CacheManager.isOpenH5File and the local resource path points at
        // the unzip folder. Both are set before loadUrl, so the first load already uses them.
        boolean canIntercept = CacheManager.getInstance().isOpenH5File();
        Logger.log("canIntercept = " + canIntercept);
        webView.setCanIntercept(canIntercept);
        webView.setLocalResourcePath(AppFileStorage.getPathUnzipFiles());
        webView.loadUrl(url);

        registerBridgeHandlers();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the web view unchanged.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtil.hideKb(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers each page-callable handler on the bridge by name. A payload arrives as an object,
     * is turned back into JSON text, decoded with base64Str2Json and then parsed; a null parse
     * result makes the handler do nothing.
     */
    private void registerBridgeHandlers() {
        bridge = webView.getWVJBWebViewClient();
        bridge.registerHandler("getBaseInfo", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object handler, BridgeClient.ResponseCallback callback) {
                // Only this handler replies through the per-call response callback; every other
                // handler that answers does so with bridge.callHandler.
                String retData = WebBridgeHelper.getBaseInfo();
                Logger.log("registerHandler--getBaseInfo.getBaseInfo=" + retData);
                callback.callback(retData);
            }
        });
        bridge.registerHandler("showMsgToUser", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object o, BridgeClient.ResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(o));
                Logger.log("registerHandler--showMsgToUser.retData=" + retData);
                ApiResult apiResult = JsonUtils.parseObject(retData, ApiResult.class);

                // A null result or an empty message shows no toast.
                if (apiResult != null && !TextUtils.isEmpty(apiResult.getMsg())) {
                    ToastHelper.showToast(apiResult.getMsg());
                }
            }
        });
        bridge.registerHandler("debugMsgToUser", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object o, BridgeClient.ResponseCallback callback) {
                Logger.log("registerHandler--debugMsgToUser.retData=" + WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(o)));
            }
        });
        bridge.registerHandler("copyToBoard", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object o, BridgeClient.ResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(o));
                Logger.log("registerHandler--WVJB_NAME_COPYTOBOARD.retData=" + retData);

                ApiResultElement apiResult = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (apiResult != null) {
                    // When result is true, the data's "key" field goes on the clipboard under a
                    // null label; when it is false, the message is shown instead. The success
                    // toast is skipped when EhrUtils.isRubbishMobilePhone returns true.
                    if (apiResult.isResult()) {
                        if (!EhrUtils.isRubbishMobilePhone()) {
                            showToast("复制成功！");
                        }
                        String key = apiResult.getDataStr("key");
                        ClipboardManager mClipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // getSystemService can return null, in which case nothing is copied even
                        // though the success toast may already have shown.
                        if (mClipboardManager != null) {
                            mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, key));
                        }
                    } else {
                        ToastHelper.showToast(apiResult.getMsg());
                    }
                }
            }
        });
        bridge.registerHandler("openurl", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object o, BridgeClient.ResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(o));
                Logger.log("registerHandler--WVJB_NAME_OPENURL.retData=" + retData);

                ApiResultElement apiResult = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (apiResult != null) {
                    if (apiResult.isResult()) {
                        final String action = apiResult.getDataStr("action");
                        // UrlRouter.goUrl is tried first, and only actions it reports as not
                        // handled reach the special cases below.
                        if (!UrlRouter.goUrl(mActivity, action)) {
                            if ("ehr://module/modify/timestamp".equals(action)) {
                                EhrUtils.showDatePickerDialog(mActivity, null, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        // DatePicker months are zero-based, so the month is raised
                                        // by one before formatting. Month and day are padded to
                                        // two digits: month index 8 becomes "09" and day 5 becomes
                                        // "05", giving year + "-09-05". The text goes back to the
                                        // page tagged with the action string.
                                        ++month;
                                        String monthStr;
                                        if (month < 10) {
                                            monthStr = "0" + month;
                                        } else {
                                            monthStr = month + "";
                                        }
                                        String dayofMonthStr;
                                        if (dayOfMonth < 10) {
                                            dayofMonthStr = "0" + dayOfMonth;
                                        } else {
                                            dayofMonthStr = dayOfMonth + "";
                                        }
                                        Map<String, Object> sendData = new HashMap<>();
                                        sendData.put("timestamp", year + "-" + monthStr + "-" + dayofMonthStr);
                                        bridge.callHandler("requestCallBack", WebBridgeHelper.getSenderResult(action, WebBridgeHelper.getInfo(sendData)));
                                    }
                                });
                            } else if ("ehr://module/normal/web/".equals(action)) {

                            } else if ("ehr://module/event/statistics".equals(action)) {
                                try {
                                    JsonObject infoData = apiResult.getData().getAsJsonObject().get("info").getAsJsonObject();
                                    String event_id = infoData.get("event_id").getAsString();
                                    String event_label;
                                    if (infoData.has("event_label")) {
                                        event_label = infoData.get("event_label").getAsString();
                                    } else {
                                        event_label = null;
                                    }
                                    Map<String, String> params = null;
                                    if (infoData.has("params")) {
                                        Type mapType = new TypeToken<Map<String, String>>() {
                                        }.getType();
                                        params = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().fromJson(JsonUtils.toJSONString(infoData.get("params")), mapType);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else {
                        ToastHelper.showToast(apiResult.getMsg());
                    }
                }
            }
        });
        bridge.registerHandler("backToLastView", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object data, BridgeClient.ResponseCallback responder) {
                Logger.log("registerHandler--WVJB_NAME_GETBASEINFO");
                // Closes the host activity, which also takes this fragment down.
                getActivity().finish();
            }
        });
        bridge.registerHandler("RequestInterface", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object data, BridgeClient.ResponseCallback responder) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(data));
                Logger.log("registerHandler--WVJB_NAME_REQUESTINTERFACE.retData=" + retData);
                try {
                    ApiResultElement apiResult = JsonUtils.parseObject(retData, ApiResultElement.class);
                    if (apiResult != null) {
                        if (apiResult.isResult()) {

                            String key = apiResult.getDataStr("key");
                            String type = apiResult.getDataStr("type");
                            String cache = apiResult.getDataStr("cache");
                            String method = apiResult.getDataStr("method");
                            final String url = apiResult.getDataStr("url");
                            final String body = apiResult.getDataStr("body");

                            // The cache mode decides where the answer comes from. "0" always
                            // requests and stores nothing; "1" answers from the stored value for
                            // the URL's key when there is one and requests only otherwise; "2"
                            // answers from the stored value when present and then always requests
                            // a fresh copy. Only type "json" is handled, and other types or a
                            // false result get no answer.
                            if ("json".equals(type)) {
                                if ("0".equals(cache)) {
                                    Logger.log("RequestInterface.0.url=" + url);
                                    requestInterface(BrowserFragment.this, url, method, key, body, null, cache);
                                } else if ("1".equals(cache)) {
                                    String dbKey = EhrUtils.getDBH5CacheResponseKey(url);
                                    Logger.log("RequestInterface.1.dbKey=" + dbKey + ", url=" + url);
                                    String value = ConfigUtil.getConfigValue(dbKey);
                                    if (!TextUtils.isEmpty(value)) {
                                        bridge.callHandler("InterfaceCallBack", WebBridgeHelper.getH5ApiJsonSenderResult(key, value));
                                    } else {
                                        requestInterface(BrowserFragment.this, url, method, key, body, dbKey, cache);
                                    }
                                } else if ("2".equals(cache)) {
                                    String dbKey = EhrUtils.getDBH5CacheResponseKey(url);
                                    Logger.log("RequestInterface.2.dbKey=" + dbKey + ", url=" + url);
                                    String value = ConfigUtil.getConfigValue(dbKey);
                                    if (!TextUtils.isEmpty(value)) {
                                        bridge.callHandler("InterfaceCallBack", WebBridgeHelper.getH5ApiJsonSenderResult(key, value));
                                    }
                                    // Mode "2" can answer twice; sendRequest drops the second
                                    // answer when the response text matches the text it previously
                                    // stored under dbKey.
                                    requestInterface(BrowserFragment.this, url, method, key, body, dbKey, cache);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or dispatching is printed, and the page gets no
                    // answer.
                    e.printStackTrace();
                }
            }
        });
        bridge.registerHandler("setCache", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object o, BridgeClient.ResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(o));
                Logger.log("registerHandler--WVJB_NAME_SET_CACHE.retData=" + retData);
                ApiResultElement apiResult = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (apiResult != null) {
                    if (apiResult.isResult()) {
                        String key = apiResult.getDataStr("key");
                        String value = apiResult.getDataStr("value");
                        // Stores the pair in CacheStore, then tells the page "success" through
                        // requestCallBack.
                        CacheStore.getInstance().setCache(key, value);
                        bridge.callHandler("requestCallBack", WebBridgeHelper.getSenderResult("setCache", "success"));
                    }
                }
            }
        });
        bridge.registerHandler("getCache", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object o, BridgeClient.ResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(o));
                Logger.log("registerHandler--WVJB_NAME_SET_CACHE.retData=" + retData);
                ApiResultElement apiResult = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (apiResult != null) {
                    if (apiResult.isResult()) {
                        if (apiResult.isResult()) {
                            String key = apiResult.getDataStr("key");
                            // Reads the value for key back from the CacheStore that setCache
                            // writes to and sends it to the page through requestCallBack.
                            String value = CacheStore.getInstance().getCache(key);
                            bridge.callHandler("requestCallBack", WebBridgeHelper.getSenderResult("setCache", value));
                        }
                    }
                }
            }
        });
        bridge.registerHandler("imgPreview", new BridgeClient.RequestHandler() {
            @Override
            public void request(Object o, BridgeClient.ResponseCallback callback) {
                String retData = WebBridgeHelper.base64Str2Json(JsonUtils.toJSONString(o));
                Logger.log("registerHandler--WVJB_NAME_IMGPREVIEW.retData=" + retData);

                ApiResultElement apiResult = JsonUtils.parseObject(retData, ApiResultElement.class);
                if (apiResult != null) {
                    if (apiResult.isResult()) {
                        // The "current" number and the "imgs" list from the data go to
                        // AppendixPreviewSimpleActivity as its position and image list.
                        int position = apiResult.getDataInt("current");
                        ArrayList<String> images = apiResult.getDataArrayList("imgs", String.class);
                        AppendixPreviewSimpleActivity.start(mActivity, images, position);
                    } else {
                        ToastHelper.showToast(apiResult.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Leaves url unchanged when the fragment has no arguments.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            Logger.log("BrowserFragment url is : " + url);
        }
    }

    /**
     * Static entry used by the RequestInterface handler that only forwards to sendRequest on the
     * given fragment. cacheKey is null for mode "0", which turns off storing.
     */
    public static void requestInterface(final BrowserFragment fragment, final String url, final String method, final String key, final String body, @Nullable final String cacheKey, final String cacheMode) {
        fragment.sendRequest(url, method, key, body, cacheKey, cacheMode);
    }

    /**
     * Sends one HTTP call for the page and returns the body text through "InterfaceCallBack"
     * tagged with key. A loading indicator is shown before the call and dismissed on failure, on a
     * response with a body, and for an unsupported method.
     */
    private void sendRequest(final String url, final String method, final String key, final String body, @Nullable final String cacheKey, final String cacheMode) {
        // The app's logged-in client goes only to the app's own addresses.
        if (!BrowserActivity.isAppUrl(url)) {
            // Any other URL returns at once, with no loading indicator and no answer to the page.
            return;
        }
        showLoading();
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getFailureHandler(BrowserFragment.this).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // body.string() reads the whole body here on the OkHttp callback thread, because
                // that read does network work; only the finished text is handed to the handler.
                final ResponseBody body = response.body();
                if (body != null) {
                    final String responseText = body.string();
                    Logger.log("RequestInterface.get.response=" + response.toString());
                    getResponseHandler(BrowserFragment.this).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismissLoading();
                                Logger.log("RequestInterface.get.response.body=" + responseText);
                                if (!TextUtils.isEmpty(responseText)) {
                                    String cacheValue = null;
                                    if (!TextUtils.isEmpty(cacheKey)) {
                                        // The old value is read before the new text overwrites it,
                                        // so the comparison below sees the previous response. With
                                        // a null or empty cacheKey nothing is read or stored.
                                        cacheValue = KeyValueStore.cache.decodeString(cacheKey);
                                        KeyValueStore.cache.encode(cacheKey, responseText);
                                    }
                                    // The page is answered unless the mode is "2" and the new text
                                    // equals a non-empty stored one. With mode "2", stored "{a:1}"
                                    // and response "{a:1}", nothing is sent; with mode "0" or "1",
                                    // or with a changed response, the text is sent. An empty
                                    // response is never sent.
                                    if (!("2".equals(cacheMode) && !TextUtils.isEmpty(cacheValue) && cacheValue.equals(responseText))) {
                                        bridge.callHandler("InterfaceCallBack", WebBridgeHelper.getH5ApiJsonSenderResult(key, responseText));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        };

        // Request building and enqueueing run on a new thread, and enqueue is asynchronous, so the
        // callback runs later on an OkHttp thread. Method matching ignores case, so "GET" and
        // "get" both send a GET. POST, PUT and DELETE carry body, and any other method only
        // dismisses the loading indicator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (method.equalsIgnoreCase("get")) {
                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newGetRequest(url)).enqueue(callback);
                    } else if (method.equalsIgnoreCase("post")) {
                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newPostRequest(url, body)).enqueue(callback);
                    } else if (method.equalsIgnoreCase("put")) {
                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newPutRequest(url, body)).enqueue(callback);
                    } else if (method.equalsIgnoreCase("delete")) {
                        WebBridgeHelper.getWebViewOkhttpClient().newCall(WebBridgeHelper.newDeleteRequest(url, body)).enqueue(callback);
                    } else {
                        getFallbackHandler(BrowserFragment.this).post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("发送失败！");
                }
            }
        }).start();
    }

}
