/*
 * Shows leave reasons grouped under their leave types, lets the user pick one or type an other
 * reason, and sends the choice over EventBus before finishing. init copies the launch extras, then
 * initView fetches the leave_reason options, flattens them into reasonList as title rows each
 * followed by its reason rows, and installs ReasonAdapter. A tapped reason row is posted as its
 * own LeaveReason tagged with the launch position. Clicking the other-reason row opens
 * InputDialogFragment, and onEvent posts the text from a code-42 InputDialogResultEntity event as
 * a new LeaveReason.
 */
package com.dravivex.ehr.ui.employee.manage;

import app.helper.EmpEnumSelect;
import app.helper.EventBusUtils;
import app.util4.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.InputDialogResultEntity;
import com.dravivex.ehr.entity.LeaveReason;
import com.dravivex.ehr.entity.LeaveReasonList;
import com.dravivex.ehr.ui.employee.detail.edit.InputDialogFragment;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 离职原因页面
 */
public class LeaveReasonActivity extends BaseActivity {

    @BindView(R.id.rcv_leave_reason)
    public RecyclerView mRecyclerView;

    public String otherReason;
    /**
     * Reason text chosen before launch; rows whose name is a substring of it are shown checked,
     * and a tap replaces it with the tapped name.
     */
    public String reason;
    /**
     * Set on the first row tap and never cleared, so later taps before the activity closes post
     * nothing.
     */
    public boolean isClicked;
    public RelativeLayout reasonOtherLayout;
    /**
     * Copied onto the tapped LeaveReason before it is posted; init replaces the initial -1 with
     * the launch extra.
     */
    public int position = -1;
    /**
     * Flat adapter data: each enabled leave type adds a title row (viewType 1) followed by its
     * enabled reasons (viewType 2).
     */
    public List<LeaveReason> reasonList = new ArrayList<>();
    /**
     * Becomes false when the preselected text contains any listed reason name; only while it is
     * true is that text prefilled into the other-reason dialog.
     */
    public boolean showCurrentReason = true;

    /**
     * @param context     context
     * @param otherReason 其他原因
     * @param reason      已选择的离职原因
     */
    public static void start(Context context, String otherReason, String reason) {
        Intent intent = AppUtils.getGeneralIntent(context, LeaveReasonActivity.class);
        intent.putExtra("otherReason", otherReason);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }

    /**
     * Unlike start, passes a position and no otherReason; the position is later attached to the
     * reason posted on a row tap.
     */
    public static void startOfPosition(Context context, String reason, int position) {
        Intent intent = AppUtils.getGeneralIntent(context, LeaveReasonActivity.class);
        intent.putExtra("reason", reason);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_leave_reason;
    }

    @Override
    public void init() {
        otherReason = getStringExtra("otherReason");
        reason = getStringExtra("reason");
        position = getIntExtra("position");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        reasonOtherLayout = $(R.id.rl_reason_other);
        showLoading();
        // Loads the options asynchronously; the layout manager and adapter are set only on
        // success, so a failure leaves the list empty after the toast.
        EmpEnumSelect.getInstance().getEmpEnumOfClass(
                "leave_reason",
                LeaveReasonList.class,
                new EmpEnumSelect.ListCallback<LeaveReasonList>() {
                    @Override
                    public void getSuccess(List<LeaveReasonList> list) {
                        dismissLoading();
                        for (LeaveReasonList leaveType : list) {
                            // A disabled leave type is skipped along with all its reasons.
                            if (leaveType.isEnable()) {
                                LeaveReason leaveReason = new LeaveReason();
                                leaveReason.setViewType(1);
                                leaveReason.setName(leaveType.getLeaveTypeName());
                                reasonList.add(leaveReason);
                                for (LeaveReason reason : leaveType.getLeaveReasons()) {
                                    if (reason.getEnable()) {
                                        reason.setViewType(2);
                                        reason.setParentTitle(leaveType.getLeaveTypeName());
                                        // Substring test: preselected text "Pay, Commute" contains
                                        // the name "Commute", so showCurrentReason turns false.
                                        if (!TextUtils.isEmpty(LeaveReasonActivity.this.reason)) {
                                            if (LeaveReasonActivity.this.reason.contains(reason.getName())) {
                                                showCurrentReason = false;
                                            }
                                        }
                                        reasonList.add(reason);
                                    }
                                }
                            }
                        }
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        mRecyclerView.setAdapter(new ReasonAdapter());
                    }

                    @Override
                    public void getFailure(String errorMessage) {
                        dismissLoading();
                        showToast(errorMessage);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the other-reason row is handled; other clicks are ignored.
        if (v.getId() == R.id.rl_reason_other) {
            showOtherReasonDialog();
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Only code 42 is handled. The entered text is posted as a new LeaveReason with remark "3"
        // and no view type or position, then the screen closes.
        if (event.getCode() == 42) {
            otherReason = ((InputDialogResultEntity) event.getObjBean()).getInputContent();
            LeaveReason leaveReason = new LeaveReason();
            leaveReason.setName(otherReason);
            leaveReason.setRemark("3");
            EventBusUtils.sendEvent(leaveReason);
            finish();
        }
    }


    /**
     * 其他原因
     */
    private void showOtherReasonDialog() {
        // Prefills the preselected text only when it matched no listed reason; otherwise the input
        // starts empty.
        InputDialogFragment
                .newInstance(402, "请输入其他原因", showCurrentReason ? reason : "", 0)
                .show(getSupportFragmentManager(), "leave_reason");
    }

    public class ReasonAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return reasonList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return reasonList.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LeaveReason item = reasonList.get(position);
            int viewType = item.getViewType();
            switch (viewType) {
                case 1:
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    titleViewHolder.mTitleStr.setText(item.getName());
                    break;
                case 2:
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Without preselected text every check box is hidden; otherwise a row's box is
                    // shown and checked only when that text contains the row's name.
                    if (!TextUtils.isEmpty(reason)) {
                        itemViewHolder.mCheckBox.setChecked(reason.contains(item.getName()));
                        itemViewHolder.mCheckBox.setVisibility(reason.contains(item.getName()) ? View.VISIBLE : View.GONE);
                    } else {
                        itemViewHolder.mCheckBox.setVisibility(View.GONE);
                    }
                    itemViewHolder.mContentStr.setText(item.getName());
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stops a fast second tap from posting again before finish takes
                            // effect.
                            if (isClicked) return;
                            isClicked = true;
                            reason = item.getName();
                            // The posted object is the list's own instance, now carrying the
                            // launch position.
                            item.setPosition(LeaveReasonActivity.this.position);
                            EventBusUtils.sendEvent(item);
                            finish();
                        }
                    });
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // initView only ever stores view types 1 and 2 in reasonList.
            switch (viewType) {
                case 1:
                    return new TitleViewHolder(context.getLayoutInflater().inflate(R.layout.item_leave_reason_title, parent, false));
                case 2:
                    return new ItemViewHolder(context.getLayoutInflater().inflate(R.layout.item_leave_reason, parent, false));
            }
            return null;
        }
    }

    /**
     * ButterKnife.bind finds LeaveReasonActivity$TitleViewHolder_ViewBinding from this holder's
     * class name to fill mTitleStr.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_leave_reason_title)
        public TextView mTitleStr;

        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reason)
        public TextView mContentStr;

        @BindView(R.id.cb_reason)
        public CheckBox mCheckBox;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
