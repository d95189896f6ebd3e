/*
 * Manages this app's Xiaomi push state: registering with the push SDK, binding one alias and one
 * user account, and keeping topic subscriptions that come in exclusive pairs. Topic methods
 * unsubscribe the opposite or previous topic before subscribing the new one. For the company
 * number, gray flag and version topics, the last subscribed value is stored through ConfigUtil, so
 * an unchanged value causes no SDK calls and a changed one can drop the old topic. Callers are
 * expected to run init first; the other calls go through the SDK with the shared application
 * context.
 */
package com.dravivex.ehr.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ApiClient2;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.util.ListUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Iterator;
import java.util.List;

public class PushUtil {
    public static final String TAG = "PushUtil";
    /**
     * 用来存储已订阅的版本号话题
     */
    private static final String TOPIC_COMPANY_VERSION = "push_topic_version";
    /**
     * 用户账号
     */
    private static final String USER_ACCOUNT = "user_account";
    /**
     * 用来存储公司是否是灰度公司
     */
    private static final String TOPIC_COMPANY_IS_GRAY = "push_topic_is_gray";
    /**
     * 用户主题里的公司编号
     */
    private static final String TOPIC_COMPANY_NO = "push_topic_company_no";
    /**
     * 别名
     */
    private static final String ALIAS = "push_alias";

    /**
     * Sends the user's open or close choice for the given account to the backend through
     * ApiClient2. It does not enable or disable push on the device; setPushSwitch does that.
     */
    public static void changePushToggle(String userAccount, boolean isChecked) {
        if (isChecked) {
            ApiClient2.getInstance().MiPushOpenDetail(userAccount,
                    new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String error) {
                        }

                        @Override
                        public void onSuccess(ApiResultElement data) {
                        }
                    });
        } else {
            ApiClient2.getInstance().MiPushCloseDetail(userAccount,
                    new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String error) {
                        }

                        @Override
                        public void onSuccess(ApiResultElement data) {
                        }
                    });
        }
    }

    /**
     * 初始化推送
     */
    public static void init() {
        // Registration runs only when shouldInit finds the current pid in the main process, so
        // other processes of the same app do not register a second time.
        if (shouldInit()) {
            LogUtil.d(TAG, "shouldInit");
            MiPushClient.registerPush(MApplication.appContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else {
            // When registration is skipped, this logs the registration id stored under the config
            // key "mipush_regid".
            LogUtil.d(TAG, "regId.db=" + ConfigUtil.getConfigValue("mipush_regid"));
        }
    }

    /**
     * 设置别名
     */
    public static void setAlias(String alias) {
        LogUtil.d(TAG, "setAlias.alias=" + alias);
        // Keeps at most one new alias bound. If the alias is already bound, the method returns and
        // changes nothing. Otherwise every existing alias is unbound first, so bound [a, b] plus
        // setAlias("c") gives unset a, unset b, set c.
        List<String> aliasList = MiPushClient.getAllAlias(MApplication.appContext);
        if (ListUtil.listOk(aliasList)) {
            if (aliasList.contains(alias)) {
                return;
            }
            for (String item : aliasList) {
                setAliasNull(item);
            }
        }
        MiPushClient.setAlias(MApplication.appContext, alias, null);
    }

    /**
     * 解绑别名
     */
    public static void setAliasNull(String param) {
        MiPushClient.unsetAlias(MApplication.appContext, param, null);
    }

    /**
     * 设置推送总开关
     *
     * @param on 打开
     */
    public static void setPushSwitch(boolean on) {
        if (on) {
            MiPushClient.enablePush(MApplication.appContext);
        } else {
            MiPushClient.disablePush(MApplication.appContext);
        }
    }

    /**
     * 设置用户账号
     *
     * @param param 用户账号
     */
    public static void setUserAccount(String param) {
        LogUtil.d(TAG, "setUserAccount.userAccount=" + param);
        // Uses the same rule as setAlias, for user accounts: return if the account is already
        // bound, otherwise unbind all the others and then bind the new one.
        List<String> aliasList = MiPushClient.getAllUserAccount(MApplication.appContext);
        if (ListUtil.listOk(aliasList)) {
            if (aliasList.contains(param)) {
                return;
            }
            for (String item : aliasList) {
                setUserAccountNull(item);
            }
        }
        MiPushClient.setUserAccount(MApplication.appContext, param, null);
    }

    /**
     * 解绑用户账号
     */
    public static void setUserAccountNull(String param) {
        MiPushClient.unsetUserAccount(MApplication.appContext, param, null);
    }

    /**
     * 判断是否需要调用MiPushClient.registerPush
     */
    private static boolean shouldInit() {
        ActivityManager am = ((ActivityManager) MApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE));
        // With no ActivityManager the process cannot be identified, so the method reports no need
        // to register.
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = MApplication.appContext.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A match needs both the same pid and a process name equal to the package name, which
            // Android uses as the default main process name.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 订阅开启日历的话题
     */
    public static void subscribeTopicCalendarIsOpen(boolean isOpen) {
        if (isOpen) {
            MiPushClient.subscribe(MApplication.appContext, "calendar_open", null);
        } else {
            MiPushClient.unsubscribe(MApplication.appContext, "calendar_open", null);
        }
        updateTopics();
    }

    /**
     * 订阅 company_no 话题
     */
    public static void subscribeTopicCompanyNo() {
        // company_yes and company_no exclude each other, so the opposite topic is dropped before
        // subscribing.
        MiPushClient.unsubscribe(MApplication.appContext, "company_yes", null);
        MiPushClient.subscribe(MApplication.appContext, "company_no", null);
        updateTopics();
    }

    /**
     * 订阅公司编号的话题
     */
    public static void subscribeTopicCompanyNo(String companyNo) {
        LogUtil.d(TAG, "subscribeTopicCompanyNo.companyNo=" + companyNo);
        // The stored company number is used directly as a topic name. If stored "A" and given "B",
        // the method unsubscribes A, subscribes B, saves B and updates topics. If "A" is given
        // again, it returns with no calls. If nothing is stored, it only subscribes and saves.
        String configCompanyNo = ConfigUtil.getConfigValue(TOPIC_COMPANY_NO);
        if (!TextUtils.isEmpty(configCompanyNo)) {
            if (configCompanyNo.equals(companyNo)) {
                return;
            }
            MiPushClient.unsubscribe(MApplication.appContext, configCompanyNo, null);
        }
        MiPushClient.subscribe(MApplication.appContext, companyNo, null);
        ConfigUtil.save(TOPIC_COMPANY_NO, companyNo);
        updateTopics();
    }

    /**
     * 解除订阅公司编号的话题
     */
    public static void subscribeTopicCompanyNoNull(String companyNo) {
        // Removes only the SDK subscription and leaves TOPIC_COMPANY_NO as it was, so a later
        // subscribeTopicCompanyNo with the same number still returns early.
        MiPushClient.unsubscribe(MApplication.appContext, companyNo, null);
    }

    public static void subscribeTopicCompanyYes() {
        MiPushClient.unsubscribe(MApplication.appContext, "company_no", null);
        MiPushClient.subscribe(MApplication.appContext, "company_yes", null);
        updateTopics();
    }

    /**
     * 订阅公司是灰度公司的话题
     */
    public static void subscribeTopicGray() {
        // The stored marker stops repeat calls. A gray user with "gray_yes" stored gets nothing,
        // while "gray_no" or an empty value switches the pair and saves "gray_yes". The non-gray
        // branch mirrors this.
        String isGray = ConfigUtil.getConfigValue(TOPIC_COMPANY_IS_GRAY);
        if (CompanyHelper.isGrayUser()) {
            if (TextUtils.isEmpty(isGray) || !"gray_yes".equals(isGray)) {
                MiPushClient.unsubscribe(MApplication.appContext, "gray_no", null);
                MiPushClient.subscribe(MApplication.appContext, "gray_yes", null);
                ConfigUtil.save(TOPIC_COMPANY_IS_GRAY, "gray_yes");
                updateTopics();
            }
        } else {
            if (TextUtils.isEmpty(isGray) || !"gray_no".equals(isGray)) {
                MiPushClient.unsubscribe(MApplication.appContext, "gray_yes", null);
                MiPushClient.subscribe(MApplication.appContext, "gray_no", null);
                ConfigUtil.save(TOPIC_COMPANY_IS_GRAY, "gray_no");
                updateTopics();
            }
        }
    }

    /**
     * 订阅未登录的话题
     */
    public static void subscribeTopicLoginNo() {
        // login_yes and login_no exclude each other; this pair and subscribeTopicLoginYes always
        // end by calling updateTopics.
        MiPushClient.unsubscribe(MApplication.appContext, "login_yes", null);
        MiPushClient.subscribe(MApplication.appContext, "login_no", null);
        updateTopics();
    }

    /**
     * 订阅已登录的话题
     */
    public static void subscribeTopicLoginYes() {
        MiPushClient.unsubscribe(MApplication.appContext, "login_no", null);
        MiPushClient.subscribe(MApplication.appContext, "login_yes", null);
        updateTopics();
    }

    /**
     * 订阅版本号的话题
     */
    public static void subscribeTopicVersion() {
        String version = ConfigUtil.getConfigValue(TOPIC_COMPANY_VERSION);
        // Runs only when the stored version topic differs from "V2.2.0". Any non-empty earlier
        // value is unsubscribed as a topic before the fixed topic is subscribed and saved, so a
        // second call does nothing.
        if (TextUtils.isEmpty(version) || !"V2.2.0".equals(version)) {
            if (!TextUtils.isEmpty(version)) {
                MiPushClient.unsubscribe(MApplication.appContext, version, null);
            }
            MiPushClient.subscribe(MApplication.appContext, "V2.2.0", null);
            ConfigUtil.save(TOPIC_COMPANY_VERSION, "V2.2.0");
            updateTopics();
        }
    }

    /**
     * 解除订阅 company_yes 与 company_no 话题
     */
    public static void unsubscribeTopicCompanyNo() {
        // Clears both company topics but does not call updateTopics and does not touch stored
        // config.
        MiPushClient.unsubscribe(MApplication.appContext, "company_yes", null);
        MiPushClient.unsubscribe(MApplication.appContext, "company_no", null);
    }

    public static void unsubscribeTopicGray() {
        // Resetting the stored marker to empty makes the next subscribeTopicGray subscribe again,
        // whichever gray status applies.
        if (ConfigUtil.exist(TOPIC_COMPANY_IS_GRAY)) {
            ConfigUtil.save(TOPIC_COMPANY_IS_GRAY, "");
        }
        MiPushClient.unsubscribe(MApplication.appContext, "gray_yes", null);
        MiPushClient.unsubscribe(MApplication.appContext, "gray_no", null);
    }

    public static void updateTopics() {
    }

    /**
     * 立即上传所有的Topics到服务器
     */
    public static void updateTopicsPromptly() {
        // Reads every topic the SDK holds for this device and sends the whole list to the backend
        // in one request, not just the recent changes.
        List<String> topics = MiPushClient.getAllTopic(MApplication.appContext);
        ApiClient2.getInstance().MiPushUpdateTopics(topics, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(ApiResultElement data) {
            }
        });
    }
}
