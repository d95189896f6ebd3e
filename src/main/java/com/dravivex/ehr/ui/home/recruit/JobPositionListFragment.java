/*
 * Shows a paged list of job positions in one of two states, recruiting or stopped, and lets the
 * user search them by position name. The type comes from the fragment arguments and decides both
 * the request parameters and the empty-list texts. requestData fetches twenty items a page, puts a
 * count header in front when not searching, appends the results to items and refreshes the
 * adapter; finishLoading then ends the active indicator. Entering search saves paging state and
 * list in savedState and shows an empty list, and leaving search puts them back.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.CommonUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import app.util3.PermissionChecker;
import app.util4.EhrUtils;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.entity.JobPositionInfo;
import com.dravivex.ehr.ui.home.PartBarView;
import ui.search.SearchActionListener;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.ehr.widget.search.SearchContentView;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 招聘+职位列表
 */
public class JobPositionListFragment extends BaseListFragment<JobPositionInfo> implements SearchActionListener {
    /**
     * Bundle key under which newInstance stores the list type and onCreate reads it back.
     */
    public static final String ARG_TYPE_KEY = "type_params";
    /**
     * 招聘中
     */
    public static final int TYPE_RECRUITING = 1;
    /**
     * 停止中
     */
    public static final int TYPE_STOPPED = 2;

    /**
     * Taken from the root view's context in onCreateView; the adapter builds every row with it, so
     * rows can only be created after onCreateView.
     */
    public LayoutInflater inflater;
    public JobPositionListActivity activity;
    public SearchContentView searchView;
    /**
     * True while the search view is shown; requestData then adds the keyword filter and skips the
     * count header.
     */
    public boolean searching;
    public String keyword;
    /**
     * One placeholder with view type 99 that the adapter draws as the header bar; it is reused for
     * every page, and the contains check in requestData keeps it from being inserted twice.
     */
    public JobPositionInfo headerItem;

    /**
     * Stays 0 when no arguments were set; then no empty-list text is chosen and requests use the
     * stopped-state parameters.
     */
    public int type;//类型标记 1：招聘中，2：停止中

    /**
     * Snapshot taken on entering search under the keys mPage, mTotalPage, isRefresh, isLoadingMore
     * and mData; null when none is pending.
     */
    public Map<String, Object> savedState;


    public JobPositionAdapter adapter;

    /**
     * The type goes into the arguments so that it is restored with the fragment; pass
     * TYPE_RECRUITING or TYPE_STOPPED.
     */
    public static JobPositionListFragment newInstance(int type) {
        JobPositionListFragment fragment = new JobPositionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_KEY, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void hideKeyboard(EditText editText) {
        CommonUtil.hideKb(getActivity(), editText);
    }

    @Override
    public void isShowSearchView(boolean isShowSearchView) {
        searching = isShowSearchView;
        if (isShowSearchView) {//点击搜索框时，标记状态、并存储数据 初始化

            recyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "", "未搜索到该招聘职位");

            recyclerView.setVisibility(View.GONE);
            // Paging fields and flags are stored boxed under fixed keys; the casts on restore
            // depend on these same keys and types.
            savedState = new HashMap<>();
            savedState.put("mPage", pageIndex);
            savedState.put("mTotalPage", maxPage);
            savedState.put("isRefresh", refreshing);
            savedState.put("isLoadingMore", loadingMore);
            // items is copied before it is cleared, so clearing the shown list leaves the saved
            // data intact.
            List<JobPositionInfo> itemsTemp = new ArrayList<>();
            itemsTemp.addAll(items);
            items.clear();
            adapter.notifyDataSetChanged();
            savedState.put("mData", itemsTemp);
        } else {//初始化页面

            // Restores the type-specific empty-list text that the search text replaced on entering
            // search.
            updateNoDataTip();
            recyclerView.setVisibility(View.VISIBLE);
            // Without a snapshot, for example when leaving search twice in a row, the current
            // items are left as they are.
            if (savedState != null) {
                pageIndex = (int) savedState.get("mPage");
                maxPage = (int) savedState.get("mTotalPage");
                refreshing = (boolean) savedState.get("isRefresh");
                loadingMore = (boolean) savedState.get("isLoadingMore");
                // Load-more follows the restored paging: page 2 of 5 allows it, page 5 of 5 does
                // not.
                recyclerView.setCanLoadingMore(pageIndex < maxPage);
                items.clear();
                items.addAll((List<JobPositionInfo>) savedState.get("mData"));
                recyclerView.showNodataViewByList(items);
                adapter.notifyDataSetChanged();
                // Dropping the snapshot makes the restore happen only once, so a later exit cannot
                // bring back old data.
                savedState = null;

            }
        }

        // Must run while attached, because activity is set in onAttach and cleared in onDetach.
        activity.isShowSearch(isShowSearchView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires JobPositionListActivity as host; any other host makes it throw
        // ClassCastException.
        activity = (JobPositionListActivity) getActivity();
    }

    @Override
    public boolean autoTrackPage() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE_KEY);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contract_list, container, false);
        recyclerView = v.findViewById(R.id.contract_list);
        searchView = v.findViewById(R.id.contract_search);
        this.inflater = LayoutInflater.from(v.getContext());
        // Search callbacks such as searchData, isShowSearchView and hideKeyboard come back to this
        // fragment.
        searchView.setSearchCallBack(this);
        initViews();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 释放activity
        activity = null;
    }

    /**
     * Only the stop and edit success codes act here: search is closed, paging is reset, and page
     * one is requested as a refresh.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        int code = event.getCode();
        if (code == RefreshEvent.REFRESH_STOP_JOB_POSITION_SUCCESS || code == RefreshEvent.REFRESH_EDIT_JOB_POSITION_SUCCESS) {
            searchView.setSearchView(false);
            pageIndex = 1;
            maxPage = 1;
            refreshing = true;
            loadingMore = false;
            requestData();
        }
    }

    @Override
    public void searchData(String text) {//发起搜索
        keyword = text;
        if (!TextUtils.isEmpty(text)) {
            pageIndex = 1;
            maxPage = 1;
            refreshing = true;
            loadingMore = false;
            requestData();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void initViews() {


        // items must exist before the adapter is attached and data requested, because the adapter
        // reads it for its count and rows.
        items = new ArrayList<>();
        headerItem = new JobPositionInfo();
        // View type 99 is the marker the adapter uses to tell the header from position rows.
        headerItem.setViewType(99);
        adapter = new JobPositionAdapter();
        recyclerView.setAdapter(adapter);

        updateNoDataTip();

        searchView.setSearchHint("搜索职位名称");
        setupRefresh();
        setupLoadMore();
        requestData();
    }

    /**
     * Recruiting shows only a description unless the user may manage recruitment, which adds a
     * title and a hint to add a position; stopped shows only a description; any other type leaves
     * both empty.
     */
    private void updateNoDataTip() {
        String title = "";
        String des = "";
        switch (type) {
            case TYPE_RECRUITING:
                des = "暂无招聘中的职位";
                if (PermissionChecker.getInstance().checkRecruitManagePermissionNoAction()) {
                    title = "暂无招聘中的职位";
                    des = "点击右上角按钮快速添加";
                }
                break;
            case TYPE_STOPPED:
                des = "暂无停止招聘的职位";
                break;
        }
        recyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, title, des);

    }


    @Override
    public void requestData() {
        showLoadingIfIdle();

        HashMap<String, Object> params = new HashMap<>();
        // Both parameters follow the type: recruiting sends scene_type 5 and type 1, and any other
        // value, stopped or the default 0, sends 6 and 2.
        params.put("scene_type", type == TYPE_RECRUITING ? 5 : 6);
        params.put("order_way", 1);
        params.put("type", type == TYPE_RECRUITING ? 1 : 2);    // 1 招聘中， 2 停止招聘
        params.put("p", pageIndex);         // 第几页
        params.put("limit", 20);     // 每页20条


        // The filter is sent only in search mode, so a normal reload ignores a keyword left over
        // from an earlier search.
        if (searching) {
            //如果是搜索状态下，加上筛选条件
            params.put("job_name", keyword);

        }

        ApiEHR.getInstance().getApiData("/recruitment/api/v2/job_position/list/", params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                finishLoading();
            }

            @Override
            public void onSuccess(ApiResultElement data) {
                List<JobPositionInfo> positions = data.getDataArrayList("objects", JobPositionInfo.class);
                // totalpage becomes maxPage, which finishLoading compares with pageIndex to decide
                // whether more can load.
                maxPage = data.getDataInt("totalpage");
                //写进条目
                showData(positions);

                setPositionDescriptions(positions);
                // The header goes in only outside search, only if it is not already listed and
                // only when this page has results; for example, type 1 with total_count 12 names
                // it 招聘中 12个.
                if (!isSearching(JobPositionListFragment.this) && !getItemsForContains(JobPositionListFragment.this).contains(getHeaderItem(JobPositionListFragment.this))) {
                    if (positions.size() > 0) {
                        getHeaderItem(JobPositionListFragment.this).setName((getType(JobPositionListFragment.this) == 1 ? "招聘中" : "停止招聘") + " " + data.getDataInt("total_count") + "个");
                        getItemsForInsert(JobPositionListFragment.this).add(0, getHeaderItem(JobPositionListFragment.this));
                    }
                }

                //添加到集合
                getItemsForAppend(JobPositionListFragment.this).addAll(positions);
                getAdapter(JobPositionListFragment.this).notifyDataSetChanged();

                finishLoading();

                // A list hidden by an empty search or by entering search is shown again once
                // results arrive; getRecyclerView and getListView return the same view.
                if (getRecyclerView(JobPositionListFragment.this).getVisibility() == View.GONE) {
                    getListView(JobPositionListFragment.this).setVisibility(View.VISIBLE);
                }


            }
        });
    }

    @Override
    public void finishLoading() {
        // The plain loading dialog is dismissed only for a load that was neither a refresh nor a
        // load-more; otherwise the matching pull indicator is completed.
        if (!loadingMore && !refreshing) {
            dismissLoading();
        }
        if (loadingMore) {
            recyclerView.loadDataComplete();
        }

        if (refreshing) {
            recyclerView.refreshComplete();
        }

        // Flags are cleared so the next call starts idle; load-more stays on only while pages
        // remain: pageIndex 1 with maxPage 3 allows it, maxPage 1 does not.
        loadingMore = false;
        refreshing = false;
        recyclerView.setCanLoadingMore(pageIndex < maxPage);
    }

    /**
     * Draws items directly; each item's view type picks the layout, 99 for the header bar and
     * anything else for a position row.
     */
    public class JobPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final JobPositionInfo info = items.get(holder.getAdapterPosition());

            if (items.get(position).getViewType() != 99) {
                bindPositionView((JobPositionViewHolder) holder, info);
            } else {
                ((HeaderViewHolder) holder).partBarView.setText(info.getName());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != 99) {
                return new JobPositionViewHolder(inflater.inflate(R.layout.item_job_position, parent, false));
            } else {
                return new HeaderViewHolder(inflater.inflate(R.layout.item_header, parent, false));
            }
        }
    }


    /**
     * Copies each position's first combined text into the description the row shows; a null list
     * is ignored.
     */
    private void setPositionDescriptions(List<JobPositionInfo> positions) {
        if (positions == null)
            return;
        for (JobPositionInfo info : positions) {
            info.setShowPositionDesc(info.getCombineTextFirst());
        }
    }

    /**
     * Fills one row with the name, an HTML body built from three labelled parts, and a progress
     * badge.
     */
    private void bindPositionView(JobPositionViewHolder holder, final JobPositionInfo info) {

        holder.mName.setText(info.getName());

        StringBuilder builder = new StringBuilder();

        // The department shows 无 when empty, otherwise the result of getLastDepName on it.
        builder.append(EhrUtils.createDynamicItem("", info.getShowPositionDesc()))
                .append(EhrUtils.createDynamicItem("用人部门", TextUtils.isEmpty(info.getDepName()) ? "无" : EhrUtils.getLastDepName(info.getDepName())))
                .append(EhrUtils.createDynamicItem("招聘情况", info.getCombineTextSecond(), false));

        // The builder holds HTML markup, so Html.fromHtml parses it before display.
        holder.mContent.setText(Html.fromHtml(builder.toString()));

        // 进度为"-"时背景灰色
        if (info.getProgress_total().equals("-")) {
            holder.mStatus.setBackgroundResource(R.color.text_tips_7);
        } else {
            holder.mStatus.setBackgroundResource(R.color.blu_300);
        }
        holder.mStatus.setText("招聘进度" + info.getProgress_total());

        // The listener keeps the info bound here; on click it writes the list type into it as
        // status and opens the detail screen by id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setStatus(getType(JobPositionListFragment.this));
                JobPositionDetailActivity.startThis(mActivity, info.getId());
            }
        });
    }

    /**
     * Static accessors give the request callback and other callers access to fragment fields;
     * every items getter below returns the same list.
     */
    public static boolean isSearching(JobPositionListFragment fragment) {
        return fragment.searching;
    }

    public static JobPositionInfo getHeaderItem(JobPositionListFragment fragment) {
        return fragment.headerItem;
    }

    public static List getItemsForAppend(JobPositionListFragment fragment) {
        return fragment.items;
    }

    public static List getItemsForContains(JobPositionListFragment fragment) {
        return fragment.items;
    }

    public static List getItemsForInsert(JobPositionListFragment fragment) {
        return fragment.items;
    }

    public static JobPositionAdapter getAdapter(JobPositionListFragment fragment) {
        return fragment.adapter;
    }

    public static PtrRecyclerView getListView(JobPositionListFragment fragment) {
        return fragment.recyclerView;
    }

    public static PtrRecyclerView getRecyclerView(JobPositionListFragment fragment) {
        return fragment.recyclerView;
    }

    public static List getItemsForBind(JobPositionListFragment fragment) {
        return fragment.items;
    }

    public static List getItemsForType(JobPositionListFragment fragment) {
        return fragment.items;
    }

    public static LayoutInflater getInflater(JobPositionListFragment fragment) {
        return fragment.inflater;
    }

    /**
     * bindPositionItem, applyPositions and applyPositionDescriptions forward to the instance
     * methods they wrap.
     */
    public static void bindPositionItem(JobPositionListFragment fragment, JobPositionViewHolder holder, JobPositionInfo info) {
        fragment.bindPositionView(holder, info);
    }

    public static void applyPositions(JobPositionListFragment fragment, List positions) {
        fragment.showData(positions);
    }

    public static List getItemsForCount(JobPositionListFragment fragment) {
        return fragment.items;
    }

    public static List getItemsForViewType(JobPositionListFragment fragment) {
        return fragment.items;
    }

    public static void applyPositionDescriptions(JobPositionListFragment fragment, List positions) {
        fragment.setPositionDescriptions(positions);
    }

    public static int getType(JobPositionListFragment fragment) {
        return fragment.type;
    }

    public class JobPositionViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor from the ids in the
         * annotations.
         */
        @BindView(R2.id.item_job_position_name)
        public TextView mName;
        @BindView(R2.id.item_job_position_content)
        public TextView mContent;
        @BindView(R2.id.item_job_position_state)
        public TextView mStatus;

        public JobPositionViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {


        /**
         * Filled by ButterKnife.bind in the constructor; the header row uses it only to show the
         * header item's name.
         */
        @BindView(R2.id.pbv)
        public PartBarView partBarView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets maxPage and returns the same value; for example, 4 sets maxPage to 4 and returns 4.
     */
    public static int setTotalPage(JobPositionListFragment fragment, int x1) {
        fragment.maxPage = x1;
        return x1;
    }
}
