/*
 * Fills employee rows with a name-based avatar, name, department and job, hire date, and a
 * coloured work-status label. The status label is shown for four status codes and hidden for any
 * other.
 */
package com.dravivex.ehr.ui.home.v3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.oldehr.R;

import java.util.List;

import app.helper.ImageLoader2;

import app.util3.AppUtils;
import app.util3.NameDrawable;

public class FailedTrialPeriodEmployeeAdapter extends BaseQuickAdapter<EmployeeDetail, BaseViewHolder> {

    public FailedTrialPeriodEmployeeAdapter(@Nullable List<EmployeeDetail> data) {
        super(R.layout.item_employee_new, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EmployeeDetail item) {

        ImageView iconIv = helper.getView(R.id.item_employee_user_head_img);
        // 姓名
        String userName = item.getEmpName();
        // Null or empty names become "" for the name drawable, while the name line itself still
        // shows item.getEmpName().
        if (TextUtils.isEmpty(userName)) userName = "";

        NameDrawable nameDrawable = AppUtils.getNameDrawable(iconIv.getContext(),userName);
        // 头像
        String headUrl = "";
        ImageLoader2.loadCircleImage(iconIv.getContext(), headUrl, iconIv, nameDrawable);

        helper.setText(R.id.item_employee_user_name, item.getEmpName())
                .setText(R.id.item_employee_user_job, AppUtils.getDepJobStr(item.getDepName(), item.getJobTitleName()))
                .setText(R.id.item_employee_user_date, "入职日期 : " + item.getHireDate());
        TextView stateTv = helper.getView(R.id.item_employee_user_state);
        // Made visible on each bind because a recycled row may still be GONE from an earlier
        // employee whose status had no label.
        stateTv.setVisibility(View.VISIBLE);

        // E.g. status 1 shows 试用期 in the cFF9900 colour, while status 0 or 2 falls to default and
        // hides the label.
        switch (item.getWorkStatus()) {
            case -1:
                stateTv.setText("待入职");
                stateTv.setTextColor(stateTv.getContext().getResources().getColor(R.color.c87D068));
                break;
            case 1:
                stateTv.setText("试用期");
                stateTv.setTextColor(stateTv.getContext().getResources().getColor(R.color.cFF9900));
                break;
            case 3:
                stateTv.setText("待离职");
                stateTv.setTextColor(stateTv.getContext().getResources().getColor(R.color.cF44336));
                break;
            case 4:
                stateTv.setText("已离职");
                stateTv.setTextColor(stateTv.getContext().getResources().getColor(R.color.btn_gray));
                break;
            default:
                stateTv.setVisibility(View.GONE);
        }
    }

}
