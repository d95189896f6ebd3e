/*
 * Lists a candidate's operation history in a pull-to-refresh list without paging. initView reads
 * both ids from the arguments and wires up the list. updateView triggers a refresh that lands in
 * onRefresh, which fetches the records on an io thread, unwraps the paged response and replaces
 * the rows on the main thread before closing the refresh. Each request is bound to the fragment's
 * lifecycle through AutoDispose and is also added to the shared disposables.
 */
package com.dravivex.ehr.ui.home.recruit.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiPageResponse;
import com.dravivex.ehr.api.error.ServerPageResponseFunc;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.ehr.ui.home.recruit.adapter.CandidateOperationRecordsAdapter;
import com.dravivex.oldehr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class CandidateOperationRecordsFragment extends BaseFragment implements OnRefreshListener {

    public CompositeDisposable disposables;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public CandidateOperationRecordsAdapter adapter;


    public String recordId;
    public String candidateId;


    /**
     * Built for the adapter to show when the list has no rows.
     */
    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        TextView tv = view.findViewById(R.id.no_data_content);
        tv.setText("暂无操作记录");
        return view;
    }

    /**
     * 实例化Fragment
     *
     * @return 实例
     */
    public static CandidateOperationRecordsFragment newInstance(String candidateId, String id) {
        // The second parameter is stored under "id" and candidateId under "cid"; initView reads
        // these keys back into recordId and candidateId.
        CandidateOperationRecordsFragment fragment = new CandidateOperationRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("cid", candidateId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getViewRes() {
        return R.layout.fragment_candidate_operation_records;
    }

    @Override
    public void initView(View mRootView) {

        // Without arguments both ids stay null; a missing key falls back to an empty string.
        if (getArguments() != null) {
            recordId = getArguments().getString("id", "");
            candidateId = getArguments().getString("cid", "");
        }

        // The null check keeps one composite across repeated initView calls, so earlier
        // subscriptions stay tracked.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        recyclerView = mRootView.findViewById(R.id.recycler_content);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CandidateOperationRecordsAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(createEmptyView());
        refreshLayout.setOnRefreshListener(this);
        // With loading more off, each refresh shows only the objects of one response.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void updateView() {
        // autoRefresh runs the refresh animation and calls onRefresh, so each update reloads the
        // list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Called with the candidate id first, then the record id; the callbacks run on the main
        // thread because they touch views.
        ApiEHR.getInstance().getCandidateOperationRecord(candidateId, recordId)
                .map(new ServerPageResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<ApiPageResponse.DataBean<List<CandidateOperationRecord>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ApiPageResponse.DataBean<List<CandidateOperationRecord>> data) {
                        // Replaces the rows rather than appending, so repeated refreshes never
                        // duplicate them; an empty result shows the empty view.
                        adapter.setNewData(data.getObjects());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marks the refresh failed and keeps the previous rows.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                    }
                });

    }
}
