package com.dravivex.ehr.ui.home.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.ListUtils;
import app.util3.JsonUtils;
import app.util3.UrlRouter;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.MessageEntity;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;

import java.util.ArrayList;
import java.util.List;

import mvp.MessageContract;
import mvp.MessagePresenterImpl;

public class MessageListFragment extends BaseListFragment<MessageEntity> implements MessageContract.MessageView {

    public static final int TYPE_DATE = 11;
    public static final int TYPE_CONTENT = 22;
    public static final int TYPE_NO_DATA = 33;
    public static final int TYPE_EXTRA_A = 55;
    public static final int TYPE_EXTRA_B = 66;

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public LayoutInflater inflater;
    public String param1Value;
    public String param2Value;
    public MessageContract.MessagePresenter presenter;

    public MessageListAdapter adapter;
    public MessageEntity noDataItem;
    /**
     * 本地读过的消息id
     */
    public List<String> readMessageIds;

    public static MessageListFragment newInstance(String param1, String param2) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_message_list;
    }

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    @Override
    public void isShowLoading() {
        showLoadingIfIdle();
    }

    @Override
    public void notificationDataChange(List<MessageEntity> data, int maxPageIndex) {
        this.maxPage = maxPageIndex;
        if (ListUtils.listOk(data)) {
            if (ListUtils.listOk(readMessageIds)) {
                for (MessageEntity item : data) {
                    if (readMessageIds.contains(item.getId())) {
                        item.setRead(true);
                    }
                }
            }
            showData(data);
            items.addAll(data);
        }

        if (pageIndex == maxPage && items.size() == 0) {
            items.add(noDataItem);
        }
        finishLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void setPresenter(MessageContract.MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void initData() {
        if (presenter == null) {
            presenter = new MessagePresenterImpl(this);
        }
        recyclerView = (PtrRecyclerView) $T(R.id.message_list_content);
        inflater = LayoutInflater.from(mActivity);
        items = new ArrayList<>();
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);

        noDataItem = new MessageEntity();
        noDataItem.setViewType(TYPE_NO_DATA);
        noDataItem.setNoDataRes(R.drawable.icon_search_no_data);
        noDataItem.setNoDataStr("暂无消息");

        setupRefresh();
        setupLoadMore();
        requestData();

        readMessageIds = JsonUtils.parseArray(ConfigUtil.getConfigValue("m_hasread_message"));
        if (readMessageIds == null) {
            readMessageIds = new ArrayList<>();
            ConfigUtil.save("m_hasread_message", readMessageIds);
        }
    }

    public class MessageListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            MessageEntity item = items.get(position);
            return item.getViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MessageEntity entity = items.get(position);
            switch (entity.getViewType()) {
                case TYPE_DATE:
                    DateViewHolder dateViewHolder = (DateViewHolder) holder;
                    dateViewHolder.dateView.setText(entity.getShowDate());
                    break;
                case TYPE_CONTENT:
                    final MLContentViewHolder contentViewHolder = (MLContentViewHolder) holder;
                    contentViewHolder.mDate.setText(entity.getShowDate());
                    contentViewHolder.mTitle.setText(entity.getTitle());
                    contentViewHolder.mContent.setText(entity.getDetailTitle());

                    if (entity.isRead()) {
                        contentViewHolder.mTitle.setTextColor(getResources().getColor(R.color.text_hint));
                    } else {
                        contentViewHolder.mTitle.setTextColor(getResources().getColor(R.color.text_main));
                    }
                    if (isNavigableUrl(entity.getDetailUrl())) {
                            contentViewHolder.mReadAll.setVisibility(View.VISIBLE);
                    }else {
                        contentViewHolder.mReadAll.setVisibility(View.GONE);
                    }

                    contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!entity.isRead()) {
                                entity.setRead(true);
                                contentViewHolder.mTitle.setTextColor(getResources().getColor(R.color.text_hint));
                                readMessageIds.add(entity.getId());
                                ConfigUtil.save("m_hasread_message", readMessageIds);
                                ApiEHR.getInstance().notifyRead(entity.getId(), new IApiCallBack<ApiResultElement>() {
                                    @Override
                                    public void onFailure(String errorMessage) {

                                    }

                                    @Override
                                    public void onSuccess(ApiResultElement response) {

                                    }
                                });
                            }

                            if (isNavigableUrl(entity.getDetailUrl())) {
                                UrlRouter.goUrl(mActivity, entity.getDetailUrl());
                            }
                        }
                    });
                    break;
                case TYPE_NO_DATA:
                    NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
                    noDataViewHolder.noDataImage.setImageResource(entity.getNoDataRes());
                    noDataViewHolder.noDataContent.setText(entity.getNoDataStr());
                default:
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_DATE:
                    return new DateViewHolder(inflater.inflate(R.layout.item_message_list_date, parent, false));
                case TYPE_CONTENT:
                    return new MLContentViewHolder(inflater.inflate(R.layout.item_message_list_content, parent, false));
                case TYPE_NO_DATA:
                    return new NoDataViewHolder(inflater.inflate(R.layout.layout_no_data, parent, false));
            }
            return null;
        }


        /**
         * 判断是否是导航链接
         */
        private boolean isNavigableUrl(String url) {
            return !TextUtils.isEmpty(url)
                    && (url.startsWith("ehr://staff_task_form/")
                    || url.startsWith("ehr://emp_entry_sign/")
                    || url.startsWith("ehr://employee/reg-form/detail/")
                    || url.startsWith("ehr://InterviewSchedule")
                    || url.startsWith("ehr://recruitment/candidate_record/")
                    || url.startsWith("ehr://recruitment/candidate/application-form/")
                    || url.startsWith("ehr://recruitment/job_position/")
                    ||url.startsWith("http")
            );
        }

    }
    public class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;

        public DateViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.item_message_list_date);
        }
    }


    public class NoDataViewHolder extends RecyclerView.ViewHolder {

        public TextView noDataContent;
        public ImageView noDataImage;

        public NoDataViewHolder(View itemView) {
            super(itemView);

            noDataContent = (TextView) itemView.findViewById(R.id.no_data_content);
            noDataImage = (ImageView) itemView.findViewById(R.id.no_data_img);
        }
    }

    public class MLContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_message_content_title)
        public TextView mTitle;
        @BindView(R2.id.item_message_content_date)
        public TextView mDate;
        @BindView(R2.id.item_message_content_content)
        public TextView mContent;
        @BindView(R2.id.item_message_content_read_more)
        public RelativeLayout mRead;
        @BindView(R2.id.ll_read_all)
        public LinearLayout mReadAll;

        public MLContentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public void requestData() {
        presenter.getMessageList(pageIndex, 20);
    }
}
