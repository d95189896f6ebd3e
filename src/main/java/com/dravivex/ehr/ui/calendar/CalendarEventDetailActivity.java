/*
 * Shows one reminder passed in through the intent and offers three actions: edit, delete and mark
 * as done. Edit hands the same event to CalendarAddEventActivity and closes this screen. Delete
 * runs after a confirmation dialog; it and mark-done each call the API under their own in-progress
 * flag and broadcast a RefreshEvent with no payload. A done event shows a disabled done button and
 * no edit button, both at load time and right after a successful mark. onUpdateComplete applies
 * edited date and content when a broadcast carries a DateEvents payload.
 */
package com.dravivex.ehr.ui.calendar;

import app.helper.EventBusUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResult;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import org.greenrobot.eventbus.Subscribe;

public class CalendarEventDetailActivity extends BaseActivity {
    public static final String EXTRA_DATA = "extra_data";

    public TitleBar titleBar;
    public TextView eventText;
    public TextView dateText;
    public TextView doneBtn;
    public TextView deleteBtn;
    public TextView employeeText;

    public DateEvents event;

    public boolean deleting = false;
    public boolean finishing = false;

    public static void startThis(Context context, DateEvents data) {
        Intent intent = new Intent(context, CalendarEventDetailActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_calendar_event_detail;
    }

    @Override
    public void init() {
        titleBar = $T(R.id.calendar_detail_title);
        eventText = $T(R.id.calendar_detail_input);
        dateText = $T(R.id.calendar_detail_time_text);
        employeeText = $T(R.id.tv_associated_employees);
        deleteBtn = $(R.id.calendar_detail_delete_btn);
        doneBtn = $(R.id.calendar_detail_done_btn);
        // Must be non-null, because initTitle and initValue read it without a check.
        this.event = (DateEvents) getIntent().getSerializableExtra(EXTRA_DATA);
        initTitle();
        initValue();
    }

    private void initTitle() {
        titleBar.setTitle("提醒详情");
        // The edit button is added only for events that are not done.
        if (event.getStatus() != DateEvents.DATE_EVENT_DONE) {
            titleBar.setRightButton("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The empty date works because the edit screen shows the event's own date in
                    // edit mode.
                    CalendarAddEventActivity.startThis(CalendarEventDetailActivity.this.context,
                            CalendarEventDetailActivity.this.event, "");
                    // This screen closes when editing starts, so it does not stay behind the edit
                    // screen.
                    CalendarEventDetailActivity.this.finish();
                }
            });
        }
    }

    private void initValue() {
        eventText.setText(this.event.getEvent());
        dateText.setText(this.event.getDate());
        String emp_name = event.getEmp_name();
        // The name and its text colour are applied only when the event has a linked employee;
        // otherwise the layout's default text stays.
        if (!TextUtils.isEmpty(emp_name)) {
            employeeText.setText(emp_name);
            employeeText.setTextColor(getResources().getColor(R.color.c495060));
        }
        // Already-done events get a gray, disabled done button so they cannot be marked again.
        if (event.getStatus() == DateEvents.DATE_EVENT_DONE) {
            doneBtn.setBackgroundResource(R.drawable.circle_angle_5dp_gray);
            doneBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.calendar_detail_delete_btn) {
            new AlertDialog.Builder(this)
                    .setMessage("确认要删除此提醒")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            CalendarEventDetailActivity.this.deleteEvent();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        } else if (id == R.id.calendar_detail_done_btn) {
            this.finishEvent();
        }
    }

    @Subscribe
    public void onUpdateComplete(RefreshEvent refreshEvent) {
        if (refreshEvent.getCode() == RefreshEvent.CHANGE_CALENDAR_EVENT) {
            // Delete and mark-done broadcasts carry no payload and are ignored here; only an
            // update payload changes the displayed text.
            if (refreshEvent.getObjBean() != null) {
                DateEvents newEventData = (DateEvents) refreshEvent.getObjBean();
                this.event.setDate(newEventData.getDate());
                this.event.setEvent(newEventData.getEvent());
                eventText.setText(this.event.getEvent());
                dateText.setText(this.event.getDate());
            }
        }
    }

    private void deleteEvent() {
        // Blocks a second delete request while one is in flight; both callbacks clear the flag.
        if (this.deleting) {
            return;
        }
        this.deleting = true;
        showLoading();
        ApiEHR.getInstance().deleteCalendarEvent(this.event.getId(), new IApiCallBack<ApiResult>() {
            @Override
            public void onFailure(String errorInfo) {
                deleting = false;
                dismissLoading();
                showToast(errorInfo);
            }

            @Override
            public void onSuccess(ApiResult response) {
                // On a rejected delete the flag is cleared and the screen stays open with no
                // message.
                if (response.isResult()) {
                    showToast("删除成功");
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_CALENDAR_EVENT));
                    finish();
                }
                deleting = false;
                dismissLoading();
            }
        });
    }

    private void finishEvent() {
        // Blocks a second mark-done request while one is in flight; both callbacks clear the flag.
        if (this.finishing) {
            return;
        }
        finishing = true;
        showLoading();
        ApiEHR.getInstance().finishCalendarEvent(this.event.getId(), new IApiCallBack<ApiResult>() {
            @Override
            public void onFailure(String errorInfo) {
                finishing = false;
                dismissLoading();
                showToast(errorInfo);
            }

            @Override
            public void onSuccess(ApiResult response) {
                if (response.isResult()) {
                    showToast("已标记完成");
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_CALENDAR_EVENT));
                    // Disables the done button and hides the edit button, the same state a done
                    // event gets at load time.
                    doneBtn.setBackgroundResource(R.drawable.circle_angle_5dp_787878);
                    doneBtn.setEnabled(false);
                    titleBar.showTvRightButton(false);
                }
                finishing = false;
                dismissLoading();
            }
        });
    }
}
