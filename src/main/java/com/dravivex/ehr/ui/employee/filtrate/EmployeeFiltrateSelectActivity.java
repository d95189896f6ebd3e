/*
 * Shows one list to pick from and reports the picked entry back, either as a RefreshEvent on the
 * event bus or, for Flutter routes, by popping the route with a JSON payload. An integer type code
 * in the launch intent chooses the list. onCreate reads the intent extras and any Flutter route
 * params. initTitle then sets the heading, search hint and add button, and initData starts the
 * loader for that type. Most loaders end in showItems, which fills displayItems and allItems for
 * the adapter to draw. Typing filters allItems into displayItems, except for type 81, which waits
 * for a pause and then runs a remote search. Tapping a row, or finishing an add dialog, sends the
 * result and closes the page.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.JobPositionInfo;
import com.dravivex.ehr.entity.TransferReason;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeDepartmentAddActivity;
import com.dravivex.ehr.ui.employee.add.JobAddDialog;
import com.dravivex.ehr.ui.employee.add.WorkPlaceAddActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.util.ContractCompanyAddDialog;
import com.dravivex.ehr.util.ContractTypeAddDialog;
import com.dravivex.ehr.util.JobLevelAddDialog;
import com.dravivex.ehr.util.JobPositionAddDialog;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.hellobike.flutter.thrio.navigator.ThrioNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hellobike.flutter.thrio.navigator.RouteSettings;
import navigation.NotifyListener;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import component.AppComponentHolder;

import app.helper.CertificateTypeSelect;
import app.helper.CommonUtil;
import app.helper.ContractTypeOptions;
import app.helper.EducationSelect;
import app.helper.EmpEnumSelect;
import app.helper.EventBusUtils;
import app.helper.HireRejectReasonSelect;
import app.helper.JobGradeLoader;
import app.helper.JobLevelSelect;
import app.helper.JobPositionOptions;
import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.MailboxOptions;
import app.helper.OfferTemplateSelect;
import app.helper.ParticipantOptions;
import app.helper.ParticipantSource;
import helper.PositionOwnerSelect;
import app.helper.PositionSelect;
import helper.RecruitChannelSelect;
import app.helper.RemoteItemOptions;
import app.helper.SortOrderOptions;
import app.helper.StatusSource;

import app.util3.AppUtils;
import app.util3.DepartmentDataSource;
import app.util3.PermissionChecker;
import app.util3.ScopeSelectUtil;
import app.util3.SelectHolder;

import app.util4.HrUtils;

/**
 * 筛选项选择页面
 */
@Route(path = "/old/employee/EmployeeFiltrateSelectActivity")
public class EmployeeFiltrateSelectActivity extends BaseActivity implements NotifyListener {

    /**
     * 选择类型
     */
    private int startType;

    /**
     * Starts the page with an extra_status but no row position: -1 is passed as the position and
     * empty strings as the source and action. extra_status is read again only when eliminated
     * reasons are loaded, where it picks the reason_step.
     */
    public static void startStatusThis(Context context, int startType, int extra_status, String id, boolean isShowAdd) {
        startStatusThis(context, startType, id, -1, isShowAdd, "", "", extra_status);
    }

    /**
     * The short overloads below all call the eight-argument startThis. They fill anything not
     * given with -1 for position, false for isShowAdd and empty strings for the rest. Per
     * initTitle, isShowAdd true means the add button is not shown.
     */
    public static void startThis(Context context, int startType, String id, int position) {
        startThis(context, startType, id, position, false, "", "", "");
    }

    public static void startThis(Context context, int startType, String id, String urlAction) {
        startThis(context, startType, id, -1, false, "", urlAction, "");
    }

    public static void startThis(Context context, int startType, String id, String urlAction, boolean isShowAdd) {
        startThis(context, startType, id, -1, isShowAdd, "", urlAction, "");
    }

    /**
     * Puts every launch value into intent extras under the keys that onCreate reads back, so the
     * keys in both places must match. title_key is written here, while startStatusThis writes
     * extra_status instead.
     */
    public static void startThis(Context context, int startType, String id, int position, boolean isShowAdd, String s, String urlAction, String title_key) {
        Intent mIntent = new Intent(context, EmployeeFiltrateSelectActivity.class);
        mIntent.putExtra("startType", startType);
        mIntent.putExtra("id", id);
        mIntent.putExtra("position", position);
        mIntent.putExtra("isShowAdd", isShowAdd);
        mIntent.putExtra("url_action", urlAction);
        mIntent.putExtra("startActivity", s);
        mIntent.putExtra("title_key", title_key);
        context.startActivity(mIntent);
    }

    public static void startThis(Context context, int startType, String id, boolean isShowAdd) {
        startThis(context, startType, id, -1, isShowAdd, "", "", "");
    }

    public static void startThis(Context context, int startType, String id, boolean isShowAdd, String s) {
        startThis(context, startType, id, -1, isShowAdd, s, "", "");
    }

    /**
     * Passes the row position together with isShowAdd. Passing true keeps the add button out of
     * the title bar.
     */
    public static void startThisIsHideAddBtn(Context context, int startType, String id, int position, boolean isShowAdd) {
        startThis(context, startType, id, position, isShowAdd, "", "", "");
    }

    /**
     * Same extras as startThis, except that extra_status takes the place of title_key.
     */
    public static void startStatusThis(Context context, int startType, String id, int position, boolean isShowAdd, String s, String urlAction, int extra_status) {
        Intent mIntent = new Intent(context, EmployeeFiltrateSelectActivity.class);
        mIntent.putExtra("startType", startType);
        mIntent.putExtra("id", id);
        mIntent.putExtra("position", position);
        mIntent.putExtra("isShowAdd", isShowAdd);
        mIntent.putExtra("url_action", urlAction);
        mIntent.putExtra("startActivity", s);
        mIntent.putExtra("extra_status", extra_status);
        context.startActivity(mIntent);
    }

    /**
     * Always passes isShowAdd true, so no add button appears. The title_key is later split on
     * "&&&" into an enum key and a page title, which type 82 uses for loading and for its heading.
     */
    public static void startThisByEumSelect(Context context, int startType, String title_key, String id, int position) {
        startThis(context, startType, id, position, true, "", "", title_key);
    }

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.lv_filtrate_select)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_select_search)
    View mSearchLayout;
    @BindView(R.id.search_input)
    EditText mSearchInput;
    @BindView(R.id.filtrate_select_title)
    TitleBar mTitleBar;
    /**
     * 已选中的id
     */
    private String selectedId;
    /**
     * 位置
     */
    private int position;

    /**
     * 为true时不显示添加按钮
     */
    private boolean showAdd;
    /**
     * 来源页面
     */
    private String sourceActivity;
    /**
     * 响应事件string
     */
    private String urlAction;
    /**
     * 状态，用于确定淘汰原因的阶段
     */
    private int extra_status;
    /**
     * 展示list
     */
    private List<DialogSelectItem> displayItems;
    /**
     * 全部数据
     */
    private List<DialogSelectItem> allItems;
    private List<DialogSelectItem> extraItems;
    /**
     * 占位item
     */
    private DialogSelectItem emptyItem;
    /**
     * One adapter instance draws displayItems for the whole life of the page.
     */
    private SelectAdapter adapter;
    /**
     * Used as the heading and search hint for type 82 and as the tail of the "暂无…" empty messages
     * in loadEnumItems. It comes from the part of title_key after "&&&", and type 94 sets it to
     * 学历.
     */
    private String titleName;

    /**
     * Set from the Flutter route's isFlutter param. For types 40 and 89 it sends the choice back
     * through ThrioNavigator.pop instead of an event.
     */
    private boolean fromFlutter;
    private String titleKey;
    /**
     * The part of title_key before "&&&". Type 82 passes it to loadEnumItems as the enum to fetch.
     */
    private String enumKey;
    /**
     * Only type 81 uses this: the id extra is put into the search box as text to start from.
     */
    private String initialText = "";
    /**
     * Message for a search with no match, set in initTitle for some types. When it is null,
     * filterItems keeps the placeholder's earlier content.
     */
    private String emptyMessage;
    /**
     * True while a typed filter is active or a college search is waiting for its reply. While it
     * is true, row text is shown trimmed.
     */
    private boolean searching;

    /**
     * The add dialogs are built on the first tap of the add button and reused on later taps.
     */
    private JobAddDialog jobAddDialog;
    private JobLevelAddDialog jobLevelDialog;
    private ContractCompanyAddDialog contractCompanyDialog;
    private JobPositionAddDialog jobPositionDialog;
    private ContractTypeAddDialog contractTypeDialog;
    /**
     * Filled by initApiService from the app component's repository manager.
     */
    private CallGeneral callService;

    /**
     * Holder for the single placeholder row shown when a list is empty or a search finds nothing.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_no_data_img)
        ImageView mImageView;
        @BindView(R.id.tv_no_data_tips)
        TextView mContent;
        @BindView(R.id.tv_no_data_tips_title)
        public TextView mTitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // The views must be bound first, because the margin change on the next line reads
            // mImageView.
            ButterKnife.bind(this, itemView);
            ((RelativeLayout.LayoutParams) mImageView.getLayoutParams()).topMargin = 60;
        }
    }

    /**
     * Holder for an ordinary option row: its text, plus a check icon shown only for the chosen
     * entry.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * 内容
         */
        TextView contentView;
        /**
         * 选择标记
         */
        ImageView iconView;

        ItemViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.item_select_dialog_content);
            iconView = view.findViewById(R.id.item_select_dialog_icon);
        }

    }

    /**
     * Reads the extras into fields, prepares both lists and the adapter, applies any Flutter route
     * params, and then runs setup in a fixed order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_filtrate_select);

        ButterKnife.bind(this);
        // For type 81 the id extra is not a selection but text for the search box, so selectedId
        // stays null.
        startType = getIntExtra("startType");
        if (startType == 81) {
            initialText = getStringExtra("id");
        } else {
            selectedId = getStringExtra("id");
        }
        position = getIntExtra("position");
        showAdd = getBooleanExtra("isShowAdd");
        urlAction = getStringExtra("url_action");
        sourceActivity = getStringExtra("startActivity");
        titleKey = getStringExtra("title_key");
        extra_status = getIntExtra("extra_status");
        // title_key must have the form key&&&title. For example "education&&&学历" gives enumKey
        // "education" and titleName "学历".
        if (!TextUtils.isEmpty(titleKey)) {
            enumKey = titleKey.split("&&&")[0];
            titleName = titleKey.split("&&&")[1];
        }
        displayItems = new ArrayList<>();
        allItems = new ArrayList<>();
        adapter = new SelectAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // One shared placeholder item. Its type sends it to EmptyViewHolder, and showItems,
        // loadJobs and filterItems rewrite its title and content before adding it.
        emptyItem = new DialogSelectItem();
        emptyItem.setType(EMPTY_VIEW_TYPE);
        // Pages opened from Flutter carry their arguments in this extra. A type or id found in its
        // params replaces the values read from the intent above.
        HashMap<String, Object> routeSettings = (HashMap<String, Object>) getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");
        if (routeSettings != null) {
            RouteSettings navigationArguments = RouteSettings.fromArguments(routeSettings);
            HashMap<String, Object> params = (HashMap<String, Object>) navigationArguments.getParams();
            if (params != null) {
                // Appending "" turns a missing type into the text "null". That text is not all
                // digits, so the intent's startType is kept.
                if (TextUtils.isDigitsOnly(params.get("type") + "")) {
                    startType = Integer.valueOf(String.valueOf(params.get("type")));
                }
                if (!TextUtils.isEmpty(String.valueOf(params.get("id")))) {
                    selectedId = String.valueOf(params.get("id"));
                }
                // Boolean.valueOf is true only for the text "true", in any case, so any other
                // value leaves fromFlutter false.
                if (Boolean.valueOf(String.valueOf(params.get("isFlutter")))) {
                    fromFlutter = true;
                }
            }
        }
        // initTitle runs before initData because it may change showAdd and emptyMessage, which
        // showItems and filterItems later read.
        initApiService();
        initTitle();
        initData();
        // The watcher is attached after initData, so the text that initData puts in the box for
        // type 81 does not start a search by itself. Only later edits do.
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filterItems(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Gets the CallGeneral Retrofit service from the app component held for this activity.
     */
    private void initApiService() {
        //获取APIService
        callService = AppComponentHolder.obtainAppComponentFromContext(this)
                .repositoryManager().obtainRetrofitService(CallGeneral.class);
    }

    // 设置选中项到当前列表中
    private void applySelection() {
        // With no selectedId there is nothing to mark. Otherwise the loop flags only the first
        // item whose non-empty id equals selectedId. Items with empty ids are skipped, and later
        // duplicates stay unflagged.
        if (TextUtils.isEmpty(this.selectedId)) {
            return;
        }
        int length = allItems.size();
        for (int i = 0; i < length; i += 1) {
            if (TextUtils.isEmpty(this.allItems.get(i).getId())) {
                continue;
            }
            String currentId = this.allItems.get(i).getId();
            if (currentId.equals(this.selectedId)) {
                this.allItems.get(i).setSelect(true);
                break;
            }
        }
    }

    /**
     * The item type that sends a row to EmptyViewHolder. No real option may use this type.
     */
    private static final int EMPTY_VIEW_TYPE = 98888989;

    /**
     * Called with navigation notices: the payload is logged and the notice name is shown as a long
     * toast.
     */
    @Override
    public void onNotify(@NotNull String s, @Nullable Object o) {
        Log.d("onNotify", String.valueOf(o));
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();

    }

    /**
     * Draws displayItems as it is. Every change to that list must be followed by a notify call on
     * this adapter, or the rows will be stale.
     */
    class SelectAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Any type other than EMPTY_VIEW_TYPE gets an ordinary option row.
            if (i != EMPTY_VIEW_TYPE) {
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_dialog, viewGroup, false));
            } else {
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_no_data, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            DialogSelectItem dialogSelectItem = displayItems.get(i);
            if (dialogSelectItem.getType() != EMPTY_VIEW_TYPE) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // A row counts as chosen when either its id or its text equals selectedId, so a
                // caller may pass a name in place of an id.
                if (dialogSelectItem.getId().equals(selectedId) || dialogSelectItem.getContent().equals(selectedId)) {
                    itemHolder.iconView.setVisibility(View.VISIBLE);
                    itemHolder.contentView.setTextColor(getResources().getColor(R.color.secondary_color));
                } else {
                    itemHolder.iconView.setVisibility(View.INVISIBLE);
                    itemHolder.contentView.setTextColor(getResources().getColor(R.color.company_content));
                }
                itemHolder.contentView.setText(searching ? dialogSelectItem.getContent().trim() : dialogSelectItem.getContent());
                itemHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is marked and trimmed before it is sent, so whoever receives it
                        // gets the text without padding.
                        dialogSelectItem.setSelect(true);
                        dialogSelectItem.setContent(dialogSelectItem.getContent().trim());
                        switch (startType) {
                            // Type 39 first asks the department settings screen to close. It then
                            // sends a department-complete event that carries an EmployeeDepartment
                            // built from the row's id and text and is tagged with urlAction.
                            case 39:
                                EventBusUtils.sendEvent(new CloseActivityEvent(CASettingDepartmentSelectActivity.class.getSimpleName()));
                                RefreshEvent refreshEvent = new RefreshEvent(RefreshEvent.REFRESH_DEPARTMENT_SELECT_COMPLETE, new EmployeeDepartment(dialogSelectItem.getId(), dialogSelectItem.getContent()));
                                refreshEvent.setState(urlAction);
                                EventBusUtils.sendEvent(refreshEvent);
                                break;
                            case 40:
                            case 89:
                                // Flutter callers get the result by route pop; other callers get
                                // the same RefreshEvent as the default case.
                                if (fromFlutter) {
                                    popWithJson(dialogSelectItem.getContent(), dialogSelectItem.getId());
                                } else {
                                    sendItemResult(dialogSelectItem);
                                }
                                break;
                            default:
                                sendItemResult(dialogSelectItem);
                                break;
                        }
                        // The keyboard is hidden and the page closes after every branch.
                        CommonUtil.hideKb(context);
                        finish();
                    }
                });
            } else {
                // A non-empty title gives the two-line form that showItems uses when nothing
                // loaded. filterItems clears the title, so a failed search shows only the content
                // line.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.mImageView.setImageResource(R.drawable.icon_search_no_data);
                if (!TextUtils.isEmpty(emptyItem.getTitle())) {
                    emptyViewHolder.mTitle.setVisibility(View.VISIBLE);
                    emptyViewHolder.mTitle.setText(emptyItem.getTitle());
                } else {
                    emptyViewHolder.mTitle.setVisibility(View.GONE);
                }
                emptyViewHolder.mContent.setText(emptyItem.getContent());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the item itself, which is how the placeholder gets its own
            // holder.
            return displayItems.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return displayItems.size();
        }

        /**
         * Sends the tapped item back together with startType and the caller's position, with
         * urlAction stored as the event state.
         */
        private void sendItemResult(DialogSelectItem dialogSelectItem) {
            RefreshEvent refreshEvent = new RefreshEvent(startType, position, dialogSelectItem);
            refreshEvent.setState(urlAction);
            EventBusUtils.sendEvent(refreshEvent);
        }
    }

    /**
     * Sets the heading and search hint for each type and settles showAdd. Types 81 and 84 always
     * set it true. Types 40, 57 and 89 set it true when the user lacks the matching edit
     * permission. In both cases no add button is created.
     */
    private void initTitle() {
        switch (startType) {
            case 68:
                mTitleBar.setTitle("选择合同类型");
                mSearchInput.setVisibility(View.GONE);
                break;
            case 67:
                mTitleBar.setTitle("选择合同公司");
                mSearchInput.setVisibility(View.GONE);
                break;
            case 39:
                mTitleBar.setTitle("选择部门");
                mSearchInput.setHint("搜索部门");
                break;
            case 89:
                mTitleBar.setTitle("选择职务");
                mSearchInput.setHint("搜索职务");
                if (!showAdd && !PermissionChecker.getInstance().checkUserJobSystemEditPermissionNoAction()) {
                    showAdd = true;
                }
                break;
            case 40:
                mTitleBar.setTitle("选择岗位");
                mSearchInput.setHint("搜索岗位");
                if (!showAdd && !PermissionChecker.getInstance().checkUserJobEditPermissionNoAction()) {
                    showAdd = true;
                }
                break;
            case 57:
                mTitleBar.setTitle("选择职级");
                mSearchInput.setHint("搜索职级");
                if (!showAdd && !PermissionChecker.getInstance().checkUserJobSystemEditPermissionNoAction()) {
                    showAdd = true;
                }
                break;
            case 59:
                mTitleBar.setTitle("选择工作地点");
                mSearchInput.setVisibility(View.GONE);
                break;
            case 100:
                mSearchInput.setHint("搜索淘汰原因");
                mTitleBar.setTitle("选择淘汰原因");
                emptyMessage = "未搜索到该淘汰原因";
                break;
            case 105:
                mSearchInput.setHint("搜索撤销录用原因");
                mTitleBar.setTitle("选择撤销录用原因");
                emptyMessage = "未搜索到该撤销录用原因";
                break;
            case 91:
                mSearchInput.setHint("搜索职等");
                mTitleBar.setTitle("选择职等");
                emptyMessage = "未搜索到该职等";
                break;
            case 95:
                mSearchInput.setHint("搜索职位");
                mTitleBar.setTitle("选择应聘职位");
                break;
            case 96:
            case 112:
                mSearchInput.setHint("搜索招聘负责人");
                mTitleBar.setTitle("选择招聘负责人");
                emptyMessage = "未搜索到该招聘负责人";
                break;
            case 97:
                mSearchInput.setHint("搜索招聘渠道");
                mTitleBar.setTitle("选择招聘渠道");
                emptyMessage = "未搜索到该招聘渠道";
                break;
            case 113:
                mSearchInput.setHint("搜索面试官");
                mTitleBar.setTitle("选择面试官");
                emptyMessage = "未搜索到该面试官";
                break;
            case 110:
                mSearchInput.setHint("搜索邮件模板");
                mTitleBar.setTitle("选择邮件模板");
                emptyMessage = "未搜索到该邮件模板";
                break;
            case 111:
                mSearchInput.setHint("搜索发件邮箱");
                mTitleBar.setTitle("选择发件邮箱");
                emptyMessage = "未搜索到该发件邮箱";
                break;
            case 81:
                showAdd = true;
                mTitleBar.setTitle("选择毕业院校");
                mSearchInput.setHint("搜索毕业院校");
                // Search text for type 81 is capped at 20 characters, which also limits what goes
                // into the remote college query.
                mSearchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case 82:
                mSearchInput.setHint("搜索" + titleName);
                mTitleBar.setTitle(titleName);
                break;
            case 94:
            case 117:
                mSearchInput.setHint("搜索学历");
                mTitleBar.setTitle("选择学历");
                emptyMessage = "未搜索到该学历";
                break;
            case 123:
                mSearchInput.setHint("搜索排序规则");
                mTitleBar.setTitle("选择员工排序");
                emptyMessage = "未搜索到该排序规则";
                // Type 123 hides the whole search layout, so its list is never filtered.
                mSearchLayout.setVisibility(View.GONE);
                break;
            case 83:
                mSearchInput.setHint("搜索证书证件");
                mTitleBar.setTitle("证书证件");
                break;
            case 84:
                mSearchInput.setHint("搜索异动原因");
                mTitleBar.setTitle("异动原因");
                showAdd = true;
                break;
            default:
                break;
        }
        // The add button appears only when showAdd is still false, the base permission check
        // passes, and the type is not 95.
        if (!showAdd && PermissionChecker.getInstance().checkUserBasePermissionNoAction() && startType != 95) {
            mTitleBar.setRightButton("添加", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (startType) {
                        case 40:
                            // The dialog is built once from allItems. The completion listener is
                            // attached again on every tap.
                            if (jobAddDialog == null) {
                                jobAddDialog = new JobAddDialog(allItems);
                            }
                            jobAddDialog.show(getSupportFragmentManager(), "j");
                            jobAddDialog.setAddJobComplete(new JobAddDialog.JobCompleteListener() {
                                @Override
                                public void onComplete(String pId, String pName) {
                                    // A job created in the dialog is returned at once as the
                                    // selection, by route pop for Flutter callers and by event
                                    // otherwise.
                                    if (fromFlutter) {
                                        popWithJson(pName, pId);
                                    } else {
                                        sendSelectionResult(pId, pName);
                                    }

                                }
                            });
                            break;
                        case 57:
                            if (jobLevelDialog == null) {
                                jobLevelDialog = new JobLevelAddDialog();
                            }
                            jobLevelDialog.show(getSupportFragmentManager(), "jl");
                            jobLevelDialog.setAddJobLevelComplete(new JobLevelAddDialog.LevelAddCompleteListener() {
                                @Override
                                public void onComplete(String pId, String pName) {
                                    sendSelectionResult(pId, pName);
                                }
                            });
                            break;
                        case 39:
                            // Departments and work places are added on their own screens. Their
                            // results come back through refreshData.
                            EmployeeDepartmentAddActivity.startThis(context);
                            break;
                        case 59:
                            WorkPlaceAddActivity.startThis(context);
                            break;
                        case 89:
                            if (jobPositionDialog == null) {
                                jobPositionDialog = new JobPositionAddDialog();
                            }
                            jobPositionDialog.show(getSupportFragmentManager(), "jp");
                            jobPositionDialog.setAddJobPositionComplete(new JobPositionAddDialog.PositionAddCompleteListener() {
                                @Override
                                public void onComplete(String pId, String pName) {
                                    if (fromFlutter) {
                                        popWithJson(pName, pId);
                                    } else {
                                        sendSelectionResult(pId, pName);
                                    }
                                }
                            });
                            break;
                        case 95:
                            BrowserActivity.start(context, AppUtils.getH5BaseUrlAndAppMajor() + "recruitment/position-add");
                            break;
                        case 67:
                            if (contractCompanyDialog == null) {
                                contractCompanyDialog = new ContractCompanyAddDialog();
                            }
                            contractCompanyDialog.show(getSupportFragmentManager(), "");
                            contractCompanyDialog.setAddJobComplete(new ContractCompanyAddDialog.CompanyAddCompleteListener() {
                                @Override
                                public void onComplete(String pId, String pName) {
                                    sendSelectionResult(pId, pName);
                                }
                            });
                            break;
                        case 68:
                            if (contractTypeDialog == null) {
                                contractTypeDialog = new ContractTypeAddDialog();
                            }
                            contractTypeDialog.show(getSupportFragmentManager(), "");
                            contractTypeDialog.setAddJobComplete(new ContractTypeAddDialog.TypeAddCompleteListener() {
                                @Override
                                public void onComplete(String pId, String pName) {
                                    sendSelectionResult(pId, pName);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Starts the loader for the current type. Loaders append rather than replace, so displayItems
     * must be empty before this runs, as refreshData ensures.
     */
    private void initData() {
        switch (startType) {
            case 68:
                loadContractTypes();
                break;
            case 67:
                loadContractCompanies();
                break;
            case 39:
                // Touch focus moves from the title bar to the search field, so the department page
                // can be searched right away.
                mTitleBar.setFocusableInTouchMode(false);
                mSearchInput.setFocusableInTouchMode(true);
                // Department data is handed to HrUtils.analysisDepartment together with allItems
                // instead of going through showItems. displayItems stays empty until the user
                // types, because an empty filter for type 39 adds nothing.
                loadDepartments(true);
                break;
            case 89:
                loadDuties();
                break;
            case 40:
                loadJobs();
                break;
            case 57:
                loadJobLevels();
                break;
            case 59:
                loadWorkPlaces();
                break;
            case 105:
                loadCancelReasons();
                break;
            case 100:
                loadEliminationReasons();
                break;
            case 91:
                loadJobGrades();
                break;
            case 95:
                loadRecruitPositions();
                break;
            case 96:
                loadRecruiters();
                break;
            case 97:
                loadRecruitChannels();
                break;
            case 113:
                loadInterviewers();
                break;
            case 110:
                loadEmailTemplates();
                break;
            case 111:
                loadIssueMailboxes();
                break;
            case 112:
                loadPositionOwners();
                break;
            case 81:
                // Type 81 loads nothing up front. The keyboard opens, and any initialText is
                // placed with the cursor at its end.
                CommonUtil.showKb(mSearchInput, context);
                if (!TextUtils.isEmpty(initialText)) {
                    mSearchInput.setText(initialText);
                    mSearchInput.setSelection(initialText.length());
                }
                break;
            case 117:
                loadEducation();
                break;
            case 83:
                loadCertificateTypes();
                break;
            case 84:
                loadChangeReasons();
                break;
            case 123:
                loadDefaultItems();
                break;
            case 82:
                loadEnumItems(enumKey);
                break;
            case 94:
                // Type 94 uses the generic enum loader with the fixed key "education" and sets
                // titleName, so the empty message reads 暂无学历.
                titleName = "学历";
                loadEnumItems("education");
                break;
            default:
                break;
        }
    }

    /**
     * Loads certificate types through CertificateTypeSelect. On failure only a toast is shown and
     * the spinner stops.
     */
    private void loadCertificateTypes() {
        CertificateTypeSelect.getInstance().getSelectItem(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无证书证件类型");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * 请求枚举项数据并展示
     */
    private void loadEnumItems(String key) {
        // For contract_status, the list is scanned from its end and the first entry whose text is
        // 已解除 is removed. Only one such entry is dropped.
        EmpEnumSelect.getInstance().getEmpEnumInfo(key, new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                if (key.equals("contract_status")) {
                    for (int i = responseList.size() - 1; i > -1; i--) {
                        if ("已解除".equals(responseList.get(i).getText())) {
                            responseList.remove(i);
                            break;
                        }
                    }
                }

                showItems(responseList, "暂无" + titleName);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure here still shows the empty placeholder after the toast, unlike most
                // loaders.
                showError(errorMsg);
                showItems(null, "暂无" + titleName);
            }

        });
    }

    /**
     * 加载毕业院校数据
     */
    private void loadCollegeList(String keyword) {
        // Each college name returned becomes an option whose id, content and text are all that
        // name. With no results, the typed keyword itself is offered as the only option, so free
        // text can still be picked.
        ApiRetrofitImp.getInstance().getSearchCollegeList(keyword, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                // Clearing searching makes the rows show the names untrimmed.
                searching = false;
                List<String> collegeArray = apiResultElement.getDataArrayList2(String[].class);
                if (ListUtils.listOk(collegeArray)) {
                    for (String college : collegeArray) {
                        addSearchedItem(college);
                    }
                } else {
                    addSearchedItem(keyword);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg) {
                searching = false;
                // A failed request also offers the keyword, so the user can still pick what they
                // typed.
                addSearchedItem(keyword);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the message and stops the spinner. No placeholder row is added, so the list stays as
     * it was.
     */
    private void showError(String errorMsg) {
        showToast(errorMsg);
        dismissLoading();
    }

    /**
     * The emptyMessage parameter hides the field of the same name and is used only for this
     * placeholder. On an empty or null list, the placeholder gets emptyMessage as its title and an
     * add hint as content when the add button exists, or just emptyMessage as content when it does
     * not. A non-empty list is appended to displayItems. Then all of displayItems is appended to
     * allItems and the selection is marked.
     */
    private void showItems(List<DialogSelectItem> responseList, String emptyMessage) {
        dismissLoading();
        if (ListUtils.listIsEmpty(responseList)) {
            if (!showAdd) {
                emptyItem.setTitle(emptyMessage);
                emptyItem.setContent("点击右上角按钮添加");
            } else {
                emptyItem.setContent(emptyMessage);
            }
            displayItems.add(emptyItem);
            adapter.notifyDataSetChanged();
        } else {
            displayItems.addAll(responseList);
            allItems.addAll(displayItems);
            applySelection();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the contract type options through ContractTypeOptions and shows them, with the
     * spinner up while the request runs.
     */
    private void loadContractTypes() {
        showLoading();
        ContractTypeOptions.getInstance().refreshSelect(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object extra) {
                showItems(responseList, "暂无合同类型");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * Handles results from screens opened here. A new department goes straight back to the caller
     * as the selection. A new work place goes through sendSelectionResult. An edited job position
     * clears JobPositionOptions, empties displayItems and loads again.
     */
    @Subscribe
    public void refreshData(RefreshEvent refreshEvent) {
        if (refreshEvent.getCode() == RefreshEvent.ADD_DEPARTMENT_COMPLETE) {
            DialogSelectItem dialogSelectItem = (DialogSelectItem) refreshEvent.getObjBean();
            EventBusUtils.sendEvent(new RefreshEvent(startType, position, dialogSelectItem));
            CommonUtil.hideKb(context);
            finish();
        } else if (refreshEvent.getCode() == RefreshEvent.REFRESH_ADD_WORK_PLACE_SUCCESS) {
            DialogSelectItem dialogSelectItem = (DialogSelectItem) refreshEvent.getObjBean();
            sendSelectionResult(dialogSelectItem.getId(), dialogSelectItem.getContent());
        } else if (refreshEvent.getCode() == RefreshEvent.REFRESH_EDIT_JOB_POSITION_SUCCESS) {
            JobPositionOptions.getInstance().clearAllData();
            // displayItems is emptied because the loaders only append to it.
            displayItems.clear();
            initData();
        }
    }

    /**
     * Rebuilds displayItems from allItems, keeping items whose content contains the typed text.
     * For example, "技术" against 技术部 and 财务部 keeps only 技术部. Empty text restores every item, except
     * for type 39, where it leaves the list empty. When nothing is left, the placeholder is shown
     * with a message for the type.
     */
    private void filterItems(String filterString) {
        searching = true;
        displayItems.clear();
        if (startType == 81) {
            // 毕业院校：输入停顿后再请求搜索
            pendingSearch = filterString;
            searchHandler.removeCallbacks(searchRunnable);
            searchHandler.postDelayed(searchRunnable, 350L);
            return;
        }

        if (TextUtils.isEmpty(filterString)) {
            searching = false;
            if (startType != 39) {
                displayItems.addAll(allItems);
            }
        } else {
            for (DialogSelectItem item : allItems) {
                if (item.getContent().contains(filterString)) {
                    displayItems.add(item);
                }
            }
        }

        if (displayItems.size() < 1) {
            switch (startType) {
                case 40:
                    emptyItem.setTitle("");
                    emptyItem.setContent("未搜索到该岗位");
                    break;
                case 39:
                    emptyItem.setTitle("");
                    emptyItem.setContent("未搜索到该部门");
                    break;
                case 57:
                    emptyItem.setTitle("");
                    emptyItem.setContent("未搜索到该职级");
                    break;
                case 89:
                    emptyItem.setTitle("");
                    emptyItem.setContent("未搜索到该职务");
                    break;
                case 95:
                    emptyItem.setTitle("");
                    emptyItem.setContent("未搜索到该应聘职位");
                    break;
                default:
                    emptyItem.setTitle("");
                    // Without an emptyMessage, the placeholder keeps the content it had from an
                    // earlier load or search.
                    if (!TextUtils.isEmpty(emptyMessage)) {
                        emptyItem.setContent(emptyMessage);
                    }
                    break;
            }
            // The list was cleared above, so the shared placeholder appears at most once.
            displayItems.add(emptyItem);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * @param isNeedLoading 是否需要加载动画
     */
    private void loadDepartments(boolean isNeedLoading) {
        if (isNeedLoading) {
            showLoading();
        }
        DepartmentDataSource.getInstance().getSelectItem(new SelectHolder.Callback2<List<EmployeeDepartment>>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, List<EmployeeDepartment> extra) {
                dismissLoading();
                HrUtils.analysisDepartment(extra, "", allItems, "   ");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * Handles an empty result the same way showItems does. Otherwise, when opened from
     * EmployeeFiltrateActivity, a 无岗位 entry with id "null" is put ahead of the loaded jobs.
     */
    private void loadJobs() {
        showLoading();
        ScopeSelectUtil.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object data) {
                dismissLoading();
                if (responseList == null || responseList.size() == 0) {
                    if (!showAdd) {
                        emptyItem.setTitle("暂无岗位");
                        emptyItem.setContent("点击右上角按钮添加");
                    } else {
                        emptyItem.setContent("暂无岗位");
                    }
                    displayItems.add(emptyItem);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(sourceActivity) && sourceActivity.equals("EmployeeFiltrateActivity")) {
                        DialogSelectItem dialogSelectItem1 = new DialogSelectItem();
                        dialogSelectItem1.setContent("无岗位");
                        dialogSelectItem1.setId("null");
                        displayItems.add(dialogSelectItem1);
                    }
                    displayItems.addAll(responseList);
                    // allItems gets the same sequence, leading entry included, so that entry can
                    // also be found by search.
                    allItems.addAll(displayItems);
                    applySelection();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * selectedId goes out as the type query parameter, and rows are also highlighted by comparing
     * against it. Each TransferReason is turned into an option by its own transformToDialogSelect.
     */
    private void loadChangeReasons() {
        HashMap<String, Object> pm = new HashMap<>();
        pm.put("type", selectedId);
        ApiEHR.getInstance().getApiData("/company_setting/unusual_change_reason", pm, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                List<TransferReason> reasons = apiResultElement.getDataArrayList(TransferReason.class);
                List<DialogSelectItem> items = new ArrayList<>();
                for (TransferReason item : reasons) {
                    items.add(item.transformToDialogSelect());
                }
                showItems(items, "暂无异动原因");
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Type 89 reloads its options through PositionSelect each time the page opens.
     */
    private void loadDuties() {
        showLoading();
        PositionSelect.getInstance().refreshSelect(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无职务");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    private void loadJobLevels() {
        showLoading();
        JobLevelSelect.getInstance().refreshSelect(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无职级");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    private void loadJobGrades() {
        showLoading();
        JobGradeLoader.getInstance().refreshSelect(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无职等");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    private void loadWorkPlaces() {
        showLoading();
        StatusSource.getInstance().getSelectItem(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无工作地点");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * No spinner is shown for this load, and a failure only shows a toast.
     */
    private void loadCancelReasons() {
        HireRejectReasonSelect.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object extra) {
                showItems(responseList, "暂无取消录用原因");
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * 按状态区间确定reason_step，请求淘汰原因
     */
    private void loadEliminationReasons() {
        // extra_status 30 to 32 maps to reason_step 1, 40 to 43 to step 2, and 50 to 54 to step 3.
        // Any other status sends an empty step. For example, status 41 sends "2".
        showLoading();
        String reasonStep = "";
        if (extra_status >= 30 && extra_status <= 32) {
            reasonStep = "1";
        }
        if (extra_status >= 40 && extra_status <= 43) {
            reasonStep = "2";
        }
        if (extra_status >= 50 && extra_status <= 54) {
            reasonStep = "3";
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("reason_step", reasonStep);

        ApiEHR.getInstance().getApiData("/recruitment/api/eliminated_reason/select_list/", param, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                ArrayList<DialogSelectItem> items = apiResultElement.getDataArrayList(DialogSelectItem.class);
                // A null list shows nothing and leaves the current rows as they are.
                if (items != null) {
                    showItems(items, "暂无淘汰原因");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * Serves type 96 only. Type 112 has the same heading but loads position owners instead.
     */
    private void loadRecruiters() {
        ParticipantOptions.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object extra) {
                showItems(responseList, "暂无负责人");
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void loadRecruitChannels() {
        RecruitChannelSelect.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object extra) {
                showItems(responseList, "暂无招聘渠道");
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Asks for page 1 with up to 1000 positions of status 1. Each JobPositionInfo becomes an
     * option made from its id and name.
     */
    private void loadRecruitPositions() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", 1);
        params.put("p", 1);
        params.put("limit", 1000);
        ApiEHR.getInstance().getApiData("/recruitment/api/v2/job_position/list/", params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                List<JobPositionInfo> jobs = apiResultElement.getDataArrayList("objects", JobPositionInfo.class);
                List<DialogSelectItem> dialogList = new ArrayList<>();
                for (JobPositionInfo job : jobs) {
                    DialogSelectItem item = new DialogSelectItem();
                    item.setId(job.getId());
                    item.setContent(job.getName());
                    dialogList.add(item);
                }
                showItems(dialogList, "暂无应聘职位");
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 请求面试官数据
     */
    private void loadInterviewers() {
        showLoading();
        ParticipantSource.getInstance().refreshSelect(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无面试官");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    private void loadPositionOwners() {
        showLoading();
        PositionOwnerSelect.getInstance().refreshSelect(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无职位负责人");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    private void loadEmailTemplates() {
        showLoading();
        OfferTemplateSelect.getInstance().refreshSelect(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无邮件模板");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * 读取发件邮箱
     */
    private void loadIssueMailboxes() {
        showLoading();
        MailboxOptions.getInstance().getSelectItem(new SelectHolder.Callback2<String>() {
            @Override
            public void onSuccess(List<DialogSelectItem> responseList, String data) {
                showItems(responseList, "暂无发件邮箱");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * Serves type 117. Type 94 shares the heading but loads the education enum.
     */
    private void loadEducation() {
        EducationSelect.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object extra) {
                showItems(responseList, "暂无学历");
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void loadContractCompanies() {
        showLoading();
        RemoteItemOptions.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object extra) {
                showItems(responseList, "暂无合同公司");
            }

            @Override
            public void onFailure(String errorMsg) {
                showError(errorMsg);
            }
        });
    }

    /**
     * An empty message is passed, so an empty result gives a placeholder whose message part is
     * blank.
     */
    private void loadDefaultItems() {
        SortOrderOptions.getInstance().getSelectItem(new SelectHolder.Callback2() {
            @Override
            public void onSuccess(List responseList, Object extra) {
                showItems(responseList, "");
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 添加搜索到的条目到displayItems
     */
    private void addSearchedItem(String content) {
        // id, content and text all hold the same string. The row therefore matches selectedId
        // either way, and the sent result carries the name as its id.
        DialogSelectItem dialogSelectItem = new DialogSelectItem();
        dialogSelectItem.setId(content);
        dialogSelectItem.setContent(content);
        dialogSelectItem.setText(content);
        displayItems.add(dialogSelectItem);
    }

    /**
     * Builds a new item from an id and name given by an add dialog or by refreshData, and sends it
     * with startType, position and urlAction. It then hides the keyboard and closes the page.
     */
    private void sendSelectionResult(String id, String content) {
        DialogSelectItem dialogSelectItem = new DialogSelectItem();
        dialogSelectItem.setContent(content);
        dialogSelectItem.setId(id);
        RefreshEvent refreshEvent = new RefreshEvent(startType, position, dialogSelectItem);
        refreshEvent.setState(urlAction);
        EventBusUtils.sendEvent(refreshEvent);
        CommonUtil.hideKb(context);
        finish();
    }

    /**
     * Created while the activity is built, so it handles messages on the main thread, and
     * loadCollegeList runs there. Only messages with searchWhat start a search.
     */
    private Handler searchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (searchWhat == message.what) {
                Logger.log("handleMessage() returned:输入完成 " + pendingSearch);
                loadCollegeList(pendingSearch);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    /**
     * filterItems posts this runnable with a delay. The message it sends carries no data, because
     * the query is read from pendingSearch when the message is handled, so the latest text is
     * used.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchHandler.sendEmptyMessage(searchWhat);
        }
    };
    /**
     * Message code shared by the runnable and the handler.
     */
    private final int searchWhat = 101;
    /**
     * The most recent text typed for type 81. filterItems writes it, and the delayed search reads
     * it.
     */
    private String pendingSearch;

    /**
     * Builds the JSON sent back to the Flutter route. Type 40 uses the job_title_name and
     * job_title_id keys, and type 89 uses job_position_name and job_position_id. Any other type
     * pops an empty object.
     */
    private void popWithJson(String job_position_name, String job_position_id) {
        try {
            JSONObject object = new JSONObject();
            switch (startType) {
                case 40:
                    object.put("job_title_name", job_position_name);
                    object.put("job_title_id", job_position_id);
                    break;
                case 89:
                    object.put("job_position_name", job_position_name);
                    object.put("job_position_id", job_position_id);
                    break;
                default:
                    break;
            }
            // The pop sits inside the try, so if a put throws JSONException, the stack trace is
            // printed and no pop happens.
            ThrioNavigator.pop(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
