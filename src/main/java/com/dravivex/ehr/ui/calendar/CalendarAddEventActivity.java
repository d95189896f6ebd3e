/*
 * Lets the user create a calendar reminder or edit an existing one, depending on whether a
 * DateEvents object came in through the intent. init reads the extras, then initTitle and
 * initValue fill the form and attach listeners. The save button runs isInputValid and then
 * saveEvent, which either adds or updates the event and broadcasts a RefreshEvent so other screens
 * can refresh. The submitting flag blocks repeat saves until a request returns. Leaving the screen
 * goes through handleBackPress, which asks for confirmation when the content text has changed.
 */
package com.dravivex.ehr.ui.calendar;

import app.helper.EventBusUtils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.ehr.ui.employee.department.DepartmentActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import app.util4.EhrUtils;

public class CalendarAddEventActivity extends BaseActivity {
    /**
     * Limit used by updateCharCount; it sets the remaining-count display and when the toast
     * appears, but it does not cut the text.
     */
    public final int maxLength = 30;
    public static final String EXTRA_DATA = "extra_data";
    public static final String SELECT_DATE = "select_date";
    public TitleBar titleBar;
    public EditText contentInput;
    public TextView inputCountText;
    public RelativeLayout timeLayout;
    public TextView timeText;
    public TextView titleLabel;
    /**
     * Date to prefill in add mode; in edit mode the event's own date is shown instead.
     */
    public String selectedDate;
    /**
     * Built on the first back press that needs confirmation, then reused.
     */
    public AlertDialog exitDialog;
    public boolean submitting = false;
    /**
     * Null means add mode and non-null means edit mode; saveEvent and handleBackPress both branch
     * on this.
     */
    public DateEvents event;
    public LinearLayout employeesLayout; //关联员工
    public TextView employeesText;

    public static void startThis(Context context, DateEvents data, String selectedDate) {
        Intent intent = new Intent(context, CalendarAddEventActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(SELECT_DATE, selectedDate);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_calendar_add_event;
    }

    @Override
    public void init() {
        titleBar = $T(R.id.calendar_add_title);
        contentInput = $T(R.id.calendar_add_input);
        inputCountText = $T(R.id.calendar_add_input_num);
        timeLayout = $T(R.id.calendar_add_time_layout);
        timeText = $T(R.id.calendar_add_time_text);
        titleLabel = $T(R.id.calendar_add_tile_label);
        employeesLayout = $(R.id.ll_associated_employees);
        employeesText = $T(R.id.tv_associated_employees);
        // May be null when the caller passes no event, which selects add mode.
        event = (DateEvents) getIntent().getSerializableExtra(EXTRA_DATA);
        selectedDate = getStringExtra(SELECT_DATE);
        initTitle();
        initValue();
    }

    private void initTitle() {
        titleBar.setTitle(event != null ? "编辑提醒" : "添加提醒");
        timeText.setText(event != null ? event.getDate() : selectedDate);
        if (event != null) {
            String emp_name = event.getEmp_name();
            if (!TextUtils.isEmpty(emp_name)) {
                employeesText.setText(emp_name);
                // The tag holds the employee id that saveEvent sends, so an edited event keeps its
                // linked employee unless a new one is picked.
                employeesText.setTag(event.getEmp_id());
            }
        }
        titleBar.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalendarAddEventActivity.this.handleBackPress();
            }
        });
        titleBar.setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInputValid()) {
                    CalendarAddEventActivity.this.saveEvent();
                }
            }
        });
    }

    private void initValue() {
        if (event != null) {
            contentInput.setText(event.getEvent());
            timeText.setText(event.getDate());
            // Puts the cursor after the prefilled text so typing continues at the end.
            contentInput.setSelection(event.getEvent().length());
        }
        // Called before the watcher is attached so the starting count shows, for example 30 for an
        // empty add form.
        updateCharCount();
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change that leaves 30 or more characters shows the toast, including typing
                // the 30th character.
                if (!CalendarAddEventActivity.this.updateCharCount()) {
                    CalendarAddEventActivity.this.showToast("最多只能输入30个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EhrUtils.showDatePickerDialog(context, null, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at zero, so month 0 and day 5 become "01" and
                        // "05".
                        String mm = String.format(Locale.CHINA, "%02d", month + 1);
                        String dd = String.format(Locale.CHINA, "%02d", day);
                        timeText.setText(year + "-" + mm + "-" + dd);
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onClick(View v) {
        // Opens the department screen; a chosen employee arrives as a RefreshEvent handled by
        // refreshData.
        if (v.getId() == R.id.ll_associated_employees) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(contentInput, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
            DepartmentActivity.startThis(context, null, 3);
        }
    }

    @Subscribe
    public void refreshData(RefreshEvent refreshEvent) {
        // Other RefreshEvent codes are ignored here.
        if (refreshEvent.getCode() == RefreshEvent.REFRESH_EMPLOYEE_SELECT_SUCCESS) {
            EmployeeDetail employeeDetail = (EmployeeDetail) refreshEvent.getObjBean();
            employeesText.setText(employeeDetail.getEmpName());
            // Stores the id in the tag, where saveEvent reads it as the employee to link.
            employeesText.setTag(employeeDetail.getId());
        }
    }

    private void handleBackPress() {
        // Closes without asking when a new event has no content, or when an edited event's content
        // matches the original. Only the content text is compared, so a changed date or employee
        // alone does not trigger the prompt.
        if (TextUtils.isEmpty(contentInput.getText().toString()) && event == null
                || event != null && event.getEvent().equals(contentInput.getText().toString())) {
            super.onBackPressed();
            return;
        }
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setMessage("是否放弃这次编辑")
                    .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            CalendarAddEventActivity.this.finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        // Stops a second show while the reused dialog is already visible.
        if (exitDialog.isShowing()) {
            return;
        }
        exitDialog.show();
    }

    private boolean updateCharCount() {
        String s = contentInput.getText().toString();
        // At or over the limit the display stays at 0 instead of going negative, and false tells
        // the watcher to warn.
        if (s.length() >= maxLength) {
            inputCountText.setText("0");
            return false;
        }

        // For example, 12 characters leave 30 − 12 = 18.
        int count = maxLength - s.length();
        inputCountText.setText("" + count);
        return true;
    }

    private boolean isInputValid() {
        String content = contentInput.getText().toString();
        String time = timeText.getText().toString();
        // Content is checked first, so when both fields are empty only the content message
        // appears.
        if (TextUtils.isEmpty(content)) {
            showToast("未填写提醒内容");
            return false;
        }

        if (TextUtils.isEmpty(time)) {
            showToast("未设置提醒时间");
            return false;
        }

        return true;
    }

    private void saveEvent() {
        // Stops a second request from repeated taps. Each callback path clears the flag so a
        // failed or rejected save can be retried.
        if (submitting) {
            return;
        }
        submitting = true;
        showLoading();
        final ApiParams params = new ApiParams();
        params.setCalendarContent(contentInput.getText().toString());
        params.setCalendarDate(timeText.getText().toString());
        Object employeesTag = employeesText.getTag();
        // The employee id is sent only when one was prefilled or picked.
        if (employeesTag != null) {
            params.setEmpId(employeesTag.toString());
        }
        if (event == null) {
            ApiEHR.getInstance().addCalendarEvent(params, new IApiCallBack<ApiResultSingle<DateEvents>>() {
                @Override
                public void onFailure(String errorInfo) {
                    showToast(errorInfo);
                    dismissLoading();
                    submitting = false;
                }

                @Override
                public void onSuccess(ApiResultSingle<DateEvents> response) {
                    // When the server reports no success, no message is shown and the screen stays
                    // open with the input intact.
                    if (response.isResult()) {
                        showToast("添加成功");
                        // Add sends the refresh code with no payload, so a listener gets only the
                        // signal to reload.
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_CALENDAR_EVENT));
                        finish();
                    }
                    dismissLoading();
                    submitting = false;
                }
            });
        } else {
            // Update needs the existing event's id to identify the record.
            params.setId(event.getId());
            ApiEHR.getInstance().updateCalendarEvent(params, new IApiCallBack<ApiResultSingle<DateEvents>>() {
                @Override
                public void onFailure(String errorInfo) {
                    showToast(errorInfo);
                    dismissLoading();
                    submitting = false;
                }

                @Override
                public void onSuccess(ApiResultSingle<DateEvents> response) {
                    if (response.isResult()) {
                        showToast("修改成功");
                        DateEvents newData = response.getData();
                        // Copies the submitted date and content into the response object before
                        // broadcasting, so listeners that read the payload, such as the detail
                        // screen's onUpdateComplete, get the new values.
                        newData.setDate(params.getCalendarDate());
                        newData.setEvent(params.getCalendarContent());
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_CALENDAR_EVENT, newData));
                        finish();
                    }
                    dismissLoading();
                    submitting = false;
                }
            });
        }
    }
}
