/*
 * Hosts the app's main screen: five tab pages in a ViewPager2, switched by a BottomTabbar, plus
 * startup work launched from initView. initView checks the gesture lock, logs into push and
 * fetches the staff limit. It then checks for updates and loads the server config, after which the
 * H5 package is downloaded and unpacked on a worker thread. It also registers a receiver for
 * network and push broadcasts and starts device activation. Push messages appear as top snackbars,
 * throttled through a queue. Application-wide lifecycle callbacks track the top activity and show
 * the gesture lock when the app returns from the background.
 */
package com.dravivex.ehr.ui;

import app.helper.EventBusUtils;
import app.helper.FileUtils;
import app.helper.ListUtils;
import helper.NetworkUtils;

import app.download.PdfDownloader;

import app.util3.AppFileStorage;
import app.util3.AppUpdateChecker;
import app.util3.AppUtils;
import app.util3.PermissionChecker;
import app.util3.RxHelpers;
import app.util3.SelectHolder;
import app.util3.UrlRouter;

import app.util4.CacheManager;
import app.util4.HrUtils;
import app.util4.WebBridgeHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidadvance.topsnackbar.TSnackbar;
import com.eltafen.common.architecture.integration.AppManager;
import com.eltafen.ehrcommon.view.dialog.GestureDialog;
import com.dravivex.common.sdk.core.AppMonitor;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.LogOutEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.push.PushMessage;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.error.ServerResponseFunc;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.Activate;
import com.dravivex.ehr.entity.EhrConfig;
import com.dravivex.ehr.entity.MaintainEntity;
import com.dravivex.ehr.event.MainTabPositionEvent;
import com.dravivex.ehr.event.NetChangeEvent;
import com.dravivex.ehr.ui.home.v3.HomeFragment3;
import com.dravivex.ehr.ui.more.lock.SetGestureDialog;
import com.dravivex.ehr.ui.more.upload.UploadService;
import com.dravivex.ehr.ui.statistics.StatisticsEnterPriseEditionFragment;
import com.dravivex.ehr.widget.BottomTabbar;
import com.dravivex.oldehr.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util2.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.CacheStore;

import stat.BaiduStatHelper;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import push.PushUtil;

import bus.BusManager;

import main.MainPagerAdapter;
import main.MainPermissionsHelper;

import lifecycle.SimpleActivityLifecycleCallbacks;

/**
 * App主页
 */
@Route(path = "/old/public/MainActivity")
@RuntimePermissions
public class MainActivity extends BaseActivity implements AppMonitor.Callback {

    public static final int REQUEST_PERMISSION_CODE = 100;

    /**
     * Last connection type reported by checkNetworkState. It starts at -1, so the first broadcast
     * always sends a NetChangeEvent. Per the log texts, 0 is no network, 1 is Wi-Fi and 2 is
     * mobile data.
     */
    public int status = -1;
    /**
     * Registered in initView for connectivity changes, "push_msg" and "SHOW_MSG_INFO", and
     * unregistered in onDestroy. "push_msg" has no branch here, so it is only logged.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.INSTANCE.i("BroadcastReceiver--action=" + action);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                checkNetworkState();
            } else if ("SHOW_MSG_INFO".equals(action)) {
                // Marks that a push opened the app; init resets this flag to false each time the
                // activity is created.
                CacheStore.INSTANCE.encode("isPushOpenApp", true);
                handlePushIntent(intent);
            }
        }
    };
    public ViewPager2 viewPager;
    public MainPagerAdapter adapter;
    public BottomTabbar bottomTabbar;

    /**
     * Time of the back press that last showed the exit toast. A second press within 2000 ms of it
     * exits.
     */
    public long firstTime = 0;
    /**
     * Messages that arrived within 2000 ms of the previous push snackbar; showPushSnackbar shows
     * them one by one from the head.
     */
    public List<PushMessage> pushMessageList;

    public long lastPushMessageTime = 0;
    /**
     * When onResume last queried the maintenance notice. Starting at 0 makes the first resume
     * always query.
     */
    public long lastMaintainTime = 0;

    public SimpleActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Most recently started activity anywhere in the app, set by the lifecycle callbacks.
     * Snackbars attach to its content view so they appear over whichever screen is on top.
     */
    public Activity ACTIVITY_CURRENT = null;
    /**
     * Set when the app goes to the background and consumed by the next activity start, which then
     * decides whether to show the gesture lock.
     */
    public static boolean isLockCanCheck = false;
    /**
     * Started minus stopped activities since the callbacks were registered; onActivityStopped
     * treats -1 as the app having gone to the background.
     */
    public int activityTaskCount = 0;
    public long appHiddenTime;
    /**
     * True once the H5 files are known to be unpacked, either reused by loadH5Package or freshly
     * extracted by H5ExtractListener.
     */
    public static boolean isH5FileUnpack = false;

    /**
     * Cached lock dialog builder, bound to the activity it was created for. showGestureLock's
     * dismiss listener clears it so the next lock is built for the then-current activity.
     */
    public GestureDialog.Builder gestureDialogBuilder;

    /**
     * 启动MainActivity的方法
     */
    public static void startThis(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public Activity getCurrentActivity() {
        return ACTIVITY_CURRENT;
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        CacheStore.INSTANCE.encode("isPushOpenApp", false);
    }

    @Override
    public void onAppForeground() {
        // Each return to the foreground refreshes the account's permissions.
        PermissionChecker.getInstance().getAccountPermission();
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onAppUIDestroyed() {
    }

    @Override
    public void initView() {
        handleLockState();
        loginPushIfNeeded();
        fetchPeopleLimit();
        // 先授权再获取百度统计设备ID
        if (CacheStore.INSTANCE.decodeBoolean("application_first_open")) {
            BaiduStatHelper.setAuthorizedState(context, true);
            Log.d("BaiduMobStat", "testDeviceId : " + BaiduStatHelper.getTestDeviceId(context));
        }

        viewPager = $T(R.id.view_pager);
        adapter = new MainPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Swiping is disabled, so pages change only through the tab bar, tab events or the refresh
        // event code 127.
        viewPager.setUserInputEnabled(false);
        // 关闭预取，缓存全部页面
        ((RecyclerView) viewPager.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(adapter.fragments.size());

        bottomTabbar = $T(R.id.v_bottom_tab);
        pushMessageList = new ArrayList<>();
        // Titles, normal icons and pressed icons are parallel lists: the same index describes the
        // same tab in all three. Index 3, the statistics tab, is what onEvent casts
        // adapter.fragments.get(3) to.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("工作台");
        tabTitles.add("日历");
        tabTitles.add("员工");
        tabTitles.add("统计");
        tabTitles.add("更多");
        ArrayList<Integer> menuResIds = new ArrayList<>();
        menuResIds.add(R.mipmap.ic_home_nor);
        menuResIds.add(R.mipmap.ic_calendar_nor);
        menuResIds.add(R.mipmap.ic_employee_nor);
        menuResIds.add(R.mipmap.ic_statistics_nor);
        menuResIds.add(R.mipmap.ic_more_nor);
        ArrayList<Integer> menuPressIds = new ArrayList<>();
        menuPressIds.add(R.mipmap.ic_home_press);
        menuPressIds.add(R.mipmap.ic_calendar_press);
        menuPressIds.add(R.mipmap.ic_employee_press);
        menuPressIds.add(R.mipmap.ic_statistics_press);
        menuPressIds.add(R.mipmap.ic_more_press);

        bottomTabbar.setTitles(tabTitles);
        bottomTabbar.setTabImgRes(menuResIds, menuPressIds);
        bottomTabbar.setTitleColor(getResources().getColor(R.color.title_black), getResources().getColor(R.color.secondary_color), !AppUtils.isFreeVersion());
        bottomTabbar.setViewPager(viewPager);
        // Tapping the already selected first tab asks the home page to scroll to top. This relies
        // on createFragment(0) returning the HomeFragment3 instance.
        bottomTabbar.setmSelectTopListener(position -> {
            if (position == 0) {
                ((HomeFragment3) adapter.createFragment(position)).setSelectTop();
            }
        });

        AppUpdateChecker c = new AppUpdateChecker();
        c.checkUpdate(context);

        // Clears expired downloaded PDFs; fetchEhrConfig then starts the config request that leads
        // to the H5 package load.
        PdfDownloader.checkOverdueCache();
        fetchEhrConfig();

        //网络与推送消息监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("push_msg");
        filter.addAction("SHOW_MSG_INFO");
        registerReceiver(receiver, filter);
        // Handles a push message carried by the launching intent 200 ms later, via the decor
        // view's queue, using the same path as the SHOW_MSG_INFO broadcast.
        getWindow().getDecorView().postDelayed(() -> handlePushIntent(getIntent()), 200);

        //应用锁检测
        registerLockLifecycle();
        // Registered for foreground and background callbacks; onDestroy unregisters it together
        // with the receiver and the lifecycle callbacks.
        AppMonitor.get().register(this);

        // Called directly rather than through a generated permission check, so activation runs
        // whether or not the listed permissions are granted.
        activateIfNeeded();
        CacheStore.INSTANCE.encode("is_permission_android_id", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4096) {
            // 返回后重新检查权限
            MainPermissionsHelper.checkPermissions(this);
        }
    }

    private void loginPushIfNeeded() {
        // Push login runs only while the "mipush_is_login" config flag is not true.
        if (!ConfigUtil.getBooleanConfigValue("mipush_is_login")) {
            HrUtils.login();
        }
    }

    private void fetchPeopleLimit() {
        // The request runs on the io scheduler and delivers on the main thread; errors go through
        // RxHelpers.rxErrorHelper. AutoDispose disposes the subscription at the matching lifecycle
        // end, so the cache writes stop once the activity goes away.
        ApiEHR.getInstance().getPeopleLimit()
                .map(new ServerResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .observeOn(AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(data -> {
                    // A null body leaves the previously cached limit values unchanged.
                    if (data != null) {
                        CacheStore.INSTANCE.encode("user_max_people_number", data.getMax_num());
                        CacheStore.INSTANCE.encode("user_current_people_number", data.getCurrent_num());
                        CacheStore.INSTANCE.encode("is_over_people_number", data.getStatus());
                    }
                });
    }

    /**
     * 检测网络状态，状态变化时发送事件
     */
    private void checkNetworkState() {
        // Only a change of connection type sends a NetChangeEvent. Example: status 1 (Wi-Fi), then
        // a mobile broadcast sends NetChangeEvent(2) and sets status to 2; a second mobile
        // broadcast sends nothing. Any code other than 0, 1 or 2 leaves status unchanged.
        int connection = NetworkUtils.getConnection(context);
        if (connection == 2) {
            Logger.INSTANCE.i("net--流量网络连接成功");
            if (status != 2) {
                EventBusUtils.sendEvent(new NetChangeEvent(2));
            }
            status = 2;
        } else if (connection == 0) {
            Logger.INSTANCE.i("net--没有任何的网络");
            if (status != 0) {
                EventBusUtils.sendEvent(new NetChangeEvent(0));
            }
            status = 0;
        } else if (connection == 1) {
            Logger.INSTANCE.i("net--wifi网络连接成功");
            if (status != 1) {
                EventBusUtils.sendEvent(new NetChangeEvent(1));
            }
            status = 1;
        }
    }

    /**
     * 初始化手势密码
     */
    private void handleLockState() {
        // An already-logged-in launch shows the gesture lock immediately instead of waiting for a
        // return from the background.
        if (getIntent().getBooleanExtra("isAlreadyLogin", false)) {
            showGestureLock(this);
        }

        // The forget flag is set by the forgot-gesture handler in getGestureDialog. Clearing it
        // first means the set-gesture dialog appears only on this one launch.
        if (CacheManager.getInstance().isForgetLockKey()) {
            // 忘记密码返回这边,设置新手势密码
            CacheManager.getInstance().setForgetLockKey(false);
            SetGestureDialog setGestureDialog = new SetGestureDialog();
            setGestureDialog.setDismissListener((isOk) -> {
                // Only a confirmed new gesture re-enables the lock; cancelling leaves lock_switch
                // false, as the forgot handler set it.
                if (isOk) {
                    // 开启应用锁
                    CacheStore.INSTANCE.encode("lock_switch", true);
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.LOCK_OPEN, true));
                }
            });
            setGestureDialog.show(getSupportFragmentManager(), "initLock");
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 shows the toast and stores 10000; a press at 11500 exits; a
        // press at 12500 instead shows the toast again and restarts the window. firstTime starts
        // at 0, so the first press always shows the toast.
        if (System.currentTimeMillis() - firstTime > 2000) {
            firstTime = System.currentTimeMillis();
            showToast("再点一次返回退出应用");
        } else {
            // Selections held by SelectHolder are cleared before the activity is left.
            SelectHolder.cleanAllSelectUtil();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in initView and stops UploadService if it is still
        // running.
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        unregisterReceiver(receiver);
        if (UploadService.running) {
            stopService(new Intent(context, UploadService.class));
        }
        viewPager = null;
        adapter.releaseAllFragment();
        adapter = null;
        AppMonitor.get().unRegister(this);
        super.onDestroy();
    }

    /**
     * 处理刷新事件
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.MENU_REFRESH_REDDOT
                || event.getCode() == RefreshEvent.CHANGECOMPANY_REFRESH_REDDOT) {
            bottomTabbar.notifyMenuAdapter();
        } else if (event.getCode() == RefreshEvent.CHANGE_COMPANY) {
            bottomTabbar.setTitleColor(getResources().getColor(R.color.title_black),
                    getResources().getColor(R.color.secondary_color), !AppUtils.isFreeVersion());
            fetchPeopleLimit();
            // Index 3 is the statistics tab, matching the tab order in initView; the cast depends
            // on the adapter holding that fragment there.
            StatisticsEnterPriseEditionFragment fragment = (StatisticsEnterPriseEditionFragment) adapter.fragments.get(3);
            fragment.setUploadEnterpriseView(AppUtils.isFreeVersion());
        } else if (event.getCode() == 127) {
            if (viewPager != null) {
                viewPager.setCurrentItem(3, false);
            }
        }
    }

    @Override
    public void onPause() {
        // Pause and resume are rebroadcast as RefreshEvents so other subscribers can react to the
        // main screen's visibility.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_MAINACTIVITY_ONPAUSE));
        super.onPause();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainPermissionsHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_MAINACTIVITY_ONRESUME));
        super.onResume();

        //到达时间间隔，进行维护检测
        if (System.currentTimeMillis() - lastMaintainTime > 300000) {
            lastMaintainTime = System.currentTimeMillis();

            // The cached start time is read once here and compared inside the callback.
            String maintainText = CacheStore.INSTANCE.decodeString("maintain");
            ApiEHR.getInstance().getMaintainText(new IApiCallBack<ApiResultElement>() {
                @Override
                public void onSuccess(ApiResultElement data) {
                    // Only the first notice is used, and its start time serves as its identity.
                    // Example: cached A and server A means nothing is shown; cached A and server B
                    // means the notice shows and B is cached, so B never shows again.
                    List<MaintainEntity> maintains = data.getDataArrayList("list", MaintainEntity.class);
                    if (ListUtils.listOk(maintains)) {
                        MaintainEntity maintain = maintains.get(0);
                        //不相同，则继续
                        if (TextUtils.isEmpty(maintainText) || !maintainText.equals(maintain.getStartDt())) {
                            // An empty title gives a title-less snackbar, and the null url makes a
                            // tap only dismiss it.
                            TSnackbar snackbar = buildSnackbar("", maintain.getText(), null);
                            snackbar.show();
                            CacheStore.INSTANCE.encode("maintain", maintain.getStartDt());
                        }
                    }
                }

                @Override
                public void onFailure(String failureMsg) {

                }
            });
        }
    }

    /**
     * 显示手势密码
     */
    private void showGestureLock(Activity activity) {
        // A destroyed activity cannot host a dialog, so the lock is skipped for it.
        if (activity.isDestroyed()) {
            return;
        }

        // The lock shows only when the switch is on and the stored gesture has more than two
        // points.
        if (CacheStore.INSTANCE.decodeBoolean("lock_switch") && HrUtils.getGestureKey().length > 2) {
            getGestureDialog(activity).addOnDismissListener(dialog -> gestureDialogBuilder = null).show();
        }
    }

    /**
     * 加载url配置信息
     */
    private void fetchEhrConfig() {
        // On non-arm devices neither the server config nor the H5 package is loaded.
        if (!isArmDevice()) {
            return;
        }
        if (!ConfigUtil.exist("is_h5_intercept")) {
            ConfigUtil.save("is_h5_intercept", true);
            CacheStore.INSTANCE.encode("is_h5_intercept", true);
        }
        ConfigUtil.save("is_h5_intercept", true);
        CacheStore.INSTANCE.encode("is_h5_intercept", true);
        // Both outcomes load the H5 package on a new thread. After a failure it uses whatever
        // EhrConfig CacheManager already holds, and does nothing if that is null.
        ApiEHR.getInstance().getConfig(new IApiCallBack<ApiResultSingle<EhrConfig>>() {
            @Override
            public void onFailure(String failureMsg) {
                new Thread(MainActivity.this::loadH5Package).start();
            }

            @Override
            public void onSuccess(ApiResultSingle<EhrConfig> response) {
                CacheManager.getInstance().setEhrConfig(response.getData());
                new Thread(MainActivity.this::loadH5Package).start();
            }
        });
    }

    /**
     * 下载H5压缩包，并解压
     */
    private void loadH5Package() {
        // Runs off the main thread. The download is skipped when the configured URL equals the one
        // stored after the last successful unpack and the unpack directory holds more than 100 KB.
        // Otherwise the archive is downloaded and H5DownloadListener unpacks it.
        EhrConfig config = CacheManager.getInstance().getEhrConfig();
        if (config != null) {
            String dbH5FileUrl = CacheStore.INSTANCE.decodeString("h5_file_url");
            String netH5FileUrl = config.getH5FileUrl();
            if (!TextUtils.isEmpty(netH5FileUrl)) {
                //存放解压的地址，/data/data/
                String pathUnzipFlies = AppFileStorage.getDataPath(context, "/local_html/");
                // The archive folder is named after the first path segment following the
                // "h5files.example/" marker, and the file keeps the URL's last segment. Example: a
                // path ending in h5files.example/abc/v2/pkg.7z gives folder "abc" and name
                // "pkg.7z", so the archive is saved at <data>/zip/abc/pkg.7z.
                String domain = netH5FileUrl.split("h5files.example/")[1].split("/")[0];
                // 获取文件名称
                String[] arrayName = netH5FileUrl.split("/");
                String name = arrayName[arrayName.length - 1];

                String path7z = AppFileStorage.getDataPath(context, "/zip/");
                path7z += domain + File.separator;
                // 创建
                File path7zDir = new File(path7z);
                if (!path7zDir.exists()) {
                    path7zDir.mkdirs();
                }
                path7z += name;

                // The unpack directory is recorded in AppFileStorage before any download starts.
                AppFileStorage.setPathUnzipFiles(pathUnzipFlies);

                Logger.INSTANCE.i("path7z=" + path7z + ", pathUnzipFlies=" + pathUnzipFlies);

                // The unpack directory doubles as the reuse flag: its total size decides whether
                // the existing files are reused.
                File flagFile = new File(pathUnzipFlies);
                if (!flagFile.exists()) {
                    flagFile.mkdirs();
                }
                Logger.INSTANCE.i("dirUnzipFiles.l=" + flagFile.length() + ", dirUnzipFiles.l=" + FileUtils.getFileSize(flagFile));
                Logger.INSTANCE.i("解压netH5FileUrl=" + netH5FileUrl + ", dbH5FileUrl=" + dbH5FileUrl);

                if (netH5FileUrl.equals(dbH5FileUrl) && flagFile.exists() && FileUtils.getFileSize(flagFile) > 100 * 1024) {
                    isH5FileUnpack = true;
                    logExtractedFiles(1, flagFile);
                } else {
                    // The progress callback is empty; completion is handled by H5DownloadListener,
                    // which unpacks into pathUnzipFlies.
                    ApiEHR.getInstance().downloadFile(context, netH5FileUrl, new File(path7z),
                            (p, t, f) -> {
                            },
                            new H5DownloadListener(this, pathUnzipFlies, netH5FileUrl, flagFile));
                }
            }
        }
    }


    /**
     * The rationale is not shown here; an event tells other subscribers the main permissions were
     * refused.
     */
    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showPermissionRationale(permissions.dispatcher.PermissionRequest request) {
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_REJECT_MAIN_PERMISSION));
    }

    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void activateIfNeeded() {
        // Without a stored device token the device is activated; with one, only push is
        // initialised.
        String deviceToken = CacheStore.INSTANCE.decodeString("device_token");
        if (TextUtils.isEmpty(deviceToken)) {
            activateDevice();
        } else {
            initValue();
        }
    }

    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionNeverAskAgain() {
    }


    /**
     * Denial re-runs MainPermissionsHelper's permission check.
     */
    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPhonePermissionDenied() {
        MainPermissionsHelper.checkPermissions(this);
    }


    /**
     * 初始化一些参数
     */
    private void initValue() {
        PushUtil.init();
    }

    /**
     * 处理推送消息
     *
     * @param i ：intent
     */
    private void handlePushIntent(Intent i) {
        // A message with "show_top" set shows a snackbar; otherwise the app routes straight to its
        // URL. An intent without a "push_msg" extra is only logged.
        PushMessage msg = (PushMessage) i.getSerializableExtra("push_msg");
        if (msg != null) {
            Logger.INSTANCE.i("getPush message : " + msg.getUrl());
            boolean isShow = i.getBooleanExtra("show_top", false);
            if (isShow) {
                showPushSnackbar(msg);
            } else {
                UrlRouter.goUrl(context, msg.getUrl());
            }
        } else {
            Logger.INSTANCE.i("push message is null!");
        }
    }


    /**
     * 激活设备，失败时最多重试3次
     */
    private void activateDevice() {
        // A stored token together with the saved flag means activation already succeeded.
        // Otherwise the server is asked again, and every rejected response or failed call raises
        // activateFailCount. Retries stop once the count reaches 3, so this activity sends at most
        // three activation requests. Only the third failure, if it is a call failure, shows a
        // toast.
        String device_token = CacheStore.INSTANCE.decodeString("device_token");
        if (!TextUtils.isEmpty(device_token) &&
                ConfigUtil.getBooleanConfigValue("set_active_device_flag")) {
            initValue();
        } else {
            ApiEHR.getInstance().activate(new IApiCallBack<ApiResultSingle<Activate>>() {
                @Override
                public void onSuccess(ApiResultSingle<Activate> data) {
                    if (data.isResult() && data.getData() != null) {
                        Activate a = data.getData();
                        CacheStore.INSTANCE.encode("device_token", a.getDeviceToken());
                        ConfigUtil.save("set_active_device_flag", true);
                        initValue();
                    } else {// 失败
                        activateFailCount++;
                        if (activateFailCount < 3) {
                            activateDevice();
                        }
                    }
                }

                @Override
                public void onFailure(String failureMsg) {
                    activateFailCount++;
                    if (activateFailCount < 3) {
                        activateDevice();
                    } else {
                        // Below Android 5.0 the toast points to the system version instead of the
                        // server.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            showToast("手机系统版本过低，请升级后重试");
                        } else {
                            showToast("连接服务器失败，请稍后再试");
                        }
                    }
                }

            });
        }
    }

    /**
     * Shared by both callbacks of activateDevice and never reset, so the three-try limit covers
     * the activity's whole life.
     */
    public int activateFailCount = 0;


    @Subscribe
    public void onEvent(LogOutEvent event) {
        // Only an event with isLoginOut set logs out, clears the web view's HTTP client and closes
        // this screen.
        if (event.isLoginOut) {
            AppUtils.logout();
            WebBridgeHelper.clearWebViewOkHttpClient();
            finish();
        }
    }

    /**
     * A message arriving within 2000 ms of the last snackbar is queued; otherwise it shows, and
     * 2000 ms later the queue head is fed back through this method. Example: messages at t=0 and
     * t=500 mean the first shows and the second queues; at t=2000 the gap is no longer under 2000,
     * so the second shows and leaves the queue.
     */
    private void showPushSnackbar(PushMessage msg) {
        long sinceLastPush = System.currentTimeMillis() - lastPushMessageTime;
        if (sinceLastPush < 2000) {
            pushMessageList.add(msg);
            return;
        }
        lastPushMessageTime = System.currentTimeMillis();
        // Removes the message from the queue when it came from there; a fresh message is not in
        // it.
        pushMessageList.remove(msg);
        String title = TextUtils.isEmpty(msg.getTitle()) ? "新消息" : msg.getTitle();
        String text = msg.getDesc();
        TSnackbar snackbar = buildSnackbar(title, text, msg.getUrl());

        snackbar.show();
        hd.postDelayed(() -> {
            if (pushMessageList.size() > 0) {
                showPushSnackbar(pushMessageList.get(0));
            }
        }, 2000);
    }

    @Subscribe
    public void onEvent(MainTabPositionEvent event) {
        // Tab switches requested by event are animated, unlike code 127 in the RefreshEvent
        // handler.
        viewPager.setCurrentItem(event.getPosition());
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // Only a close event naming this class finishes it.
        if (event.getName().equals(MainActivity.class.getName())) {
            finish();
        }
    }

    /**
     * With a title, the text becomes title + newline + text and the first title.length()
     * characters are set to 16 dp; an empty title gives a zero-length span. Example: title "新消息"
     * and text "hi" give "新消息\nhi", with the first three characters at 16 dp and the rest at the
     * 13 sp set below.
     */
    private TSnackbar buildSnackbar(final String title, String text, final String url) {
        if (TextUtils.isEmpty(title)) {
            text = String.valueOf(text);
        } else {
            text = title + "\n" + text;
        }
        SpannableString mSpanStr = new SpannableString(text);
        mSpanStr.setSpan(new AbsoluteSizeSpan(16, true), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Before any lifecycle start has been recorded, the snackbar attaches to this activity.
        if (ACTIVITY_CURRENT == null) {
            ACTIVITY_CURRENT = this;
        }
        Activity activity = ACTIVITY_CURRENT;
        View parentView = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).findViewById(android.R.id.content)
                : activity.findViewById(android.R.id.content);
        TSnackbar snackbar = TSnackbar.make(parentView, mSpanStr, TSnackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.mipmap.icon_ring, 37);
        snackbar.setIconPadding(18);
        View view = snackbar.getView();
        view.setBackgroundColor(Color.parseColor("#d9000000"));
        TextView textView = view.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setLineSpacing(0, 1.15f);
        // A title-less snackbar wraps to at most 2 lines and a titled one to 5, and longer text
        // ends in an ellipsis.
        if (TextUtils.isEmpty(title)) {
            textView.setMaxLines(2);
        } else {
            textView.setMaxLines(5);
        }
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Tapping the body dismisses and routes to the url when there is one; the "关闭" action only
        // dismisses.
        view.setOnClickListener(v -> {
            snackbar.dismiss();
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.goUrl(context, url);
            }
        });
        snackbar.setAction("关闭", v -> snackbar.dismiss());
        return snackbar;
    }

    /**
     * 输出解压后的文件列表
     *
     * @param deep 缩进
     */
    void logExtractedFiles(int deep, File fromDir) {
        // Recurses into subdirectories, multiplying deep by 10 per level. The first digit tells
        // the caller (1 for reused files, 2 for a fresh unpack) and the trailing zeros the depth:
        // 2 at the top, then 20, then 200.
        for (File f : fromDir.listFiles()) {
            Logger.INSTANCE.i("解压文件列表" + deep + "：" + f.getName());
            if (f.isDirectory()) {
                logExtractedFiles(deep * 10, f);
            }
        }
    }

    /**
     * 判断是否为arm设备
     *
     * @return true = arm
     */
    public boolean isArmDevice() {
        // Up to Android 5.0 (API 21) the device counts as arm without checking. Above it, the
        // result is true only if some supported ABI name contains "arm".
        boolean isArmDevice = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
            isArmDevice = false;
            for (String abi : SUPPORTED_ABIS) {
                if (abi.contains("arm")) {
                    isArmDevice = true;
                    break;
                }
            }
        }
        return isArmDevice;
    }


    private void registerLockLifecycle() {
        // The null check keeps repeated calls from registering the callbacks twice.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new SimpleActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Every start records the top activity and raises the count. When a background
                    // flag is pending it is consumed, and the lock shows if more than 6 ms have
                    // passed since hiding and the activity is a FragmentActivity.
                    ACTIVITY_CURRENT = activity;
                    activityTaskCount++;
                    Logger.INSTANCE.i("lock.onActivityStarted.activityTaskCount=" + activityTaskCount);
                    if (isLockCanCheck) {
                        isLockCanCheck = false;
                        long hiddenDuration = System.currentTimeMillis() - appHiddenTime;
                        if (hiddenDuration > 6 && activity instanceof FragmentActivity) {
                            showGestureLock(activity);
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // appHiddenTime is stamped only at the -1 transition, so the next start
                    // measures from that moment.
                    activityTaskCount--;
                    if (activityTaskCount == -1) { //应用退出到后台
                        isLockCanCheck = true;
                        appHiddenTime = System.currentTimeMillis();
                    }
                }
            };
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @NotNull
    private GestureDialog.Builder getGestureDialog(Activity activity) {
        if (gestureDialogBuilder == null) {
            // Forgetting the gesture logs out and sets the forget flag, which makes
            // handleLockState ask for a new gesture after the next login. It also turns the lock
            // off, empties the stored gesture, opens the phone login screen and closes activities
            // through AppManager.
            gestureDialogBuilder = new GestureDialog.Builder(activity, HrUtils.getGestureKey())
                    .setLogo(R.mipmap.ic_launcher)
                    .setOnForgetGestureListener(() -> {
                        AppUtils.logout();
                        BusManager.Companion.getInstance().post(new LogOutEvent(true));
                        CacheManager.getInstance().setForgetLockKey(true);
                        CacheStore.INSTANCE.encode("lock_switch", false);
                        HrUtils.saveGestureKey(new int[]{});
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/public/LoginInputPhoneActivity").navigation();
                        AppManager.Companion.getAppManager().killAll("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity");
                    });
        }
        return gestureDialogBuilder;
    }

    @Override
    public boolean autoTrackPage() {
        //自动页面追踪功能
        return false;
    }
}
