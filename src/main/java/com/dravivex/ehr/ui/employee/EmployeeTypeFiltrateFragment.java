/*
 * Shows a paged, pull-to-refresh list of employees for one category, chosen by the "type"
 * argument, and narrowed by a date-range choice made in a drop-down popup. The type is read in
 * onCreate, and initViews sets up the list, the empty-list tip and the default filter before the
 * base class's refresh and load-more hooks are attached. requestData sends the page index, the two
 * filter values and the type to ApiEHR, then appends each returned page to the shared items list.
 * Picking a new option in the popup rewrites selectedFilterId and periodFilter and then calls
 * refreshBase, so the next request uses the new range.
 */
package com.dravivex.ehr.ui.employee;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.helper.ImageLoader2;
import app.util3.AppUtils;
import app.util3.NameDrawable;

public class EmployeeTypeFiltrateFragment extends BaseListFragment<EmployeeDetail> {

    @BindView(R.id.employee_type_filtrate_key_layout)
    View mFiltrateKeyLayout;
    @BindView(R.id.employee_type_filtrate_key_name)
    TextView mFiltrateKeyName;

    /**
     * Taken from the root view's context in initViews; both adapters use it to inflate their rows.
     */
    private LayoutInflater inflater;
    private EmployeeAdapter employeeAdapter;
    private String type;
    private View rootView;
    private DateFilterAdapter dateFilterAdapter;
    private List<DialogSelectItem> filterItems;
    /**
     * Display labels, matched by index to filterIds; the two arrays must stay the same length and
     * order.
     */
    private final String[] filterHints = {"今天", "本周", "当月", "上月", "下月", "最近60天"};
    private final String[] filterIds = {"today", "this_week", "this", "prev", "next", "60"};
    /**
     * Sent as the range parameter for every option except the last one; it is "" while the last
     * option is active.
     */
    private String selectedFilterId;
    /**
     * Holds the last option's id while that option is active, "" after any other option is chosen,
     * and null until a choice is made.
     */
    private String periodFilter;
    /**
     * Built on the first tap of the filter bar and then reused, so its layout and height are fixed
     * at that point.
     */
    private PopupWindow filterPopup;

    /**
     * The type is stored in the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static EmployeeTypeFiltrateFragment newInstance(String type) {
        EmployeeTypeFiltrateFragment fragment = new EmployeeTypeFiltrateFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_employee_type_filtrate, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Must run before setAdapter, because EmployeeAdapter.onCreateViewHolder inflates rows
        // with this inflater.
        inflater = LayoutInflater.from(rootView.getContext());
        recyclerView = rootView.findViewById(R.id.employee_type_filtrate_content);
        items = new ArrayList<>();
        employeeAdapter = new EmployeeAdapter();
        recyclerView.setAdapter(employeeAdapter);
        String noData;
        // type must be non-null here, so the fragment has to be created through newInstance. "8"
        // and "23" each get their own empty-list message, and any other value falls back to the
        // third one.
        if (type.equals("8")) {
            noData = "暂无即将过生日的员工";
        } else if (type.equals("23")) {
            noData = "暂无即将入职满周年的员工";
        } else {
            noData = "暂无合同即将到期的员工";
        }
        recyclerView.setNoDataTip(R.drawable.icon_search_no_data, noData);
        initFilterItems();
        setupRefresh();
        setupLoadMore();
    }

    /**
     * Builds one DialogSelectItem per entry in filterIds and pre-selects index 2 ("this"). Both
     * the request id and the bar label start from that entry, so the first load uses that range.
     */
    private void initFilterItems() {
        filterItems = new ArrayList<>();
        for (int i = 0; i < filterIds.length; i++) {
            DialogSelectItem dialogSelectItem = new DialogSelectItem();
            dialogSelectItem.setContent(filterHints[i]);
            dialogSelectItem.setId(filterIds[i]);
            dialogSelectItem.setSelect(i == 2);
            filterItems.add(dialogSelectItem);
        }
        selectedFilterId = filterItems.get(2).getId();
        mFiltrateKeyName.setText(filterItems.get(2).getContent());
    }


    @Override
    public void updateView() {
        requestData();
    }

    @Override
    public void requestData() {
        // The loading indicator is cleared in both callbacks: dismissLoading runs on failure and
        // on success, and finishLoading also runs on failure.
        showLoadingIfIdle();
        ApiEHR.getInstance().getEmployeeFiltrateList(pageIndex, selectedFilterId, periodFilter, type,
                new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        finishLoading();
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiResultElement data) {
                        List<EmployeeDetail> details = data.getDataArrayList("objects", EmployeeDetail
                                .class);

                        // An empty page forces maxPage to 1, so load-more stops even if the server
                        // still reports more pages. Otherwise the server's "totalpage" value is
                        // used.
                        maxPage = details.size() == 0 ? 1 : data.getDataInt("totalpage");
                        showData(details);
                        // The page is appended to the existing items, so rows accumulate across
                        // load-more calls.
                        items.addAll(details);
                        employeeAdapter.notifyDataSetChanged();
                        dismissLoading();
                    }

                });
    }

    @OnClick(R.id.employee_type_filtrate_key_layout)
    public void showFilter() {
        // Lazily builds the popup on the first tap: a full-size PopupWindow holding a RecyclerView
        // of filter options.
        if (filterPopup == null) {
            View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout
                    .popup_windows_list, null);
            RecyclerView popupRecyclerView = view.findViewById(R.id
                    .popup_windows_list);
            popupRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            dateFilterAdapter = new DateFilterAdapter();
            popupRecyclerView.setAdapter(dateFilterAdapter);

            filterPopup = new PopupWindow(view, ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable, so the popup takes touches and the back key, and it can be closed without
            // choosing an option.
            filterPopup.setFocusable(true);
            // A tap on the popup's background, outside the option rows, closes it.
            filterPopup.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterPopup.dismiss();
                }
            });
            // On API 24+ limit the popup to the space below the anchor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                mFiltrateKeyLayout.getGlobalVisibleRect(rect);
                // Leaves the space below the anchor minus one pixel. For example, a 1920 px tall
                // screen with the anchor's bottom at 300 gives a height of 1619. The 1 px matches
                // the y offset passed to showAsDropDown.
                int h = mFiltrateKeyLayout.getResources().getDisplayMetrics().heightPixels - rect
                        .bottom - 1;
                filterPopup.setHeight(h);
            }
        }
        filterPopup.showAsDropDown(mFiltrateKeyLayout, 0, 1);
    }

    /**
     * Binds the rows of the employee list from the fragment's items field, which requestData
     * fills.
     */
    class EmployeeAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmployeeViewHolder(inflater.inflate(R.layout.item_employee_new, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final EmployeeDetail employee = items.get(position);
            EmployeeViewHolder viewHolder = (EmployeeViewHolder) holder;

            String headUrl = employee.getHeadImgUrl();
            String empName = employee.getEmpName();
            // A null or empty name becomes "", so the placeholder drawable always gets a string.
            // The name TextView still gets the raw value.
            if (TextUtils.isEmpty(empName)) {
                empName = "";
            }
            NameDrawable drawable = AppUtils.getNameDrawable(viewHolder.headImageView.getContext
                    (), empName);
            // Loads the avatar as a circle, with the name-based drawable used as its placeholder.
            ImageLoader2.loadCircleImage(viewHolder.headImageView.getContext(), headUrl,
                    viewHolder.headImageView, drawable);

            viewHolder.userNameView.setText(employee.getEmpName());
            viewHolder.jobView.setText(employee.getDepJobName(true));
            viewHolder.dateView.setText(employee.getContent());
            // Rows are recycled, so each branch sets visibility, background, text colour and size
            // again. A non-empty work age shows as a white 12 sp label. Otherwise a 10 sp status
            // badge appears only when workStatus is non-zero.
            if (!TextUtils.isEmpty(employee.getWorkAge())) {
                viewHolder.stateView.setVisibility(View.VISIBLE);
                viewHolder.stateView.setBackgroundResource(R.color.white);
                viewHolder.stateView.setTextColor(getResources().getColor(R.color.company_label));
                viewHolder.stateView.setTextSize(12);
                viewHolder.stateView.setText("司龄：" + employee.getWorkAge());
            } else {
                viewHolder.stateView.setBackgroundResource(R.drawable.item_employee_state_try);
                viewHolder.stateView.setTextColor(getResources().getColor(R.color.white));
                viewHolder.stateView.setTextSize(10);
                if (employee.getWorkStatus() != 0) {
                    viewHolder.stateView.setVisibility(View.VISIBLE);
                    viewHolder.stateView.setText(employee.getWorkStatuStr());
                } else {
                    viewHolder.stateView.setVisibility(View.GONE);
                }
            }
            viewHolder.itemLayout.setBackgroundResource(R.drawable.ll_selector);
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen with the user id, the list type, the simple name of
                    // EmployeeTypeActivity and the row's current adapter position. It then
                    // finishes the host activity.
                    EmployeeDetailActivity.startThis(mActivity, AppUtils.getUserId(employee.getId
                            ()), type, EmployeeTypeActivity.class.getSimpleName(), holder
                            .getAdapterPosition());
                    getActivity().finish();
                }
            });
        }
    }

    class EmployeeViewHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public TextView userNameView;
        public TextView stateView;
        public TextView jobView;
        public TextView dateView;
        public ImageView headImageView;

        public EmployeeViewHolder(View viewItem) {
            super(viewItem);
            userNameView = viewItem.findViewById(R.id.item_employee_user_name);
            stateView = viewItem.findViewById(R.id.item_employee_user_state);
            jobView = viewItem.findViewById(R.id.item_employee_user_job);
            itemLayout = viewItem.findViewById(R.id.item_employee_layout);
            dateView = viewItem.findViewById(R.id.item_employee_user_date);
            headImageView = viewItem.findViewById(R.id.item_employee_user_head_img);
        }
    }

    /**
     * Lists the filterItems entries in the popup, with the selected entry in bold and marked by a
     * check icon.
     */
    class DateFilterAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateFilterHolder(inflater.inflate(R.layout.item_date_filter, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is captured at bind time and reused by the click listener. This holds
            // because filterItems never changes size after initFilterItems.
            final int pos = holder.getAdapterPosition();
            final DialogSelectItem item = filterItems.get(pos);
            DateFilterHolder filterHolder = (DateFilterHolder) holder;
            filterHolder.dateText.setText(item.getContent());
            filterHolder.dateText.setTypeface(item.isSelect() ? Typeface.DEFAULT_BOLD : Typeface
                    .DEFAULT);
            filterHolder.checkIcon.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
            filterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogSelectItem selectedItem = filterItems.get(pos);
                    // Tapping the option whose id equals selectedFilterId only closes the popup
                    // and triggers no reload.
                    if (selectedFilterId.equals(selectedItem.getId())) {
                        filterPopup.dismiss();
                        return;
                    }
                    // The selection flags, the bar label and the popup rows are updated before the
                    // request values change. Once the request values are set, refreshBase reloads
                    // the list.
                    selectItem(pos);
                    mFiltrateKeyName.setText(selectedItem.getContent());
                    dateFilterAdapter.notifyDataSetChanged();
                    filterPopup.dismiss();
                    // The last option is sent as the second filter parameter
                    if (pos == filterItems.size() - 1) {
                        periodFilter = selectedItem.getId();
                        selectedFilterId = "";
                    } else {
                        selectedFilterId = selectedItem.getId();
                        periodFilter = "";
                    }
                    showLoading();
                    refreshBase();
                }
            });
        }

        @Override
        public int getItemCount() {
            return filterItems.size();
        }
    }

    /**
     * Marks only the item at pos as selected and clears the others, keeping exactly one checked
     * row.
     */
    private void selectItem(int pos) {
        int i = 0;
        for (DialogSelectItem item : filterItems) {
            item.setSelect(i == pos);
            i++;
        }
    }

    class DateFilterHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        ImageView checkIcon;

        public DateFilterHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            checkIcon = itemView.findViewById(R.id.iv_yes);
        }
    }

}
