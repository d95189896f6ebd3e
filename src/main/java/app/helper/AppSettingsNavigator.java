package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util3.AppUtilsKt;

/**
 * Opens this app's page in the system settings, where the user grants permissions or turns
 * notifications on.
 */
public class AppSettingsNavigator {

    /**
     * 跳转到应用的权限设置
     */
    public static void GoToSetting(Activity activity) {
        ApplicationInfo(activity);
    }

    /**
     * 跳转到应用详情页
     */
    public static void ApplicationInfo(Context context) {
        Intent intent = AppUtilsKt.getAppManageIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
