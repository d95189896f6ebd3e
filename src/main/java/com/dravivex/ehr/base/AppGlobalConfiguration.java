/*
 * Registers app-wide startup work with a module lifecycle framework. Its only non-empty hook adds
 * a lifecycle callback whose onCreate starts a background-priority thread, and that thread
 * initialises the database helper, the two API singletons, the image loader and the chart
 * utilities. The other injection and option hooks do nothing, and the load weight is fixed at 9.
 * Two static helpers turn server result codes into toast messages and read the demo flag from
 * company info.
 */
package com.dravivex.ehr.base;

import app.helper.ImageLoaderUtils;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentManager;

import app.util3.AppUtils;

import com.dravivex.common.sdk.http.exception.CodeException;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.db.DaoUtil;
import com.ehrold.mikephil.charting.utils.Utils;

import java.util.List;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lifecycle.AppLifecycleCallback;

import config.AppConfigOptions;

import module.ModuleLifecycleConfig;

/**
 * 项目全局配置
 */
@Keep
public class AppGlobalConfiguration implements ModuleLifecycleConfig {

    @Override
    public void injectActivityLifecycle(@NotNull Context context, @NotNull List<Application.ActivityLifecycleCallbacks> list) {
    }

    @Override
    public void injectFragmentLifecycle(@NotNull Context context, @NotNull List<FragmentManager.FragmentLifecycleCallbacks> list) {
    }

    @Override
    public int getMLoadWeight() {
        // The weight is a constant, and setMLoadWeight below does not store its argument, so every
        // caller reads 9.
        return 9;
    }

    @Override
    public void setMLoadWeight(int weight) {
    }

    @Override
    public void applyOptions(@NotNull Context context, @NotNull AppConfigOptions.Builder builder) {
    }

    @Override
    public void injectAppLifecycle(@NotNull Context context, @NotNull List<AppLifecycleCallback> list) {
        list.add(new AppLifecycleCallback() {
            @Override
            public void attachBaseContext(@Nullable Context base) {

            }

            @Override
            public void onCreate(@NotNull Application application) {
                // 在后台线程中初始化
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Lowers this worker thread's priority so startup work competes less with
                        // the main thread. onCreate returns as soon as the thread starts, so code
                        // that runs early cannot assume the database or API clients are ready yet.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                        //数据库
                        DaoUtil.init(application);
                        //请求
                        ApiEHR.getInstance();
                        // The getInstance result above is discarded, so that call matters only for
                        // its side effect of creating the singleton before ApiClient is set up.
                        ApiClient.getInstance().initApiHelper();
                        //ImageLoader
                        ImageLoaderUtils.init(application);
                        Utils.init(application);
                    }
                }).start();
            }

            @Override
            public void onTerminate(@NotNull Application application) {

            }
        });
    }

    /**
     * 处理resultCode，对特定错误码弹出提示
     *
     * @param resultCode 错误码
     */
    public static void handleResultCode(int resultCode) {
        // Four account and permission codes share one message, CODE_12002 gets its own message,
        // and any other code shows nothing.
        switch (resultCode) {
            case CodeException.CODE_401_NO_PERMISSION:
            case CodeException.CODE_10206_COMPANY_FORBID:
            case CodeException.CODE_10202_NO_USER:
            case CodeException.CODE_10203_NO_COMPANY:
                ToastUtils.show("该企业已经禁用或者移除您的账号");
                break;
            case CodeException.CODE_12002_NO_EMPLOYEE:
                ToastUtils.show("该员工不存在");
                break;
            default:
                break;
        }
    }

    public static boolean isDemo() {
        // getDemo yields a boxed value, so the null check must come first; unboxing null in the
        // second operand would throw a NullPointerException.
        return AppUtils.getCompanyInfo().getDemo() != null && AppUtils.getCompanyInfo().getDemo();
    }
}
