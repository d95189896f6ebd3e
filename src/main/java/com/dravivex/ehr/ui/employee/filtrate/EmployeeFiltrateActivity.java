/*
 * Shows a paged employee list filtered by an EmployeeFiltrateParams, with a keyword search mode on
 * top of it. onCreate waits for work types to load, then sets up the label and makes the first
 * getData call. getData sends the params with a page size of 20, and its callback updates the
 * label and visibility and appends rows to mData, which the inner adapter renders. New filters
 * arrive as a RefreshEvent that carries replacement params. Entering search saves the paging state
 * and mData in originDatas, and leaving search restores them. The flags loading, searching and
 * resumeRefresh coordinate these paths.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import app.helper.CommonUtil;
import app.util2.Logger;
import app.helper.WorkTypeSelect;
import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.NameDrawable;
import app.util3.SelectHolder;
import app.util4.EhrUtils;
import component.AppComponentHolder;
import app.helper.ImageLoader2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeFragmentLabelCount;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeFiltrateParams;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;
import com.dravivex.oldehr.R2;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/old/employee/EmployeeFiltrateActivity")
public class EmployeeFiltrateActivity extends BaseListActivity<EmployeeDetail> {

    /**
     * When labelCount's title equals this value, no work type is forced into the params and the
     * filter dialog keeps all its options; otherwise the title picks a work type.
     */
    public static final String DEFAULT_LABEL = "在职员工";
    @BindView(2131427900)
    public TextView mSwitch;
    public LayoutInflater inflater;
    public EmployeeFiltrateDialog filtrateDialog;
    public EmployeeFiltrateAdapter adapter;
    public EmployeeFiltrateParams filtrateParams;
    public EmployeeFragmentLabelCount labelCount;
    public FragmentTransaction fragmentTransaction;
    /**
     * Filled once by the WorkTypeSelect callback in onCreate; until then it is empty, so
     * updateWorkType finds no match and leaves the params alone.
     */
    public final List<DialogSelectItem> workTypes = new ArrayList<>();
    /**
     * True while the search layout is shown; getKeyword only returns input text in this state, and
     * getData then leaves labelText and the label layout untouched.
     */
    public boolean searching;

    /**
     * Set at the start of getData and cleared on failure or after results are appended;
     * setSearchMode ignores toggles while it is true.
     */
    public boolean loading;
    /**
     * Set before leaving for the roster or detail screen; onResume consumes it once to hide the
     * filter dialog again.
     */
    public boolean resumeRefresh;

    /**
     * Label plus total count from the last non-search load, e.g. an empty search label and a total
     * of 12 give DEFAULT_LABEL + " 12人"; put back on mLabels when search ends.
     */
    public String labelText;

    /**
     * Snapshot of paging flags and a copy of mData, taken when search starts; reset to null after
     * it has been restored.
     */
    public Map<String, Object> originDatas;

    @BindView(2131427830)
    public RelativeLayout mSearchLayout;
    @BindView(2131427901)
    public TitleBar mTitleBar;
    @BindView(R2.id.v_go_search)
    public View vGoSearch;
    @BindView(2131427887)
    public View mLabelLayout;
    @BindView(2131427888)
    public TextView mLabels;
    @BindView(2131427858)
    public ImageView mDelete;
    @BindView(R2.id.employee_department_search_cancel)
    public TextView mSearchCancel;
    @BindView(2131427829)
    public EditText mSearchInput;
    @BindView(R2.id.iv_clear_input)
    public ImageView ivClearInput;

    /**
     * labelCount travels as a Serializable extra under "label_count" and is read back in onCreate;
     * many methods call getTitle on it, so it must not be null.
     */
    public static void startThis(Context context, EmployeeFragmentLabelCount labelCount) {
        Intent intent = new Intent(context, EmployeeFiltrateActivity.class);
        intent.putExtra("label_count", labelCount);
        context.startActivity(intent);
    }

    @OnClick(2131427858)
    public void deleteParams() {
        // Clearing the filter restarts at the first page with fresh params, so nothing from the
        // old filter carries over.
        mPage = 1;
        isLoadingMore = false;
        filtrateParams = new EmployeeFiltrateParams();

        // The new params object has no work type, so the one implied by the page title has to be
        // applied again before reloading.
        updateWorkType();
        mLabels.setText(labelCount.getTitle());
        placeholder();

        //删除筛选条件的时候，同步清空筛选Dialog里的选中条件
        if (filtrateDialog != null) {
            // Also clears the dialog's selections so its next display matches the cleared params.
            filtrateDialog.resetValueNoAction();
        }

        getData();
    }

    /**
     * Posted with a 300 ms delay from the text watcher; each keystroke removes the pending run
     * first, so only the last edit in a burst reaches submitSearch.
     */
    public final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            submitSearch();
        }
    };


    @Override
    public void getData() {
        loading = true;
        showLoadingDialog();
        filtrateParams.setP(mPage);
        // Page size is fixed at 20; mTotalPage comes back in the response's "totalpage".
        filtrateParams.setLimit(20);

        // A keyword is set only while searching with non-empty input; the keyword stays on the
        // params until setSearchMode(false) clears it.
        if (!TextUtils.isEmpty(getKeyword())) {
            filtrateParams.setKeyword(getKeyword());
        }

        ApiEHR.getInstance().advancedSearchEmployee(filtrateParams, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                mTotalPage = result.getDataInt("totalpage");
                int total = result.getDataInt("total_count");
                if (total > 0) {
                    // The search entry appears only when there are results and the screen is not
                    // already in search mode.
                    if (!searching) vGoSearch.setVisibility(View.VISIBLE);

                } else {
                    vGoSearch.setVisibility(View.GONE);
                }

                StringBuilder sb = new StringBuilder()
                        .append(getSearchLabelOrDefault());

                // Appending the count changes sb itself, so outside search the visible label and
                // labelText both show it, e.g. " 5人"; in search the label shows no count and
                // labelText keeps the earlier value.
                if (!searching) {
                    labelText = sb.append(" ").append(total).append("人").toString();
                }
                mLabels.setText(sb.toString());

                if (total > 0) {
                    mSwitch.setVisibility(View.VISIBLE);
                } else {
                    mSwitch.setVisibility(View.GONE);
                }
                ArrayList<EmployeeDetail> list = result.getDataArrayList("objects", EmployeeDetail.class);

                if (!searching) {
                    // When the filter label equals the page title, the label bar hides on zero
                    // results; otherwise it stays visible if a filter label is set or there are
                    // results.
                    if (labelCount.getTitle().equals(filtrateParams.getSearchLabel())) {
                        mLabelLayout.setVisibility(labelCount.getTitle().equals(filtrateParams.getSearchLabel()) && total == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        mLabelLayout.setVisibility(!TextUtils.isEmpty(filtrateParams.getSearchLabel()) || total != 0 ? View.VISIBLE : View.GONE);
                    }

                    updateNoDataTip();
                }

                loadDataOnSuccess(list);

                // In search mode with an empty keyword, the results are neither appended nor
                // shown, and the method returns here.
                if (searching) {
                    //搜索模式下关键字为空时不添加到列表
                    if (TextUtils.isEmpty(getKeyword())) {
                        return;
                    }
                }
                // Results are appended, so page-by-page loads build up the list the adapter reads
                // through getItemCount.
                mData.addAll(list);
                adapter.notifyDataSetChanged();
                loading = false;
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                // On failure the base class's completion step still runs, so the refresh and
                // load-more state can finish.
                getDataComplete();
                loading = false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_filtrate);
        ButterKnife.bind(this);
        // mRecyclerView is a base-class field that is looked up here after binding;
        // updateNoDataTip and setSearchMode use it for no-data tips.
        mRecyclerView = findViewById(R.id.employee_filtrate_content);
        labelCount = (EmployeeFragmentLabelCount) getIntent().getSerializableExtra("label_count");

        inflater = LayoutInflater.from(this);
        filtrateDialog = new EmployeeFiltrateDialog();
        // The dialog receives this activity's simple class name as its opener.
        filtrateDialog.setStartActivity(EmployeeFiltrateActivity.class.getSimpleName());
        mData = new ArrayList<>();
        adapter = new EmployeeFiltrateAdapter();
        filtrateParams = new EmployeeFiltrateParams();
        mTitleBar.setTitle("员工筛选");
        mRecyclerView.setAdapter(adapter);
        mTitleBar.setRightIcon(R.drawable.icon_menu_filter);
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                showFiltrateLayout();
            }
        });
        setNormalRefresh();
        setNormalLoadMore();

        // The first load waits for the work types so updateWorkType can match the page title; if
        // fetching them fails, only a toast appears and no list is loaded.
        WorkTypeSelect.getInstance().getSelectItem(new SelectHolder.Callback2<Object>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(List<DialogSelectItem> list, Object obj) {
                String json = AppComponentHolder.obtainAppComponentFromContext(EmployeeFiltrateActivity.this).gson().toJson(list);
                Logger.i("类型获取：" + json);
                workTypes.addAll(list);
                setupLabelState();
                placeholder();
                getData();
            }
        });

        // These three clicks go to onClick below, which tells them apart by view id.
        vGoSearch.setOnClickListener(this);
        mSearchCancel.setOnClickListener(this);
        ivClearInput.setOnClickListener(this);
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows whether the input is empty; non-empty input schedules a
                // debounced search, while empty input just hides the list without a query.
                ivClearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    hd.removeCallbacks(searchTask);
                    hd.postDelayed(searchTask, 300);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onDestroy() {
        // The dialog is only dismissed and removed when its Dialog exists, which happens after
        // showFiltrateLayout has added it.
        if (filtrateDialog.getDialog() != null) {
            filtrateDialog.getDialog().dismiss();
            fragmentTransaction.remove(filtrateDialog);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the roster or detail screen, hides the filter dialog once and then
        // clears the flag.
        if (fragmentTransaction != null && resumeRefresh) {
            filtrateDialog.getDialog().hide();
            fragmentTransaction.hide(filtrateDialog);
            resumeRefresh = false;
        }
    }

    /**
     * Receives EventBus events; the four listed codes reload the list with the current params.
     */
    @Subscribe
    public void refreshData(RefreshEvent event) {
        switch (event.getCode()) {
            case RefreshEvent.ADD_EMPLOYEE_COMPLETE:
            case RefreshEvent.EMPLOYEE_HEADER_CHANGE:
            case RefreshEvent.EMPLOYEE_DELETE_REFRESH:
            case RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS: {
                normalRefresh();
                break;
            }
            case RefreshEvent.REFRESH_FILTRATE_SURE: {
                // Skips the event when the label already shown equals the new params' search
                // label.
                if (mLabels.getText().equals(((EmployeeFiltrateParams) event.getObjBean()).getSearchLabel()))
                    return;

                filtrateParams = ((EmployeeFiltrateParams) event.getObjBean());

                // On a page other than the default one, the new params get the work type from the
                // title again; on the default page an empty label falls back to DEFAULT_LABEL.
                if (!labelCount.getTitle().equals(DEFAULT_LABEL)) {
                    updateWorkType();
                    mLabels.setText(filtrateParams.getSearchLabel());

                } else {
                    mLabels.setText(!TextUtils.isEmpty(filtrateParams.getSearchLabel())
                            ? filtrateParams.getSearchLabel()
                            : DEFAULT_LABEL);
                }
                // The switch stays hidden until a later successful load with results shows it
                // again.
                mSwitch.setVisibility(View.GONE);
                placeholder();
                showLoadingDialog();
                normalRefresh();
                break;
            }
        }
    }

    public void showFiltrateLayout() {
        // The first call adds the dialog fragment with a new committed transaction and passes that
        // transaction to the dialog; later calls reuse it to show the fragment and its dialog.
        if (fragmentTransaction == null) {
            //手动实例化事务管理器
            fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            //将Fragment添加到事务管理器中
            fragmentTransaction.add(filtrateDialog, "");
            fragmentTransaction.commit();
            filtrateDialog.setFragmentTransaction(fragmentTransaction);
            return;
        }
        fragmentTransaction.show(filtrateDialog);
        filtrateDialog.getDialog().show();
    }

    @OnClick(2131427900)
    public void switchToTable() {
        // Marks the return so onResume hides the filter dialog, then opens the roster with the
        // current search params and the page title.
        resumeRefresh = true;
        EmployeeRosterActivity.startThis(context, filtrateParams.getSearchParams(), labelCount.getTitle());
    }

    @Override
    public void onBackPressed() {
        // While the search layout is visible, back leaves search mode instead of closing the
        // screen.
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            setSearchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_go_search) {
            setSearchMode(true);
        } else if (id == R.id.employee_department_search_cancel) {
            onBackPressed();
        } else if (id == R.id.iv_clear_input) {
            mSearchInput.setText("");
        }
    }

    private String getKeyword() {
        String key = mSearchInput.getText().toString();
        // Outside search this returns "", so leftover text in the input never affects list-mode
        // queries.
        if (searching && !TextUtils.isEmpty(key)) {
            return key;
        }
        return "";
    }


    private void setupLabelState() {
        updateWorkType();

        mLabels.setText(labelCount.getTitle());
        mTitleBar.setTitle(labelCount.getTitle());

        // Titles other than DEFAULT_LABEL limit the dialog to a fixed set of option indices.
        if (!DEFAULT_LABEL.equals(labelCount.getTitle())) {
            filtrateDialog.setShowType(new int[]{0, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12});
        }
    }

    private void updateNoDataTip() {
        // When the filter label equals the title, the empty-category tip is shown; another
        // non-empty label gets the no-match tip, and no label gets a tip with a button that opens
        // EmployeeAddActivity.
        if (labelCount.getTitle().equals(filtrateParams.getSearchLabel())) {
            String nodataTip = labelCount.getTitle().equals(filtrateParams.getSearchLabel())
                    ? ("暂无" + labelCount.getTitle() + "员工")
                    : "该筛选条件下无员工";
            mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, nodataTip);

        } else if (!TextUtils.isEmpty(filtrateParams.getSearchLabel())) {
            mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "该筛选条件下无员工");
        } else {
            mRecyclerView.setNoDataTipBtnClick(R.drawable.icon_search_no_data, "暂无" + labelCount.getTitle(),
                    "添加员工", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmployeeAddActivity.startThis(context);
                        }
                    });
        }
    }

    private void placeholder() {
    }

    /**
     * 提交搜索内容
     */
    private void submitSearch() {
        String title = mSearchInput.getText().toString();
        Logger.log("search.keyword=" + title);
        // Empty input does nothing; otherwise paging goes back to the first page and a refresh
        // flag is set, so results replace the list rather than being added to it.
        if (TextUtils.isEmpty(title)) return;
        mPage = 1;
        mTotalPage = 1;
        isRefresh = true;
        isLoadingMore = false;
        getData();
    }

    private void updateWorkType() {
        // Only titles other than DEFAULT_LABEL select a work type; the first entry whose content
        // equals the title wins, and with no match the params are left unchanged.
        if (!DEFAULT_LABEL.equals(labelCount.getTitle())) {
            for (int i = 0; i < workTypes.size(); i++) {
                if (workTypes.get(i).getContent().equals(labelCount.getTitle())) {
                    filtrateParams.setWorkType(workTypes.get(i).getType());
                    filtrateParams.setWorkTypeName(workTypes.get(i).getContent());
                    break;
                }
            }
        }
    }

    /**
     * 切换搜索状态
     *
     * @param search true启动搜索
     */
    private void setSearchMode(boolean search) {
        // Toggling is ignored while a load is in progress, so the snapshot is never taken from a
        // half-finished list.
        if (loading) return;
        searching = search;

        if (search) {
            Logger.log("切换搜索 mData=" + JsonUtils.toJSONString(mData));
            CommonUtil.showKb(mSearchInput, context);
            mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "未搜索到该员工");
            mSearchLayout.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            vGoSearch.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLabelLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(labelText))
                mLabels.setText(getSearchLabelOrDefault());

            originDatas = new HashMap<>();
            originDatas.put("mPage", mPage);
            originDatas.put("mTotalPage", mTotalPage);
            originDatas.put("isRefresh", isRefresh);
            originDatas.put("isLoadingMore", isLoadingMore);

            // The snapshot copies mData, so search results written into mData later cannot change
            // the saved list.
            List<EmployeeDetail> list = new ArrayList<>();
            list.addAll(mData);
            originDatas.put("mData", list);
            Logger.log("search.originDatas=" + JsonUtils.toJSONString(originDatas));
        } else {
            CommonUtil.hideKb(context);
            updateNoDataTip();
            mSearchInput.setText("");
            // The keyword is cleared on the params so the next list load does not carry the search
            // term.
            filtrateParams.setKeyword("");
            mSearchLayout.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            vGoSearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(labelText))
                mLabels.setText(labelText);
            mLabelLayout.setVisibility(View.VISIBLE);

            Logger.log("回到列表 originDatas=" + JsonUtils.toJSONString(originDatas));
            Logger.log("回到列表 mData=" + JsonUtils.toJSONString(mData));
            //还原数据
            if (originDatas != null) {
                mPage = (int) originDatas.get("mPage");
                mTotalPage = (int) originDatas.get("mTotalPage");
                isRefresh = (boolean) originDatas.get("isRefresh");
                isLoadingMore = (boolean) originDatas.get("isLoadingMore");
                mData.clear();
                mData.addAll((List<EmployeeDetail>) originDatas.get("mData"));
                mRecyclerView.showNodataViewByList(mData);
                adapter.notifyDataSetChanged();
                originDatas = null;
            }

        }
    }

    private String getSearchLabelOrDefault() {
        // Returns the same literal as DEFAULT_LABEL whenever no search label is set.
        if (TextUtils.isEmpty(filtrateParams.getSearchLabel())) return "在职员工";
        return filtrateParams.getSearchLabel();
    }


    public class EmployeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_employee_dynamic_record_avatar_img)
        public ImageView mAvatarImg;
        @BindView(R2.id.item_employee_dynamic_record_name)
        public TextView mName;
        @BindView(R2.id.item_employee_dynamic_record_sex)
        public ImageView mSex;
        @BindView(R2.id.item_employee_dynamic_record_content)
        public TextView mContent;
        @BindView(R2.id.item_employee_dynamic_record_do)
        public TextView mGoDoIt;


        /**
         * Views are bound through the generated binding class; the action text is always hidden in
         * this list.
         */
        public EmployeeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mGoDoIt.setVisibility(View.GONE);
        }
    }

    public class EmployeeFiltrateAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Reads the outer activity's mData directly, so any change there must be followed by a
            // notify call.
            return mData.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
            final EmployeeDetail item = mData.get(position);
            final EmployeeViewHolder holder = (EmployeeViewHolder) holder1;
            String imgUrl = item.getHeadImgUrl();

            String name = item.getEmpName();
            // A null or empty name becomes "" for the avatar placeholder, while mName still gets
            // the raw name.
            name = TextUtils.isEmpty(name) ? "" : name;
            NameDrawable drawable = AppUtils.getNameDrawable(holder.mAvatarImg.getContext(), name);
            ImageLoader2.loadCircleImage(holder.mAvatarImg.getContext(), imgUrl, holder.mAvatarImg, drawable);

            holder.mName.setText(item.getEmpName());

            StringBuilder sb = new StringBuilder();
            String lastDep = EhrUtils.getLastDepName(item.getDepName());
            String jobName = item.getJobTitleName();

            String depjob = EhrUtils.getDepJobText(lastDep, jobName, " | ", false);
            // The first line shows the last department and the job title joined by " | ", or a
            // fixed placeholder when both are empty.
            sb.append(EhrUtils.createDynamicItem(null, EhrUtils.handleSubStr(TextUtils.isEmpty(depjob) ? "未填写部门岗位" : depjob)));
            // Status 1 with a filter work type between 1 and 5 shows only the hire date; otherwise
            // the status text is added in colour. Status 2 also checks the item's own work type,
            // status 3 always adds the status, and any other status shows only the date.
            switch (item.getWorkStatus()) {
                case 1:
                    if (filtrateParams.getWorkType() > 0
                            && filtrateParams.getWorkType() < 6) {
                        sb.append(EhrUtils.createDynamicItem("入职日期", item.getHireDate(), false));
                    } else {
                        sb.append(EhrUtils.createDynamicItem("入职日期", item.getHireDate()))
                                .append(EhrUtils.createDynamicItem(null,
                                        EhrUtils.getHtmlFormatTextColor("#ff9900", item.getWorkStatuStr()), false));
                    }
                    break;
                case 2:
                    if (filtrateParams.getWorkType() > 0
                            && filtrateParams.getWorkType() < 6
                            || item.getWorkType() > 0
                            && item.getWorkType() < 6) {
                        sb.append(EhrUtils.createDynamicItem("入职日期", item.getHireDate(), false));
                    } else {
                        sb.append(EhrUtils.createDynamicItem("入职日期", item.getHireDate()))
                                .append(EhrUtils.createDynamicItem(null,
                                        EhrUtils.getHtmlFormatTextColor("#0bb27a", item.getWorkStatuStr()), false));
                    }
                    break;
                case 3:
                    sb.append(EhrUtils.createDynamicItem("入职日期", item.getHireDate()))
                            .append(EhrUtils.createDynamicItem(null,
                                    EhrUtils.getHtmlFormatTextColor("#F44336", item.getWorkStatuStr()), false));
                    break;
                default:
                    sb.append(EhrUtils.createDynamicItem("入职日期", item.getHireDate(), false));
                    break;
            }

            // The built string contains markup, so it goes through Html.fromHtml to render the
            // coloured status.
            holder.mContent.setText(Html.fromHtml(sb.toString()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets resumeRefresh, then opens the detail screen with the row's user id and
                    // its adapter position at click time.
                    resumeRefresh = true;
                    EmployeeDetailActivity.startThis(context, AppUtils.getUserId(item.getId()), "",
                            EmployeeFiltrateSelectActivity.class.getSimpleName(), holder.getAdapterPosition());
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row without attaching it to the parent, as RecyclerView expects.
            return new EmployeeViewHolder(inflater.inflate(R.layout.item_employee_dynamic_record, parent, false));
        }
    }
}
