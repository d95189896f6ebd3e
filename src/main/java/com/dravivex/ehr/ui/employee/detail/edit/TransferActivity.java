/*
 * Shows one employee record's pending action with up to three buttons whose labels, visibility and
 * targets depend on the record's extend code and group key. startThis passes the record and
 * employee detail; initView reads them back, fills a one-row list and calls refreshButtons. The
 * sure, update and give-up handlers repeat the same code branches to open a web page, a Flutter
 * page, a date picker or a confirm dialog. Each successful server call posts a refresh event and
 * closes the screen, and a CloseActivityEvent naming this class also closes it.
 */
package com.dravivex.ehr.ui.employee.detail.edit;

import app.helper.DateUtils2;
import app.helper.EventBusUtils;
import app.util2.Logger;
import app.helper.StatusDialogHelper;
import app.util3.PermissionChecker;
import app.util4.EhrUtils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeItem;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.flutter.FlutterRouterUtils;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.TransferEntity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TransferActivity extends BaseActivity {
    /**
     * Extra keys read back in initView; both values travel as Serializable, matching the
     * getSerializableExtra casts there.
     */
    public static final String EXTRA_ITEM = "extra_item";
    public static final String EXTRA_EMPLOYEE_DETAIL = "employee_detail";

    /**
     * View type that makes the adapter inflate the no-data layout; any other value from an item's
     * getViewType gets the transfer row layout.
     */
    public static final int VIEW_TYPE_EMPTY = 11;
    @BindView(R.id.transfer_content)
    public RecyclerView mRecyclerView;
    @BindView(R.id.transfer_button_layout)
    public View mButtonLayout;
    @BindView(R.id.transfer_button_sure)
    public Button mSureBtn;
    @BindView(R.id.transfer_button_update)
    public Button mUpdateBtn;
    @BindView(R.id.transfer_button_give_up)
    public Button mGiveUpBtn;
    @BindView(R.id.v_title)
    public TitleBar mTitleBar;


    public LayoutInflater inflater;
    /**
     * Rows shown by the list; initView puts only the passed-in record into it.
     */
    public List<EmployeeItem> items;
    public TransferAdapter adapter;
    /**
     * Record whose extend code and group key decide which buttons appear and what each one does.
     */
    public EmployeeItem employeeItem;
    public TransferEntity transferEntity;
    public EmployeeDetail employeeDetail;
    /**
     * Both flags block repeated submits while a request is in flight; each is cleared in both the
     * success and the failure callback, so the user can retry after an error.
     */
    public boolean isUpdatingDate;
    public boolean isGivingUp;

    /**
     * initView dereferences both the item and the detail without a null check, so both must be
     * passed.
     */
    public static void startThis(Context context, EmployeeItem item, EmployeeDetail employeeDetail) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra(EXTRA_ITEM, item);
        intent.putExtra(EXTRA_EMPLOYEE_DETAIL, employeeDetail);
        context.startActivity(intent);
    }


    //相应关闭页面的方法
    @Subscribe
    public void closeEvent(CloseActivityEvent event) {
        // Only an event whose name is exactly this class's simple name, "TransferActivity", closes
        // the screen; any other name is ignored.
        if (event.getName().equals(TransferActivity.class.getSimpleName())) {
            finish();

        }
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_transfer;
    }

    @OnClick(R.id.transfer_button_give_up)
    public void giveUpOnClick() {
        // Without the base permission the click is ignored and no message is shown.
        if (!hasBasePermission()) return;

        // The dialog collects a reason code and free text; only the reason is sent to the server.
        StatusDialogHelper helper = new StatusDialogHelper(employeeDetail.getId(), context, employeeDetail.getWorkType());
        helper.showDialog(new StatusDialogHelper.SureClickListener() {
            @Override
            public void sureClick(int reason, String content) {

                // Stops a second confirm from starting a duplicate request while the first is
                // still pending.
                if (isGivingUp) return;

                isGivingUp = true;
                showLoading("修改中...");

                ApiEHR.getInstance().giveUpLeave(employeeDetail.getId(), reason, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String s) {
                        dismissLoading();
                        isGivingUp = false;
                        showToast(s);
                    }

                    @Override
                    public void onSuccess(ApiResultElement apiResultElement) {
                        showToast("放弃离职成功");
                        isGivingUp = false;
                        dismissLoading();
                        // Tells listening screens to reload before this one closes.
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        // Binding has to come first because every later step touches bound views.
        ButterKnife.bind(this);

        inflater = LayoutInflater.from(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The extras are read before refreshButtons runs, because it reads employeeItem's code and
        // group key.
        employeeItem = (EmployeeItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        employeeDetail = (EmployeeDetail) getIntent().getSerializableExtra(EXTRA_EMPLOYEE_DETAIL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TransferAdapter();
        // In this code the list only ever holds this one record, so the adapter shows a single row
        // whose type comes from the record.
        items = new ArrayList<>();
        items.add(employeeItem);
        mRecyclerView.setAdapter(adapter);

        transferEntity = new TransferEntity();
        transferEntity.setViewType(VIEW_TYPE_EMPTY);

        mTitleBar.setTitle(employeeDetail.getEmpName());
        refreshButtons();
    }


    @OnClick(R.id.transfer_button_sure)
    public void sureOnClick() {
        if (!hasBasePermission()) return;

        // An empty extend code only leads to an action for the contract-relieve group; any other
        // group without a code does nothing on this click.
        if (TextUtils.isEmpty(employeeItem.getExtend())) {
            if ("employee_contract_relieve".equals(employeeItem.getGroupKey())) {

                // Cancelling the contract task needs an explicit confirmation; the negative button
                // just closes the dialog.
                Dialog dialog = new AlertDialog.Builder(context)
                        .setTitle("撤销合同")
                        .setMessage("撤销后，合同解除任务将撤销，不再生效。确认要撤销吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showLoading("撤销中...");
                                ApiRetrofitImp.getInstance().contractCancelTask(employeeItem.getRecordId(), new IApiCallBack<ApiResultElement>() {
                                    @Override
                                    public void onFailure(String s) {
                                        dismissLoading();
                                        showToast(s);
                                    }

                                    @Override
                                    public void onSuccess(ApiResultElement apiResultElement) {
                                        showToast("撤销成功");
                                        dismissLoading();
                                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                                        finish();
                                    }
                                });
                            }
                        }).create();
                // Showing a dialog on the window of a finishing activity can throw, so the dialog
                // is skipped once the screen is closing.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        } else {
            // These branches mirror refreshButtons, so each label matches the action taken here;
            // for example code "6" labels the button 办理转正 and here opens the Flutter page.
            switch (employeeItem.getExtend()) {
                case "98":
                case "4":
                    EhrUtils.startManageH5(context, employeeDetail, "leave/confirm");
                    break;
                case "6":
                case "99":
                    FlutterRouterUtils.Companion.navigationPositive(employeeDetail);
                    break;
                case "1":
                case "2":
                case "3":
                case "8":
                    //撤销异动
                    employeeDetail.setRecordId(employeeItem.getRecordId());
                    employeeDetail.setType(Integer.parseInt(employeeItem.getExtend()));
                    EhrUtils.startManageH5(context, employeeDetail, "hr-manage/transfer-undo");
                    break;
                default:
                    break;
            }
        }
    }


    @OnClick(R.id.transfer_button_update)
    public void updateOnClick() {
        if (!hasBasePermission()) return;

        // Codes "6" and "99" change the formal date in place through a picker; every other code
        // opens the leave/adjust web page.
        switch (employeeItem.getExtend()) {
            case "6":
            case "99":
                //调整转正日期
                EhrUtils.showDatePickerDialogStr(context, employeeDetail.getFormalDt(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        //转正日期不能早于入职日期
                        long differenceValue = DateUtils2.getTowDateDifference(DateUtils2.getIntDataToString(year, monthOfYear, dayOfMonth), employeeDetail.getHireDate());
                        if (differenceValue < 0) {
                            showToast("转正日期不能早于入职日期");
                        } else {
                            updateFormalDate(DateUtils2.getIntDataToString(year, monthOfYear, dayOfMonth));
                        }
                    }
                });
                break;
            default:
                EhrUtils.startManageH5(context, employeeDetail, "leave/adjust");
        }
    }


    /**
     * Sets button labels, visibility and background level from the same codes the click handlers
     * switch on. An empty code outside the contract-relieve group leaves the buttons as laid out,
     * while an unrecognised non-empty code hides the whole button row, so none of the handlers can
     * be reached for it.
     */
    private void refreshButtons() {

        Logger.log("mExtraData.extend=" + employeeItem.getExtend() + ", groupKey=" + employeeItem.getGroupKey());

        if (TextUtils.isEmpty(employeeItem.getExtend())) {
            if ("employee_contract_relieve".equals(employeeItem.getGroupKey())) {
                mSureBtn.setText("撤销");
                mGiveUpBtn.setVisibility(View.GONE);
                mUpdateBtn.setVisibility(View.GONE);
            }
        } else {
            switch (employeeItem.getExtend()) {
                case "98":
                case "4":
                    mSureBtn.setText("确认离职");
                    // Sets the background drawable's level to 2, which changes its look only if
                    // the drawable reacts to levels.
                    mUpdateBtn.getBackground().setLevel(2);
                    mUpdateBtn.setText("调整离职信息");

                    mGiveUpBtn.getBackground().setLevel(2);
                    mGiveUpBtn.setText("放弃离职");
                    break;
                case "1":
                case "2":
                case "3":
                case "8":
                    mSureBtn.setText("撤销异动");
                    mGiveUpBtn.setVisibility(View.GONE);
                    mUpdateBtn.setVisibility(View.GONE);
                    break;
                case "6":
                case "99":
                    mSureBtn.setText("办理转正");
                    mUpdateBtn.getBackground().setLevel(2);
                    mUpdateBtn.setText("调整转正日期");
                    mGiveUpBtn.setVisibility(View.GONE);
                    break;
                default:
                    mButtonLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 调整转正日期
     *
     * @param toBeFormalDate
     */
    private void updateFormalDate(String toBeFormalDate) {
        // Returns early while a date update is pending, so repeated picks do not send overlapping
        // requests.
        if (isUpdatingDate) return;

        isUpdatingDate = true;
        showLoading("修改中...");
        ApiEHR.getInstance().updateFormalDate(employeeDetail.getId(), toBeFormalDate, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String s) {
                showToast(s);
                dismissLoading();
                isUpdatingDate = false;
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                showToast("调整转正日期成功");
                dismissLoading();
                isUpdatingDate = false;

                // Posting the refresh event before finish lets the earlier screen show the new
                // formal date.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                finish();
            }
        });
    }

    /**
     * Checked at the start of each of the three click handlers.
     */
    private boolean hasBasePermission() {
        return PermissionChecker.getInstance().checkUserBasePermission();
    }

    /**
     * Row holder for a record: a title plus a container that receives one text row per child item.
     */
    public class TransferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_transfer_title)
        public TextView mLabel;
        @BindView(R.id.ll_content_container)
        public LinearLayout mContentContainer;

        public TransferViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the no-data row, used here as a load-failure view with a retry tap.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_no_data_img)
        public ImageView mImageView;
        @BindView(R.id.tv_no_data_tips)
        public TextView mNoData;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the raw Adapter type, so onBindViewHolder has to cast the holder; the cast holds only
     * because view creation and binding both branch on the same VIEW_TYPE_EMPTY test.
     */
    public class TransferAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemViewType(int position) {
            EmployeeItem line = items.get(position);
            return line.getViewType();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            if (viewType != VIEW_TYPE_EMPTY) {
                itemView = inflater.inflate(R.layout.item_transfer, parent, false);
                return new TransferViewHolder(itemView);
            } else {
                itemView = inflater.inflate(R.layout.view_no_data, parent, false);
                return new EmptyViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmployeeItem line = items.get(position);

            if (line.getViewType() != VIEW_TYPE_EMPTY) {
                TransferViewHolder viewHolder = (TransferViewHolder) holder;
                // The title comes from employeeItem rather than line; with the single-row list
                // these are the same object.
                viewHolder.mLabel.setText(Html.fromHtml(employeeItem.getTitle()));
                // Each child item becomes one inflated row whose value is rendered as HTML and
                // appended to the container.
                for (EmployeeItem item : line.getItems()) {
                    View itemView = inflater.inflate(R.layout.item_transfer_content, viewHolder.mContentContainer, false);
                    TextView textView = itemView.findViewById(R.id.item_transfer_content);
                    textView.setText(Html.fromHtml(item.getValue()));
                    viewHolder.mContentContainer.addView(itemView);
                }

            } else {
                EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
                viewHolder.mImageView.setImageResource(R.drawable.icon_loading_data_failure);
                viewHolder.mNoData.setText(getResources().getString(R.string.load_data_failure_retry));
                // Tapping the failure image only asks the list to rebind every row; items itself
                // is not reloaded.
                viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One row per entry in items, which is a single entry on this screen.
            return items.size();
        }
    }

}
