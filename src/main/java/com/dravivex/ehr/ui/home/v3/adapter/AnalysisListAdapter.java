/*
 * Shows employees with an avatar, name, department and job line, and a percentage line whose
 * caption depends on mode. Taps on the action button are routed through the adapter's child-click
 * handling.
 */
package com.dravivex.ehr.ui.home.v3.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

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

import app.util4.EhrUtils;

public class AnalysisListAdapter extends BaseQuickAdapter<EmployeeDetail, BaseViewHolder> {
    /**
     * Only 0 selects the 去补充 button text and the completeness caption; every other value selects
     * 去上传 and the archive-rate caption.
     */
    public int mode = 0;
    public AnalysisListAdapter(@Nullable List<EmployeeDetail> data, int mode) {
        super(R.layout.item_analysis, data);
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EmployeeDetail item) {
        ImageView iconIv = helper.getView(R.id.item_employee_dynamic_record_avatar_img);
        // 头像
        String headUrl = item.getHeadImgUrl();
        // 姓名
        String userName = item.getEmpName();

        // A null or empty name becomes "" so the name drawable always receives a string to draw
        // from.
        if (TextUtils.isEmpty(userName)) userName = "";
        NameDrawable nameDrawable = AppUtils.getNameDrawable(iconIv.getContext(), userName);
        ImageLoader2.loadCircleImage(iconIv.getContext(), headUrl, iconIv, nameDrawable);
        // The rate line joins caption, total and a percent sign, e.g. mode 0 with total 80 gives
        // 重要信息完整率：80%.
        helper.setText(R.id.item_employee_dynamic_record_do, mode == 0?"去补充":"去上传")
                .setText(R.id.item_employee_dynamic_record_name, item.getEmpName())//姓名
                .setText(R.id.item_employee_dynamic_record_job, EhrUtils.createDynamicItem("", AppUtils.getDepJobStr(EhrUtils.getLastDepName(item.getDepName()), item.getJobTitleName()), false))
                .setText(R.id.item_employee_dynamic_record_archive_rate, EhrUtils.createDynamicItem("", (mode == 0?"重要信息完整率：":"材料存档率：") + item.getTotal() + "%", false))
                .addOnClickListener(R.id.item_employee_dynamic_record_do);

    }
}
