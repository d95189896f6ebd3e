/*
 * Wraps the MiPush client and the push server endpoints: registration in the main process, server
 * login and on/off reports keyed by the stored device token, alias and user account binding, and
 * topic subscriptions. Login, company and gray topics come in exclusive pairs where subscribing
 * one side first unsubscribes the other. The company-number, gray and version topics remember the
 * last subscribed value in the key-value cache so a repeat call can skip it or undo the old one.
 * Server calls are fire-and-forget Rx chains whose errors pass through rxErrorHelper, and every
 * method reads the static application context from GlobalConfiguration, which must be set first.
 */
package push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dravivex.common.sdk.api.PushApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.http.BaseResp;
import com.dravivex.ehr.db.config.ConfigUtil;
import component.AppComponentHolder;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppKeys;
import app.util2.Logger;
import storage.KeyValueStore;
import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.RxHelpers;

public class PushUtil {
    public static final String TAG = "PushUtil";

    /**
     * status picks the open or close endpoint and value is sent as the type, so one method toggles
     * any switch category for this device.
     */
    public static void changePushToggle(String value, boolean status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
        map.put("type", value);
        PushApi api = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager().obtainRetrofitService(PushApi.class);
        if (status) {
            api.miPushOpen(map).onErrorResumeNext(RxHelpers.<BaseResp<Object>>rxErrorHelper())
                    .compose(RxHelpers.<BaseResp<Object>>rxSchedulerHelper())
                    .subscribe(resp -> {
                    }, throwable -> {
                    });
        } else {
            api.miPushClose(map).onErrorResumeNext(RxHelpers.<BaseResp<Object>>rxErrorHelper())
                    .compose(RxHelpers.<BaseResp<Object>>rxSchedulerHelper())
                    .subscribe(resp -> {
                    }, throwable -> {
                    });
        }
    }

    public static void init() {
        // Registration happens only in the main process; any other process of the app just logs
        // the regId already stored.
        if (isMainProcess()) {
            Logger.Logger.d("shouldInit");
            MiPushClient.registerPush(GlobalConfiguration.mAppContext, AppKeys.MI_PUSH_ID, AppKeys.MI_PUSH_KEY);
        } else {
            Logger.Logger.d("regId.db=" + KeyValueStore.CacheStore.decodeString("mipush_regid"));
        }
    }

    public static void login() {
        Map<String, Object> map = new HashMap<>();
        map.put("regId", KeyValueStore.CacheStore.decodeString("mipush_regid"));
        map.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
        map.put("uuid", AppUtils.getUUID(GlobalConfiguration.mAppContext));
        map.put("deviceName", android.os.Build.BRAND + " " + Build.MODEL);
        map.put("os", "android");

        // On success the login flag is written only when not already set, and the device then
        // moves from the login_no to the login_yes topic; a failure leaves both untouched.
        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager()
                .obtainRetrofitService(PushApi.class).miPushLogin(map).onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper()).subscribe(resp -> {
                    if (!ConfigUtil.getBooleanConfigValue("mipush_is_login")) {
                        ConfigUtil.save("mipush_is_login", true);
                    }
                    //登陆成功则绑定登陆标识
                    subscribeTopicLoginYes();
                },
                throwable -> {
                });
    }

    public static void setAlias(String alias) {
        Logger.Logger.d("setAlias.alias=" + alias);
        List<String> allAlias = MiPushClient.getAllAlias(GlobalConfiguration.mAppContext);
        // If the alias is already bound nothing changes; otherwise every existing alias is unset
        // before the new one is set, so aliases of an earlier user are dropped. An empty list goes
        // straight to the set call.
        if (allAlias.size() > 0) {
            if (allAlias.contains(alias)) {
                return;
            }
            for (String existingAlias : allAlias) {
                setAliasNull(existingAlias);
            }
        }
        MiPushClient.setAlias(GlobalConfiguration.mAppContext, alias, null);
    }

    public static void setAliasNull(String alias) {
        MiPushClient.unsetAlias(GlobalConfiguration.mAppContext, alias, null);
    }

    public static void setPushSwitch(boolean switchOn) {
        if (switchOn) {
            MiPushClient.enablePush(GlobalConfiguration.mAppContext);
        } else {
            MiPushClient.disablePush(GlobalConfiguration.mAppContext);
        }
    }

    public static void setUserAccount(String account) {
        Logger.Logger.d("setUserAccount.userAccount=" + account);
        List<String> allUserAccount = MiPushClient.getAllUserAccount(GlobalConfiguration.mAppContext);
        // Same rule as setAlias: a bound account returns early, otherwise each existing account is
        // unset before the new one is set.
        if (allUserAccount.size() > 0) {
            if (allUserAccount.contains(account)) {
                return;
            }
            for (String existingAccount : allUserAccount) {
                setUserAccountNull(existingAccount);
            }
        }
        MiPushClient.setUserAccount(GlobalConfiguration.mAppContext, account, null);
    }

    public static void setUserAccountNull(String account) {
        MiPushClient.unsetUserAccount(GlobalConfiguration.mAppContext, account, null);
    }

    public static void subscribeTopicCalendarIsOpen(boolean isOpen) {
        if (isOpen) {
            //订阅
            MiPushClient.subscribe(GlobalConfiguration.mAppContext, "calendar_open", null);
        } else {
            //取消订阅
            MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "calendar_open", null);
        }
        updateTopics();
    }

    public static void subscribeTopicCompanyNo(String companyNoTitle) {
        // An empty name returns early and leaves the cached company topic as it was.
        if (TextUtils.isEmpty(companyNoTitle)) {
            return;
        }
        Logger.Logger.d("subscribeTopicCompanyNo.companyNo=" + companyNoTitle);
        String TOPIC_COMPANY_NO = KeyValueStore.CacheStore.decodeString("push_topic_company_no");
        if (!TextUtils.isEmpty(TOPIC_COMPANY_NO)) {
            // Skips only when the cached name matches and the client still lists the topic; a
            // matching cache with the topic missing falls through and subscribes again.
            if (TOPIC_COMPANY_NO.equals(companyNoTitle) && MiPushClient.getAllTopic(GlobalConfiguration.mAppContext).contains(companyNoTitle)) {
                return;
            }
            // E.g. cached A and new B unsubscribes A, then subscribes B; cached A and new A
            // missing from the client just subscribes A again.
            if (!TOPIC_COMPANY_NO.equals(companyNoTitle)) {
                subscribeTopicCompanyNoNull(TOPIC_COMPANY_NO);
            }
        }
        //订阅
        MiPushClient.subscribe(GlobalConfiguration.mAppContext, companyNoTitle, null);
        // The cache records the latest topic so the next call with a different name can
        // unsubscribe it.
        KeyValueStore.CacheStore.encode("push_topic_company_no", companyNoTitle);
        updateTopics();
    }

    public static void subscribeTopicCompanyNoNull(String topic) {
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, topic, null);
    }

    public static void subscribeTopicCompanyYes() {
        // Unsubscribing company_no before subscribing company_yes keeps the pair exclusive; the
        // no-argument subscribeTopicCompanyNo at the end does the reverse.
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "company_no", null);
        MiPushClient.subscribe(GlobalConfiguration.mAppContext, "company_yes", null);
        updateTopics();
    }

    public static void subscribeTopicGray() {
        String TOPIC_GRAY = KeyValueStore.CacheStore.decodeString("push_topic_is_gray");
        // Acts only when the cached value differs from the side matching isGrayUser, so repeated
        // calls with unchanged gray status make no client calls.
        if (AppUtils.isGrayUser()) {
            if (TextUtils.isEmpty(TOPIC_GRAY) || !"gray_yes".equals(TOPIC_GRAY)) {
                MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "gray_no", null);
                MiPushClient.subscribe(GlobalConfiguration.mAppContext, "gray_yes", null);
                KeyValueStore.CacheStore.encode("push_topic_is_gray", "gray_yes");
                updateTopics();
            }
        } else {
            if (TextUtils.isEmpty(TOPIC_GRAY) || !"gray_no".equals(TOPIC_GRAY)) {
                MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "gray_yes", null);
                MiPushClient.subscribe(GlobalConfiguration.mAppContext, "gray_no", null);
                KeyValueStore.CacheStore.encode("push_topic_is_gray", "gray_no");
                updateTopics();
            }
        }
    }

    public static void subscribeTopicLoginNo() {
        // Reverse of subscribeTopicLoginYes, which login calls after a successful server login.
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "login_yes", null);
        MiPushClient.subscribe(GlobalConfiguration.mAppContext, "login_no", null);
        updateTopics();
    }

    public static void subscribeTopicLoginYes() {
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "login_no", null);
        MiPushClient.subscribe(GlobalConfiguration.mAppContext, "login_yes", null);
        updateTopics();
    }

    public static void subscribeTopicVersion() {
        // The hard-coded version name is itself the topic name.
        String VERSION_NAME = "V4.6.13";
        String TOPIC_VERSION = KeyValueStore.CacheStore.decodeString("push_topic_version");
        // A stored name different from this one, such as an earlier build's version, is
        // unsubscribed and replaced; an empty store just subscribes; a matching store does
        // nothing.
        if (TextUtils.isEmpty(TOPIC_VERSION) || !VERSION_NAME.equals(TOPIC_VERSION)) {
            if (!TextUtils.isEmpty(TOPIC_VERSION)) {
                MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, TOPIC_VERSION, null);
            }
            MiPushClient.subscribe(GlobalConfiguration.mAppContext, VERSION_NAME, null);
            KeyValueStore.CacheStore.encode("push_topic_version", VERSION_NAME);
            updateTopics();
        }
    }

    public static void unsubscribeTopicCompanyNo() {
        // Removes both company topics without calling updateTopics and without touching the cached
        // company-number topic.
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "company_yes", null);
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "company_no", null);
    }

    public static void unsubscribeTopicGray() {
        // Clearing the cache to an empty string makes the next subscribeTopicGray see no value and
        // subscribe again; the key is rewritten only if it already exists.
        if (KeyValueStore.CacheStore.containsKey("push_topic_is_gray")) {
            KeyValueStore.CacheStore.encode("push_topic_is_gray", "");
        }
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "gray_yes", null);
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "gray_no", null);
    }

    public static void updateTopics() {
    }

    public static void updateTopicsPromptly() {
        List<String> allTopic = MiPushClient.getAllTopic(GlobalConfiguration.mAppContext);

        // 只组装参数，不做上报
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", KeyValueStore.CacheStore.decodeString("device_token"));
        map.put("topics", JsonUtils.toJSONString(allTopic));
    }

    public static boolean isMainProcess() {
        // Android names the main process after the package, so the current pid must appear in the
        // running list under exactly that name; a missing ActivityManager or no match gives false,
        // and init then skips registration.
        ActivityManager am = ((ActivityManager) GlobalConfiguration.mAppContext.getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = GlobalConfiguration.mAppContext.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void subscribeTopicCompanyNo() {
        MiPushClient.unsubscribe(GlobalConfiguration.mAppContext, "company_yes", null);
        MiPushClient.subscribe(GlobalConfiguration.mAppContext, "company_no", null);
        updateTopics();
    }

}
