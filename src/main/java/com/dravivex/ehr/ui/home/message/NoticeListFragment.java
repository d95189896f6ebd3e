/*
 * Shows a paged list of notices and opens a notice's detail route when its row is tapped.
 * onCreateView builds the list, the adapter and the API service, wires refresh and load-more, then
 * calls requestData for the first page. requestData asks the server for one page of up to 20
 * notices and maps each server record into a NoticeEntity off the main thread. On the main thread
 * it appends the result to the shared items list that NoticeAdapter reads. NoticeViewHolder holds
 * one row's views, which ButterKnife fills through its binding class.
 */
package com.dravivex.ehr.ui.home.message;

import app.helper.DateUtils2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.entity.NoticeBean;
import com.dravivex.ehr.entity.NoticeEntity;
import com.dravivex.oldehr.R;

import autodispose2.AutoDispose;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.helper.ImageLoader2;

import component.AppComponentHolder;

import lifecycle.LifecycleProvider;

import app.util3.RxHelpers;
import app.util3.DateUtils;
import app.util3.UrlRouter;

/**
 * 公告列表
 */
public class NoticeListFragment extends BaseListFragment<NoticeEntity> {

    public View rootView;
    public NoticeAdapter adapter;

    /**
     * Retrofit service for the notice endpoint. It is only assigned in onCreateView, so
     * requestData cannot run before that.
     */
    public CallGeneral callGeneral;

    /**
     * The arguments Bundle is attached empty, since no key is put into it.
     */
    public static NoticeListFragment newInstance() {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notice_list, container, false);
        // recyclerView and items come from BaseListFragment. items must exist before the adapter
        // is attached, because getItemCount reads its size.
        recyclerView = rootView.findViewById(R.id.ptr_content);
        items = new ArrayList<>();
        adapter = new NoticeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无公告");
        // The service is created before the requestData call below, because that method uses it
        // directly.
        callGeneral = AppComponentHolder.obtainAppComponentFromContext(requireActivity()).repositoryManager().obtainRetrofitService(CallGeneral.class);
        setupRefresh();
        setupLoadMore();
        requestData();
        return rootView;
    }

    @Override
    public void requestData() {
        showLoadingIfIdle();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("identification", "hr_case");
        // pageIndex chooses which page the server returns, and the response's totalpage is stored
        // in maxPage.
        stringObjectHashMap.put("p", pageIndex);
        stringObjectHashMap.put("limit", 20);
        callGeneral
                .getNewNoticeList(stringObjectHashMap)
                .map(noticeRecordBaseResp -> {
                    maxPage = noticeRecordBaseResp.getData().getTotalpage();
                    List<NoticeBean> objects = noticeRecordBaseResp.getData().getObjects();
                    List<NoticeEntity> noticeEntities = new ArrayList<>();
                    for (NoticeBean object : objects) {
                        NoticeEntity noticeEntity = new NoticeEntity();
                        noticeEntity.setImgUrl(object.getDiagram());
                        // add_dt (a date and time) is parsed into epoch millis; the adapter later
                        // rebuilds a Date from that long.
                        noticeEntity.setPublishDt(DateUtils.getDatelongMills(DateUtils.dateFormat, object.getAdd_dt()));
                        noticeEntity.setTitle(object.getBase_title());
                        noticeEntity.setDesc(object.getDesc());
                        noticeEntity.setOpenUrl("ehr://announcement/detail/" + object.getId());
                        noticeEntities.add(noticeEntity);
                    }
                    return noticeEntities;
                })
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(LifecycleProvider.from(NoticeListFragment.this)))
                .subscribe(new Observer<List<NoticeEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<NoticeEntity> noticeEntities) {
                        // showData receives only this page, while items keeps every page loaded so
                        // far.
                        showData(noticeEntities);
                        items.addAll(noticeEntities);
                        // The whole list is redrawn, not just the appended range.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure showData gets an empty page, finishLoading is called, and the
                        // error message is shown in a toast.
                        showData(new ArrayList<>());
                        finishLoading();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adapter over the fragment's items list. It keeps no copy, so every change to items needs a
     * notify call to show on screen.
     */
    public class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeViewHolder noticeViewHolder, int i) {
            final NoticeEntity entity = items.get(i);

            // An empty or null image URL hides the image view. The else branch must set VISIBLE
            // again, because a recycled holder may still be GONE from an earlier row.
            if (TextUtils.isEmpty(entity.getImgUrl())) {
                noticeViewHolder.mSdvImg.setVisibility(View.GONE);
            } else {
                noticeViewHolder.mSdvImg.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(requireContext(), entity.getImgUrl(), noticeViewHolder.mSdvImg);
            }

            // publishDt holds epoch milliseconds, as set in requestData, and is turned back into a
            // Date for display.
            noticeViewHolder.mDate.setText(DateUtils2.getChinaTimeHour(new Date(entity.getPublishDt())));
            noticeViewHolder.mTitle.setText(entity.getTitle());

            // Visibility is set in both directions on every bind, for the same recycling reason as
            // the image.
            noticeViewHolder.mDesc.setVisibility(TextUtils.isEmpty(entity.getDesc()) ? View.GONE : View.VISIBLE);
            noticeViewHolder.mDesc.setText(entity.getDesc());

            // A new listener is set on each bind and captures this row's entity, so a recycled
            // holder never opens an earlier row's URL.
            noticeViewHolder.mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.goUrl(mActivity, entity.getOpenUrl());
                }
            });
        }

        @NonNull
        @Override
        public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false, so the RecyclerView attaches the row itself while layout
            // params still come from the parent.
            return new NoticeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_notice_layout, viewGroup, false));
        }
    }

    /**
     * Views of one notice row. ButterKnife.bind in the constructor fills them by the ids in the
     * annotations.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_img)
        public ImageView mSdvImg;

        @BindView(R.id.tv_title)
        public TextView mTitle;

        @BindView(R.id.tv_content)
        public TextView mDesc;

        @BindView(R.id.tv_date)
        public TextView mDate;

        @BindView(R.id.cv_content)
        public View mContentLayout;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
