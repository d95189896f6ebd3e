/*
 * Shows one HR to-do list, chosen by the startType argument, as a paged pull-to-refresh list of
 * employees with a header row that holds the total. initView builds the adapter and the no-data
 * tip, then lazyLoad calls loadData once the view exists and is visible. Categories 4 to 7 request
 * their list at once (6 only with base permission). The reminder categories first fetch the notify
 * config in loadRemindConfig to get remindDays, and skip the request when it is zero or less. Each
 * list reply goes through handleListResult, and RefreshEvents received in onEvent trigger a new
 * loadData.
 */
package com.dravivex.ehr.ui.home.agenda;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiClient2;
import com.dravivex.ehr.api.ApiUrls;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.CompanyHelper;
import com.dravivex.ehr.base.BaseListFragment;
import com.dravivex.ehr.entity.EmployeeDetail;
import com.dravivex.ehr.entity.WorkNotifyConfig;
import com.dravivex.ehr.entity.WrapperPagingObjects;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.entry.EntryEmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.util.UserPermissionManager;
import com.dravivex.ehr.util.DateFormatUtil;
import app.helper.EventBusUtils;
import app.util3.JsonUtils;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 人事待办 all
 */

@ActivityLayout(R.layout.fragment_hr_dorsalia_all)
public class HRAgendaAllFragment extends BaseListFragment<EmployeeDetail> {

    private final int startPage = 1;
    /**
     * Selects the to-do category. It is read from the arguments in initArgs and compared in
     * loadData, updateNoDataTip, the list callback, the adapter and onEvent.
     */
    private int startType;
    /**
     * Set from the server config only for the reminder categories. It stays -1 until that config
     * arrives, which getRemindDaysText shows as "-", and any value of zero or less means the
     * reminder is off.
     */
    private int remindDays = -1;  // 提醒天数
    /**
     * Created in initView. handleListResult notifies it after each reply, so it must exist before
     * any request is sent.
     */
    private AgendaAdapter adapter;  // 列表适配器

    @Override
    protected void initArgs() {
        // Without arguments startType keeps its default 0, so the fragment acts as the first
        // category; newInstance always sets the key.
        if (getArguments() != null) {
            startType = getArguments().getInt("startType");
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. isViewCreated is only set at the end of initView, so an earlier
        // call does nothing, and initView then calls this method itself.
        if (isViewCreated && isVisibleToUser) {
            loadData();
        }
    }

    /**
     * 按待办类型加载列表
     */
    @Override
    protected void loadData() {
        // Only refresh() depends on visibility. The requests below are sent either way, for
        // example when onEvent reloads a tab that is not visible.
        if (isVisibleToUser) {
            refresh();
        }
        // For the reminder categories the list request needs remindDays, so it is sent from
        // loadRemindConfig's reply instead of here. A startType not named in any branch below
        // sends no request at all.
        if (startType == 0 || startType == 1 || startType == 2 || startType == 3 || startType == 10 || startType == 11) {
            this.loadRemindConfig();
        }
        if (startType == 4) {
            // Categories 4, 5 and 7 need no day range and ask directly for page pageNum. Each
            // request gets a new callback from createListCallback.
            ApiClient2.getInstance().getContractNotRenewalEmployeeList(pageNum, createListCallback());
        }
        if (startType == 5) {
            ApiClient2.getInstance().getContractNotSignedEmployeeList(pageNum, createListCallback());
        }
        if (startType == 6) { // 需要做档案查看权限判断
            // Without base permission no request is sent: the empty view is shown and a count of 0
            // is posted.
            if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                ApiClient2.getInstance().getStaffAnnexRenewEmployeeList(pageNum, createListCallback());
            } else {
                showEmptyView();
            }

        }
        if (startType == 7) {
            ApiClient2.getInstance().getDelayEventList(pageNum, createListCallback());
        }
    }

    /**
     * Takes one page of a reply. It stores totalPage, posts the total to the to-do tab, parses the
     * JSON rows into EmployeeDetail and, on page 1 with rows, puts a header item in front that
     * carries the total. Example: page 1 with 3 rows and total 12 gives a dataList of 4 items, the
     * first being the header with all = 12.
     */
    private void handleListResult(ApiResultSingle<WrapperPagingObjects<JsonObject>> result) {
        totalPage = result.getData().getTotalpage();

        int total = result.getData().getTotalCount();
        // The event carries startType with the total so the receiver can tell whose count changed.
        // It is sent even when the page has no rows.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_UPDATE_AGENDA_NUMBER, startType, total));

        // The list is cleared only when isRefresh is false. When it is true, the rows from this
        // reply are appended to what dataList already holds.
        if (!isRefresh) {
            dataList.clear();
        }

        // When listOk rejects the objects, neither rows nor a header are added.
        if (ListUtil.listOk(result.getData().getObjects())) {
            // parseArray3 converts the raw JSON objects into EmployeeDetail items, which are
            // appended after the existing entries.
            dataList.addAll(JsonUtils.parseArray3(result.getData().getObjects(), EmployeeDetail.class));

            // The header is inserted only for page 1 and only at index 0, which is the position
            // the adapter treats as the header type. Later pages add no header.
            if (pageNum == 1) {  // 添加头部数据 统计人数/天数等
                EmployeeDetail header = new EmployeeDetail();
                header.setAll(total);
                dataList.add(0, header);
            }
        }
        ptrRecyclerView.showNodataViewByList(dataList);
        finishLoading();
        // Called last so the adapter redraws from the final dataList.
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the list view and posts a count of 0, then shows the message as a toast unless it
     * equals the fixed unknown-error text, which is never toasted.
     */
    private void showErrorMessage(String errorMessage) {
        showEmptyView();
        if (!"未知错误".equals(errorMessage)) {
            showToast(errorMessage);
        }
    }

    /**
     * Builds the empty-list text for the reminder categories from remindDays. With zero or less it
     * says the reminder is off, using the target with 待 removed. Otherwise it names the day range,
     * ending with 人员 for 待入职 and 员工 for the rest. Example: 待转正 with remindDays 30 gives
     * 未来30天无待转正员工, and with -1 gives 未开启转正提醒.
     */
    private String buildNoDataTip(String target) {
        if (remindDays <= 0) {
            return "未开启" + target.replace("待", "") + "提醒";
        } else {
            if ("待入职".equals(target)) {
                return "未来" + remindDays + "天无" + target + "人员";
            } else {
                return "未来" + remindDays + "天无" + target + "员工";
            }
        }
    }

    /**
     * Sets the empty-list tip for startType. Categories 0 to 2 also get a clickable action text
     * that opens the employee management list; the others get only an icon and text. It reads
     * remindDays, so it runs once from initView with -1 and again after the config reply.
     */
    private void updateNoDataTip() {
        String tip = null;
        String action = null;
        // Category 3 gets a tip but no action. A startType without a case leaves tip null, and
        // then no tip is set.
        switch (startType) {
            case 0:
                tip = buildNoDataTip("待入职");
                action = "全部待入职";
                break;
            case 1:
                tip = buildNoDataTip("待转正");
                action = "全部待转正";
                break;
            case 2:
                tip = buildNoDataTip("待离职");
                action = "全部待离职";
                break;
            case 3:
                tip = buildNoDataTip("合同到期");
                break;
            case 4:
                tip = "暂无合同未续签";
                break;
            case 5:
                tip = "暂无合同未签订";
                break;
            case 6:
                tip = "暂无档案更新";
                break;
            case 7:
                tip = "暂无已延期";
                break;
            case 10:
                tip = buildNoDataTip("生日");
                break;
            case 11:
                tip = buildNoDataTip("入职周年");
                break;
        }
        if (!TextUtils.isEmpty(tip)) {
            if (TextUtils.isEmpty(action)) {
                ptrRecyclerView.setNoDataTip(R.mipmap.search_no_data, tip);
            } else {
                // The action text only appears for categories 0, 1 and 2, because only they set
                // action.
                ptrRecyclerView.setNoDataTipTextClick(R.mipmap.search_no_data, tip, action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each category opens EmployeeManageListActivity with its own number.
                        // startType is read when the click happens, not when the listener is
                        // created.
                        switch (startType) {
                            case 0:
                                EmployeeManageListActivity.startThis(activity, 5);
                                break;
                            case 1:
                                EmployeeManageListActivity.startThis(activity, 1);
                                break;
                            case 2:
                                EmployeeManageListActivity.startThis(activity, 3);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 生成列表回调 根据返回的数据 添加或清空数据 添加完数据后 将刷新事件 发送到人事待办tab
     *
     * @return 回调
     */
    private IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>> createListCallback() {

        // Returns a new callback each time. All list requests use one, so every reply ends in
        // either handleListResult or showErrorMessage.
        return new IApiCallBack<ApiResultSingle<WrapperPagingObjects<JsonObject>>>() {
            @Override
            public void onFailure(String errorMessage) {
                // For category 10 the server message is dropped and an empty string is passed on;
                // the empty view and the zero count still follow.
                if (startType != 10) {
                    showErrorMessage(errorMessage);
                } else {
                    showErrorMessage("");
                }
            }

            @Override
            public void onSuccess(ApiResultSingle<WrapperPagingObjects<JsonObject>> result) {
                handleListResult(result);
            }
        };
    }

    /**
     * 加载提醒配置
     */
    private void loadRemindConfig() {

        // Fetches the notify config, then, for the current reminder category, reads that
        // category's day count, updates the no-data tip, and either stops when the reminder is off
        // or requests the list. Categories 10 and 11 do not pass remindDays to their request; it
        // only decides whether the request is sent.
        ApiClient.getInstance().getWorkNotifyConfig(new IApiCallBack<ApiResultElement>() {

            @Override
            public void onFailure(String errorMessage) {
                // A config failure leaves the list empty, because no list request is made without
                // remindDays.
                showErrorMessage(errorMessage);
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // The part for the current category must be present in the reply, because its
                // getConfValue is called directly.
                WorkNotifyConfig config = result.parseObject(WorkNotifyConfig.class);

                // At most one of these six blocks matches startType. Each runs in the same order:
                // store days, update tip, check, request.
                if (startType == 0) {  // 待入职
                    remindDays = config.getHire().getConfValue();
                    updateNoDataTip();  // 更新提示语

                    // updateNoDataTip runs before this check, so when the reminder is off the
                    // empty view shows the "reminder off" text.
                    if (isRemindDisabled()) {
                        return;
                    }

                    // remindDays is passed as the look-ahead range; for example, 30 asks for
                    // employees joining within the next 30 days.
                    ApiClient2.getInstance().getWillEnterEmployeeList(pageNum, remindDays, createListCallback());
                }
                if (startType == 1) {  // 待转正
                    remindDays = config.getFormal().getConfValue();
                    updateNoDataTip();  // 更新提示语

                    if (isRemindDisabled()) {
                        return;
                    }

                    ApiClient2.getInstance().getWillFormatEmployeeList(pageNum, remindDays, createListCallback());
                }
                if (startType == 2) {  // 待离职
                    remindDays = config.getLeave().getConfValue();
                    updateNoDataTip();  // 更新提示语

                    if (isRemindDisabled()) {
                        return;
                    }

                    ApiClient2.getInstance().getWillLeaveEmployeeList(pageNum, remindDays, createListCallback());
                }
                if (startType == 3) {  // 合同到期
                    remindDays = config.getContractExpired().getConfValue();
                    updateNoDataTip();  // 更新提示语

                    if (isRemindDisabled()) {
                        return;
                    }

                    ApiClient2.getInstance().getContractExpireEmployeeList(pageNum, remindDays, createListCallback());
                }
                if (startType == 10) {  // 生日
                    remindDays = config.getBirth().getConfValue();
                    updateNoDataTip();  // 更新提示语

                    if (isRemindDisabled()) {
                        return;
                    }

                    // The birthday list comes from the general search request with the fixed
                    // argument "8" and page pageNum; remindDays is not passed.
                    ApiClient2.getInstance().getSearchEmployeeList(pageNum, "8", createListCallback());
                }
                if (startType == 11) {  // 入职周年
                    remindDays = config.getAnniversary().getConfValue();
                    updateNoDataTip();  // 更新提示语

                    if (isRemindDisabled()) {
                        return;
                    }

                    // The anniversary list is requested by page only. remindDays has already
                    // served as the on/off gate above.
                    ApiClient2.getInstance().getAnniversaryEmployeeList(pageNum, createListCallback());
                }
            }
        });
    }

    /**
     * 判断提醒是否被禁用
     *
     * @return true-禁止提醒 false-继续加载数据
     */
    private boolean isRemindDisabled() {
        // Returns true and shows the empty view when remindDays is zero or less, for example a
        // config value of 0 or the unset -1. Any positive value returns false with no side effect.
        boolean disabled = false;
        if (remindDays <= 0) {
            disabled = true;
            showEmptyView();
        }
        return disabled;
    }

    private void showEmptyView() {
        // Posting a count of 0 keeps the number on the to-do tab in step with the empty list.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_UPDATE_AGENDA_NUMBER, startType, 0)); // 给人事待办发送刷新提示事件
        finishLoading();
        // dataList itself is not cleared here, so any earlier entries stay in it.
        ptrRecyclerView.showNodataViewByList(null);
    }

    /**
     * Text for the header's day range: "-" while remindDays is still the initial -1, otherwise the
     * number itself, so 30 gives "30" and 0 gives "0".
     */
    private String getRemindDaysText() {
        return remindDays == -1 ? "-" : "" + remindDays;
    }

    /**
     * 创建实例
     *
     * @param agendaType 人事待办的类型
     * @return 新实例
     */
    public static HRAgendaAllFragment newInstance(int agendaType) {
        HRAgendaAllFragment fragment = new HRAgendaAllFragment();
        Bundle bundle = new Bundle();
        // The type travels in the arguments under the key "startType", which initArgs reads back.
        bundle.putInt("startType", agendaType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Draws dataList with two row kinds: position 0 uses the header layout and holder, and every
     * other position uses the employee row. onBindViewHolder relies on position 0 being the header
     * item that handleListResult inserts.
     */
    class AgendaAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // The count includes the header item, so page 1 with 3 employees gives 4.
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // Type 1 marks the header. Other positions fall back to the default type from the
                // base adapter.
                return 1;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            if (viewType == 1) {
                // Both layouts are inflated with attachToRoot false, because RecyclerView attaches
                // each row itself.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_header_2, parent, false);
                holder = new MHViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_hr_dorsalia, parent, false);
                holder = new MViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The same item drives both row kinds: the header reads only getAll, and other rows
            // read employee fields. Rows are filled first by startType, then by view type.
            final EmployeeDetail item = dataList.get(position);

            if (startType == 0) {  // 待入职
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    // For example, remindDays 7 with all 3 shows 未来7天入职 3人.
                    mHolder.tvHeaderTips.setText(String.format("未来%s天入职 %s人", getRemindDaysText(), all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;
                    String empName = item.getEmpName();
                    String depName = item.getDepName();
                    String jobName = item.getJobTitleName();

                    // Category 0 passes an empty avatar URL and the name. Categories 6 and 7 pass
                    // the avatar URL and name, and the rest pass the whole item.
                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, "", empName);
                    mHolder.tvName.setText(String.format("%s", empName));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(depName, jobName));
                    mHolder.tvDate.setText(String.format("预计入职日期：%s", item.getHireDate()));

                    // tvDo is only ever hidden in this adapter, never set visible, so its visible
                    // state otherwise comes from the layout.
                    if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                        mHolder.tvDo.setText("办理入职");
                        mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsUtil.cntDoEmployeeEntry(activity, "人事待办");
                                DoEmployeeEntryActivity.startThis(activity, item);
                            }
                        });
                    } else {
                        mHolder.tvDo.setVisibility(View.GONE);
                    }

                    // Category 0 opens the entry detail screen with the row's id, instead of the
                    // employee detail screen that bindDetailClick opens.
                    mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EntryEmployeeDetailActivity.startThis(activity, item.getId());
                        }
                    });
                }

            } else if (startType == 1) {  // 待转正
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("未来%s天转正 %s人", getRemindDaysText(), all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;


                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, item);
                    mHolder.tvName.setText(String.format("%s", item.getEmpName()));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));
                    mHolder.tvDate.setText(String.format("转正日期：%s", item.getFormalDt()));

                    if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                        mHolder.tvDo.setText("办理转正");
                        mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsUtil.cntDoFormal(activity, "人事待办");
                                // Opens the management web page for this item with the
                                // joining-confirm path.
                                CompanyHelper.startManageH5(activity, item, "joining-confirm");
                            }
                        });
                    } else {
                        mHolder.tvDo.setVisibility(View.GONE);
                    }
                    bindDetailClick(mHolder, item.getId());
                }

            } else if (startType == 2) {  // 待离职
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("未来%s天离职 %s人", getRemindDaysText(), all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;


                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, item);
                    mHolder.tvName.setText(String.format("%s", item.getEmpName()));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));
                    mHolder.tvDate.setText(String.format("预计离职日期：%s", item.getLeaveDate()));

                    if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                        mHolder.tvDo.setText("确认离职");
                        mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsUtil.cntDoConfirmLeave(activity, "人事待办");
                                // Same as category 1, but with the leave/confirm path.
                                CompanyHelper.startManageH5(activity, item, "leave/confirm");
                            }
                        });
                    } else {
                        mHolder.tvDo.setVisibility(View.GONE);
                    }
                    bindDetailClick(mHolder, item.getId());
                }

            } else if (startType == 3) {  // 合同到期
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("未来%s天合同到期 %s份", getRemindDaysText(), all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;

                    // Here the row's own id is the contract id and the employee id is
                    // tempEmployeeId. Both go into the renewal page URL, and the row tap uses
                    // tempEmployeeId.
                    final String tempEmployeeId = item.getTempEmployeeId();
                    final String cId = item.getId();

                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, item);
                    mHolder.tvName.setText(String.format("%s", item.getEmpName()));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));
                    mHolder.tvDate.setText(String.format("合同到期时间：%s", item.getContractEndDt()));

                    if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                        mHolder.tvDo.setText("续签合同");
                        mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsUtil.cntSimple(activity, "人事待办-续签合同");
                                BrowserActivity.startByContract(activity, ApiUrls.H5_BASE_URL + "contract/edit?contract_id=" + cId + "&emp_id=" + tempEmployeeId, item);
                            }
                        });
                    } else {
                        mHolder.tvDo.setVisibility(View.GONE);
                    }
                    bindDetailClick(mHolder, tempEmployeeId);
                }

            } else if (startType == 4) {  // 合同未续签
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("合同未续签 %s人", all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;

                    final String tempEmployeeId = item.getTempEmployeeId();
                    // Unlike category 3, the contract id comes from getContractId instead of the
                    // row's id.
                    final String cId = item.getContractId();

                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, item);
                    mHolder.tvName.setText(String.format("%s", item.getEmpName()));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));
                    mHolder.tvDate.setText(String.format("合同到期时间：%s", item.getContractEndDt()));

                    if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                        mHolder.tvDo.setText("续签合同");
                        mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsUtil.cntSimple(activity, "人事待办-续签合同");
                                BrowserActivity.startByContract(activity, ApiUrls.H5_BASE_URL + "contract/edit?contract_id=" + cId + "&emp_id=" + tempEmployeeId, item);
                            }
                        });
                    } else {
                        mHolder.tvDo.setVisibility(View.GONE);
                    }

                    bindDetailClick(mHolder, tempEmployeeId);
                }

            } else if (startType == 5) {  // 合同未签订
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("合同未签订 %s人", all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;

                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, item);
                    mHolder.tvName.setText(String.format("%s", item.getEmpName()));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));
                    mHolder.tvDate.setText(String.format("入职日期：%s", item.getHireDate()));

                    if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                        mHolder.tvDo.setText("添加合同");
                        mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsUtil.cntSimple(activity, "人事待办-添加合同");
                                // Adding a contract passes only the employee id, taken from the
                                // row's own id.
                                BrowserActivity.startByContract(activity, ApiUrls.H5_BASE_URL + "contract/edit?&emp_id=" + item.getId(), item);
                            }
                        });
                    } else {
                        mHolder.tvDo.setVisibility(View.GONE);
                    }

                    bindDetailClick(mHolder, item.getId());
                }

            } else if (startType == 6) {  // 档案更新
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("档案更新 %s人", all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;

                    final String tempEmployeeId = item.getTempEmployeeId();
                    final String name = item.getEmpName();
                    final String dep = item.getDepName();
                    final String job = item.getJobTitleName();
                    final String avatar = item.getHeadImgUrl();
                    // updateDt is turned into a string before formatting as a date-time.
                    final String updateDate = DateFormatUtil.getFormatDateTimeLongStr("" + item.getUpdateDt());
                    final String id = item.getId();

                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, avatar, name);
                    mHolder.tvName.setText(String.format("%s", name));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(dep, job));
                    mHolder.tvDate.setText(String.format("更新时间：%s", updateDate));

                    // Category 6 shows its action without a permission check here, because
                    // loadData only requests this list when the user has base permission.
                    mHolder.tvDo.setText("审核档案");
                    mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsUtil.cntBase(activity, "审核档案", "人事待办");
                            // The review page gets the row's id, while the row tap uses
                            // tempEmployeeId.
                            BrowserActivity.start(activity, ApiUrls.H5_BASE_URL + "staff_self_service/profile/detail?eid=" + id);
                        }
                    });
                    bindDetailClick(mHolder, tempEmployeeId);
                }

            } else if (startType == 7) {  // 已延期
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    // This header counts entries (条), not people, because one employee can have
                    // several delayed events.
                    mHolder.tvHeaderTips.setText(String.format("已延期 %s条", all));
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;

                    final String tempEmployeeId = item.getTempEmployeeId();
                    final String name = item.getEmpName();
                    final String dep = item.getDepName();
                    final String job = item.getJobTitleName();
                    final String avatar = item.getHeadImgUrl();
                    final String date = item.getEventDt();
                    final int type = item.getType();

                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, avatar, name);
                    mHolder.tvName.setText(String.format("%s", name));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(dep, job));

                    // The day count from getCurrentToDayNum is negated for display; for example,
                    // -3 shows （延期3天）.
                    int today = DateFormatUtil.getCurrentToDayNum(date);
                    mHolder.tvDelay.setText(String.format("（延期%s天）", -today));
                    // type selects the event kind: 1 entry, 2 confirmation, 3 leave. Each sets the
                    // date label, the action and the row tap. Any other value sets none of these.
                    if (type == 1) {
                        mHolder.tvDate.setText(String.format("预计入职日期：%s", date));

                        if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                            mHolder.tvDo.setText("办理入职");
                            mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsUtil.cntDoEmployeeEntry(activity, "人事待办");
                                    // Unlike category 0, the full entry record is fetched by
                                    // tempEmployeeId before the entry screen opens. The loading
                                    // dialog stays up until either callback dismisses it.
                                    loadingDialog.show();
                                    ApiClient.getInstance().getEntryDetail(tempEmployeeId, new IApiCallBack<ApiResultElement>() {

                                        @Override
                                        public void onFailure(String errorMessage) {
                                            loadingDialog.dismiss();
                                            showToast(errorMessage);
                                        }

                                        @Override
                                        public void onSuccess(ApiResultElement result) {

                                            loadingDialog.dismiss();

                                            EmployeeDetail data = result.parseObject(EmployeeDetail.class);

                                            DoEmployeeEntryActivity.startThis(activity, data);
                                        }
                                    });
                                }
                            });
                        } else {
                            mHolder.tvDo.setVisibility(View.GONE);
                        }
                        // For entry events the row opens the entry detail screen by
                        // tempEmployeeId, while types 2 and 3 use bindDetailClick.
                        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EntryEmployeeDetailActivity.startThis(activity, tempEmployeeId);
                            }
                        });
                    }

                    if (type == 2) {
                        mHolder.tvDate.setText(String.format("转正日期：%s", date));
                        if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                            mHolder.tvDo.setText("办理转正");
                            mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsUtil.cntDoFormal(activity, "人事待办");
                                    loadingDialog.show();

                                    // The confirmation page needs the full employee record, so it
                                    // is fetched by tempEmployeeId first and then opened with the
                                    // joining-confirm path.
                                    ApiParams params = new ApiParams();
                                    params.setId(tempEmployeeId);
                                    ApiClient.getInstance().getEmployeeInfo(params, new IApiCallBack<ApiResultSingle<EmployeeDetail>>() {
                                        @Override
                                        public void onFailure(String errorMessage) {
                                            loadingDialog.dismiss();
                                            showToast(errorMessage);
                                        }

                                        @Override
                                        public void onSuccess(ApiResultSingle<EmployeeDetail> result) {
                                            loadingDialog.dismiss();
                                            CompanyHelper.startManageH5(activity, result.getData(), "joining-confirm");
                                        }
                                    });
                                }
                            });
                        } else {
                            mHolder.tvDo.setVisibility(View.GONE);
                        }
                        bindDetailClick(mHolder, tempEmployeeId);
                    }

                    if (type == 3) {
                        mHolder.tvDate.setText(String.format("预计离职日期：%s", date));
                        if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                            mHolder.tvDo.setText("确认离职");
                            mHolder.tvDo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsUtil.cntDoConfirmLeave(activity, "人事待办");
                                    loadingDialog.show();

                                    // As for type 2, the record is fetched first, here opening the
                                    // leave/confirm path.
                                    ApiParams params = new ApiParams();
                                    params.setId(tempEmployeeId);
                                    ApiClient.getInstance().getEmployeeInfo(params, new IApiCallBack<ApiResultSingle<EmployeeDetail>>() {
                                        @Override
                                        public void onFailure(String errorMessage) {
                                            loadingDialog.dismiss();
                                            showToast(errorMessage);
                                        }

                                        @Override
                                        public void onSuccess(ApiResultSingle<EmployeeDetail> result) {
                                            loadingDialog.dismiss();
                                            CompanyHelper.startManageH5(activity, result.getData(), "leave/confirm");
                                        }
                                    });
                                }
                            });
                        } else {
                            mHolder.tvDo.setVisibility(View.GONE);
                        }
                        bindDetailClick(mHolder, tempEmployeeId);
                    }
                }

            } else if (startType == 10) {  // 生日
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("未来%s天生日 %s人", getRemindDaysText(), all));
                    // tvHeaderGo is only made visible for categories 10 and 11. Other headers
                    // leave it as the layout defines it.
                    mHolder.tvHeaderGo.setVisibility(View.VISIBLE);
                    mHolder.tvHeaderGo.setText("生日祝福");
                    mHolder.tvHeaderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BrowserActivity.start(activity, ApiUrls.H5_BASE_URL + "emp-care/birthday-guide");
                        }
                    });
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;

                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, item);
                    mHolder.tvName.setText(String.format("%s", item.getEmpName()));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));
                    // A missing birthday shows 未填写 instead of an empty value.
                    mHolder.tvDate.setText(String.format("生日: %s", TextUtils.isEmpty(item.getBirthday()) ? "未填写" : item.getBirthday()));

                    mHolder.tvDo.setVisibility(View.GONE);
                    bindDetailClick(mHolder, item.getId());
                }

            } else if (startType == 11) {  // 入职周年
                if (getItemViewType(position) == 1) {
                    MHViewHolder mHolder = (MHViewHolder) holder;
                    int all = item.getAll();
                    mHolder.tvHeaderTips.setText(String.format("未来%s天入职周年 %s人", getRemindDaysText(), all));
                    mHolder.tvHeaderGo.setVisibility(View.VISIBLE);
                    mHolder.tvHeaderGo.setText("入职周年祝福");
                    mHolder.tvHeaderGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BrowserActivity.start(activity, ApiUrls.H5_BASE_URL + "emp-care/anniversary-guide");
                        }
                    });
                } else {
                    MViewHolder mHolder = (MViewHolder) holder;

                    CompanyHelper.setHeaderVisible(mHolder.sdvAvatar, mHolder.tvAvatar, item);
                    mHolder.tvName.setText(String.format("%s", item.getEmpName()));
                    mHolder.tvDep.setText(CompanyHelper.getDepJobStr(item.getDepName(), item.getJobTitleName()));
                    // As with the birthday row, a missing hire date shows 未填写.
                    mHolder.tvDate.setText(String.format("入职日期: %s", TextUtils.isEmpty(item.getHireDate()) ? "未填写" : item.getHireDate()));

                    mHolder.tvDo.setVisibility(View.GONE);
                    bindDetailClick(mHolder, item.getId());
                }
            }
        }

        /**
         * Used by most row kinds. A tap opens the employee detail screen for the given id, which
         * some categories take from tempEmployeeId and others from the row's own id.
         */
        private void bindDetailClick(RecyclerView.ViewHolder holder, final String id) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmployeeDetailActivity.startThis(activity, id);
                }
            });
        }
    }

    /**
     * Holder for the header row inflated from item_header_2.
     */
    class MHViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header_tips)
        TextView tvHeaderTips;
        @BindView(R.id.tv_header_go)
        TextView tvHeaderGo;

        MHViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills both fields before the adapter's first bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the employee row inflated from item_hr_dorsalia. tvDelay is only written for
     * category 7.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_avatar)
        TextView tvAvatar;
        @BindView(R.id.sdv_avatar)
        SimpleDraweeView sdvAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_dep)
        TextView tvDep;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_delay)
        TextView tvDelay;
        @BindView(R.id.tv_do)
        TextView tvDo;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void initView(View view) {
        ptrRecyclerView = (PtrRecyclerView) view.findViewById(R.id.ptr_content);
        // dataList and adapter must exist before lazyLoad, because replies write into dataList and
        // notify the adapter.
        dataList = new ArrayList<>();
        adapter = new AgendaAdapter();
        ptrRecyclerView.setAdapter(adapter);

        // Runs while remindDays is still -1, so the reminder categories show the "reminder off"
        // text until the config reply updates it.
        updateNoDataTip();  // 更新空数据提示

        initListener();
        initRefresh();
        // Set only after the list and listeners are ready. lazyLoad is then called so that a
        // fragment that is already visible loads now.
        isViewCreated = true;

        lazyLoad();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        LogUtil.log("HRAgendaAllFragment.onEvent.code=" + event.getCode());

        // These codes reload every category. The code 20 is compared as a literal.
        if (event.getCode() == RefreshEvent.REFRESH_WORK_NOTIFY_CONFIG
                || event.getCode() == RefreshEvent.REFRESH_ARCHIVES
                || event.getCode() == 20
                || event.getCode() == RefreshEvent.EMPLOYEE_DELETE_REFRESH
                || event.getCode() == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS) {

            loadData();
        } else if (event.getCode() == RefreshEvent.DO_ENTRY_EMPLOYEE && (startType == 0 || startType == 7)) {
            loadData();
        } else if (event.getCode() == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS && (startType == 1 || startType == 2 || startType == 7)) {
            loadData();
        } else if (event.getCode() == 66 && (startType == 3 || startType == 4 || startType == 5)) {
            loadData();
        }

    }
}
