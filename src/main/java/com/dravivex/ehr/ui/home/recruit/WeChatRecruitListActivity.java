/*
 * Lists recruitment postings with pull-to-refresh. initView builds the views, sets up the list,
 * and inflates a one-time overlay unless its config flag is set. It then starts a refresh.
 * onRefresh fetches page 1 on an io thread, swaps the adapter data on the main thread and ends the
 * refresh. Tapping a row opens a browser page for that posting, and load-more is switched off
 * because only the first page is requested.
 */
package com.dravivex.ehr.ui.home.recruit;

import util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.error.ServerResponseFunc;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.RecruitmentPageListBean;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.home.recruit.adapter.WeChatRecruitListAdapter;
import com.dravivex.oldehr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.spacing.SpaceItemDecoration;

import autodispose2.AutoDispose;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import lifecycle.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util3.AppUtils;

public class WeChatRecruitListActivity extends BaseActivity implements OnRefreshListener {
    public RecyclerView recyclerView;
    /**
     * Inflated only while the config flag under maskConfigKey is not true.
     */
    public ViewStub maskView; //遮罩
    public SmartRefreshLayout refreshLayout;
    public WeChatRecruitListAdapter adapter; //职位列表
    /**
     * Config key that records whether the user has closed the overlay.
     */
    public final String maskConfigKey = "weChat_Recruit_Mask";
    
    /**
     * 启动 微信招聘活动
     */
    public static void start(Context target) {
        target.startActivity(new Intent(target, WeChatRecruitListActivity.class));
    }
    
    /**
     * Accepts a View so it matches a click-handler signature. It hides the overlay and stores
     * true, so later initView calls skip the inflate.
     */
    public void closeMask(View view) {
        maskView.setVisibility(View.GONE);
        ConfigUtil.save(maskConfigKey, true);
    }
    
    /**
     * 使用指南
     *
     * @param view view
     */
    public void useGuide(View view) {
    
    }
    
    @Override
    public void initView() {
        setContentView(R.layout.activity_wechat_recruit_list);
        
        getTitleBar().setTitle("微信招聘");
        getTitleBar().setRightButton("使用指南", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useGuide(view);
            }
        });
        
        maskView = $T(R.id.view_mask);
        refreshLayout = $T(R.id.refreshLayout);
        recyclerView = $T(R.id.recycler_content);
        // Must run after recyclerView is assigned and before autoRefresh, so that the adapter
        // exists when onNext fires.
        setupRecyclerView();
        refreshLayout.setOnRefreshListener(this);
        // Only page 1 is ever requested, so load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        
        
        if (!ConfigUtil.getBooleanConfigValue(maskConfigKey)) {
            maskView.inflate();
        }
        
        // Shows the refresh header and calls onRefresh through the listener set above, so the
        // first load needs no pull.
        refreshLayout.autoRefresh();
    }
    
    //下拉刷新请求
    @Override
    public void onRefresh(@NonNull RefreshLayout refresher) {
        // ServerResponseFunc runs after subscribeOn and so stays on the io thread. observeOn moves
        // the callbacks to the main thread, where the adapter is touched, and AutoDispose ends the
        // subscription with the activity's lifecycle.
        ApiEHR.getInstance()
                .getRecruitmentPageList(1)
                .subscribeOn(Schedulers.io())
                .map(new ServerResponseFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(new Observer<RecruitmentPageListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is also added to the inherited compositeDisposable,
                        // alongside the AutoDispose binding.
                        compositeDisposable.add(disposable);
                    }
                    
                    @Override
                    public void onNext(RecruitmentPageListBean value) {
                        // setNewData replaces the rows rather than appending them, which matches
                        // always loading page 1.
                        adapter.setNewData(value.getData_list());
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Marks the refresh as failed and leaves the previously shown rows
                        // unchanged.
                        refresher.finishRefresh(false);
                    }
                    
                    @Override
                    public void onComplete() {
                        refresher.finishRefresh();
                    }
                });
    }
    
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(context, 10)));
        // Starts with no data, and the first refresh fills it.
        adapter = new WeChatRecruitListAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        
        // Marks the list as having no further pages, which matches the single-page request.
        adapter.loadMoreEnd(); //没有更多数据
        
        
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // The URL is the H5 base followed by the static page path and the tapped item's id.
            // For example, tapping position 2 uses the id of the third item in the adapter's data.
            BrowserActivity.start(this, AppUtils.getH5BaseUrlAndAppMajor() + "browser/static-recruitment.html?id=" + adapter.getData().get(position).getId());
        });
    }
}
