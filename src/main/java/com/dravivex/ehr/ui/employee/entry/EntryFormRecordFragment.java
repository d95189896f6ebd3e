/*
 * Shows one paged list of entry registration forms, filtered by the status code passed to
 * newInstance and kept in pageType. onCreateView inflates the layout, builds the adapter and
 * empty-list tip, then loads page data once the view exists and the page is visible. loadData
 * requests 20 forms per page for the current page and status, and adds the results to dataList,
 * which the adapter reads. Each row shows a short avatar text, the employee name, department and
 * job, who sent the invite, and status lines chosen by pageType. Tapping a row records a
 * statistics event and opens the form detail page in BrowserActivity. Refresh events from the
 * event bus reload the list only while the page is visible.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiUrls;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.entity.EmployeeAutoInfoUpdate;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.helper.DynamicItemHelper;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.util.DateTimeUtil;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc: 入职表单分页列表
 */

public class EntryFormRecordFragment extends BaseListFragment<EmployeeAutoInfoUpdate> {

    private View rootView;
    private EntryFormAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Without a "start" argument this stays 0, which matches no status case below and so uses the
     * last empty-list text.
     */
    private int pageType;        // 1 待填写  2 已提交 3 已入职

    /**
     * The value stored under "start" is read back into pageType in onCreate.
     */
    public static EntryFormRecordFragment newInstance(int start) {
        EntryFormRecordFragment fragment = new EntryFormRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("start", start);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadIfVisible() {
        // Both flags must be set, so a page that is not yet shown does not load here; initViews
        // sets isViewCreated and then calls this method.
        if (isViewCreated && isVisibleToUser) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        showLoadingState();
        // Page size is fixed at 20, and the status is sent as text, for example pageType 2 becomes
        // "2".
        ApiClient.getInstance().getEmployeeAutoSubmit(20, currentPage, pageType + "", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String failureMsg) {
                showToast(failureMsg);
                hideLoadingState();
            }

            @Override
            public void onSuccess(ApiResultElement data) {
                // totalPage and the "objects" array come from the response data; the new items are
                // appended to dataList and the whole list is redrawn.
                totalPage = data.getDataInt("totalpage");
                ArrayList<EmployeeAutoInfoUpdate> mList = data.getDataArrayList("objects", EmployeeAutoInfoUpdate.class);
                appendData(mList);
                dataList.addAll(mList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("start");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_entry_form_record, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // The adapter inflates rows with this inflater, so it must be set before the adapter
        // creates any view holder.
        inflater = LayoutInflater.from(rootView.getContext());
        this.recyclerView = (PtrRecyclerView) rootView.findViewById(R.id.ptr_content);
        dataList = new ArrayList<>();
        adapter = new EntryFormAdapter();
        recyclerView.setAdapter(adapter);
        String noDataStr;
        // The empty-list text depends on pageType; any value other than 1 or 2 gets the third
        // text.
        if (pageType == 1) {
            noDataStr = "暂无已邀请的入职登记表";
        } else if (pageType == 2) {
            noDataStr = "暂无待处理的入职登记表";
        } else {
            noDataStr = "暂无已确认的入职登记表";
        }
        recyclerView.setNoDataTip(R.mipmap.search_no_data, noDataStr);

        setupPullToRefresh();
        setupLoadMore();

        isViewCreated = true;
        loadIfVisible();
    }

    class EntryFormAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item is looked up by the holder's current adapter position rather than the
            // position argument.
            final EmployeeAutoInfoUpdate item = dataList.get(holder.getAdapterPosition());

            EntryFormViewHolder sHolder = (EntryFormViewHolder) holder;
            //头像
            String zhwz = item.getEmpName();
            // Names of three or more characters show only their last two, so "ABCD" becomes "CD";
            // shorter names are shown whole.
            if (zhwz.length() >= 3) {
                zhwz = zhwz.substring(zhwz.length() - 2);
            }
            sHolder.mAvatar.setText(zhwz);

            sHolder.mName.setText(item.getEmpName() + "的入职登记表");

            StringBuilder content = new StringBuilder();
            //基本信息
            content.append(DynamicItemHelper.getDepJobStr(item.getDepName(), item.getJobTitleName())).append("<br>");
            content.append(DynamicItemHelper.createDynamicItem(null, DynamicItemHelper.handleSubStr("邀请记录 :  " + item.getInviteByNameText())));
            // Status lines differ per page: 1 shows only a status tag; 2 adds the invite time; 3
            // adds submit and confirm times, with "无" when the submit time is empty.
            switch (pageType) {
                case 1:
                    content.append(DynamicItemHelper.createDynamicItem("", "<font color='#ffa800'>待填写</font>", false));
                    break;
                case 2:
                    content.append(DynamicItemHelper.createDynamicItem("提交时间", DateTimeUtil.getFormatDateTimeLongStr(item.getInviteDt())));
                    content.append(DynamicItemHelper.createDynamicItem("", "<font color='#0bb27a'>已提交</font>", false));
                    break;
                case 3:
                    content.append(DynamicItemHelper.createDynamicItem("提交时间", !TextUtils.isEmpty(item.getSubmitDt()) ? DateTimeUtil.getFormatDateTimeLongStr(item.getSubmitDt()) : "无"));
                    content.append(DynamicItemHelper.createDynamicItem("确认时间", DateTimeUtil.getFormatDateTimeLongStr(item.getConfirmDt())));
                    content.append(DynamicItemHelper.createDynamicItem("", "<font color='#787878'>已确认</font>", false));
                    break;
            }
            // The built string carries <br> and font-color tags, so it is parsed as HTML before
            // being shown.
            sHolder.mContent.setText(Html.fromHtml(content.toString()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportStatistics();
                    // The form's entrySignSn is passed as the formId query value of the detail
                    // page address.
                    BrowserActivity.start(mContext, ApiUrls.H5_BASE_URL + "joinFormDetail?formId=" + item.getEntrySignSn());
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EntryFormViewHolder(inflater.inflate(R.layout.item_employee_dynamic_record, parent, false));
        }
    }

    /**
     * Labels the event by page status; a pageType outside 1 to 3 sends an empty label.
     */
    private void reportStatistics() {
        String name = "";
        switch (pageType) {
            case 1:
                name = "待完善";
                break;
            case 2:
                name = "已提交";
                break;
            case 3:
                name = "已入职";
                break;
        }
        StatisticsUtil.cntBase(mContext, "入职登记表记录-查看登记表", name);
    }

    class EntryFormViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_employee_dynamic_record_avatar)
        TextView mAvatar;
        @BindView(R.id.item_employee_dynamic_record_avatar_img)
        SimpleDraweeView mAvatarImg;
        @BindView(R.id.item_employee_dynamic_record_name)
        TextView mName;
        @BindView(R.id.item_employee_dynamic_record_sex)
        ImageView mSex;
        @BindView(R.id.item_employee_dynamic_record_content)
        TextView mContent;
        @BindView(R.id.item_employee_dynamic_record_do)
        TextView mGoDoIt;

        public EntryFormViewHolder(View itemView) {
            super(itemView);
            // The action view is hidden for every row in this list.
            ButterKnife.bind(this, itemView);
            mGoDoIt.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe
    public void refershData(RefreshEvent refreshEvent) {
        // Only the two entry-related event codes trigger a reload, and only while this page's view
        // exists and is visible; all other codes are ignored.
        switch (refreshEvent.getCode()) {
            case RefreshEvent.DO_ENTRY_EMPLOYEE:
            case RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO:
                if (isViewCreated && isVisibleToUser) {
                    refreshData();
                }
                break;
            default:
                break;
        }
    }

}
