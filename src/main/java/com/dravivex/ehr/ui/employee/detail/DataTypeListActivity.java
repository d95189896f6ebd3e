/*
 * Shows an employee's attachment categories as one flat grouped list: a header row per group, item
 * rows, and a footer when a group has items that can be folded away. initView gets the
 * EmployeeDetail from the intent or from the server. initData then runs three permission checks,
 * and each failed check shows a tip; when all pass, it wires the adapter and starts loadDataTypes.
 * Loading passes through DataTypeCallback, DataTypeParseTask and UiUpdateTask, which all write
 * back into this activity's public fields. isRequesting keeps loads from overlapping, and
 * isFirstLoad decides whether the loading dialog shows.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.helper.ImageLoader2;
import app.util2.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.util3.PermissionChecker;
import app.util3.AppUtils;
import app.util4.CacheManager;
import app.util4.HrUtils;

/**
 * 模块：员工详情之数据类型列表(处理附件管理)
 */
public class DataTypeListActivity extends BaseActivity {

    public PtrRecyclerView ptrRecyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * True from the start of a load until the callback, the parse task or UiUpdateTask clears it.
     * While it is set, loadDataTypes ignores new requests.
     */
    public boolean isRequesting;
    /**
     * Flat row list in which each entry's view type picks its row: 0 item, 1 header, 2 footer. It
     * stays null when a permission check fails in initData, and UiUpdateTask refills it in place.
     */
    public List<EmployeeDataType> dataTypes;
    /**
     * Lets only one item tap fetch details at a time. It is reset on failure, or 500 ms after the
     * detail screen opens.
     */
    public boolean clickEnabled = true;

    public EmployeeDetail employeeDetail;
    public String employeeId;
    public boolean isInitialized;
    /**
     * Stays true until the first load completes or fails. While true, loadDataTypes shows the
     * loading dialog and a failure shows a toast.
     */
    public boolean isFirstLoad = true;
    /**
     * Measured height of an item row. It stays 0 until a bound row has been laid out, and it is
     * used to give folded rows back their height.
     */
    public int itemHeight;

    /**
     * Requires employeeDetail to be set. The checks run in order: base permission, then secrecy,
     * then department management. Any failure shows a tip and returns before the adapter exists.
     */
    private void initData() {
        employeeId = employeeDetail.getId();
        setTitle(employeeDetail.getEmpName() + "的材料附件");
        ptrRecyclerView = (PtrRecyclerView) $(R.id.rcv_list);
        if (!PermissionChecker.getInstance().checkUserBasePermissionNoAction()) {
            ptrRecyclerView.setNoDataTip(R.drawable.icon_no_permission, AppUtils.isFreeVersion() ? String.format(getString(R.string.no_permission_manage_appendix_add), "人事管理") : String.format(getString(R.string.no_permission_manage_appendix_add), "人事管理"));
            ptrRecyclerView.setNoDataTipShow();
            return;
        }
        if (employeeDetail.isSecrecy() && !PermissionChecker.getInstance().checkUserSecrecyPermissionNoAction()) {
            ptrRecyclerView.setNoDataTip(R.drawable.icon_no_permission, getString(R.string.no_permission_secrecy_appendix));
            ptrRecyclerView.setNoDataTipShow();
            return;
        }
        if (!employeeDetail.isInDepManager()) {
            ptrRecyclerView.setNoDataTip(R.drawable.icon_no_permission, getString(R.string.no_permission_manage_appendix));
            ptrRecyclerView.setNoDataTipShow();
            return;
        }
        dataTypes = new ArrayList<>();
        adapter = new DataTypeAdapter();
        ptrRecyclerView.setAdapter(adapter);
        // Pull-to-refresh passes false, so the callback and UiUpdateTask know to end the pull
        // gesture.
        ptrRecyclerView.setRefresh(new PtrRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                loadDataTypes(false);
            }
        });
        ptrRecyclerView.setNoDataTip(R.drawable.no_data, "");
        // The initial load passes true because no pull gesture is in progress.
        loadDataTypes(true);
    }

    /**
     * Sends the whole EmployeeDetail, so initView can call initData without a network fetch.
     */
    public static void start(Context context, EmployeeDetail employeeDetail) {
        Intent i = app.util4.AppUtils.getGeneralIntent(context, DataTypeListActivity.class);
        i.putExtra("mEmployeeDetail", employeeDetail);
        context.startActivity(i);
    }

    /**
     * Sends only the id, so initView fetches the detail first. NEW_TASK is added for non-Activity
     * contexts, because starting an activity from such a context needs it.
     */
    public static void startByQR(Context context, String employeeId) {
        Intent intent = new Intent(context, DataTypeListActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("employeeId", employeeId);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_list_recycler;
    }

    /**
     * The launch path is chosen by whether the mEmployeeDetail extra is present. The fetch path
     * calls initData only after the detail arrives.
     */
    @Override
    public void initView() {
        if (!isFinishing())
            showLoading();
        if (getIntent().hasExtra("mEmployeeDetail")) {
            employeeDetail = (EmployeeDetail) getSerializableExtra("mEmployeeDetail");
            initData();
        } else {
            employeeId = getStringExtra("employeeId");
            final ApiParams params = new ApiParams();
            params.setId(employeeId);
            params.setType("");
            ApiEHR.getInstance().getEmployeeInfo(params, new IApiCallBack<ApiResultSingle<EmployeeDetail>>() {

                @Override
                public void onFailure(String msg) {
                    dismissLoading();
                    // A message containing 12006 gets the deleted-employee toast and closes the
                    // screen. Other failures only show the message, and the list is never set up.
                    if (msg.contains(String.valueOf(12006))) {
                        showToast("员工已经被删除");
                        finish();
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                public void onSuccess(ApiResultSingle<EmployeeDetail> apiResultSingle) {
                    employeeDetail = apiResultSingle.getData();
                    dismissLoading();
                    initData();
                }
            });
        }
    }

    /**
     * Upload, delete and upload-to-network codes reload the list, and all other codes are only
     * logged. Because loadDataTypes checks isRequesting, an event that arrives during a load is
     * dropped rather than queued.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        Logger.log("DataTypeListActivity--onEvent.code=" + event.getCode());
        if (event.getCode() == RefreshEvent.UP_PHOTE) {
            loadDataTypes(true);
        }
        if (event.getCode() == RefreshEvent.DELETE_SUCC || event.getCode() == RefreshEvent.UP_TO_NET) {
            loadDataTypes(true);
        }
    }

    /**
     * Keeps the latest EmployeeDetail posted on the bus, and onItemClick passes it on to detail
     * screens. employeeId is not changed here.
     */
    @Subscribe
    public void onEvent(EmployeeDetail employeeDetail) {
        this.employeeDetail = employeeDetail;
    }

    /**
     * Only item rows (view type 0) react, and clickEnabled lets one request run at a time. On
     * success, the fetched details, the employee and the item go to HrUtils before the detail
     * screen starts. The current row list and the item's position are stored in CacheManager's
     * temporary data, which onResume clears.
     */
    public void onItemClick(final EmployeeDataType item) {
        if (item == null) {
            return;
        }
        if (item.getViewType() == 0) {
            if (clickEnabled) {
                clickEnabled = false;
                if (!context.isFinishing())
                    showLoading();
                ApiEHR.getInstance().getEmployeeDataDetail(employeeId, item.getType(), new IApiCallBack<ApiResultList<EmployeeDataDetail>>() {
                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        clickEnabled = true;
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(ApiResultList<EmployeeDataDetail> apiResultPageList) {
                        dismissLoading();
                        List<EmployeeDataDetail> employeeDataDetailList = apiResultPageList.getData();
                        HrUtils.preStartDataDetailActivity(employeeDataDetailList, employeeId, employeeDetail, item);
                        HrUtils.startDataDetailActivity(context, employeeId, item);
                        CacheManager.getInstance().initDatasTemp(dataTypes, item.getPosition());

                        // Taps are re-enabled 500 ms after the detail screen starts, so a quick
                        // second tap is ignored.
                        hd.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickEnabled = true;
                            }
                        }, 500L);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops the temporary row list that onItemClick stored once this screen is back in front.
        CacheManager.getInstance().clearDatasTemp();
    }

    // Lets the parse task, which lives in its own class, read the local count
    public static int getLocalCountOf(DataTypeListActivity activity, EmployeeDataType type) {
        return activity.getLocalCount(type);
    }

    private void loadDataTypes(boolean isRefresh) {
        // Returns at once if a load is running. For example, a pull during the first load leaves
        // the earlier callback to finish alone.
        if (isRequesting) return;
        isRequesting = true;
        if (isFirstLoad)
            showLoading();
        ApiEHR.getInstance().getEmployeeDataType(employeeId, new DataTypeCallback(this, isRefresh));
    }

    /**
     * Counts the locally stored paths for this type in the local employee record, and returns 0
     * when there is no record for employeeId. A type without a DataInfo gets a new one built from
     * the type's fields and two empty lists, and its paths are what gets counted.
     */
    private int getLocalCount(EmployeeDataType type) {
        Employee employee = EmployeeUtil.getEmployeeByEid(employeeId);
        if (employee != null) {
            DataInfo dataInfo = employee.getDataInfo(type.getType());
            if (dataInfo == null) {
                dataInfo = new DataInfo(employeeId, type.getType(), type.getName(), type.getCount(), type.getMax(), type.getView(), new ArrayList(), new ArrayList());
            }
            return dataInfo.getPaths().size();
        }
        return 0;
    }

    // 头部
    public class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    // 底部
    public class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_foot_tag)
        public TextView tvFootTag;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 数据项
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ImageView ivImg;
        @BindView(R.id.iv_important_tag)
        public ImageView ivImportantTag;
        @BindView(R.id.tv_data_name)
        public TextView tvDataName;
        @BindView(R.id.tv_already_up_tip)
        public TextView tvAlreadyUpTip;
        @BindView(R.id.tv_local_wait_tip)
        public TextView tvLocalWaitTip;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps dataTypes one-to-one onto rows, and each entry's view type chooses the holder and
     * layout.
     */
    public class DataTypeAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // A position past the end of the list falls back to the item type.
            return dataTypes.size() > position ? dataTypes.get(position).getViewType() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only types 0, 1 and 2 are mapped to a layout.
            switch (viewType) {
                case 0:
                    return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_data_type, parent, false));
                case 1:
                    return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_data_type_head, parent, false));
                case 2:
                    return new FootHolder(LayoutInflater.from(context).inflate(R.layout.item_data_type_foot, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final EmployeeDataType item = dataTypes.get(position);
            switch (item.getViewType()) {
                case 0:
                    final ItemHolder itemHolder = (ItemHolder) holder;
                    itemHolder.itemView.setOnClickListener(new ItemClickListener(item));
                    itemHolder.tvDataName.setText(item.getName());
                    // Types with nothing uploaded show the add icon and hide the pending label.
                    // INVISIBLE keeps the label's space.
                    if (item.isNotUp()) {
                        itemHolder.tvLocalWaitTip.setVisibility(View.INVISIBLE);
                        itemHolder.tvAlreadyUpTip.setText("未上传");
                        itemHolder.ivImg.setImageResource(R.drawable.add_icon);
                    } else {
                        itemHolder.tvLocalWaitTip.setVisibility(View.VISIBLE);
                        itemHolder.tvAlreadyUpTip.setText("后台已上传" + item.getCount() + "个");
                        itemHolder.tvLocalWaitTip.setText("本地待上传" + item.getLocalNum() + "个");
                        ImageLoader2.loadImageUri(item.getView(), itemHolder.ivImg);
                    }
                    if (item.isImportant()) {
                        itemHolder.ivImportantTag.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.ivImportantTag.setVisibility(View.GONE);
                    }
                    // Folded rows are not removed but drawn at height 0. This keeps adapter
                    // positions equal to indexes in dataTypes and to each entry's position.
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();
                    // Until a height is known, a post after layout reads the row's height. A
                    // result of 0 is ignored, so the next bind tries again.
                    if (itemHeight == 0) {
                        itemHolder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                int itemHeightTemp = itemHolder.itemView.getHeight();
                                if (itemHeightTemp > 0) {
                                    itemHeight = itemHeightTemp;
                                    Logger.log("itemHeight=" + itemHeight);
                                }
                            }
                        });
                    }
                    // A visible row gets the measured height once it is known, and a hidden row is
                    // collapsed to 0.
                    if (item.isShowLocal()) {
                        if (itemHeight > 0)
                            layoutParams.height = itemHeight;
                    } else {
                        layoutParams.height = 0;
                    }
                    itemHolder.itemView.setLayoutParams(layoutParams);
                    break;
                case 1:
                    HeadHolder headHolder = (HeadHolder) holder;
                    headHolder.tvName.setText(item.getName());
                    break;
                case 2:
                    FootHolder footHolder = (FootHolder) holder;
                    // The footer label reflects whether its group is currently expanded.
                    if (item.isShowAll()) {
                        footHolder.tvFootTag.setText("收起");
                    } else {
                        footHolder.tvFootTag.setText("更多材料");
                    }
                    footHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collapsing resets each item in this footer's group to its network
                            // flag, and expanding shows every item in the group. Groups are
                            // matched by parentType, and notifyDataSetChanged rebinds every row.
                            if (item.isShowAll()) {
                                for (EmployeeDataType employeeDataType : dataTypes) {
                                    if (employeeDataType.getViewType() == 0 && employeeDataType.getParentType().equals(item.getParentType())) {
                                        employeeDataType.setShowLocal(employeeDataType.isShowNet());
                                    }
                                }
                                item.setShowAll(false);
                            } else {
                                for (EmployeeDataType employeeDataType : dataTypes) {
                                    if (employeeDataType.getViewType() == 0 && employeeDataType.getParentType().equals(item.getParentType())) {
                                        employeeDataType.setShowLocal(true);
                                    }
                                }
                                item.setShowAll(true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return dataTypes.size();
        }
    }

    /**
     * Holds the row's item so each tap forwards that exact entry to onItemClick.
     */
    public class ItemClickListener implements View.OnClickListener {

        public EmployeeDataType item;

        public ItemClickListener(EmployeeDataType item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Calls delayedClick on the tapped view with 350 ms before the item is handled.
            app.util4.AppUtils.delayedClick(v, 350L);
            onItemClick(item);
        }
    }
}
