/*
 * Renders an interview schedule as a sectioned list. Header rows show a section label. Each
 * content row shows one candidate's name, display time, applied position, recruit status and
 * interviewer list, coloured by status. The CandidateInfo for a content row travels in the section
 * model's t field, while header rows use its header string.
 */
package com.dravivex.ehr.ui.home.recruit.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.ui.home.recruit.model.InterviewScheduleSectionModel;
import com.dravivex.ehr.util.RecruitStatus;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.DateUtils;

import static com.dravivex.oldehr.R.id.*;

public class InterviewScheduleNewAdapter extends BaseSectionQuickAdapter<InterviewScheduleSectionModel, BaseViewHolder> {

    public InterviewScheduleNewAdapter(List<InterviewScheduleSectionModel> data) {
        super(R.layout.item_interview_schedule, R.layout.item_interview_schedule_line, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InterviewScheduleSectionModel item) {
        // Header rows are routed by the section adapter to convertHead, so here the model always
        // carries a candidate in t.
        CandidateInfo listBean = item.t;
        // The show time is parsed with SHOW_TIME_FORMAT and re-rendered with DISPLAY_TIME_FORMAT.
        // A missing job position leaves only the label prefix. The status text comes from
        // RecruitStatus, looked up by the record status code.
        helper.setText(item_interview_schedule_name, listBean.getCandidateName())
                .setText(item_interview_schedule_time, DateUtils.getStringByFormat(DateUtils.getDateByFormat(listBean.getShowTime(), DateUtils.SHOW_TIME_FORMAT).getTime(), DateUtils.DISPLAY_TIME_FORMAT))
                .setText(item_interview_schedule_job, "应聘职位：" + (listBean.getJobPosition() == null ? "" : listBean.getJobPosition().getName()))
                .setText(item_interview_schedule_state, RecruitStatus.get(listBean.getCandidateRecordStatus()).valueOf());


        // Interviewer names are joined by commas with no trailing separator; when there is no
        // list, the label is followed by the text for "none".
        if (listBean.getInterviewParticipantList() != null) {
            StringBuilder sb = new StringBuilder();
            // For participants A with interview type 1 and B with type 2, the text becomes
            // "A(主),B". A lone participant never gets the marker, even with type 1.
            for (int i = 0; i < listBean.getInterviewParticipantList().size(); i++) {
                CandidateInfo.InterviewParticipantBean bean = listBean.getInterviewParticipantList().get(i);
                String host_name = "";
                //面试者超过1人，且是主面试人 进行显示
                if (listBean.getInterviewParticipantList().size() > 1 && bean.getInterview_type() == 1) {
                    host_name = "(主)";
                }
                if (i != listBean.getInterviewParticipantList().size() - 1) {
                    sb.append(bean.getName() + host_name + ",");
                } else {
                    sb.append(bean.getName() + host_name);
                }
            }
            helper.setText(item_interview_schedule_interviewer, "面试官: " + sb.toString());
        } else {
            helper.setText(item_interview_schedule_interviewer, "面试官: " + "无");
        }


        TextView tv_state = helper.getView(item_interview_schedule_state);
        ConstraintLayout cl = helper.getView(item_interview_schedule_layout);
        View line = helper.getView(item_interview_schedule_line);
        TextView tv_name = helper.getView(item_interview_schedule_name);
        TextView tv_time = helper.getView(item_interview_schedule_time);
        // Statuses 3 and 99 get the gray scheme and every other status gets the blue one. Both
        // branches set all five views, so a recycled row never keeps the other scheme's colours.
        if (listBean.getCandidateRecordStatus() == 3 || listBean.getCandidateRecordStatus() == 99) {
            tv_state.setBackgroundResource(R.color.text_tips_7);
            line.setBackgroundResource(R.drawable.bg_3r_gray);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.text_info_6));
            cl.setBackgroundResource(R.drawable.bg_4r_gray2);
            tv_time.setTextColor(mContext.getResources().getColor(R.color.text_info_6));
        } else {
            tv_state.setBackgroundResource(R.color.blu_300);
            line.setBackgroundResource(R.drawable.bg_3r);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.text_title_4));
            cl.setBackgroundResource(R.drawable.bg_4r_blue2);
            tv_time.setTextColor(mContext.getResources().getColor(R.color.text_title_4));
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, InterviewScheduleSectionModel item) {
        helper.setText(item_interview_schedule_line_name, item.header);
    }
}
