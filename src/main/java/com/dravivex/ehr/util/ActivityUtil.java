package com.dravivex.ehr.util;

import android.app.Dialog;
import android.content.Context;

import app.helper.CommonUtil;
import app.util3.AppUtils;

/**
 * Screen helpers of the older screens; the same checks and helpers as CommonUtil and AppUtils.
 */
public class ActivityUtil {

    public static boolean checkMobile(String mobile) {
        return CommonUtil.checkMobile(mobile);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        return CommonUtil.createLoadingDialog(context, msg);
    }

    public static String decode(String str) {
        return CommonUtil.decode(str);
    }

    public static int dp2Px(Context context, float dp) {
        return CommonUtil.dp2Px(context, dp);
    }

    public static void hideKb(Context context) {
        CommonUtil.hideKb(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return CommonUtil.isAppInstalled(context, packageName);
    }

    /**
     * @return true when an activity of the class is open in this app.
     */
    public static boolean isActivityRunning(Class<?> activityClass, Context context) {
        return AppUtils.isActivityRunning(activityClass);
    }
}
