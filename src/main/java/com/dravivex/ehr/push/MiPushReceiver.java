/*
 * These static callbacks receive Xiaomi push messages and turn each one into a PushMessage. A
 * logout URL aimed at the current company is routed through UrlRouter when MainActivity is
 * running. Otherwise the message goes either to a cold start of WelcomeActivity or to a
 * "SHOW_MSG_INFO" broadcast for the running main screen. register saves the registration id
 * locally, reports it to the server, and on a first logged-out registration also tells the server
 * to log out.
 */
package com.dravivex.ehr.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ApiClient2;
import com.dravivex.ehr.common.AppHelper;
import app.util3.UrlRouter;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.WelcomeActivity;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.util.ActivityUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 小米推送消息的回调处理
 */
public class MiPushReceiver {
    private static String TAG = "MiPushReceiver";
    private static NotificationManager notificationManager;
    private static int NOTIFICATION_CONNECTED = 0;
    private static String NOTIFICATION_TITLE;
    private static boolean isArriveDeal;

    /**
     * Takes the title from the app_name resource and caches the system NotificationManager in
     * static fields. It needs a Context that can reach resources and system services.
     */
    public static void initMiPushReceiverField(Context context) {
        NOTIFICATION_TITLE = context.getResources().getString(R.string.app_name);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 收到透传消息
     */
    public static void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = message.getContent();
        LogUtil.d(TAG, "收到透传信息:" + content);

        // Only the pass-through path checks the "mipush_is_open" setting. The click and arrival
        // handlers do not consult it.
        if (!ConfigUtil.getBooleanConfigValue("mipush_is_open")) {
            LogUtil.d(TAG, "用户关闭推送，收到透传信息不处理");
            return;
        }
        // A null result means the content could not be turned into a message, and it is dropped
        // without further action.
        PushMessage pushMessage = PushMessage.getPushPassThroughMessage(content);
        if (pushMessage != null) {
            // checkLogout returns true only when a matching logout URL was routed and UrlRouter
            // reported success. In that case the message is not shown as well.
            if (checkLogout(context, pushMessage)) { // 注销logout
                return;
            } else {
                takeMsg(context, pushMessage);
            }
        }
    }

    /**
     * 点击通知栏消息
     *
     * @param context
     * @param message
     */
    public static void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // If the extras have no "url", url is null. isNeedClick then leaves the message without a
        // URL, and logout URLs are also withheld, so tapping a logout notification only passes on
        // the description.
        String url = message.getExtra().get("url");
        LogUtil.d(TAG, "点击通知栏信息url:" + url);
        PushMessage pushMessage = new PushMessage();
        if (isNeedClick(url)) {
            pushMessage.setUrl(url);
        }
        pushMessage.setDesc(message.getDescription());
        takeMsg(context, pushMessage);
    }

    /**
     * 通知栏信息到达时的回调
     *
     * @param context
     * @param message
     */
    public static void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String url = message.getExtra().get("url");
        LogUtil.d(TAG, "通知栏信息到达url:" + url);
        PushMessage pushMessage = new PushMessage();
        pushMessage.setUrl(url);
        pushMessage.setDesc(message.getDescription());
        pushMessage.setTitle(message.getTitle());
        /**
         * 注销logout
         */
        if (checkLogout(context, pushMessage)) {
            return;
        }
        /**
         * 在首页并且在前台的话， 就发送消息显示信息
         *
         */
        if (ActivityUtil.isActivityRunning(MainActivity.class, context) && !MainActivity.isPaused) {
            Intent intent = new Intent("SHOW_MSG_INFO");
            intent.putExtra("push_msg", pushMessage);
            intent.putExtra("show_top", true);
            context.sendBroadcast(intent);
        }
    }

    private static boolean isNeedClick(String url) {
        if (url == null || url.startsWith("ehr://app/logout")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 首页运行中收到当前公司的注销消息时，按url跳转处理
     */
    private static boolean checkLogout(Context context, PushMessage pushMessage) {
        // Logout is handled only while MainActivity is running. Otherwise this returns false and
        // the caller continues.
        if (ActivityUtil.isActivityRunning(MainActivity.class, context)) {
            if (pushMessage.getUrl() != null && pushMessage.getUrl().startsWith("ehr://app/logout")) {
                String[] params = pushMessage.getUrl().split("=");
                if (params.length > 1) {
                    if (params[1].equals(MApplication.getCompanyInfo().getCompanyNo())) {
                        return UrlRouter.goUrl(context, pushMessage.getUrl());
                    }
                }
            }
        }
        return false;
    }

    private static void takeMsg(Context context, PushMessage pushMessage) {
        // When MainActivity is not running, WelcomeActivity starts with the message.
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver Context is not an Activity.
        if (!ActivityUtil.isActivityRunning(MainActivity.class, context)) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra("push_msg", pushMessage);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent("SHOW_MSG_INFO");
            intent.putExtra("push_msg", pushMessage);
            context.sendBroadcast(intent);
        }
    }

    /**
     * success and topic are ignored. Every subscribe callback triggers the same topic refresh.
     */
    public static void onSubscribeTopic(boolean success, String topic) {
        PushUtil.updateTopicsPromptly();
    }

    public static void register(String regId) {
        // 首次注册且未登录时，额外通知服务端登出并订阅未登录主题
        int init = 1;
        // This check must read the stored id before the next save overwrites it; otherwise any
        // non-empty regId would clear init. init stays 1 only when no id was stored before and the
        // user is not logged in.
        if (!TextUtils.isEmpty(ConfigUtil.getConfigValue("mipush_regid")) || AppHelper.isLogin()) {
            init = 0;
        }
        ConfigUtil.save("mipush_regid", regId);

        // Both callbacks are empty, so the app neither checks nor retries the registration result.
        ApiClient2.getInstance().MiPushRegister(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {

            }
        });
        if (init == 1) {
            // The logged-out topic is subscribed only after the server confirms the logout call. A
            // failure leaves no topic subscribed.
            ApiClient2.getInstance().MiPushLoginOut(new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String s) {

                }

                @Override
                public void onSuccess(ApiResultElement apiResultElement) {
                    PushUtil.subscribeTopicLoginNo();
                }
            });
        }
    }
}
