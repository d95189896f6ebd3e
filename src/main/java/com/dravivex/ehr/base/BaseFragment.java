/*
 * Base for fragments that load lazily. updateView runs once, the first time the fragment is both
 * user-visible (per the visible hint) and its activity has been created. onCreateView requires a
 * layout and then calls initData followed by initView. Every shown loading dialog is kept in a
 * list so dismissLoading closes them all, and it also runs in onDestroyView. Event-bus
 * registration spans onStart to onDestroy.
 */
package com.dravivex.ehr.base;

import app.helper.EventBusUtils;
import app.util2.Logger;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.util4.AppUtils;

import com.eltafen.ehrcommon.view.dialog.WaitDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.common.BuriedConstants;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.dravivex.train.analytics.base.IAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener, IAnalytics {
    public View mRootView;
    /**
     * Mirrors the most recent user-visible hint and gates lazyLoad.
     */
    public boolean isUserVisible;
    //统计fragment用
    public String talkingDataTitle;
    /**
     * Set to false after the first updateView and never set back to true here, so updateView runs
     * at most once per instance.
     */
    public boolean isFirstLoad = true;
    public Activity mActivity;

    /**
     * Set in onActivityCreated and never cleared.
     */
    public boolean isActivityCreated;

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
     * 查找控件
     *
     * @param viewId viewId
     */
    public <T extends View> T $T(@IdRes int viewId) {
        return AppUtils.$T(mRootView, viewId);
    }

    public TitleBar getTitleBar() {
        // Unlike the activity version, this method has no instanceof check; the result is whatever
        // $T returns for v_title.
        return $T(R.id.v_title);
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
     * 设置点击事件
     */
    public <T extends View> T $(@IdRes int viewId) {
        return AppUtils.$(mRootView, viewId, this);
    }

    /**
     * 设置点击事件
     */
    public <T extends View> T $(View view, @IdRes int viewId) {
        return AppUtils.$(view, viewId, this);
    }

    public Handler mHandler;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This does not call lazyLoad itself, so a hint that arrived earlier is acted on when
        // onResume re-delivers it.
        isActivityCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint retries the lazy load, and a false hint calls onInvisible.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
            onInvisible();
        }
    }

    public void onInvisible() {

    }

    public void onVisibleChanged(boolean isVisible) {
        // The argument is ignored; this only retries lazyLoad, which still needs isUserVisible to
        // be true.
        lazyLoad();
    }

    private void lazyLoad() {
        // Trace: a pager sets the hint to true before the activity is created, so this check fails
        // on isActivityCreated. onActivityCreated then sets the flag, onResume re-sends the true
        // hint, updateView runs and isFirstLoad becomes false; later visibility changes load
        // nothing more.
        if (isActivityCreated && isUserVisible && isFirstLoad) {
            updateView();
            isFirstLoad = false;
        }
    }

    public void updateView() {
        //非必须需要复写的方法
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity(); // 获取关联的Activity;
        mHandler = new Handler(mActivity.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getViewRes() > 0) {
            mRootView = inflater.inflate(getViewRes(), container, false);
        } else {
            // Unlike the dialog base, a missing layout throws, so no fragment view is ever created
            // without one.
            throw new IllegalArgumentException("请至少用一种方法设置视图id，复写getViewRes或在类名上方加注解ContentView！class = "
                    + getClass().getName());
        }
        Logger.log("class name fragment: " + getClass().getName());
        // initData runs here, after inflation (the dialog base calls it in onCreate); in both
        // classes it comes before initView.
        initData();
        initView(mRootView);
        return mRootView;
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
        if (getUserVisibleHint()) {
            // Re-delivers a true hint so the lazy load can fire once the activity exists; a
            // fragment outside a pager keeps the default true hint and loads on its first resume.
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        if (mDialogs == null) {
            mDialogs = new ArrayList<>();
        }
        // Every call builds and shows a new dialog and appends it to the list; nothing is reused.
        mDialogs.add(new WaitDialog.Builder(requireActivity())
                .setCancelable(true)
                .show());
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(boolean isCancelable) {
        if (mDialogs == null) {
            mDialogs = new ArrayList<>();
        }
        mDialogs.add(new WaitDialog.Builder(requireActivity())
                .setCancelable(isCancelable)
                .show());
    }

    public void showLoading(String loadingMessage, boolean isCancelable) {
        if (mDialogs == null) {
            mDialogs = new ArrayList<>();
        }
        mDialogs.add(new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(isCancelable)
                .show());
    }

    public void showLoading(String loadingMessage) {
        if (mDialogs == null) {
            mDialogs = new ArrayList<>();
        }
        mDialogs.add(new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(true)
                .show());
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(@StringRes int loadingMessage, boolean isCancelable) {
        if (mDialogs == null) {
            mDialogs = new ArrayList<>();
        }
        mDialogs.add(new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(isCancelable)
                .show());
    }

    public void showLoading(@StringRes int loadingMessage) {
        if (mDialogs == null) {
            mDialogs = new ArrayList<>();
        }
        mDialogs.add(new WaitDialog.Builder(requireActivity())
                .setMessage(loadingMessage)
                .setCancelable(true)
                .show());
    }

    public List<BaseDialog> mDialogs;

    /**
     * 关闭加载对话框
     */
    public void dismissLoading() {
        if (mDialogs != null) {
            // Each entry is removed before it is dismissed, so the list ends up empty; three
            // showLoading calls followed by one dismissLoading close all three dialogs.
            Iterator<BaseDialog> iterator = mDialogs.iterator();
            while (iterator.hasNext()) {
                BaseDialog next = iterator.next();
                iterator.remove();
                next.dismiss();
            }
        }
    }

    /**
     * 通过Class跳转界面
     */
    public void startActivity(Class cls) {
        // Builds the intent through AppUtils.getGeneralIntent, whereas the dialog base uses a
        // plain Intent.
        startActivity(AppUtils.getGeneralIntent(mActivity, cls));
    }

    public void showToast(String msg) {
        AppUtils.showToast(msg);
    }

    public <T extends Serializable> T getSerializableExtra(String name) {
        return (T) getActivity().getIntent().getSerializableExtra(name);
    }

    @Override
    public void onDestroyView() {
        // Closes every tracked dialog before the view is torn down.
        dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    public void setTalkingDataTitle(String talkingDataTitle) {
        this.talkingDataTitle = talkingDataTitle;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Needs a v_title view in the layout, because the result of getTitleBar is used without a
        // null check.
        getTitleBar().setTitle(title);
    }
}
