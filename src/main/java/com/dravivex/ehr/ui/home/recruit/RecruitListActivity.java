/*
 * Shows a paged list of recruitment candidates above a row of shortcut buttons, with a filter
 * label, a filter dialog and a search mode. onCreate wires the views and adapter, then getData
 * sends the current CandidateFiltrateParams, or the search key, to the candidate record endpoint
 * and appends each returned page to the inherited mData that RecruitAdapter renders. Confirmed
 * filters and candidate changes arrive as RefreshEvent messages, after which paging is reset and
 * data reloaded. Search mode hides the normal UI and parks the list and paging state in
 * savedState, so leaving search restores them without a request. The isNavigating flag, set before
 * opening another screen, makes onResume hide the filter dialog on return.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.CommonUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.CandidateFiltrateParams;
import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.util.RecruitStatus;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.ehr.widget.search.SearchContentView;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.search.SearchActionListener;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

import app.util3.AppUtils;
import app.util3.NameDrawable;
import app.util4.EhrUtils;

/**
 * 招聘管理activity
 */
@Route(path = "/old/hr/RecruitListActivity")
public class RecruitListActivity extends BaseListActivity<CandidateInfo>
        implements SearchActionListener {
    /**
     * These views are bound by numeric resource ids when onCreate calls ButterKnife.bind.
     */
    @BindView(2131428876)
    public TitleBar mTitleBar;
    @BindView(2131428873)
    public ImageView mFilterView;
    @BindView(2131428872)
    public PtrRecyclerView mContent;
    @BindView(2131428875)
    public SearchContentView mSearchContentView;
    /**
     * 视图桩
     */
    @BindView(2131428874)
    public ViewStub mViewStub;
    @BindView(2131428870)
    public View mFilterLabelLayout;
    @BindView(2131428871)
    public TextView mFilterLabelText;
    @BindView(2131428841)
    public ImageView mFilterLabelDelete;
    /**
     * Created in onCreate and used by RecruitAdapter to inflate each row.
     */
    public LayoutInflater inflater;
    /**
     * Holds the badge TextViews of the shortcut buttons in layout order and is filled by
     * initFunctionButtons; index 0 is the interview schedule badge that loadTodayInterviews sets.
     */
    public List<TextView> countViews;
    /**
     * Created once in onCreate, but added to the fragment manager only on the first filter click.
     */
    public RecruitFiltrateDialog filtrateDialog;
    /**
     * Holds the total match count from the last applied response and is shown after the filter
     * label as count plus "人".
     */
    public int totalCount;

    /**
     * 是否需要加载第一页数据
     */
    public boolean needLoadingFirstPage = true;

    /**
     * Set true before leaving for another screen and false when the filter dialog is opened;
     * onResume reads it to decide whether to hide the dialog.
     */
    public boolean isNavigating;
    public LinearLayout functionLayout;
    public RecruitAdapter adapter;
    /**
     * Stays null until the first filter click; once set, it tells onFilterViewClick and onResume
     * that the dialog fragment has been added.
     */
    public FragmentTransaction transaction;

    //筛选
    public CandidateFiltrateParams filterParams;

    /**
     * 点击限制
     */
    public long lastClickTime = 0;
    /**
     * Mirrors the last isShowSearchView call; getData uses it to choose search parameters and to
     * decide whether to apply a response.
     */
    public boolean searchMode;
    /**
     * Snapshot of the paging fields and list taken on entering search mode, restored and set back
     * to null on leaving it.
     */
    public Map<String, Object> savedState;
    public String searchKey;

    /**
     * Minimum milliseconds between two accepted right clicks on the title bar.
     */
    public static final long CLICK_INTERVAL = 1000;


    /**
     * Clears every filter: paging goes back to page one, the params are replaced by empty ones,
     * the dialog values are reset through resetValueNoAction, and the list reloads.
     */
    @OnClick(2131428841)
    public void deleteParams() {
        resetPaging();

        filterParams = new CandidateFiltrateParams();
        if (filtrateDialog != null) {
            filtrateDialog.resetValueNoAction();
        }

        getData();
    }

    /**
     * 获取列表数据
     */
    @Override
    public void getData() {
        // The page number travels inside filterParams, so both filter and search requests carry
        // the current mPage.
        filterParams.setP(mPage);
        // Only the first load shows the loading indicator; once the flag is cleared, later loads
        // rely on the refresh and load-more indicators.
        if (needLoadingFirstPage) {
            showLoading();
        }

        HashMap<String, Object> map;
        final boolean search = searchMode;//记录请求发出时是否处于搜索模式
        if (!searchMode) {
            //非搜索
            map = filterParams.getFilterParams();

            // When getFilterParams yields exactly two entries, the params switch to type 40 with
            // the label "全部" and the map is rebuilt; the delete icon is hidden because there is
            // nothing to clear.
            if (map.size() == 2) {
                //状态为'全部'
                filterParams.setType(40);
                filterParams.setTypeName("全部");
                map = filterParams.getFilterParams();
                mFilterLabelDelete.setVisibility(View.GONE);
            } else {
                // A status of -1 leaves the delete icon's visibility unchanged; any other status
                // shows it.
                if (filterParams.getStatus() != -1) mFilterLabelDelete.setVisibility(View.VISIBLE);
            }

            // A status value other than "0", or any channel filter, adds adv_mode false and
            // scene_type 40 to the request.
            if ((map.get("status") != null && !"0".equals(map.get("status")))
                    || map.get("recruitment_channel_ids") != null) {
                map.put("adv_mode", false);
                map.put("scene_type", 40);
            }

            // Every filter request carries order_by 1, and the label shows the filter text before
            // the response arrives.
            map.put("order_by", 1);
            mFilterLabelText.setText(filterParams.getFilterLabel());
        } else {
            //搜索状态
            filterParams.setSearchKew(searchKey);
            map = filterParams.getSearchParams();
            mFilterLabelDelete.setVisibility(View.GONE);
        }

        ApiEHR.getInstance().getApiData("/recruitment/api/v2/candidate_record/", map, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                // The response is applied when search mode is on now or the request was not a
                // search; only a search request answered after leaving search is dropped, which
                // keeps the restored list unchanged.
                if (searchMode || !search) {
                    final List<CandidateInfo> candidateList = result.getDataArrayList("objects", CandidateInfo.class);
                    totalCount = result.getDataInt("total_count");
                    // totalpage feeds getDataComplete's decision on whether more pages can be
                    // loaded.
                    mTotalPage = result.getDataInt("totalpage");

                    loadDataOnSuccess(candidateList);

                    // Copies each item's description into the field bindCandidate reads, before
                    // the items join mData.
                    prepareDescTexts(candidateList);
                    mData.addAll(candidateList);

                    adapter.notifyDataSetChanged();

                    getDataComplete();

                    // An empty first page shows the no-data view and hides the label. Otherwise
                    // the list is made visible again, since an empty search hides it.
                    if (needLoadingFirstPage && mData.size() == 0) {
                        mRecyclerView.showNodataViewByList(mData);
                        mFilterLabelText.setVisibility(View.GONE);
                    } else {
                        if (mRecyclerView.getVisibility() == View.GONE)
                            mRecyclerView.setVisibility(View.VISIBLE);

                        // The count is shown only while the label row is visible, which it is not
                        // in search mode; for example a total of 12 shows the label text followed
                        // by " 12人".
                        if (mFilterLabelLayout.getVisibility() == View.VISIBLE) {
                            mFilterLabelText.setVisibility(View.VISIBLE);

                            // An empty filter label falls back to the display name of the current
                            // status from RecruitStatus.
                            String filterLabel = TextUtils.isEmpty(filterParams.getFilterLabel())
                                    ? RecruitStatus.get(filterParams.getStatus()).valueOf()
                                    : filterParams.getFilterLabel();
                            mFilterLabelText.setText(filterLabel + " " + totalCount + "人");
                        }
                    }

                    // Clearing the flag makes later loads skip the loading indicator.
                    if (needLoadingFirstPage) {
                        dismissLoading();
                        needLoadingFirstPage = false;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure still ends the refresh and load-more indicators and clears the
                // first-load flag, so the list is not left waiting.
                showToast(message);
                getDataComplete();
                if (needLoadingFirstPage) {
                    dismissLoading();
                    needLoadingFirstPage = false;
                }
            }
        });
    }

    /**
     * 数据获取或失败时最后的操作
     */
    @Override
    public void getDataComplete() {
        // The loading indicator is dismissed only when neither a refresh nor a load-more was in
        // progress.
        if (!isLoadingMore && !isRefresh) {
            dismissLoading();
        }
        if (isLoadingMore) mRecyclerView.loadDataComplete();
        if (isRefresh) mRecyclerView.refreshComplete();
        isLoadingMore = false;
        isRefresh = false;
        // 判断是否还需要继续加载更多
        boolean loadMore = mPage < mTotalPage;
        mRecyclerView.setCanLoadingMore(loadMore);
    }

    @Override
    public void hideKeyboard(EditText text) {
        CommonUtil.hideKb(context, text);
    }

    @Override
    public void normalRefresh() {
        super.normalRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_list);
        ButterKnife.bind(this);

        // countViews is built here first, because the success callback of loadTodayInterviews
        // writes to countViews.get(0).
        initFunctionButtons();
        loadTodayInterviews();

        inflater = LayoutInflater.from(this);

        // mRecyclerView and mData are inherited fields and must be set before the adapter and
        // getData use them.
        mRecyclerView = findViewById(R.id.recruit_list_content);
        mData = new ArrayList<>();
        mSearchContentView.setSearchCallBack(this);
        mSearchContentView.setSearchHint("搜索姓名、手机号、邮箱");
        adapter = new RecruitAdapter();
        mRecyclerView.setAdapter(adapter);
        filtrateDialog = new RecruitFiltrateDialog();
        filterParams = new CandidateFiltrateParams();
        mTitleBar.setTitle("招聘管理");
        mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "暂无新候选人", "点击右上角按钮快速添加");
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View leftImageView) {
                finish();
            }

            @Override
            public void onRightClick(View rightView) {
                // Clicks within CLICK_INTERVAL of the last accepted click are ignored; a click 600
                // ms after the previous one is dropped, while one 1200 ms later opens the
                // add-candidate web page.
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime > CLICK_INTERVAL) {
                    lastClickTime = clickTime;

                    isNavigating = true;
                    String url = AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/candidate-add";
                    BrowserActivity.start(context, url);
                }
            }
        });
        setNormalRefresh();
        setNormalLoadMore();

        getData();
    }

    @Override
    public void onDestroy() {
        // The Dialog is dismissed and the fragment removed through the saved transaction only when
        // the dialog fragment has created its Dialog.
        if (filtrateDialog.getDialog() != null) {
            filtrateDialog.getDialog().dismiss();
            transaction.remove(filtrateDialog);
        }
        super.onDestroy();
    }

    @OnClick(2131428873)
    public void onFilterViewClick() {
        // The first click adds the dialog fragment with an empty tag, commits, and hands the
        // transaction to the dialog; later clicks show the fragment and its Dialog again after
        // onResume hid them.
        if (transaction == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(filtrateDialog, "");
            transaction.commit();
            filtrateDialog.setFragmentTransaction(transaction);
        } else {
            transaction.show(filtrateDialog);
            filtrateDialog.getDialog().show();
        }

        // Cleared so that onResume does not hide the dialog that was just opened.
        isNavigating = false;
    }

    /**
     * Event bus handler that reloads the list when filters are confirmed or candidates change.
     */
    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent) {
        switch (refreshEvent.getCode()) {
            case RefreshEvent.REFRESH_CANDIDATE_FILTRATE_SURE:
                //筛选回调
                filterParams = (CandidateFiltrateParams) refreshEvent.getObjBean();
                resetPaging();
                getData();

                mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "", ("该筛选条件下无候选人"));
                break;
            // Leaves search mode, which restores the saved list, then clears that list and reloads
            // page one with the current filters.
            case 106:

                mSearchContentView.setSearchView(false);
                isShowSearchView(false);

                resetPaging();
                mData.clear();
                getData();
                break;
            case RefreshEvent.REFRESH_CANDIDATE_OPERATION_SUCCESS:
            case RefreshEvent.REFRESH_CANDIDATE_ADD_SUCCESS:
                // Same reload as above after a candidate is changed or added, so the new state
                // appears on page one.
                mSearchContentView.setSearchView(false);
                isShowSearchView(false);

                resetPaging();
                mData.clear();
                getData();
                break;
        }
    }

    /**
     * Renders the activity's mData; rows are inflated with the activity's inflater and filled by
     * bindCandidate.
     */
    public class RecruitAdapter extends RecyclerView.Adapter<RecruitViewHolder> {

        @NonNull
        @Override
        public RecruitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecruitViewHolder(inflater.inflate(R.layout.item_employee_dynamic_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecruitViewHolder holder, int position) {
            // The item is read by getAdapterPosition rather than by the position argument.
            final CandidateInfo candidateInfo = mData.get(holder.getAdapterPosition());
            bindCandidate(holder, candidateInfo);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Its fields are filled by the generated binding when the constructor calls ButterKnife.bind
     * on the row view.
     */
    public class RecruitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_employee_dynamic_record_avatar_img)
        public ImageView mAvatarImg;
        @BindView(R.id.item_employee_dynamic_record_name)
        public TextView mName;
        @BindView(R.id.item_employee_dynamic_record_sex)
        public ImageView mSex;
        @BindView(R.id.item_employee_dynamic_record_content)
        public TextView mContent;
        @BindView(R.id.item_employee_dynamic_record_do)
        public TextView mGoDoIt;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取候选人描述说明
     */
    private void prepareDescTexts(List<CandidateInfo> items) {
        // A null list is ignored.
        if (items == null) return;
        for (final CandidateInfo item : items) {
            item.setShowDescText(item.getDescText());
        }
    }

    private void initFunctionButtons() {
        // Without the stub nothing is built, and functionLayout and countViews stay null.
        if (mViewStub != null) {
            String[] functionCaption = new String[]{
                    "面试日程",
                    "招聘职位",
                    "微信招聘"
            };
            // Captions and icons are parallel arrays indexed by j, the button counter.
            Integer[] resIds = new Integer[]{
                    R.mipmap.interview_schedule,
                    R.mipmap.recruit_job,
                    R.drawable.icon_recruit_wechat
            };

            functionLayout = (LinearLayout) mViewStub.inflate();
            countViews = new ArrayList<>();
            // Only even-index children are buttons, so children 0, 2 and 4 map to entries 0, 1 and
            // 2; the layout must have at most three such children, because j indexes the
            // three-entry arrays.
            for (int i = 0, j = 0; i < functionLayout.getChildCount(); i += 2, j++) {
                ViewGroup viewGroup = (ViewGroup) functionLayout.getChildAt(i);
                switch (j) {
                    case 0:
                        viewGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isNavigating = true;
                                startActivity(InterviewScheduleActivity.class);
                            }
                        });
                        break;
                    case 1:
                        viewGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isNavigating = true;
                                startActivity(JobPositionListActivity.class);
                            }
                        });
                        break;
                    case 2:
                        viewGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // WeChat recruiting opens only for a non-free version whose
                                // company info is authenticated; otherwise the click does nothing.
                                if (!AppUtils.isFreeVersion() && AppUtils.getCompanyInfo().isAuthentication()) {
                                    WeChatRecruitListActivity.start(context);
                                }

                            }
                        });
                        break;
                }

                ImageView functionIcon = viewGroup.findViewById(R.id.item_home_fragment_function_img);
                TextView functionTextView = viewGroup.findViewById(R.id.item_home_fragment_function_text);
                ImageLoader2.loadImage(RecruitListActivity.this, resIds[j], functionIcon);
                functionTextView.setText(functionCaption[j]);
                countViews.add((TextView) viewGroup.findViewById(R.id.item_home_fragment_function_count));
            }
        }
    }

    /**
     * 加载面试日程
     */
    private void loadTodayInterviews() {
        ApiEHR.getInstance().getApiDataNoParams("/recruitment/api/mobile/interview/today-interviews/", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                // Today's interview count goes onto the first button's badge; a failure leaves the
                // badge as it was laid out.
                setCountText(countViews.get(0), result.getDataInt("interviews_count"));
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 设置标签数字
     */
    private void setCountText(TextView textView, int count) {
        // A count of zero or less hides the badge; a count above 99 shows "99+", so 150 shows
        // "99+" and 7 shows "7".
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count > 99 ? "99+" : count + "");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one row with an avatar drawn from the name, the name itself, and an HTML line of job
     * position, optional description and colored status.
     */
    private void bindCandidate(RecruitViewHolder holder, final CandidateInfo item) {
        String name = item.getCandidateName();
        // A null or empty name becomes "" so that getNameDrawable always receives a string.
        if (TextUtils.isEmpty(name)) name = "";

        NameDrawable bg = AppUtils.getNameDrawable(holder.mAvatarImg.getContext(), name);

        ImageLoader2.loadCircleImage(holder.mAvatarImg.getContext(), "", holder.mAvatarImg, bg);

        holder.mName.setText(item.getCandidateName());

        StringBuilder builder = new StringBuilder();
        builder.append(EhrUtils.createDynamicItem("", item.getJobPosition().getName()));
        String descText = item.getShowDescText();
        if (!TextUtils.isEmpty(descText)) {
            builder.append(EhrUtils.createDynamicItem("", descText));
        }

        // The action text is hidden on every row.
        holder.mGoDoIt.setVisibility(View.GONE);

        RecruitStatus statusType = RecruitStatus.get(item.getStatus());
        //状态为 32、43、54 时字体为灰色，其余为蓝色
        String statusColor = (item.getStatus() != 32
                && item.getStatus() != 43
                && item.getStatus() != 54) ? "#2D8CF0" : "#80848F";

        // The status item is wrapped in the chosen font color, and the whole builder is then
        // parsed as HTML.
        builder.append(EhrUtils.getHtmlFormatTextColor(statusColor,
                EhrUtils.createDynamicItem("", statusType.valueOf(), false)));

        holder.mContent.setText(Html.fromHtml(builder.toString()));

        // The listener is set again on every bind and captures this row's item, so a recycled row
        // opens its current candidate.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNavigating = true;
                CandidateDetailTwoActivity.start(context, item.getCandidateId(), item.getId(), "", item.getStatus(), 2);
            }
        });
    }

    @Override
    public void searchData(String content) {
        searchKey = content;
        // Empty text sends no request and hides the list instead; non-empty text resets to page
        // one and fetches with searchKey.
        if (!TextUtils.isEmpty(content)) {
            resetPaging();

            getData();
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void isShowSearchView(boolean isShow) {
        // Entering search saves the paging fields and a copy of mData, then empties the list;
        // leaving restores them and redraws without a network call.
        searchMode = isShow;
        if (isShow) {
            mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "", ("未搜索到该候选人"));
            mRecyclerView.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.GONE);
            functionLayout.setVisibility(View.GONE);
            mFilterLabelLayout.setVisibility(View.GONE);
            mFilterView.setVisibility(View.GONE);

            savedState = new HashMap<>();
            savedState.put("mPage", mPage);
            savedState.put("mTotalPage", mTotalPage);
            savedState.put("isRefresh", isRefresh);
            savedState.put("isLoadingMore", isLoadingMore);

            // A copy is needed because mData itself is cleared next and then filled with search
            // results.
            List<CandidateInfo> items = new ArrayList<>();
            items.addAll(mData);

            mData.clear();
            adapter.notifyDataSetChanged();

            savedState.put("mData", items);
        } else {
            clearNoDataTip();
            mRecyclerView.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.VISIBLE);
            functionLayout.setVisibility(View.VISIBLE);
            mFilterLabelLayout.setVisibility(View.VISIBLE);
            mFilterView.setVisibility(View.VISIBLE);

            // savedState is null when search was never entered, in which case the current list is
            // kept.
            if (savedState != null) {
                mPage = (int) savedState.get("mPage");
                mTotalPage = (int) savedState.get("mTotalPage");
                isRefresh = (boolean) savedState.get("isRefresh");
                isLoadingMore = (boolean) savedState.get("isLoadingMore");

                // For example, a restored page 1 of 4 turns load-more back on.
                mRecyclerView.setCanLoadingMore(mPage < mTotalPage);

                mData.clear();
                mData.addAll((List<CandidateInfo>) savedState.get("mData"));
                mRecyclerView.showNodataViewByList(mData);
                adapter.notifyDataSetChanged();

                savedState = null;
            }
        }
    }

    private void clearNoDataTip() {
        mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, "", "");
    }

    /**
     * Goes back to page 1 of 1 and marks the next load as a refresh, which getDataComplete uses to
     * end the refresh indicator.
     */
    private void resetPaging() {
        mPage = 1;
        mTotalPage = 1;
        isRefresh = true;
        isLoadingMore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On returning from a screen opened after the dialog was added, both the Dialog and its
        // fragment are hidden and the flag is cleared.
        if (transaction != null && isNavigating) {
            filtrateDialog.getDialog().hide();
            transaction.hide(filtrateDialog);
            isNavigating = false;
        }
    }

    /**
     * Starts this activity with no extras.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, RecruitListActivity.class);
        context.startActivity(intent);
    }
}
