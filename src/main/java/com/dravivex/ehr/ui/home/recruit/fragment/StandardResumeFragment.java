/*
 * Shows one candidate's standard resume as a sectioned list that is loaded on pull-to-refresh.
 * initView reads the candidate id from the arguments, finds the views, builds the adapter and
 * registers the fragment as the refresh listener, so updateView's autoRefresh is what starts each
 * load. onRefresh drops groups that have no fields and turns each remaining group into a header
 * row followed by its field rows. It hands the combined list to the adapter on the main thread.
 * Each subscription is tied to the fragment lifecycle through AutoDispose and is also held in a
 * CompositeDisposable that onDestroyView clears.
 */
package com.dravivex.ehr.ui.home.recruit.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.error.ServerResponseFunc;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.entity.StandardResumeBean;
import com.dravivex.ehr.ui.home.recruit.adapter.StandarResumeAdapter;
import com.dravivex.ehr.ui.home.recruit.model.StandarResumeModel;
import com.dravivex.oldehr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import autodispose2.AutoDispose;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 标准简历
 */
public class StandardResumeFragment extends BaseFragment implements OnRefreshListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public StandarResumeAdapter adapter;
    /**
     * Created in initView, filled by each refresh subscription and cleared in onDestroyView, so
     * initView must run before either of those.
     */
    public CompositeDisposable disposables;
    /**
     * Stays null when the fragment has no arguments, and becomes "" when the arguments lack the
     * key.
     */
    public String candidateId;

    /**
     * Must run after recyclerView is looked up; the adapter starts with no data, so the empty view
     * shows until a refresh delivers rows.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new StandarResumeAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(createEmptyView("暂无标准简历信息"));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the full data list, header rows included.
                StandarResumeModel model = StandardResumeFragment.this.adapter.getData().get(position);
                // Header rows keep isMultiple false, so the check short-circuits before
                // getFieldsBean is read on a row that has no field bean.
                if (model.isMultiple() && model.getFieldsBean().isCan_click()) {
                    if ("school".equals(model.getFieldsBean().getField_key())) {
                        SchoolProfileDialog.newInstance(model.getFieldsBean().getValue()).show(getChildFragmentManager(), "dialog");
                    }
                }
            }
        });
    }

    /**
     * The id goes into the arguments bundle and not a field, so initView can read it back when the
     * fragment is created.
     */
    public static StandardResumeFragment newInstance(String candidateId) {
        StandardResumeFragment fragment = new StandardResumeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("candidateId", candidateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_standard_resume;
    }

    @Override
    public void initView(View view) {
        disposables = new CompositeDisposable();

        Bundle arguments = getArguments();
        if (arguments != null) {
            candidateId = arguments.getString("candidateId", "");
        }

        recyclerView = view.findViewById(R.id.recycler_content);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        initAdapter();

        refreshLayout.setOnRefreshListener(this);
        // The whole resume comes back in one request, so there is no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes any request still in flight, so its callbacks cannot touch the adapter
        // or the refresh layout after the view is gone.
        disposables.clear();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Runs the request on the io scheduler, unwraps the server response, flattens the groups
        // into rows, gathers them into one list and delivers it on the main thread.
        ApiEHR.getInstance().getStandardResume(candidateId)
                .map(new ServerResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<StandardResumeBean>, ObservableSource<StandarResumeModel>>() {
                    @Override
                    public ObservableSource<StandarResumeModel> apply(List<StandardResumeBean> list) throws Exception {
                        // Every source inside is synchronous, so rows keep their order: each
                        // group's header, then that group's fields, group after group.
                        return Observable.fromIterable(list)
                                .filter(new Predicate<StandardResumeBean>() {
                                    @Override
                                    public boolean test(StandardResumeBean bean) throws Exception {
                                        // An empty group yields neither header nor fields; a null
                                        // fields list would throw here and end the refresh through
                                        // onError.
                                        return bean.getFields().size() > 0;
                                    }
                                })
                                .flatMap(new Function<StandardResumeBean, ObservableSource<StandarResumeModel>>() {
                                    @Override
                                    public ObservableSource<StandarResumeModel> apply(StandardResumeBean bean) throws Exception {
                                        String group_title = bean.getGroup_title();
                                        // Captured per group and copied onto each of its field
                                        // rows, which the click handler later checks.
                                        boolean isMultiple = bean.isMultiple();
                                        StandarResumeModel headerModel = new StandarResumeModel(true, group_title);
                                        Observable<StandarResumeModel> fieldsObservalbe = Observable.fromIterable(bean.getFields())
                                                .map(new Function<StandardResumeBean.FieldsBean, StandarResumeModel>() {
                                                    // The counter belongs to this mapper instance, and a
                                                    // new mapper is built for each group, so it restarts
                                                    // at zero per group: for three fields the first-item
                                                    // flags are true, false, false.
                                                    public int index = 0;

                                                    @Override
                                                    public StandarResumeModel apply(StandardResumeBean.FieldsBean bean) throws Exception {
                                                        StandarResumeModel model = new StandarResumeModel(isMultiple, index == 0, bean);
                                                        index++;
                                                        return model;
                                                    }
                                                });
                                        // For group A with fields a1 and a2 and group B with no
                                        // fields, the result is [header A, a1 (first), a2]; B was
                                        // already filtered out.
                                        return Observable.merge(Observable.just(headerModel), fieldsObservalbe);
                                    }
                                });
                    }
                }).toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(StandardResumeFragment.this)))
                .subscribe(new Observer<List<StandarResumeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroyView can dispose the request.
                        disposables.add(d);
                    }


                    @Override
                    public void onNext(List<StandarResumeModel> list) {
                        // toList emits once, so this replaces the whole list with the rows of
                        // every group.
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marks the refresh as failed; the adapter keeps whatever rows it showed
                        // before.
                        layout.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        // Reached after onNext, because the single-list stream completes right
                        // after its one value.
                        layout.finishRefresh();
                    }
                });
    }

    @Override
    public void updateView() {
        // Shows the refresh animation and calls onRefresh through the listener set in initView.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the placeholder shown while the adapter has no rows, with msg as its text.
     */
    private View createEmptyView(String msg){
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        ((TextView) emptyView.findViewById(R.id.no_data_content)).setText(msg);
        return emptyView;
    }

}
