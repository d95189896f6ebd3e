/*
 * Lists recruitment campaigns, each with name, channel, optional description and a summary of its
 * job positions. Channel, description and job text are filled into string resources through the
 * RecyclerView's context. The description view is hidden when empty, and the jobs view is hidden
 * when there are no positions.
 */
package com.dravivex.ehr.ui.home.recruit.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.entity.RecruitmentPageListBean;
import com.dravivex.oldehr.R;

import java.util.List;

import static com.dravivex.oldehr.R.id.*;

public class WeChatRecruitListAdapter extends BaseQuickAdapter<RecruitmentPageListBean.DataListBean, BaseViewHolder> {

    public WeChatRecruitListAdapter(@Nullable List<RecruitmentPageListBean.DataListBean> data) {
        super(R.layout.item_wechat_recruit, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RecruitmentPageListBean.DataListBean item) {
        // The positions list must be non-null, because its size is read unconditionally below.
        List<RecruitmentPageListBean.DataListBean.JobPositionsBean> jobPositionsBeans = item.getJob_positions();
        helper.setText(tv_title, item.getName())
                .setText(tv_channel, getRecyclerView().getContext().getString(R.string.recruitment_channel, item.getRecruitment_channel_name()))
                .setText(tv_describe, getRecyclerView().getContext().getString(R.string.recruitment_desc,item.getDesc()))
                .setGone(tv_describe,!TextUtils.isEmpty(item.getDesc()))
                .setGone(tv_jobs, jobPositionsBeans.size() > 0);

        // Four or more positions show only the first three names joined by "、", followed by
        // recruitment_job_num filled with the total. For example, positions A, B, C, D give
        // "A、B、C" plus the count 4.
        if (jobPositionsBeans.size() >= 4) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                sb.append(jobPositionsBeans.get(i).getName());
                sb.append("、");
            }
            // 删除最后的一个顿号。
            sb.deleteCharAt(sb.length() - 1);
            sb.append(getRecyclerView().getContext().getString(R.string.recruitment_job_num,jobPositionsBeans.size()));

            helper.setText(tv_jobs,getRecyclerView().getContext().getString(R.string.recruitment_job,sb.toString()));
        }else if (jobPositionsBeans.size() > 0){
            StringBuilder sb = new StringBuilder();
            for (RecruitmentPageListBean.DataListBean.JobPositionsBean jobPositionsBean : jobPositionsBeans) {
                sb.append(jobPositionsBean.getName());
                sb.append("、");
            }
            // 删除最后的一个顿号。
            sb.deleteCharAt(sb.length() - 1);
            helper.setText(tv_jobs,getRecyclerView().getContext().getString(R.string.recruitment_job,sb.toString()));
        }
    }
}
