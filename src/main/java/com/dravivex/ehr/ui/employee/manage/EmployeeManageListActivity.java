/*
 * Shows one paged list of employees for a single workflow chosen by the type extra: pending
 * regularization (1), pending leave (3), already left (4) or pending entry (5). initView builds
 * the adapter and title bar, loads the reminder-day config and calls getData, which sends type 5
 * to the entry-list request and every other type to the employee-list request; both replies pass
 * through applyLoadedData, which adds a count header row and refreshes the adapter. A search mode
 * snapshots the paging state and rows, runs debounced keyword queries and restores the snapshot on
 * exit. Row buttons and row clicks open the matching entry, leave or regularization screens, with
 * a permission check in front of the buttons.
 */
package com.dravivex.ehr.ui.employee.manage;

import app.helper.CommonUtil;
import app.helper.DateUtils2;
import app.helper.ListUtils;
import app.util2.Logger;
import app.util3.AppUtils;
import app.util3.EntryConfirmChecker;
import app.util3.JsonUtils;
import app.util3.NameDrawable;
import app.util3.PermissionChecker;
import app.util4.EhrUtils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.WorkNotifyConfig;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.flutter.FlutterRouterUtils;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeResult;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.department.DepartmentActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.entry.EntryEmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.entry.EntryHistoryActivity;
import com.dravivex.ehr.ui.employee.entry.add.AddWaitEntryEmployeeActivity;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;
import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helper.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;

/**
 * Module: 雇员管理 > * Description: 雇员 -> 列表
 */

@Route(path = "/old/employee/EmployeeManageListActivity")
public class EmployeeManageListActivity extends BaseListActivity<EmployeeDetail> {

    @BindView(R.id.employee_manage_title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.employee_manage_add_btn)
    public Button mAddBtn;

    @BindView(R.id.employee_manage_add_btn_layout)
    public View mAddBtnLayout;

    @BindView(R.id.employee_manage_search_layout)
    public RelativeLayout mSearchLayout;

    @BindView(R.id.employee_manage_search_input)
    public EditText mSearchInput;

    @BindView(R.id.employee_department_search_cancel)
    public TextView mSearchCancel;

    @BindView(R.id.v_go_search)
    public View vGoSearch;

    /**
     * Inflated only for type 5 outside the basic edition, in initEntryButtons; after inflation,
     * setVisibility on the stub is forwarded to the inflated button row, which toggleSearchMode
     * relies on.
     */
    @BindView(R.id.vs_entry_button)
    public ViewStub mViewStub;

    /**
     * 基础版的“添加待入职”入口
     */
    public LinearLayout addEntryLayout;

    @BindView(R.id.iv_clear_input)
    public ImageView ivClearInput;

    public ManageListAdapter adapter;
    public LayoutInflater inflater;

    /**
     * type selects the workflow and stays fixed for the activity's life; formalDays is the number
     * of days before a regularization date during which a row shows the upcoming tip, and it stays
     * 0 until the config reply arrives on a first load.
     */
    public int type, formalDays, leaveDays;
    public String titleText, statusText, noDataTip, noDataTitle;

    /**
     * Set by getData and cleared in every success and failure callback; while it is true,
     * toggleSearchMode does nothing.
     */
    public boolean loadingInProgress;
    /**
     * True while the search UI is open; getSearchKeyword returns text only in this state, and
     * applyLoadedData skips adding the header row while it holds.
     */
    public boolean searching;
    /**
     * Snapshot taken on entering search (paging counters, flags and a copy of mData), consumed and
     * then set to null on leaving it.
     */
    public Map<String, Object> originDatas;     //原始数据
    /**
     * Static, so it outlives this activity: once a config reply succeeds, later instances read
     * both day values from it under the keys formal and leave instead of asking the server; a
     * failed request leaves it null, so the next instance asks again.
     */
    public static HashMap<String, Integer> notifyConfigCache;      // 办理离职/转正 的提示配置缓存

    /**
     * Posted with a 300 ms delay by the search text watcher; removing it before each new post
     * means only the last keystroke in a burst starts a query.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            performSearch();
        }
    };

    /**
     * The type extra decides which list the new screen shows; setupTitleBar reuses this helper
     * with 4 to open the already-left list.
     */
    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, EmployeeManageListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void init() {
        type = getIntExtra("type");
        mData = new ArrayList<>();

    }

    /**
     * Both request paths read mPage and getSearchKeyword, so callers set the paging state and
     * search mode before calling this.
     */
    @Override
    public void getData() {
        loadingInProgress = true;
        showLoadingDialog();
        if (type != 5) {
            requestEmployeeList();
        } else {
            requestEntryEmployeeList();
        }

    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_manage_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);

        mRecyclerView = findViewById(R.id.employee_manage_list_content);

        adapter = new ManageListAdapter();
        mRecyclerView.setAdapter(adapter);

        // addEntryLayout must be found before setupTitleBar runs, because type 5 calls
        // initEntryButtons from there and that method uses it; updateNoDataTip likewise needs
        // mRecyclerView to be assigned first.
        addEntryLayout = findViewById(R.id.employee_ll_basicHR_add_entry);
        updateNoDataTip();
        setupTitleBar();

        setNormalRefresh();
        setNormalLoadMore();

        // Started before the first page request so formalDays is normally copied from the cache
        // before rows bind; when the cache is empty the value arrives asynchronously, and rows
        // bound before then compare against 0.
        loadWorkNotifyConfig();

        getData();

        vGoSearch.setOnClickListener(this);
        mSearchCancel.setOnClickListener(this);
        ivClearInput.setOnClickListener(this);
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("mSearchInput.onTextChanged=" + s);
                // The clear icon follows the text length, so it also disappears when
                // toggleSearchMode empties the field.
                ivClearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Non-empty text restarts the 300 ms debounce; empty text hides the list instead
                // of querying, so clearing the field never loads the unfiltered list inside search
                // mode.
                if (!TextUtils.isEmpty(s)) {
                    hd.removeCallbacks(searchRunnable);
                    hd.postDelayed(searchRunnable, 300);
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
    public void onBackPressed() {
        // 按返回键看下是否是搜索页，点取消
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            // While the search layout is showing, back leaves search mode and restores the saved
            // list instead of closing the screen.
            toggleSearchMode(false);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cancel button goes through onBackPressed, so it shares the same search-exit path as
        // the back key.
        if (id == R.id.v_go_search) {
            //搜索
            toggleSearchMode(true);
        } else if (id == R.id.employee_department_search_cancel) {
            //取消
            onBackPressed();
        } else if (id == R.id.iv_clear_input){
            //输入框清空按钮
            mSearchInput.setText("");
        }
    }

    /**
     * @param event 列表刷新
     */
    @Subscribe
    public void onRefreshList(RefreshEvent event) {
        // The listed codes reload the list through normalRefresh; for the employee-selected code
        // the event object must be an EmployeeDetail, because it is cast and handed to the
        // leave/start page.
        switch (event.getCode()) {
            case 20:
            case RefreshEvent.GIVE_UP_ENTRY_EMPLOYEE:
            case RefreshEvent.DO_ENTRY_EMPLOYEE:
            case RefreshEvent.EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO:
            case RefreshEvent.EMPLOYEE_DELETE_REFRESH:
            case RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS:
                normalRefresh();
                break;
            case RefreshEvent.REFRESH_EMPLOYEE_SELECT_SUCCESS:
                EhrUtils.startManageH5(context, (EmployeeDetail) event.getObjBean(), "leave/start");
                break;
        }
    }

    /**
     * Sets up the type 5 entry actions: the basic edition shows the single add-pending-entry
     * layout, and other editions inflate the ViewStub into a row of two buttons. Every action
     * first has to pass checkUserBasePermission.
     */
    private void initEntryButtons() {
        // 基础版显示单个入口，否则展开“添加待入职”、“扫码入职”按钮
        if (AppUtils.isBasicHR()) {
            addEntryLayout.setVisibility(View.VISIBLE);
            //添加待入职
            addEntryLayout.setOnClickListener(v -> {
                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                    AddWaitEntryEmployeeActivity.startThis(context);
                }
            });

        } else {
            addEntryLayout.setVisibility(View.GONE);
            // Inflating a ViewStub takes it out of the hierarchy, so this branch must run only
            // once; it is reached only through setupTitleBar.
            if (mViewStub != null) {

                String[] itemTexts = new String[]{"添加待入职", "扫码入职"};
                int[] itemIcons = new int[]{R.mipmap.employe_entry_manage_add, R.mipmap.employe_entry_manage_code};

                LinearLayout entryButtons = (LinearLayout) mViewStub.inflate();
                // i skips every other child, and ii counts the children that are handled and
                // indexes itemTexts and itemIcons; for example, children 0 and 2 get ii 0 (add
                // pending entry) and ii 1 (scan-code entry). The inflated layout may therefore
                // hold at most two such even-indexed children, or ii would run past the
                // two-element arrays.
                for (int i = 0, ii = 0; i < entryButtons.getChildCount(); i += 2, ii++) {
                    ViewGroup b = (ViewGroup) entryButtons.getChildAt(i);
                    if (ii == 0) {
                        //添加待入职
                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                    AddWaitEntryEmployeeActivity.startThis(context);
                                }
                            }
                        });
                    } else if (ii == 1) {
                        //扫码入职
                        b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                    BrowserActivity.start(context, AppUtils.getH5BaseUrlAndAppMajor() + "joining-qrcode");
                                }
                            }
                        });
                    }

                    ImageLoader2.loadImage(this, itemIcons[ii],
                            (ImageView) b.findViewById(R.id.item_home_fragment_function_img));
                    ((TextView) b.findViewById(R.id.item_home_fragment_function_text)).setText(itemTexts[ii]);
                }

            }
        }


    }

    /**
     * Renders mData with two view types: the synthetic item whose id is header becomes the count
     * header, and every other item becomes an employee row whose text and button depend on type.
     */
    public class ManageListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            EmployeeDetail item = mData.get(position);
            // View type 1 marks the header item that applyLoadedData inserts; every other item is
            // type 0.
            return "header".equals(item.getId()) ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            if (viewType == 1) {
                return new HeaderViewHolder(inflater.inflate(R.layout.item_header, viewGroup, false));
            }

            return new ManageListViewHolder(inflater.inflate(R.layout.item_employee_dynamic_record, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
            final EmployeeDetail item = mData.get(viewHolder.getAdapterPosition());

            if (getItemViewType(i) == 1) {
                //header

                HeaderViewHolder p = (HeaderViewHolder) viewHolder;
                // For example, a statusText of the pending-leave label and an item whose all is 12
                // shows that label followed by (12).
                String t = statusText + "(" + item.getAll() + ")";
                p.partBarView.setText(t);
                return;
            }

            ManageListViewHolder holder = (ManageListViewHolder) viewHolder;

            String headimg = item.getHeadImgUrl();
            String name = item.getEmpName();
            // A null or empty name becomes the empty string only for the generated name avatar;
            // the name text view still gets the raw value.
            name = TextUtils.isEmpty(name) ? "" : name;
            NameDrawable nameDrawable = AppUtils.getNameDrawable(holder.mAvatarImg.getContext(), name);
            holder.mName.setText(item.getEmpName());

            final StringBuilder builder = new StringBuilder();
            // The row body is built as HTML, with lines separated by br tags, and rendered with
            // Html.fromHtml at the end, so the coloured fragments below are HTML markup.
            builder.append(AppUtils.getDepJobStr(item.getDepName(), item.getJobTitleName())).append("<br>");

            String otherTime = "#ff9900";
            switch (type) {

                case 5:  // 待入职
                    // Pending-entry rows pass an empty URL, leaving the avatar to the name
                    // drawable built above.
                    ImageLoader2.loadCircleImage(holder.mAvatarImg.getContext(), "",
                            holder.mAvatarImg, nameDrawable);

                    // A negative day count means the hire date has passed; for example, -3 appends
                    // a note of 3 days overdue coloured #ff9900, while 0 or more adds nothing.
                    int dn = DateUtils2.getCurrentToDayNum(item.getHireDate());
                    String days = "";
                    if (dn < 0) {
                        days = " (已延期" + (-dn) + "天)";
                        days = EhrUtils.getHtmlFormatTextColor(otherTime, days);
                    }
                    String s = item.getHireDate() + days;

                    //基础版 不显示入职登记
                    boolean isShow = !AppUtils.isBasicHR();

                    builder.append(EhrUtils.createDynamicItem("预计入职日期", s, isShow));

                    // Outside the basic edition the row also shows the entry registration status,
                    // coloured #ff9900 when its status code is 1 and grey otherwise.
                    if (!AppUtils.isBasicHR()) {
                        String color = 1 == item.getEntrySignStatus() ? otherTime : "#787878";
                        builder.append(EhrUtils.createDynamicItem("入职登记",
                                EhrUtils.getHtmlFormatTextColor(color, item.getEntrySignStatusStr()), false));
                    }
                    break;

                case 4:  // 已离职
                    ImageLoader2.loadCircleImage(holder.mAvatarImg.getContext(), headimg + "", holder.mAvatarImg,
                            nameDrawable);

                    builder.append(EhrUtils.createDynamicItem("离职日期", item.getLeaveDate()))
                            .append(EhrUtils.createDynamicItem("", EhrUtils.handleSubStr("离职原因 :  " + item.getLeaveReason()), false));
                    break;

                case 3:  // 待离职
                    ImageLoader2.loadCircleImage(holder.mAvatarImg.getContext(), headimg + "", holder.mAvatarImg,
                            nameDrawable);
                    // Rows with isTransferRunning show the leave date marked as automatic and skip
                    // the delay calculation; other rows add a delay note only when the date has
                    // passed, for example -4 gives a 4-day delay.
                    if (item.isTransferRunning()) {
                        builder.append(EhrUtils.createDynamicItem("预计离职日期", item.getLeaveDate() + " (自动离职)"));
                    } else {
                        int num = DateUtils2.getCurrentToDayNum(item.getLeaveDate());
                        String postpone = "";
                        if (num < 0) {
                            postpone = EhrUtils.getHtmlFormatTextColor(otherTime, "(延期" + (-num) + "天)");
                        }
                        String date = item.getLeaveDate() + postpone;
                        builder.append(EhrUtils.createDynamicItem("预计离职日期", date));
                    }

                    builder.append(EhrUtils.createDynamicItem("", EhrUtils.handleSubStr("离职原因 :  " + item.getLeaveReason()), false));
                    break;

                case 1:  // 待转正，按剩余天数配置提示
                    ImageLoader2.loadCircleImage(holder.mAvatarImg.getContext(), headimg + "", holder.mAvatarImg,
                            nameDrawable);

                    builder.append(EhrUtils.createDynamicItem("入职日期", item.getHireDate()));
                    if (item.isTransferRunning()) {
                        String autoImply = item.getFormalDt() + "(自动转正)";
                        builder.append(EhrUtils.createDynamicItem("转正日期", autoImply, false));
                    } else if (TextUtils.isEmpty(item.getFormalDt())) {
                        // An empty regularization date shows the not-filled placeholder instead of
                        // a day count.
                        builder.append(EhrUtils.createDynamicItem("转正日期", "未填写", false));
                    } else {
                        String showTip;
                        int interval = DateUtils2.getCurrentToDayNum(item.getFormalDt());
                        // Worked example with formalDays 7: an interval of -2 shows a 2-day delay,
                        // 5 shows the upcoming tip and 10 shows nothing; while formalDays is still
                        // 0, only an interval of 0 gets the tip.
                        if (interval < 0) {
                            showTip = "(延期" + (-interval) + "天)";
                            showTip = EhrUtils.getHtmlFormatTextColor(otherTime, showTip);
                        } else if (interval <= formalDays) {
                            showTip = EhrUtils.getHtmlFormatTextColor(otherTime, "(即将转正)");
                        } else {
                            showTip = "";
                        }

                        builder.append(EhrUtils.createDynamicItem("转正日期", item.getFormalDt() + showTip, false));
                    }
                    break;
            }

            holder.mContent.setText(Html.fromHtml(builder.toString()));

            // Listeners are set again on every bind, so a recycled holder always acts on the item
            // it now shows rather than an earlier one.
            holder.mGoDoIt.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                                          switch (type) {
                                                              case 1:
                                                                  //办理转正
                                                                  FlutterRouterUtils.Companion.navigationPositive(item);
                                                                  break;
                                                              case 3:
                                                                  EhrUtils.startManageH5(context, item, "leave/confirm");
                                                                  break;
                                                              case 5:

                                                                  // For pending entry, stop here when
                                                                  // isOverPeopleNumberLimit reports the limit;
                                                                  // otherwise EntryConfirmChecker gets the
                                                                  // registration status and name, and its confirm
                                                                  // callback fetches the full entry detail before
                                                                  // DoEmployeeEntryActivity opens with it.
                                                                  if (EhrUtils.isOverPeopleNumberLimit(context)) {
                                                                      return;
                                                                  }
                                                                  new EntryConfirmChecker(context, item.getEntrySignStatus(), item.getEmpName(),
                                                                          new EntryConfirmChecker.OnConfirmListener() {
                                                                              @Override
                                                                              public void onConfirmClick() {
                                                                                  showLoading();
                                                                                  ApiEHR.getInstance().getEntryDetail(item.getId(), new IApiCallBack<ApiResultElement>() {
                                                                                      @Override
                                                                                      public void onSuccess(ApiResultElement element) {
                                                                                          dismissLoading();
                                                                                          EmployeeDetail employeeDetail =
                                                                                                  element.parseObject(EmployeeDetail.class);
                                                                                          DoEmployeeEntryActivity.startThis(context,employeeDetail);
                                                                                      }

                                                                                      @Override
                                                                                      public void onFailure(String retCode) {
                                                                                          dismissLoading();
                                                                                          showToast(retCode);
                                                                                      }
                                                                                  });
                                                                              }
                                                                          }).checkConfirm();
                                                                  break;

                                                              // Type 4 rows hide this button in the holder, and
                                                              // any other type does nothing here.
                                                              default:
                                                          }
                                                      }
                                                  }
                                              }
            );
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pending-entry rows open the entry detail with the id and department id; all
                    // other types open the employee detail by id.
                    if (type == 5) {
                        EntryEmployeeDetailActivity.startThis(context, item.getId(), item.getDepId());
                    } else {
                        EmployeeDetailActivity.startThis(context, item.getId());
                    }
                }
            });

        }
    }

    //列表头部，显示状态和人数
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pbv)
        public PartBarView partBarView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ManageListViewHolder extends RecyclerView.ViewHolder {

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

        public ManageListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The label and visibility depend only on type, which is fixed per screen, so they are
            // set once per holder instead of on each bind; already-left rows get no action button.
            mGoDoIt.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
            switch (type) {

                case 1:
                    mGoDoIt.setText("办理转正");
                    break;
                case 5:
                    mGoDoIt.setText("确认入职");
                    break;
                case 3:
                    mGoDoIt.setText("确认离职");
                    break;
                default:
            }
        }
    }


    /**
     * Fills titleText, and statusText, which the header row reads, and adds the right-hand title
     * button for the type; type 3 also shows the add button, which opens the department picker
     * with 4, and type 5 builds the entry buttons. A type other than 1, 3, 4 or 5 leaves titleText
     * unset.
     */
    private void setupTitleBar() {
        switch (type) {

            case 1:
                titleText = "办理转正";
                statusText = "待转正";
                mTitleBar.setRightButton("转正记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeManageFormalRecordActivity.startThis(context);
                    }
                });
                break;
            case 3:
                titleText = "办理离职";
                statusText = "待离职";
                mTitleBar.setRightButton("已离职", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens another instance of this screen showing the already-left list.
                        startThis(context, 4);
                    }
                });
                mAddBtnLayout.setVisibility(View.VISIBLE);
                mAddBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PermissionChecker.getInstance().checkUserBasePermission()) {
                            DepartmentActivity.startThis(context, null, 4);
                        }
                    }
                });
                break;
            case 4:
                statusText = "已离职";
                titleText = "已离职";
                break;
            case 5:
                titleText = "办理入职";
                statusText = "待入职";
                mAddBtnLayout.setVisibility(View.GONE);
                mTitleBar.setRightButton("入职记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EntryHistoryActivity.startThis(context);
                    }
                });
                initEntryButtons();
                break;

            default:
        }

        mTitleBar.setTitle(titleText);
    }

    // 转正\离职 的提示天数配置
    private void loadWorkNotifyConfig() {
        // With a cache present, both values are copied at once; without one, a request is sent,
        // and the map is created and filled only in onSuccess, after the reply has been parsed.
        if (notifyConfigCache == null) {
            //只请求1次
            ApiEHR.getInstance().getWorkNotifyConfig(new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String retCode) {
                    showToast(retCode);
                }

                @Override
                public void onSuccess(ApiResultElement element) {
                    WorkNotifyConfig result = element.parseObject(WorkNotifyConfig.class);
                    notifyConfigCache = new HashMap<>();
                    formalDays = result.getFormal().getConfValue();
                    leaveDays = result.getLeave().getConfValue();
                    notifyConfigCache.put("formal", formalDays);
                    notifyConfigCache.put("leave", leaveDays);
                }
            });

        } else {
            leaveDays = notifyConfigCache.get("leave");
            formalDays = notifyConfigCache.get("formal");
        }
    }

    /**
     * Runs from the debounced runnable: a non-empty keyword restarts paging at page 1 as a refresh
     * and reloads, and an empty keyword is ignored because the watcher has already hidden the
     * list.
     */
    private void performSearch() {
        String keyword = mSearchInput.getText().toString();
        Logger.log("search.keyword=" + keyword);
        if (!TextUtils.isEmpty(keyword)) {
            mPage = 1;
            mTotalPage = 1;

            isRefresh = true;
            isLoadingMore = false;

            getData();
        }
    }

    private String getSearchKeyword() {
        String keyword = mSearchInput.getText().toString();
        // Returns the typed keyword only while searching, so requests made outside search mode are
        // never filtered, even if text is left in the field.
        return searching && !TextUtils.isEmpty(keyword) ? keyword : "";
    }

    /* 通过搜索项，控制列表page下的人员搜索显示 */
    private void toggleSearchMode(boolean isOpen) {

        //loading过程中，不允许搜索操作
        if (loadingInProgress) {
            // While a page request is running the toggle is ignored, so the snapshot and the
            // restore below never overlap a callback that changes mData.
            return;
        }

        // searching is set first so that getSearchKeyword and applyLoadedData see the new mode in
        // anything this method triggers, such as the watcher call that setText makes below.
        searching = isOpen;
        if (isOpen) {
            //搜索入口

            //键盘
            CommonUtil.showKb(mSearchInput, context);

            //开始搜索界面，就应该没有要显示的数据，需要这个提示做引导
            mRecyclerView.setNoDataTip(R.drawable.icon_search_no_data, "未搜索到该员工");

            mSearchLayout.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            vGoSearch.setVisibility(View.GONE);
            // The list stays hidden until applyLoadedData makes it visible with the first search
            // results.
            mRecyclerView.setVisibility(View.GONE);

            // For type 5 the entry actions are hidden during search: the single layout in the
            // basic edition, otherwise the inflated stub.
            if (type == 5) {
                if (AppUtils.isBasicHR()) {
                    addEntryLayout.setVisibility(View.GONE);
                } else {
                    mViewStub.setVisibility(View.GONE);
                }
            }

            //保存原数据
            originDatas = new HashMap<>();
            originDatas.put("mPage", mPage);
            originDatas.put("mTotalPage", mTotalPage);
            originDatas.put("isRefresh", isRefresh);
            originDatas.put("isLoadingMore", isLoadingMore);
            // mData is copied into a new list so that search results added later do not change the
            // snapshot.
            final List<EmployeeDetail> oldDatas = new ArrayList<>();
            oldDatas.addAll(mData);
            originDatas.put("mData", oldDatas);
            Logger.log("search.originDatas=" + JsonUtils.toJSONString(originDatas));

        } else {
            //还原搜索前界面
            CommonUtil.hideKb(context);
            updateNoDataTip();

            //清空输入框和搜索内容
            mSearchInput.setText("");

            // The setText call above fires the watcher with empty text, which hides the list, so
            // showing the list again has to come after that call.
            mSearchLayout.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            vGoSearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);

            if (type == 5) {
                if (AppUtils.isBasicHR()) {
                    addEntryLayout.setVisibility(View.VISIBLE);
                } else {
                    mViewStub.setVisibility(View.VISIBLE);

                }
            }

            //回到页面前
            Logger.log("回到列表 originDatas=" + JsonUtils.toJSONString(originDatas));
            if (originDatas != null) {
                // Paging state and rows are unboxed from the snapshot, and originDatas is then
                // cleared, so a later close without a new snapshot restores nothing.
                mPage = (int) originDatas.get("mPage");
                mTotalPage = (int) originDatas.get("mTotalPage");
                isRefresh = (boolean) originDatas.get("isRefresh");
                isLoadingMore = (boolean) originDatas.get("isLoadingMore");

                mData.clear();
                mData.addAll((List) originDatas.get("mData"));

                mRecyclerView.showNodataViewByList(mData);
                adapter.notifyDataSetChanged();

                originDatas = null;
            }
        }

    }

    /**
     * Only type 3 sets noDataTitle, so the other types pass whatever it already holds, which is
     * null by default.
     */
    private void updateNoDataTip() {
        //动态通知列表没数据提示
        switch (type) {

            case 5:
                noDataTip = "暂无待入职人员";
                break;
            case 1:
                noDataTip = "暂无待转正员工";
                break;
            case 3:
                noDataTitle = "暂无待离职员工";
                noDataTip = "点击下方按钮添加离职";
                break;
            case 4:
                noDataTip = "暂无已离职员工";
                break;

            default:
        }

        // Also called when leaving search, to replace the search-specific empty tip that
        // toggleSearchMode set.
        mRecyclerView.setNoDataTipTitle(R.drawable.icon_search_no_data, noDataTitle, noDataTip);
    }

    /**
     * Requests pages of 20 with the type passed as a string, and adds the keyword only when
     * getSearchKeyword returns text.
     */
    private void requestEmployeeList() {
        ApiParams params = new ApiParams();
        params.setType(type + "");
        params.setLimit(20);
        params.setP(mPage);
        if (!TextUtils.isEmpty(getSearchKeyword())) {
            params.setKeyword(getSearchKeyword());
        }
        ApiEHR.getInstance().getEmployee(params, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                int total = 0;
                List<EmployeeDetail> list = new ArrayList<>();
                // A missing payload, or one that is a JSON array, counts as an empty page with
                // total 0 and leaves mTotalPage unchanged.
                if (apiResultElement.getData() != null && !apiResultElement.getData().isJsonArray()) {
                    EmployeeResult result = apiResultElement.parseObject(EmployeeResult.class);
                    mTotalPage = result.getTotalPage();
                    total = result.getTotalCount();
                    list = result.getObjects();
                }

                applyLoadedData(list,total);
                loadingInProgress = false;
            }

            @Override
            public void onFailure(String retCode) {
                showToast(retCode);
                // The failure path also clears loadingInProgress, so search can be toggled again
                // after an error.
                getDataComplete();
                loadingInProgress = false;
            }
        });

    }

    private void requestEntryEmployeeList() {

        // Unlike requestEmployeeList, the keyword is always passed, as an empty string outside
        // search.
        ApiEHR.getInstance().getEntryEmployeeListOrSearch(20, mPage, getSearchKeyword(),
                new IApiCallBack<ApiResultSingle<WrapperPagingObjects<EmployeeDetail>>>() {

                    @Override
                    public void onSuccess(ApiResultSingle<WrapperPagingObjects<EmployeeDetail>> result) {
                        mTotalPage = result.getData().getTotalpage();
                        int total = result.getData().getTotalCount();
                        List<EmployeeDetail> list = result.getData().getObjects();

                        applyLoadedData(list,total);
                        loadingInProgress = false;
                    }

                    @Override
                    public void onFailure(String retCode) {
                        showToast(retCode);
                        getDataComplete();
                        loadingInProgress = false;
                    }
                });
    }

    // 待入职人数，结果目前未使用
    private void requestEntryCount() {

        ApiEHR.getInstance().getEntryCount(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                try {
                    int count = apiResultElement.getData().getAsJsonObject().get("entry_sign").getAsJsonObject().get("all_submit").getAsInt();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String retCode) {

            }
        });
    }

    /**
     * Hands a loaded page to loadDataOnSuccess, then adds the header item, updates the search
     * entry and refreshes the adapter.
     */
    private void applyLoadedData(List<EmployeeDetail> result, int total) {
        loadDataOnSuccess(result);

        // While searching with an empty keyword, the page stops after loadDataOnSuccess without
        // notifying the adapter, for example for a reply that arrives after the field was cleared;
        // the list stays hidden, as the watcher left it.
        if (searching) {
            if (TextUtils.isEmpty(getSearchKeyword())) {
                return;
            }
        }

        // The header counts as present only when it is the first item, which is where it lands
        // when mData is empty before it is added.
        boolean hasHead = ListUtils.listOk(mData) && "header".equals(mData.get(0).getId());

        if (total > 0) {

            if (!searching) {
                vGoSearch.setVisibility(View.VISIBLE);
            }

            // Example: outside search, with total 12 and no header, an item with id header and all
            // 12 is added ahead of the addAll below, so it renders as the count header. Search
            // results never get a header.
            if (!hasHead && !searching) {
                EmployeeDetail headItem = new EmployeeDetail();
                headItem.setId("header");
                headItem.setAll(total);
                mData.add(headItem);
            }
        } else {
            // With no results the search entry is hidden, whether or not search mode is open.
            vGoSearch.setVisibility(View.GONE);
        }

        mData.addAll(result);

        adapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

}
