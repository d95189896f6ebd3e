/*
 * Reads and writes the signed-in user's profile and company in ConfigUtil and hands the same
 * changes to HrUtils, so both stores hold one profile. The other methods pass their arguments
 * straight to HrUtils or AppUtils and return the result unchanged. isLogin depends only on whether
 * "login_info" holds a non-empty value, and loginOut removes that key along with the profile and
 * the company.
 */
package com.dravivex.ehr.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.CompanyInfo;
import com.dravivex.ehr.entity.UserInfoNew;

import app.util3.AppUtils;
import app.util4.HrUtils;

/**
 * Session helpers of the older screens. Their user and company models are kept in ConfigUtil
 * ("user_info", "company_info"; "login_info" while signed in); the rest is HrUtils' work.
 */
public class AppHelper {

    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_COMPANY_INFO = "company_info";
    private static final String KEY_LOGIN_INFO = "login_info";

    public static UserInfoNew getUserInfo() {
        UserInfoNew userInfo = ConfigUtil.getObjectConfigValue(KEY_USER_INFO, UserInfoNew.class);
        // Never returns null: when nothing is stored, callers get an empty UserInfoNew instead.
        return userInfo == null ? new UserInfoNew() : userInfo;
    }

    /**
     * userInfo must not be null, because transformUserinfo is called on it. The ConfigUtil copy is
     * written before HrUtils receives the converted form.
     */
    public static void refreshUserinfo(UserInfoNew userInfo) {
        ConfigUtil.save(KEY_USER_INFO, userInfo);
        HrUtils.refreshUserinfo(userInfo.transformUserinfo());
    }

    /**
     * Keeps the profile of an account just registered.
     */
    public static void registerByHrlooSucceed(UserInfo userInfo) {
        if (userInfo != null) {
            // Saved under the same key that refreshUserinfo uses, so getUserInfo later reads this
            // profile as a UserInfoNew. A null profile changes neither store.
            ConfigUtil.save(KEY_USER_INFO, userInfo);
            HrUtils.refreshUserinfo(userInfo);
        }
    }

    public static void setCompanyInfo(CompanyInfo companyInfo) {
        ConfigUtil.save(KEY_COMPANY_INFO, companyInfo);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(ConfigUtil.getConfigValue(KEY_LOGIN_INFO));
    }

    public static void login() {
        HrUtils.login();
    }

    public static void loginOut(Context context) {
        // The local keys are deleted first, so isLogin already returns false while
        // HrUtils.loginOut runs.
        ConfigUtil.delete(KEY_LOGIN_INFO);
        ConfigUtil.delete(KEY_USER_INFO);
        ConfigUtil.delete(KEY_COMPANY_INFO);
        HrUtils.loginOut(context);
    }

    public static boolean isPic(String fileName) {
        return AppUtils.isPic(fileName);
    }

    public static boolean fileOk(String filePath) {
        return HrUtils.fileOk(filePath);
    }

    public static boolean isOfficialUrl(String url) {
        return HrUtils.isOfficialUrl(url);
    }

    public static boolean isH5CdnCacheUrl(String url) {
        return HrUtils.isH5CdnCacheUrl(url);
    }

    public static boolean isH5HtmlCacheUrl(String url) {
        return HrUtils.isH5HtmlCacheUrl(url);
    }

    public static Dialog createPermissions(Activity activity, DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener, String title,
                                           String message, String positiveText, String negativeText) {
        // The arguments pass through in the same order, and HrUtils' dialog is returned as it is.
        return HrUtils.createPermissions(activity, positiveListener, negativeListener, title, message,
                positiveText, negativeText);
    }
}
