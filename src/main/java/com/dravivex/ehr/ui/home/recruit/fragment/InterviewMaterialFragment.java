/*
 * Lists a candidate's application attachments in a pull-to-refresh list and opens a preview when
 * one is tapped. initView reads the candidate id, and initDataStat wires up the list, spacing,
 * empty view and click handling. updateView triggers a refresh that lands in onRefresh, which
 * fetches the attachments on an io thread and replaces the rows on the main thread. A tap turns
 * the attachment into a one-item EmployeeDataDetail list and picks a viewer by file type: PDFs go
 * to a routed zoom screen, pictures and Word files go to AppendixPreviewActivity, and anything
 * else only gets a toast.
 */
package com.dravivex.ehr.ui.home.recruit.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import util.DensityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.error.ServerResponseFunc;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.entity.CandidateFileInfo;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.home.recruit.adapter.InterviewMaterialAdapter;
import com.dravivex.oldehr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.spacing.SpaceItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 应聘面试材料
 */

public class InterviewMaterialFragment extends BaseFragment implements OnRefreshListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public InterviewMaterialAdapter adapter;
    public String candidateId;


    public CompositeDisposable disposables;

    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        TextView tv = view.findViewById(R.id.no_data_content);
        tv.setText("暂无应聘材料");
        return view;
    }

    private void initDataStat(View mRootView) {

        // Creates a fresh composite each time the view is set up, replacing any earlier one.
        disposables = new CompositeDisposable();

        recyclerView = mRootView.findViewById(R.id.recycler_content);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new InterviewMaterialAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(createEmptyView());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // 设置间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(mActivity, 15)));
        // 添加Item Click
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EmployeeDataDetail> maps = new ArrayList<>();
                // Reads through the fragment's field because the callback's own adapter parameter
                // shadows it and is only the raw base type.
                CandidateFileInfo item = InterviewMaterialFragment.this.adapter.getData().get(position);
                EmployeeDataDetail detail = new EmployeeDataDetail();
                detail.setUrl(item.getUrl());
                // The extension is derived by the adapter from the file name.
                detail.setFileNameExt(InterviewMaterialFragment.this.adapter.getFileType(item.getFileName()));
                detail.setFileName(item.getFileName());
                maps.add(detail);
                // 进入大图预览
                if (detail.isPdf()) {
                    // The route receives the URL as "imgUrl" and the file name, not the extension,
                    // under the "fileNameExt" key.
                    ARouter.getInstance().build("/old/public/ImageZoomActivity")
                            .withString("imgUrl", detail.getUrl())
                            .withString("fileNameExt", detail.getFileName())
                            .navigation();
                } else if (detail.isPic() || detail.isWord()) {
                    // Opens the preview at index 0 of the one-item list.
                    AppendixPreviewActivity.start(mActivity, maps, 0, null, false);
                } else {
                    showToast("该附件暂不支持在手机上预览，请到示例系统PC端查看");
                }

            }
        });
    }

    @Override
    public void updateView() {
        // autoRefresh calls onRefresh, so each update reloads the attachments.
        refreshLayout.autoRefresh();
    }

    /**
     * 实例化Fragment
     *
     * @return 实例
     */
    public static InterviewMaterialFragment newInstance(String candidateId) {
        InterviewMaterialFragment fragment = new InterviewMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("candidateId", candidateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_interview_material;
    }

    @Override
    public void initView(View mRootView) {
        if (getArguments() != null) {
            // A missing key gives an empty id; without arguments the id stays null.
            candidateId = getArguments().getString("candidateId", "");
        }

        initDataStat(mRootView);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // ServerResponseFunc unwraps the response straight into the list, unlike the paged
        // response used for operation records.
        ApiEHR.getInstance().getCandidateAttachments(candidateId)
                .map(new ServerResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<List<CandidateFileInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<CandidateFileInfo> data) {
                        // Replaces the rows, so an empty list shows the empty view.
                        adapter.setNewData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Finishes the refresh as failed after a 200 ms delay, without marking no
                        // more data, and keeps the previous rows.
                        refreshLayout.finishRefresh(200, false, false);
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
