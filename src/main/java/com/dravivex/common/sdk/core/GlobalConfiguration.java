/*
 * Supplies app-wide setup through the ModuleLifecycleConfig callbacks: HTTP client options,
 * activity, fragment and application lifecycle callbacks, and a load weight. The application
 * callback stores the base context in the static mAppContext during attachBaseContext, and
 * GlobalHttpHandlerImpl reads it when handling maintenance responses. onCreate initializes
 * routing, toasts, analytics and the Flutter route module on the calling thread, then starts a
 * background thread for crash reporting, logging, title bar and page-layout defaults, the RxJava
 * error handler, foreground/background monitoring and RxCache. A static initializer sets the
 * refresh header and footer factories once, when the class loads.
 */
package com.dravivex.common.sdk.core;

import com.zchu.rxcache.RxCache;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentManager;
import androidx.multidex.MultiDex;

import router.Router;

import com.eltafen.ehrcommon.view.refresh.EhrRefreshHeader;
import com.eltafen.ehrcommon.view.toast.EhrToastBlackStyle;
import com.eltafen.ehrcommon.view.utils.ViewUtilsKt;
import com.dravivex.common.sdk.R;
import com.dravivex.common.sdk.base.EhrTitleBarStyle;
import com.dravivex.titlebar.TitleBar;
import com.dravivex.train.analytics.AnalyticsDataApi;
import com.dravivex.train.analytics.config.AConfigOptions;
import com.hellobike.flutter.thrio.module.ThrioModule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;

import httpclient.HttpClientConfig;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.util.List;

import app.flutter.OldRouteModule;

import com.zchu.rxcache.diskconverter.GsonDiskConverter;

import app.util2.Logger;

import storage.KeyValueStore;

import stat.BaiduStatHelper;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lifecycle.AppLifecycleCallback;

import config.AppConfigOptions;

import module.ModuleLifecycleConfig;

import app.util3.AppUtils;
import app.PageLayoutConfig;
import app.resources.BuildConfig;

/**
 * <p>描述：全局配置, 提供网络、生命周期等初始化信息</p>
 */
@Keep
public class GlobalConfiguration implements ModuleLifecycleConfig {

    /**
     * Set in attachBaseContext and stays null until then;
     * GlobalHttpHandlerImpl.onHttpResultResponse uses it to get the app component when parsing a
     * 503 body.
     */
    public static Context mAppContext;

    /**
     * The base URL comes from AppUtils, and GlobalHttpHandlerImpl receives every request and
     * response; the Gson hook leaves the Gson builder as it is.
     */
    @Override
    public void applyOptions(@NotNull Context context, @NotNull AppConfigOptions.Builder builder) {
        //这里可以给Builder 添加全局的配置信息
        builder.baseurl(AppUtils.getBaseUrl())

                .globalHttpHandler(new GlobalHttpHandlerImpl(context))// 全局处理Http请求和响应结果
                .gsonConfiguration((context1, gsonBuilder) -> {
                })
                .okhttpConfiguration((context1, okHttpBuilder) -> {
                    // 交由 RetrofitUrlManager 支持动态切换 BaseUrl
                    // The builder that RetrofitUrlManager returns is handed on so HttpClientConfig
                    // configures the same OkHttp builder that now carries the dynamic base-URL
                    // support.
                    HttpClientConfig.getInstance().with(RetrofitUrlManager.getInstance().with(okHttpBuilder)).build();

                });
    }

    @Override
    public void injectActivityLifecycle(@NotNull Context context, @NotNull List<Application.ActivityLifecycleCallbacks> list) {

        // Added to the list the caller passes in, so the caller decides when it is registered.
        list.add(new ActivityLifecycleCallbacksImpl());

    }

    @Override
    public void injectAppLifecycle(@NotNull Context context, @NotNull List<AppLifecycleCallback> list) {
        list.add(new AppLifecycleCallback() {

            @Override
            public void attachBaseContext(@Nullable Context base) {
                // Holds the base context, not the Application, because this runs before onCreate.
                mAppContext = base;
                // Runs in attachBaseContext so that secondary dex classes can load before any
                // later initialization touches them.
                MultiDex.install(base);
                BaiduStatHelper.setAuthorizedState(context, false);
            }

            @Override
            public void onCreate(@NotNull Application application) {

                Router.init(application);
                ToastUtils.init(application, new EhrToastBlackStyle(application));
                AConfigOptions aConfigOptions = new AConfigOptions();
                aConfigOptions.setServiceUrl(AppUtils.getAnalyticsUrl());
                aConfigOptions.setDebug(false);
                aConfigOptions.setProject("1");
                // Sent as width "x" height in pixels, e.g. "1080x1920".
                aConfigOptions.setResolutionRatio(ViewUtilsKt.getScreenWidth(application) + "x" + ViewUtilsKt.getScreenHeight(application));
                // The supplier reads "access_token" on each call, so a token stored after login,
                // or removed by GlobalHttpHandlerImpl on session loss, is picked up without
                // restarting analytics.
                aConfigOptions.setOnGetToken(() -> KeyValueStore.CacheStore.decodeString("access_token"));
                AnalyticsDataApi.INSTANCE.startWithConfigOptions(application, aConfigOptions);
                // initThrio routerModule
                ThrioModule.init(application, OldRouteModule.INSTANCE);
                // Everything below runs off the calling thread, so it may not be finished when
                // onCreate returns. Code that uses the logger, title bar style, page layouts or
                // RxCache right after startup can run before they are set.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Lowers this thread's priority so startup work here competes less with
                        // the main thread.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);
                        // initLogger
                        Logger.INSTANCE.init(false, "ehr_log");
                        // initTitleBar
                        TitleBar.initStyle(new EhrTitleBarStyle(application));
                        PageLayoutConfig.defaultLayout(R.layout.base_page_loading, R.layout.base_page_retry, R.layout.base_page_empty);

                        // Replaces RxJava's default global handler, so errors that reach it are
                        // logged instead of being passed on as uncaught.
                        RxJavaPlugins.setErrorHandler(throwable -> {
                            Logger.INSTANCE.e("setErrorHandler：", throwable);
                        });

                        // initialize is called before register so that the callback is attached to
                        // a monitor that is already running.
                        AppMonitor.get().initialize(application);
                        AppMonitor.get().register(new AppMonitor.Callback() {

                            @Override
                            public void onAppBackground() {
                                Logger.INSTANCE.i(" AppMonitor 后台了");
                            }

                            @Override
                            public void onAppForeground() {
                                Logger.INSTANCE.i(" AppMonitor 前台了");
                            }

                            @Override
                            public void onAppUIDestroyed() {
                                Logger.INSTANCE.i(" AppMonitor 所有页面关闭了");
                            }
                        });
                        // The cache is keyed to the version code and stored in the app cache dir
                        // under "data-cache". Limits: disk 20*1024*1024 = 20,971,520 bytes, memory
                        // 2*1024*1024 = 2,097,152 bytes.
                        RxCache.initializeDefault(new RxCache.Builder()
                                .appVersion(BuildConfig.VERSION_CODE)
                                .diskDir(new File(application.getCacheDir().getPath() + File.separator + "data-cache"))
                                .diskConverter(new GsonDiskConverter())
                                .diskMax(20 * 1024 * 1024)
                                .memoryMax(2 * 1024 * 1024)
                                .setDebug(false)
                                .build());
                    }
                }).start();

            }

            @Override
            public void onTerminate(@NotNull Application application) {
            }
        });
    }

    @Override
    public void injectFragmentLifecycle(@NotNull Context context, @NotNull List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleCallbacksImpl());
    }

    /**
     * Always returns 10; setMLoadWeight does not change it.
     */
    @Override
    public int getMLoadWeight() {

        return 10;
    }

    @Override
    public void setMLoadWeight(int mLoadWeight) {

    }

    static {
        // Runs once at class load, so only layouts created after this class is loaded get these
        // defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new EhrRefreshHeader(context));
        // Every default footer is a ClassicsFooter with its drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));

    }

}
