package com.dravivex.ehr.ui.home.message;

import app.helper.DateUtils2;
import app.helper.EventBusUtils;
import app.helper.ImageLoader2;
import storage.KeyValueStore;
import app.util4.EhrUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.entity.Session;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Module:会话列表界面
 */
public class SessionListFragment extends BaseListFragment<Session> {
    /**
     * Created in initView and used by the item click listeners to reach this fragment.
     */
    public SessionAdapter adapter;
    /**
     * Set while a company switch is in flight so repeated taps start only one switch.
     */
    public boolean switching = false;

    @Override
    public int getViewRes() {
        return R.layout.fragment_session;
    }

    @Override
    public void initView(View v) {
        recyclerView = (PtrRecyclerView) $T(R.id.rcv_sessions);
        items = new ArrayList<>();
        adapter = new SessionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无通知");
        setTalkingDataTitle("通知Tab页面");
        setupRefresh();
        setupLoadMore();
        requestData();
    }

    @Subscribe
    public void onRefreshData( RefreshEvent event ) {
        // Only event code 45 triggers a refresh; other codes, including the 46 this fragment
        // sends, are ignored.
        if ( event.getCode() == RefreshEvent.REFRESH_ALL_SESSION_READ ) {
            refresh();
        }
    }

    @Override
    public void requestData() {
        showLoadingIfIdle();
        ApiEHR.getInstance().getSessions(pageIndex, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess( ApiResultElement data ) {
                List<Session> datas = data.getDataArrayList("objects", Session.class);
                maxPage = data.getDataInt("totalpage");
                // The server's unread total is used only when this page returned sessions; an
                // empty or missing page reports zero.
                int unreadMsgCount = (datas == null || datas.size() == 0 ) ? 0 : data.getDataInt("unread");
                // Code 46 carries the unread count to other subscribers; code 45 is the one this
                // fragment listens for to refresh.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_TITLE_UNREAD_SESSION_COUNT, unreadMsgCount));
                showData(datas);
                // Items are appended, so paging grows the list; a null list here would throw,
                // since only the unread count guards against it.
                items.addAll(datas);
                adapter.notifyDataSetChanged();
                ((MessageCenterActivity)getActivity()).setUnReadCount(unreadMsgCount);
            }

            @Override
            public void onFailure( String msg ) {
                finishLoading();
                showToast(msg);
            }
        });
    }

    private void requestCompanyInfo(final Session session) {
        ApiEHR.getInstance().getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
            @Override
            public void onSuccess( ApiResultSingle<CompanyInfo> data ) {
                // With no company data the callback returns without calling finishSwitching, so
                // the flag stays set.
                if ( data.getData() != null ) {
                    EhrUtils.changeCompany(data, session.getCompanyNo(), session.getCompanyName(), new EhrUtils.CompleteCallback() {
                        @Override
                        public void onComplete() {
                            // The switch state is cleared before opening the detail screen, which
                            // is only reached after the company change completes.
                            finishSwitching();
                            SessionListDetailActivity.startThis(session.getId(), session.getCompanyName(), session.getTitle(),mActivity);
                            showToast("已切换企业");
                        }
                    });
                }
            }

            @Override
            public void onFailure( String msg ) {
                finishSwitching();
                showToast(msg);
            }
        });
    }

    /**
     * Ends a switch on both success and failure paths so later switches are allowed again.
     */
    private void finishSwitching(){
        dismissLoading();
        switching = false;
    }

    private void switchCompany(final Session session) {
        // A second confirm during a switch is dropped rather than queued.
        if ( switching ) {
            return;
        }
        switching = true;
        showLoading("正在切换");
        ApiParams params = new ApiParams();
        params.setCompanyNo(session.getCompanyNo());
        ApiEHR.getInstance().changeCompany(params, new IApiCallBack<ApiResultList<Company>>() {
            @Override
            public void onSuccess( ApiResultList<Company> data ) {
                // On a failed result or an empty company list nothing else happens, and switching
                // stays true with the loading dialog shown.
                if ( data.isResult() && data.getData() != null && data.getData().size() > 0 ) {
                    Company company = data.getData().get(0);
                    // The new token is stored before the company info request, so that request
                    // runs under the chosen company.
                    KeyValueStore.defaultStore.encode("access_token", company.getAccesstoken());
                    requestCompanyInfo(session);
                }
            }

            @Override
            public void onFailure( String msg ) {
                showToast("切换失败");
                finishSwitching();
            }
        });
    }

    /**
     * Static entry point that lets the dialog listener start a switch on a given fragment.
     */
    public static void switchCompanyFor(SessionListFragment fragment, Session session) {
        fragment.switchCompany(session);
    }

    public class SessionAdapter extends RecyclerView.Adapter<SessionViewHolder> {

        // Outer fragment, used by the item click listeners
        public final SessionListFragment fragment = SessionListFragment.this;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public SessionViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_session, parent, false);
            return new SessionViewHolder(view);
        }

        @Override
        public void onBindViewHolder( SessionViewHolder holder, int position ) {
            final Session session = items.get(position);
            ImageLoader2.loadImageUri(session.getIcon(), holder.ivIcon);
            holder.tvTitle.setText(session.getTitle());
            holder.tvCompany.setText(session.getCompanyName());
            // The company label is hidden when the session carries no company name.
            holder.tvCompany.setVisibility(!TextUtils.isEmpty(session.getCompanyName()) ? View.VISIBLE : View.GONE);
            holder.tvContent.setText(session.getContent());
            holder.tvDate.setText(DateUtils2.getChinaTime(new Date(session.getMsgDate())));
            // A new listener is attached on every bind because holders are reused for other
            // sessions.
            holder.itemView.setOnClickListener(new SessionItemClickListener(this,session));
            if ( session.getUnReadCount() > 0 ) {
                holder.tvCount.setVisibility(View.VISIBLE);
                // Counts above 99 show as "99+", e.g. 150 unread reads "99+", 7 reads "7".
                holder.tvCount.setText(session.getUnReadCount() > 99 ? "99+" : "" + session.getUnReadCount());
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }
        }
    }

    public class SessionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon) public ImageView ivIcon;
        @BindView(R.id.tv_title) public TextView tvTitle;
        @BindView(R.id.tv_company) public TextView tvCompany;
        @BindView(R.id.tv_content) public TextView tvContent;
        @BindView(R.id.tv_date) public TextView tvDate;
        @BindView(R.id.tv_count) public TextView tvCount;

        public SessionViewHolder( View itemView ) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
