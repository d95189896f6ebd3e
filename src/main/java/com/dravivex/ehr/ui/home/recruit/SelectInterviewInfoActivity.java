/*
 * Shows a single-page list of interview information entries and lets the user pick one. Picking a
 * row posts a RefreshEvent that carries the entry and then closes the screen. onCreate prepares
 * the list and calls getData, whose success callback replaces mData and notifies the adapter.
 * Users who hold the recruit-manage permission also get an add button and a per-row edit control,
 * and both open InterviewInfoAddOrEditActivity. A RefreshEvent with the add/edit-success code
 * starts the fetch again.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.InterviewInfo;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import app.util3.PermissionChecker;

@Deprecated
public class SelectInterviewInfoActivity extends BaseListActivity<InterviewInfo> {
    @BindView(R.id.select_interview_info_title)
    public TitleBar mTitleBar;
    /**
     * Id of the currently chosen entry, read from the "id" extra. Only the row whose id equals it
     * shows the check mark, so a null value marks no row.
     */
    public String interviewInfoId;
    public SelectInterviewInfoAdapter2 adapter;
    
    /**
     * The id is stored under the "id" extra, and onCreate reads it back.
     */
    public static void startThis(Context context, String id) {
        Intent intent = new Intent(context, SelectInterviewInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    
    @Override
    public void getData() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        // The limit of 999 asks for the whole list at once, and onSuccess treats the reply as the
        // only page.
        params.put("p", mPage);
        params.put("limit", 999);
        ApiEHR.getInstance().getApiData("/recruitment/api/config/interview_information/", params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                // On failure the existing rows stay, and the loading dialog is dismissed here.
                showToast(msg);
                dismissLoading();
            }
            
            @Override
            public void onSuccess(ApiResultElement result) {
                // mData is cleared before the new rows are added, so every fetch, including the
                // one after an add/edit event, replaces the list.
                mData.clear();
                // A single page is forced regardless of the server's reply, to match the 999-row
                // request.
                mTotalPage = 1;
                ArrayList<InterviewInfo> list = result.getDataArrayList("objects", InterviewInfo.class);
                loadDataOnSuccess(list);
                mData.addAll(list);
                adapter.notifyDataSetChanged();
                getDataComplete();
            }
        });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_interview_info);
        ButterKnife.bind(this);
        // This must be read before the adapter binds rows, because onBindViewHolder compares every
        // row id against it.
        interviewInfoId = getStringExtra("id");
        mRecyclerView = findViewById(R.id.select_interview_info_content);
        mTitleBar.setTitle("选择面试信息");
        // The same permission check that chooses the empty-state text and the add button also
        // hides the edit controls in SelectViewHolder.
        if (PermissionChecker.getInstance().checkRecruitManagePermissionNoAction()) {
            mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "暂无面试信息", "点击右上角按钮快速添加");
            mTitleBar.setRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mode 1: add
                    InterviewInfoAddOrEditActivity.startThis(context, null, 1);
                }
            });
        } else {
            mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "暂无面试信息，请联系管理员添加");
        }
        // mData must exist before the adapter is attached, because getItemCount reads it directly.
        mData = new ArrayList<>();
        adapter = new SelectInterviewInfoAdapter2();
        mRecyclerView.setAdapter(adapter);
        setNormalRefresh();
        setNormalLoadMore();
        getData();
    }
    
    @Subscribe
    public void refreshData(RefreshEvent event) {
        // event code 108: interview info list changed
        if (event.getCode() == RefreshEvent.REFRESH_INTERVIEW_ADD_EDIT_SUCCESS) {
            getData();
        }
    }
    
    /**
     * Holds one row. The permission check runs once when the holder is created, not on every bind.
     */
    public class SelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_interview_info_name)
        public TextView name;
        @BindView(R.id.item_interview_mobile)
        public TextView mobile;
        @BindView(R.id.item_interview_address)
        public TextView address;
        @BindView(R.id.item_interview_edit)
        public View edit;
        @BindView(R.id.item_interview_info_check)
        public ImageView check;
        @BindView(R.id.item_interview_line)
        public View line;
        
        public SelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (!PermissionChecker.getInstance().checkRecruitManagePermissionNoAction()) {
                line.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Reads the activity's mData and interviewInfoId directly, so the adapter's state is just the
     * activity's state.
     */
    public class SelectInterviewInfoAdapter2 extends RecyclerView.Adapter {
        
        @Override
        public int getItemCount() {
            return mData.size();
        }
        
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InterviewInfo info = mData.get(position);
            SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
            selectViewHolder.name.setText(info.getLinkman());
            selectViewHolder.mobile.setText(info.getLinkmanMobile());
            // The region name and the street address are joined with no separator between them.
            selectViewHolder.address.setText(info.getPCTName() + info.getAddress());
            // Both states are set explicitly because holders are recycled; otherwise a reused row
            // could keep a stale check mark.
            selectViewHolder.check.setVisibility(info.getId().equals(interviewInfoId) ? View.VISIBLE : View.GONE);
            
            // The listeners are reassigned on every bind so that a recycled holder acts on its
            // current entry, not the one it first showed.
            selectViewHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mode 2: edit
                    InterviewInfoAddOrEditActivity.startThis(context, info, 2);
                }
            });
            selectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // event code 109: interview info selected
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_SELECT_INTERVIEW_INFO_SUCCESS, info));
                    // The screen closes right after posting, so the caller receives the choice
                    // only through the event.
                    finish();
                }
            });
        }
        
        
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_interview_info, parent, false));
        }
    }
}
