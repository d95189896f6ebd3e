/*
 * Binds a flat list of calendar tasks with no section headers. convert fills the type label and
 * the content text, where types 2 and 3 show only the event and other types prefix the employee
 * name. It then styles both views by status, using today's date and the event type for pending
 * tasks.
 */
package com.dravivex.ehr.ui.calendar.adapter;

import app.helper.DateUtils2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.api.response.CalendarInfoBean;
import com.dravivex.oldehr.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarTaskAdapter extends BaseQuickAdapter<CalendarInfoBean.CalendarBean.ListBean, BaseViewHolder> {
    /**
     * The single item_calendar_task layout is used for every row.
     */
    public CalendarTaskAdapter(@Nullable List<CalendarInfoBean.CalendarBean.ListBean> data) {
        super(R.layout.item_calendar_task, data);
    }

    /**
     * 转正、离职事项只显示事项内容，其他事项在内容前加姓名。
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, CalendarInfoBean.CalendarBean.ListBean item) {
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvContent = helper.getView(R.id.tv_content);

        // Types 2 and 3 show the event text alone, even when a name is present.
        if (item.getEvent_type() == 2 || item.getEvent_type() == 3) {
            //2-转正，3-离职
            tvContent.setText(item.getEvent());
        } else {
            // Any other type gets the name and a space before the event when the name is
            // non-empty.
            String content = TextUtils.isEmpty(item.getEmp_name()) ? item.getEvent() : item.getEmp_name() + " " + item.getEvent();
            tvContent.setText(content);
        }
        tvLabel.setText(getEventTypeLabel(item.getEvent_type()));

        /**
         * 1-待处理,2-已处理,3-已更改事项时间
         */
        switch (item.getStatus()) {
            // Every view state is set on each bind because rows are reused. A status not listed
            // leaves the previous state in place.
            case 1: //待处理
                tvLabel.setEnabled(true);
                tvLabel.setSelected(false);
                tvContent.setEnabled(true);
                tvContent.setPaintFlags(tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                //时间超过今天变为灰色
                Date date = DateUtils2.parseDate("yyyy-MM-dd", item.getEvent_dt());
                if (isBeforeToday(date)) {
                    //生日和周年不能过期，状态一直是待处理
                    if (item.getEvent_type() == 7 || item.getEvent_type() == 5) {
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
            // A handled task gets disabled views and struck-through content.
            case 2: //已处理
                tvLabel.setEnabled(false);
                tvLabel.setSelected(false);
                tvContent.setEnabled(false);
                tvContent.setPaintFlags(tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            // The final setSelected(false) wins, so the label is enabled and unselected.
            case 3: //已更改事项时间
                tvLabel.setEnabled(true);
                tvLabel.setSelected(true);
                tvLabel.setSelected(false);
                tvContent.setEnabled(true);
                tvContent.setPaintFlags(tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
        }

    }

    /**
     * 判断日期是否在当前日期之前，不包括当前日期
     */
    private boolean isBeforeToday(Date content){
        if(content==null) return false;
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
     * Types 6 and 8 both map to 提醒, and any unknown type maps to 自定义.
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
            case 8:
                eventTypeStr = "提醒";
                break;
            case 7:
                eventTypeStr = "周年";
                break;
            default:
                eventTypeStr = "自定义";
                break;
        }
        return eventTypeStr;
    }
}
