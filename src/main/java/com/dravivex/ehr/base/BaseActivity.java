/*
 * Base screen that subclasses customise by overriding hooks. onCreate sets the layout from
 * getViewRes, calls init and then initView, and finally applies the immersion bar. A single shared
 * loading dialog is guarded by a counter, so overlapping show and dismiss pairs close it only when
 * the last caller finishes. Event-bus registration runs from onStart to onDestroy, Rx
 * subscriptions are cleared on destroy, and page route and title data are supplied for analytics.
 */
package com.dravivex.ehr.base;

import app.helper.EventBusUtils;
import app.util2.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.util4.AppUtils;

import com.eltafen.ehrcommon.view.dialog.WaitDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.common.BuriedConstants;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.dravivex.train.analytics.base.IAnalytics;

import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, OnBarListener, IAnalytics {
    public AppCompatActivity context;
    public BaseDialog mBaseDialog;
    public Handler hd;
    public boolean isActivityShow;
    //保护每个页面关闭对话框是否执行正确
    public int mDialogTotal;
    public CompositeDisposable compositeDisposable;
    //手动统计页面title
    public String mTalkingDataTitle;
    //手动统计页面title 的另外一种方式，通过方法setTitleStr传入文本
    public String titleStr;

    public void init() {

    }

    /**
     * 加载布局
     *
     * @return layoutId
     */
    public int getViewRes() {
        // Returning 0 or less makes onCreate skip setContentView and only log a message.
        return 0;
    }

    public void initView() {

    }

    public boolean keyboardEnable() {
        return false;
    }

    public int keyboardMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    }

    @IdRes
    public int getBarMarginTopViewId() {
        // The view whose top margin the immersion bar offsets by the status-bar height; by default
        // this is the content root.
        return android.R.id.content;
    }

    public <T extends View> T $T(@IdRes int viewId) {
        return AppUtils.$T(this, viewId);
    }

    /**
     * 设置点击事件
     *
     * @param viewId viewId
     */
    public <T extends View> T $(@IdRes int viewId) {
        return AppUtils.$(this, viewId, this);
    }

    /**
     * 设置点击事件
     *
     * @param view   父控件
     * @param viewId viewId
     */
    public <T extends View> T $(View view, @IdRes int viewId) {
        return AppUtils.$(view, viewId, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init and initView so subclasses can add subscriptions there; onDestroy
        // clears it.
        compositeDisposable = new CompositeDisposable();
        context = this;
        hd = new Handler(getMainLooper());
        if (getViewRes() > 0) {
            setContentView(getViewRes());
        } else {
            Logger.log("当前activity = " + context.getClass().getName() + "未设置layout");
        }
        Logger.log("class name activity: " + context.getClass().getName());
        // Both hooks run after the layout is set, so $ and $T can find views in either one; init
        // always runs first.
        init();
        initView();

        AppUtils.showNotSupportAppView(context);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }

    }

    public boolean immersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBarMarginTop(getBarMarginTopViewId())
                .keyboardEnable(keyboardEnable())
                .keyboardMode(keyboardMode())
                .statusBarColor(R.color.cFFFFFF)
                .navigationBarColor(R.color.cFFFFFF)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .setOnBarListener(this)
                .init();
    }

    /**
     * 是否开启页面统计功能
     *
     * @return true
     * @see BuriedConstants#fetchRouterPath(String)
     */
    @Override
    public boolean autoTrackPage() {
        return true;
    }

    /**
     * 当前页面路由, 用于页面统计
     */
    @org.jetbrains.annotations.NotNull
    @Override
    public String pageRoute() {
        // Uses getName, while the fragment bases use getCanonicalName; for nested classes these
        // differ ('$' versus '.'), so their routes are built from different strings.
        return BuriedConstants.fetchRouterPath(getClass().getName());
    }

    /**
     * 在页面统计事件中传入附加参数, 默认返回null
     *
     * @return 附加参数map
     */
    @Nullable
    @Override
    public Map<String, Object> parameter() {
        return null;
    }

    //region TalkingData

    /**
     * 设置统计用的页面title
     *
     * @param title 页面名称
     */
    public void setCountTitle(String title) {
        mTalkingDataTitle = title;
    }

    private String getTitleStr() {
        // Falls back to the title bar text when no title was set, and caches the result in
        // titleStr. It then keeps only the text after the last "的" and, unless the title contains
        // "网页-", the text after the last "-". For example, "我的考勤-月报" becomes "考勤-月报" and then
        // "月报". Because the trimmed value overwrites titleStr, a later call trims the
        // already-trimmed text.
        if (TextUtils.isEmpty(titleStr) && getTitleBar() != null) {
            titleStr = getTitleBar().getTitle();
        }
        if (!TextUtils.isEmpty(titleStr)) {
            if (titleStr.contains("的")) {
                String[] split = titleStr.split("的");
                titleStr = split[split.length - 1];
            }
            if (titleStr.contains("-") && !titleStr.contains("网页-")) {
                String[] split = titleStr.split("-");
                titleStr = split[split.length - 1];
            }
        }
        return titleStr;
    }

    /**
     * 如果页面的title与标题不一致，可以调用该方法传入textView获取的文本
     *
     * @param title 文本
     */
    public void setTitleStr(String title) {
        this.titleStr = title;
    }

    //endregion


    //region 弹窗

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        showLoading(true);
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(boolean isCancelable) {
        showLoading(R.string.loading, isCancelable);
    }

    public void showToast(String msg) {
        AppUtils.showToast(msg);
    }

    public void showLoading(@StringRes int loadingMessage) {
        showLoading(loadingMessage, true);
    }

    public void showLoading(String loadingMessage) {
        showLoading(loadingMessage, true);

    }

    public void showLoading(String loadingMessage, boolean isCancelable) {
        // The dialog is built once and then reused, so the message and cancelable flag only take
        // effect on the first creation; later calls with different text show the same dialog.
        if (mBaseDialog == null) {
            mBaseDialog = new WaitDialog.Builder(this)
                    .setMessage(loadingMessage)
                    .setCancelable(isCancelable)
                    .create();
        }
        if (!mBaseDialog.isShowing()) {
            mBaseDialog.show();
        }
        // The count increases even when the dialog was already showing, so every showLoading needs
        // its own dismissLoading.
        mDialogTotal++;
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(@StringRes int loadingMessage, boolean isCancelable) {
        if (mBaseDialog == null) {
            mBaseDialog = new WaitDialog.Builder(this)
                    .setMessage(loadingMessage)
                    .setCancelable(isCancelable)
                    .create();
        }
        if (!mBaseDialog.isShowing()) {
            mBaseDialog.show();
        }
        mDialogTotal++;
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        // Example: two overlapping requests set the count to 2. The first dismiss drops it to 1
        // without closing the dialog; the second sees 1, closes the dialog and drops the count to
        // 0. Extra calls at 0 change nothing.
        if (mDialogTotal == 1) {
            if (mBaseDialog != null && mBaseDialog.isShowing()) {
                mBaseDialog.dismiss();
            }
        }
        if (mDialogTotal > 0) {
            --mDialogTotal;
        }

    }

    /**
     * 获取TitleBar,不存在时返回null
     *
     * @return TitleBar or null
     */
    public TitleBar getTitleBar() {
        // Returns null when the layout has no v_title view or when that view is not a TitleBar.
        View view = $T(R.id.v_title);
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        return null;
    }

    /**
     * 设置标题
     *
     * @param title title
     */
    public void setTitle(String title) {
        // Requires a TitleBar with id v_title in the layout; otherwise getTitleBar returns null
        // and this call throws.
        getTitleBar().setTitle(title);
    }

    //endregion

    //region Activity

    public void startActivity(Class clazz) {
        startActivity(new Intent(context, clazz));
    }

    public void startActivityLeft(Intent intent) {
        context.startActivity(intent);
        // overridePendingTransition must follow startActivity so the slide animations replace the
        // default transition for this launch.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }


    public int getIntExtra(String name) {
        // These helpers return 0, false or null when the extra is missing.
        return getIntent().getIntExtra(name, 0);
    }

    public boolean getBooleanExtra(String name) {
        return getIntent().getBooleanExtra(name, false);
    }

    public String getStringExtra(String name) {
        return getIntent().getStringExtra(name);
    }

    public <T extends Parcelable> T getParcelableExtra(String name) {
        return getIntent().getParcelableExtra(name);
    }

    public <T extends Serializable> T getSerializableExtra(String name) {
        // Unchecked cast: if T is wrong, the ClassCastException surfaces at the caller's
        // assignment, not here.
        return (T) getIntent().getSerializableExtra(name);
    }

    //endregion

    //region 生命周期

    @Override
    public void onBarChange(BarProperties barParams) {

    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityShow = false;
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared, the event bus is unregistered and the dialog is dismissed and
        // released before super.onDestroy, so the dialog window is not left attached to a finished
        // activity.
        compositeDisposable.clear();
        EventBusUtils.unregister(this);
        if (isShowDialog()) {
            mBaseDialog.dismiss();
        }
        mBaseDialog = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onDestroy. The empty @Subscribe onEvent(Object) gives every
        // subclass a subscriber method, which EventBus needs before it accepts registration.
        EventBusUtils.register(this);
    }

    //endregion

    //region EventBus
    @Subscribe
    public void onEvent(Object object) {
    }

    public boolean isShowDialog() {
        return mBaseDialog != null && mBaseDialog.isShowing();
    }

    //endregion

    //region ONCLICK


    @Override
    public void onClick(View v) {

    }
    //endregion

}
