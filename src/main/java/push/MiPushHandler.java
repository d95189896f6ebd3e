/*
 * Static callbacks for MiPush events turn notification and pass-through payloads into PushMessage
 * objects and route them. The arrival and pass-through paths first offer the message to
 * handleLogoutMessage, which acts only on a logout URL carrying the current company number while
 * MainActivity is running. Otherwise dispatchPushMessage either opens the welcome screen with the
 * message or broadcasts it to the running UI, using the same "push_msg" extra in both cases.
 * register stores the new registration id, reports it to the server and, on a first registration
 * with no login, also reports a logout. appName and notificationManager are shared static state
 * that initMiPushReceiverField must fill before anything reads them.
 */
package push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import com.dravivex.common.sdk.R;
import com.dravivex.common.sdk.api.PushApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.common.sdk.push.PushMessage;
import component.AppComponentHolder;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;
import java.util.Map;

import app.util2.Logger;
import storage.KeyValueStore;
import app.util3.AppUtils;
import app.util3.RxHelpers;
import app.util3.UrlRouter;

public class MiPushHandler {
    public static final String TAG = "MiPushReceiver";
    public static String appName;
    public static NotificationManager notificationManager;

    public static boolean initialized = false;
    public static final int NO_FLAGS = 0;

    /**
     * 是否正常url通知，非登出
     */
    public static boolean isNormalUrl(String url) {
        // Any URL not starting with the logout prefix counts as normal; url must not be null,
        // which the click handler checks before calling.
        return !url.startsWith("ehr://app/logout");
    }

    /**
     * 登出消息优先处理
     *
     * @return true说明处理了登出消息
     */
    public static boolean handleLogoutMessage(Context context, PushMessage msg) {
        // Logout is honoured only while MainActivity is running; in any other state false is
        // returned and the caller carries on with normal handling.
        if (AppUtils.isActivityRunning("MainActivity") && msg.getUrl().startsWith("ehr://app/logout")) {
            String[] parms = msg.getUrl().split("=");
            CompanyInfo loginInfo = AppUtils.getCompanyInfo();
            if (parms.length > 1 && parms[1].equals(loginInfo.getCompanyNo())) {
                // The router's result decides whether the message counts as handled.
                return UrlRouter.goUrl(context, msg.getUrl());
            }
        }
        return false;
    }

    public static void dispatchPushMessage(Context context, PushMessage msg) {
        // When MainActivity is not running the message travels to the welcome screen as a
        // Serializable extra; when it is, the same "push_msg" key goes on a broadcast so the
        // running UI can show it.
        if (!AppUtils.isActivityRunning("MainActivity")) {
            // 启动 welcome界面，并携带推送消息
            ARouter.getInstance().build("/old/public/WelcomeActivity").withSerializable("push_msg", msg).navigation();
        } else {
            Intent intent = new Intent("SHOW_MSG_INFO");
            intent.putExtra("push_msg", msg);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 初始化小米推送Receiver用到的相关字段
     */
    public static void initMiPushReceiverField(Context context) {
        // Must run before appName and notificationManager are read, since nothing else in this
        // class assigns them.
        appName = context.getResources().getString(R.string.app_name);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        String data = miPushMessage.getExtra().get("url");
        Logger.Logger.i("通知栏信息到达url:" + data);

        PushMessage pushMessage = new PushMessage();
        // Concatenating with "" turns a missing url into the text "null", so the startsWith checks
        // in handleLogoutMessage never work on a null reference.
        pushMessage.setUrl(data + "");
        pushMessage.setDesc(miPushMessage.getDescription());
        pushMessage.setTitle(miPushMessage.getTitle());
        //登出消息由系统处理
        if (handleLogoutMessage(context, pushMessage)) {
            return;
        }

        // Arrived notifications are forwarded only to a running MainActivity, with show_top set;
        // when it is not running this method does nothing more.
        if (AppUtils.isActivityRunning("MainActivity")) {
            Intent intent = new Intent("SHOW_MSG_INFO");
            intent.putExtra("push_msg", pushMessage);
            intent.putExtra("show_top", true);
            context.sendBroadcast(intent);
        }
    }

    public static void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        String data = miPushMessage.getExtra().get("url");
        Logger.Logger.i("点击通知栏信息url:" + data);

        PushMessage pushMessage = new PushMessage();
        // A missing or logout URL is left unset, so tapping a logout notification never replays
        // the logout; only the description is copied, not the title.
        if (data != null && isNormalUrl(data)) {
            pushMessage.setUrl(data);
        }
        pushMessage.setDesc(miPushMessage.getDescription());

        dispatchPushMessage(context, pushMessage);
    }

    public static void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = message.getContent();
        Logger.Logger.i("收到透传信息:" + content);
        //手机推送开关
        if (KeyValueStore.CacheStore.containsKey("mipush_is_open") && !KeyValueStore.CacheStore.decodeBoolean("mipush_is_open")) {
            Logger.Logger.i("用户关闭推送，收到透传信息不处理");
            return;
        }

        PushMessage pushMessage = PushMessage.getPushPassThroughMessage(content);
        // A null result from getPushPassThroughMessage means the content is dropped without any
        // handling.
        if (pushMessage != null) {
            //登出消息由系统处理
            if (handleLogoutMessage(context, pushMessage)) {
                return;
            }
            // Order matters: logout first, then the URL router; only a message the router does not
            // handle falls through to dispatchPushMessage.
            if (UrlRouter.goUrl(context, pushMessage.getUrl())) {
                return;
            }
            dispatchPushMessage(context, pushMessage);
        }
    }

    public static void onSubscribeTopic(boolean success, String topic) {
        PushUtil.updateTopicsPromptly();
    }

    public static void register(String regId) {
        //regId为空且未登录调用logout
        boolean needLogout = TextUtils.isEmpty(KeyValueStore.CacheStore.decodeString("mipush_regid")) && !AppUtils.isLogin();

        // The old regId must be read before this write; afterwards the stored value is no longer
        // empty, so needLogout would come out false.
        KeyValueStore.CacheStore.encode("mipush_regid", regId);

        // Same fields as PushUtil.login sends, with the regId read back from the store just
        // written.
        Map<String, Object> map = new HashMap<>();
        map.put("regId", KeyValueStore.CacheStore.decodeString("mipush_regid"));
        map.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
        map.put("uuid", AppUtils.getUUID(GlobalConfiguration.mAppContext));
        map.put("deviceName", android.os.Build.BRAND + " " + Build.MODEL);
        map.put("os", "android");

        // Fire-and-forget: errors pass through rxErrorHelper and both subscriber callbacks are
        // empty, so the outcome does not affect the rest of this method.
        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager().obtainRetrofitService(PushApi.class)
                .miPushRegister(map).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper())
                .subscribe(resp -> {
                }, throwable -> {
                });

        // Runs only when no regId was stored before and the user is not logged in, reporting a
        // logout for this device id.
        if (needLogout) {
            HashMap<String, Object> logoutMap = new HashMap<>();
            logoutMap.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
            AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager().
                    obtainRetrofitService(PushApi.class).miPushLoginOut(logoutMap)
                    .onErrorResumeNext(RxHelpers.<BaseResp<Object>>rxErrorHelper())
                    .compose(RxHelpers.<BaseResp<Object>>rxSchedulerHelper())
                    .subscribe(resp -> {
                    }, throwable -> {
                    });
        }
    }

}
