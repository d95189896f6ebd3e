/*
 * Binds the delayed-item list built by DelayEventsActivity, with rows and date headers. Item rows
 * show a type label and the event text, prefixed by the employee name except for types 2 and 3.
 * The label is styled by type only. Headers show the formatted date text, are always disabled and
 * have no padding.
 */
package com.dravivex.ehr.ui.calendar.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.ui.calendar.model.DelayEventsModel;
import com.dravivex.ehr.ui.calendar.model.DelayEventsSectionModel;
import com.dravivex.oldehr.R;

import java.util.List;

/**
 * Describe:已延期事项--adapter
 */
public class DelayEventsAdapter extends BaseSectionQuickAdapter<DelayEventsSectionModel, BaseViewHolder> {

    public DelayEventsAdapter(List<DelayEventsSectionModel> data) {
        // Uses the same row and header layouts as the month calendar adapter.
        super(R.layout.item_calendar_task, R.layout.def_calendar_section_head, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DelayEventsSectionModel item) {
        // Item rows read their data from t, while headers are bound in convertHead.
        DelayEventsModel delayEventsModel = item.t;
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvContent = helper.getView(R.id.tv_content);

        // Types 2 and 3 show the event text alone, and other types prefix the name when it is
        // non-empty.
        if (delayEventsModel.getType() == 2 || delayEventsModel.getType() == 3) {
            //2-转正，3-离职
            tvContent.setText(delayEventsModel.getEvent());
        } else {
            String content = TextUtils.isEmpty(delayEventsModel.getEmp_name()) ? delayEventsModel.getEvent() :
                    delayEventsModel.getEmp_name() + " " + delayEventsModel.getEvent();
            tvContent.setText(content);
        }
        tvLabel.setText(getEventTypeLabel(delayEventsModel.getType()));

        /**
         * 1-入职,2-转正,3-离职,4-合同,5-生日,6-提醒,7-周年
         */
        if (delayEventsModel.getType() == 5 || delayEventsModel.getType() == 7) {
            tvLabel.setEnabled(false);
        } else {
            tvLabel.setEnabled(true);
            tvLabel.setSelected(true);
        }

    }

    @Override
    public void convertHead(BaseViewHolder helper, DelayEventsSectionModel item) {
        TextView tvHead = helper.getView(R.id.tv_head_date);
        tvHead.setText(item.header);
        // Headers are always disabled here, unlike the month view where the current day is
        // enabled.
        tvHead.setEnabled(false);
        tvHead.setPadding(0,0,0,0);
    }


    /**
     * Types 6 and 8 both give 提醒, and unknown types give 自定义.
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
