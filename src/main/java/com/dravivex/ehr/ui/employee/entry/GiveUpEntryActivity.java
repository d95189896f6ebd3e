/*
 * Lets HR record that a hired employee gave up joining, with one reason picked from a fixed list
 * and an optional remark of up to 50 characters. The employee id arrives as an intent extra from
 * startThis and is read in init. init then builds the reason items, preselects the first one and
 * wires up the selection dialog and remark watcher. Confirming sends the chosen reason id and
 * remark to the API. On success it broadcasts refresh and close events so the entry list, the
 * entry detail screen and the calendar update, then finishes.
 */
package com.dravivex.ehr.ui.employee.entry;

import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.add.SelectDialog;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class GiveUpEntryActivity extends BaseActivity {
    public static final String EXTRA_EMPLOYEE_ID = "employeeId";
    public TitleBar titleBar;
    public TextView reasonText;
    public EditText remarkEdit;
    public SelectDialog selectDialog;
    /**
     * Guards doGiveUp against a second request while one is in flight. It is reset by both
     * callbacks.
     */
    public boolean submitting;

    public String employeeId;
    /**
     * The array order sets each reason's id: the first name gets "1" and the seventh gets "7".
     */
    public final String[] reasonNames = {"个人原因", "接受其他Offer", "工作不感兴趣", "原单位留任", "薪资不满意", "工作地点不满意", "其它"};
    public final List<DialogSelectItem> reasonItems = new ArrayList<>();

    /**
     * Always points at one of reasonItems. It starts as the first item, so confirming without
     * opening the dialog sends id "1".
     */
    public DialogSelectItem selectedItem;

    public static void startThis(Context context, String employeeId) {
        Intent intent = new Intent(context, GiveUpEntryActivity.class);
        intent.putExtra(EXTRA_EMPLOYEE_ID, employeeId);
        context.startActivity(intent);
    }


    @Override
    public int getViewRes() {
        return R.layout.activity_give_up_entry;
    }

    @Override
    public void init() {
        titleBar = $T(R.id.entry_give_up_title);
        reasonText = $(R.id.entry_give_up_reason);
        remarkEdit = $T(R.id.entry_give_up_remark);
        selectDialog = new SelectDialog();
        employeeId = getStringExtra(EXTRA_EMPLOYEE_ID);
        initTitleBar();
        buildReasonItems();
        // The first reason is preselected in three places at once (label, item flag, selectedItem)
        // so that the label and the submitted id agree.
        reasonText.setText(reasonItems.get(0).getContent());
        reasonItems.get(0).setSelect(true);
        selectedItem = reasonItems.get(0);
        selectDialog.setItemClickListener(new SelectDialog.ItemClickListener() {
            @Override
            public void itemOnClick(DialogSelectItem dialogSelectItem) {
                selectedItem = dialogSelectItem;
                reasonText.setText(dialogSelectItem.getContent());
            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Limit the remark to 50 characters
                if (charSequence.length() > 50) {
                    showToast("最多输入50个字");
                    remarkEdit.setText(charSequence.subSequence(0, 50));
                    remarkEdit.setSelection(remarkEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.entry_give_up_reason) {
            // Prevents showing the same dialog fragment twice, which would throw while it is
            // already added.
            if (!selectDialog.isAdded() && !selectDialog.isVisible() && !selectDialog.isRemoving()) {
                selectDialog.show(getSupportFragmentManager(), "select");
            }
            // The list and title are passed on every click, whether or not show was called just
            // now.
            selectDialog.notificationDataChange(reasonItems, "放弃原因");
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("放弃入职");
        titleBar.setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reasonStr = reasonText.getText().toString();
                String remarkStr = remarkEdit.getText().toString();
                if (TextUtils.isEmpty(reasonStr)) {
                    showToast("请选择放弃理由");
                    return;
                }
                // The reason sent to the server is selectedItem's id, and the remark is sent as
                // the free-text field.
                doGiveUp(selectedItem, remarkStr);
            }
        });
    }

    private void doGiveUp(DialogSelectItem selectedItem, String reason) {
        if (submitting) {
            return;
        }
        submitting = true;
        showLoading("操作中...");
        ApiEHR.getInstance().giveUpEntry(employeeId, selectedItem.getId(), reason, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                dismissLoading();
                submitting = false;
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                // A completed request can still be rejected: the success flag in the data decides,
                // and the server's msg is shown in both cases.
                if (result.getDataBoolean("success")) {
                    showToast(result.getDataStr("msg"));
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.GIVE_UP_ENTRY_EMPLOYEE));
                    // Closes any open EntryEmployeeDetailActivity, which matches on its simple
                    // class name.
                    EventBusUtils.sendEvent(new CloseActivityEvent(EntryEmployeeDetailActivity.class.getSimpleName()));
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_CALENDAR_EVENT));
                    finish();
                } else {
                    showToast(result.getDataStr("msg"));
                }
                // Both branches clear the flag and the loading dialog, so a rejected request can
                // be retried.
                submitting = false;
                dismissLoading();
            }
        });
    }

    private void buildReasonItems() {
        int i = 1;
        for (String reason : reasonNames) {
            DialogSelectItem dialogSelectItem = new DialogSelectItem();
            dialogSelectItem.setContent(reason);
            reasonItems.add(dialogSelectItem);
            // The id is set after the item is added, which is fine because the list holds the same
            // object.
            dialogSelectItem.setId(String.valueOf(i++));
        }
    }
}
