/*
 * Shows the messages of one message session as a paged list. A tapped message is marked read, and
 * the tap is routed to a detail screen when the message's URL is supported. startThis passes the
 * session id, company name and title as Intent extras, and onCreate reads them, sets up the title
 * bar, list and adapter, and requests the first page. getData formats each new message's display
 * time and appends the page to the shared mData list. markRead sends one read request per message,
 * tracks the requests in flight in pendingReads, and posts a refresh event once none remain.
 */
package com.dravivex.ehr.ui.home.message;

import app.helper.DateUtils2;
import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.SessionMessage;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util3.UrlRouter;

/**
 * 消息会话详情
 */

public class SessionListDetailActivity extends BaseListActivity<SessionMessage> {
    /**
     * Intent extra keys: startThis writes them and onCreate reads them back.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.session_detail_title)
    public TitleBar mTitleBar;
    @BindView(R.id.session_detail_company)
    public TextView mCompanyName;

    public String sessionId, companyName, title;

    public static void startThis(String sessionId, String companyName, String title, Context context) {
        Intent intent = new Intent(context, SessionListDetailActivity.class);
        intent.putExtra(EXTRA_ID, sessionId);
        intent.putExtra(EXTRA_NAME, companyName);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    public SessionMessageAdapter adapter;
    public LayoutInflater layoutInflater;
    public List<SessionMessage> pendingReads = new ArrayList<>();//待读、待更新 列表  防止重复发送

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_list_detail);
        // Binding must happen before mTitleBar and mCompanyName are used below, or they would
        // still be null.
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(this);
        sessionId = getStringExtra(EXTRA_ID);
        companyName = getStringExtra(EXTRA_NAME);
        title = getStringExtra(EXTRA_TITLE);
        mTitleBar.setTitle(title);
        mCompanyName.setText(companyName);
        // A null or empty company name hides the text view.
        mCompanyName.setVisibility(TextUtils.isEmpty(companyName) ? View.GONE : View.VISIBLE);
        // mRecyclerView, mData, mPage and mTotalPage are paging state from BaseListActivity. mData
        // must exist before the adapter is attached, because it reads its size.
        mRecyclerView = findViewById(R.id.session_detail_content);
        mData = new ArrayList<>();
        adapter = new SessionMessageAdapter();
        mRecyclerView.setAdapter(adapter);
        setNormalRefresh();
        setNormalLoadMore();
        getData();
    }

    @Override
    public void getData() {
        showLoadingDialog();
        // Requests page mPage of this session, with a page size of 20.
        ApiEHR.getInstance().getSessionMessages(sessionId, mPage, 20, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                getDataComplete();
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                mTotalPage = result.getDataInt("totalpage");
                ArrayList<SessionMessage> data = result.getDataArrayList("objects", SessionMessage.class);
                loadDataOnSuccess(data);
                // Display times are set on the new messages before they join mData and the list is
                // redrawn, so binding only reads a ready string.
                formatShowTimes(data);
                mData.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills each message's showChinaTime from its addDate milliseconds. Today gives HH:mm,
     * yesterday gives 昨天 followed by HH:mm, and anything older gives MM月dd日 HH:mm. For example, 3
     * March at 09:05 on an earlier day shows 03月03日 09:05.
     */
    private void formatShowTimes(List<SessionMessage> data) {
        if (data == null) return;
        try {
            for (SessionMessage message : data) {
                Date date = new Date(message.getAddDate());
                if (DateUtils2.isToday(date)) {
                    message.setShowChinaTime(DateUtils2.getFormatDate("HH:mm", date));
                } else if (DateUtils2.isYesterday(date)) {
                    message.setShowChinaTime("昨天" + DateUtils2.getFormatDate("HH:mm", date));
                } else {
                    message.setShowChinaTime(DateUtils2.getFormatDate("MM月dd日 HH:mm", date));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over mData with a single row type.
     */
    public class SessionMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SessionDetailViewHolder(layoutInflater.inflate(R.layout.item_session_list_detail_content, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SessionMessage message = mData.get(position);
            // The cast holds because onCreateViewHolder only ever creates SessionDetailViewHolder.
            final SessionDetailViewHolder viewHolder = (SessionDetailViewHolder) holder;
            viewHolder.mContent.setText(message.getDetailTitle());
            // Read messages use the hint color and hide the red dot, while unread ones use the
            // main color and show it. Both states are set on every bind because holders are
            // recycled.
            viewHolder.mContent.setTextColor(message.isRead() ? getResources().getColor(R.color.text_hint) : getResources().getColor(R.color.text_main));
            viewHolder.mRedDot.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
            viewHolder.mDate.setText(message.getShowChinaTime());
            // The marker view is shown only for URLs that isClickable accepts.
            viewHolder.mCanClickView.setVisibility(isClickable(message.getDetailUrl()) ? View.VISIBLE : View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!message.isRead()) {//未读的情况下，点击标记已读
                        // The position is read when the click happens, not captured at bind time,
                        // so it reflects where the row is now.
                        markRead(message, viewHolder.getAdapterPosition());
                    }
                    //处理点击事件
                    if (isClickable(message.getDetailUrl())) {
                        // 下面2个点击不会跳转，有个toast提示
                        if (message.getDetailUrl().startsWith("ehr://order/list")) {
                            // order/list and invoice/detail URLs pass isClickable and so show the
                            // marker, but a tap on them shows a toast instead of routing.
                            showToast("暂不支持手机上查看，请在电脑端操作");
                        } else if (message.getDetailUrl().startsWith("ehr://invoice/detail")) {
                            showToast("暂不支持手机上查看，请在电脑端操作");
                        } else {
                            // Every other accepted URL, including http ones, goes to the app's URL
                            // router.
                            UrlRouter.goUrl(context, message.getDetailUrl());
                        }
                    }
                }
            });
        }

        private boolean isClickable(String detailUrl) {
            // 只检查 detailUrl字段，其他类型不再判断
            return !TextUtils.isEmpty(detailUrl) && (detailUrl.startsWith("ehr://staff_task_form/")
                    || detailUrl.startsWith("ehr://emp_entry_sign/")
                    || detailUrl.startsWith("ehr://employee/reg-form/detail/")
                    || detailUrl.startsWith("ehr://order/list")
                    || detailUrl.startsWith("ehr://invoice/detail")
                    || detailUrl.startsWith("ehr://employee_form/")
                    || detailUrl.startsWith("ehr://InterviewSchedule")
                    || detailUrl.startsWith("ehr://recruitment/candidate_record/")
                    || detailUrl.startsWith("ehr://recruitment/candidate/application-form/")
                    || detailUrl.startsWith("ehr://recruitment/job_position/")
                    || detailUrl.startsWith("ehr://app/contract/waitforme/")
                    || detailUrl.startsWith("ehr://archive/record/detail/")
                    || detailUrl.startsWith("ehr://selfService/employee/open/apply-list")
                    || detailUrl.startsWith("http")
            );
        }
    }

    /**
     * Views of one message row, which ButterKnife.bind fills through its binding class.
     */
    public class SessionDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_session_detail_red_dot)
        public ImageView mRedDot;
        @BindView(R.id.item_session_detail_date)
        public TextView mDate;
        @BindView(R.id.item_session_detail_content)
        public TextView mContent;
        @BindView(R.id.item_session_detail_can_click)
        public View mCanClickView;

        public SessionDetailViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * A message already in pendingReads returns at once, so repeated taps while a request is in
     * flight send nothing more. On failure the message leaves the list so a later tap can retry.
     * On success it is marked read and its row redrawn, and when no requests remain pending a
     * RefreshEvent is posted through EventBusUtils.
     */
    private void markRead(final SessionMessage message, final int position) {
        // contains uses SessionMessage equality, which is reference identity unless SessionMessage
        // overrides equals.
        if (pendingReads.contains(message)) {
            return;
        }
        pendingReads.add(message);
        ApiEHR.getInstance().setSingleMessageRead(message.getId(), new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMsg) {
                pendingReads.remove(message);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                message.setRead(true);
                // Skips the redraw when the position is no longer below the current item count.
                if (adapter.getItemCount() > position) {
                    adapter.notifyItemChanged(position);
                }
                pendingReads.remove(message);
                if (pendingReads.size() == 0) {
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_ALL_SESSION_READ));
                }
            }
        });
    }

    private void checkTypes(SessionMessage message) {
        message.getTypes().getClass();
    }
}
