/*
 * Base for dialog fragments. onCreate captures the host activity and a main-thread handler and
 * calls initData, onCreateView inflates getViewRes and passes the root to initView, and
 * onViewCreated applies the immersion bar. Loading dialogs are held in a single field, show
 * removes this fragment before adding it again, and event-bus registration runs from onStart to
 * onDestroy.
 */
package com.dravivex.ehr.base;

import app.helper.EventBusUtils;
import app.util2.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util4.AppUtils;

import com.eltafen.ehrcommon.view.dialog.WaitDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.common.BuriedConstants;
import com.dravivex.oldehr.R;
import com.dravivex.train.analytics.base.IAnalytics;

import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Dialog基类
 */
public class BaseDialogFragment extends DialogFragment implements
        View.OnClickListener, OnBarListener, IAnalytics {
    public View mRootView;
    public Activity mActivity;

    /**
     * 加载布局
     */
    public int getViewRes() {
        return 0;
    }

    /**
     * 初始化控件
     */
    public void initView(View rootView) {

    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 设置点击事件
     */
    public <T extends View> T $(@IdRes int viewId) {
        // Searches mRootView and sets this fragment as the click listener, so it is only usable
        // after onCreateView has inflated the root.
        return AppUtils.$(mRootView, viewId, this);
    }

    /**
     * 设置点击事件
     */
    public <T extends View> T $(View view, @IdRes int viewId) {
        return AppUtils.$(view, viewId, this);
    }

    /**
     * 查找控件
     */
    public <T extends View> T $T(@IdRes int viewId) {
        return AppUtils.$T(mRootView, viewId);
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
        // Route is built from the runtime class, so each subclass reports its own page.
        return BuriedConstants.fetchRouterPath(getClass().getCanonicalName());
    }

    /**
     * 在页面统计事件中传入附加参数, 默认返回null
     *
     * @return 附加参数map
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public Map<String, Object> parameter() {
        return null;
    }

    /**
     * Holds only the most recently shown dialog, because each showLoading overwrites it; after two
     * calls and one dismissLoading, the first dialog stays open.
     */
    public BaseDialog mLoadingDialog;
    public Handler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity(); // 获取关联的Activity;
        // The fragment is attached by the time onCreate runs, so getActivity supplies the host
        // whose main looper backs mHandler.
        mHandler = new Handler(mActivity.getMainLooper());
        Logger.log("class name fragment: " + getClass().getName());
        // initData runs here, before any view exists, so it must not touch views.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing layout is only logged: mRootView stays null, initView receives null, and
        // because onCreateView then returns null, onViewCreated and the immersion bar setup are
        // skipped.
        if (getViewRes() > 0) {
            mRootView = inflater.inflate(getViewRes(), container, false);
        } else {
            Logger.log("请至少用一种方法设置视图id，复写getViewRes或在类名上方加注解ContentView！class = " + getClass().getName());
        }
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(keyboardEnable())
                .keyboardMode(keyboardMode())
                .statusBarColor(R.color.cFFFFFF)
                .statusBarDarkFont(true, 0.2f)
                .setOnBarListener(this)
                .init();
    }

    public boolean keyboardEnable() {
        return false;
    }

    public int keyboardMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Subscribe
    public void onEvent(Object object) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        mLoadingDialog = new WaitDialog.Builder(requireActivity())
                .setCancelable(true)
                .show();
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(boolean isCancelable) {
        mLoadingDialog = new WaitDialog.Builder(requireActivity())
                .setCancelable(isCancelable)
                .show();
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(@StringRes int loadingMessage, boolean isCancelable) {
        mLoadingDialog = new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(isCancelable)
                .show();
    }

    public void showLoading(String loadingMessage, boolean isCancelable) {
        mLoadingDialog = new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(isCancelable)
                .show();
    }

    public void showLoading(String loadingMessage) {
        mLoadingDialog = new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(true)
                .show();
    }

    public void showLoading(@StringRes int loadingMessage) {
        mLoadingDialog = new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(true)
                .show();
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            // The field is not cleared, so a second call dismisses the same dialog again.
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 通过Class跳转界面
     */
    public void startActivity(Class cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void showToast(String msg) {
        AppUtils.showToast(msg);
    }

    public <T extends Serializable> T getSerializableExtra(String name) {
        // Reads the host activity's intent rather than fragment arguments; it needs the fragment
        // to still be attached.
        return (T) getActivity().getIntent().getSerializableExtra(name);
    }

    /**
     * 先移除自身再显示，出现异常时只打印
     */
    @SuppressLint("CommitTransaction")
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removing this fragment first lets super.show add it again without an "already added"
            // error when the same instance is shown twice. Any exception, such as committing after
            // state is saved, is printed, and the dialog is then not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBarChange(BarProperties barParams) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onStart.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onClick(View v) {

    }
}
