/*
 * Binds a month schedule list in which tasks sit under day headers. convert writes the type label
 * and the name plus event text, then styles both views by status. Pending tasks dated before today
 * are styled further by event type. convertHead writes the day header, enables it only for the
 * current day, and shows a delay prompt with its count when that day has delayed items.
 */
package com.dravivex.ehr.ui.calendar.adapter;

import app.helper.DateUtils2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.api.response.CalendarInfoBean;
import com.dravivex.ehr.ui.calendar.model.CalendarMonthTaskSectionModel;
import com.dravivex.oldehr.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Describe: 日历-月日程-adapter
 */
public class CalendarMonthTaskAdapter extends BaseSectionQuickAdapter<CalendarMonthTaskSectionModel, BaseViewHolder> {

    /**
     * The first layout is for task rows and the second for section headers.
     */
    public CalendarMonthTaskAdapter(List<CalendarMonthTaskSectionModel> data) {
        super(R.layout.item_calendar_task, R.layout.def_calendar_section_head, data);
    }


    /**
     * 1-入职,2-转正,3-离职,4-合同,5-生日,6-提醒,7-周年,其他-自定义
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, CalendarMonthTaskSectionModel item) {
        // Task rows read their data from item.t, while header rows are bound in convertHead.
        CalendarInfoBean.CalendarBean.ListBean task = item.t;
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvContent = helper.getView(R.id.tv_content);

        // When the employee name is non-empty, it is prefixed to the event with a space.
        String content = TextUtils.isEmpty(task.getEmp_name()) ? task.getEvent() : task.getEmp_name() + " " + task.getEvent();
        tvContent.setText(content);
        tvLabel.setText(getEventTypeLabel(task.getEvent_type()));

        /**
         * 1-待处理,2-已处理,3-已更改事项时间
         */
        switch (task.getStatus()) {
            // Each state is set explicitly because row views are reused. A status the switch does
            // not list changes no state.
            case 1: //待处理
                tvLabel.setEnabled(true);
                tvLabel.setSelected(false);
                tvContent.setEnabled(true);
                tvContent.setPaintFlags(tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                //时间超过今天变为灰色
                Date date = DateUtils2.parseDate("yyyy-MM-dd", task.getEvent_dt());
                if (isBeforeToday(date)) {
                    //生日和周年不能过期，状态一直是待处理
                    if (task.getEvent_type() == 7 || task.getEvent_type() == 5) {
                        tvLabel.setEnabled(false);
                        tvLabel.setSelected(false);
                        tvContent.setEnabled(false);
                        tvContent.setPaintFlags(tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        tvLabel.setEnabled(true);
                        tvLabel.setSelected(true);
                        tvContent.setEnabled(true);
                    }
                }

                break;
            // A handled task is disabled and struck through.
            case 2: //已处理
                tvLabel.setEnabled(false);
                tvLabel.setSelected(false);
                tvContent.setEnabled(false);
                tvContent.setPaintFlags(tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            // The label ends up enabled and unselected, so status 3 looks like a pending task that
            // is not past.
            case 3: //已更改事项时间
                tvLabel.setEnabled(true);
                tvLabel.setSelected(true);
                tvLabel.setSelected(false);
                tvContent.setEnabled(true);
                tvContent.setPaintFlags(tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
        }

    }

    @Override
    public void convertHead(BaseViewHolder helper, CalendarMonthTaskSectionModel item) {
        TextView tvHead = helper.getView(R.id.tv_head_date);
        tvHead.setText(item.header);
        tvHead.setEnabled(item.isCurrentDay());

        //位置-电子日历的延期情况
        int mDelayCount = item.getmDelayCount();
        // The icon and the text are shown only when the count is above zero and the header is for
        // the current day.
        helper.setGone(R.id.iv_delay_prompt, mDelayCount > 0 && item.isCurrentDay());
        helper.setGone(R.id.tv_delay_prompt, mDelayCount > 0 && item.isCurrentDay());
        // The text and the child click listener are set whether or not the prompt is visible.
        helper.setText(R.id.tv_delay_prompt, mContext.getString(R.string.calendar_delay_prompt, mDelayCount)).addOnClickListener(R.id.tv_delay_prompt);
    }

    /**
     * 判断日期是否在当前日期之前，不包括当前日期
     */
    private boolean isBeforeToday(Date content) {
        if (content == null) return false;
        Calendar calTime = Calendar.getInstance();
        calTime.setTime(new Date(System.currentTimeMillis()));
        Calendar calContent = Calendar.getInstance();
        calContent.setTime(content);
        if (calContent.get(Calendar.YEAR) <
                calTime.get(Calendar.YEAR)) {
            return true;
        } else if (calContent.get(Calendar.YEAR) ==
                calTime.get(Calendar.YEAR)) {
            if (calContent.get(Calendar.DAY_OF_YEAR)
                    - calTime.get(Calendar.DAY_OF_YEAR) < 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Types 1 through 7 get their own labels. Type 8 and any unknown type give 自定义.
     */
    private String getEventTypeLabel(int type) {
        String eventTypeStr = "";
        switch (type) {
            case 1:
                eventTypeStr = "入职";
                break;
            case 2:
                eventTypeStr = "转正";
                break;
            case 3:
                eventTypeStr = "离职";
                break;
            case 4:
                eventTypeStr = "合同";
                break;
            case 5:
                eventTypeStr = "生日";
                break;
            case 6:
                eventTypeStr = "提醒";
                break;
            case 7:
                eventTypeStr = "周年";
                break;
            case 8:
                eventTypeStr = "自定义";
                break;
            default:
                eventTypeStr = "自定义";
                break;
        }
        return eventTypeStr;
    }
}
