/*
 * Fills archive rows with an employee's avatar, name, last department and job, and a percentage
 * line. Taps on the action button are routed to the adapter's child-click handler.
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

public class ArchiveListAdapter extends BaseQuickAdapter<EmployeeDetail, BaseViewHolder> {
    /**
     * Fixed at construction: 0 and 1 show 去补充 and the completeness caption, any other value shows
     * 去上传 and the archive-rate caption.
     */
    public final int mode;

    public ArchiveListAdapter(@Nullable List<EmployeeDetail> data, int mode) {
        super(R.layout.item_archive, data);
        this.mode = mode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EmployeeDetail item) {
        ImageView iconIv = helper.getView(R.id.item_employee_dynamic_record_avatar_img);
        // 头像
        String headUrl = item.getHeadImgUrl();
        // 姓名
        String userName = item.getEmpName();

        if (TextUtils.isEmpty(userName)) userName = "";
        NameDrawable nameDrawable = AppUtils.getNameDrawable(iconIv.getContext(), userName);
        ImageLoader2.loadCircleImage(iconIv.getContext(), headUrl, iconIv, nameDrawable);
        helper.setText(R.id.item_employee_dynamic_record_do, (mode == 0||mode == 1)  ?"去补充":"去上传")
                .setText(R.id.item_employee_dynamic_record_name, item.getEmpName())//姓名
                .setText(R.id.item_employee_dynamic_record_job, EhrUtils.createDynamicItem("", AppUtils.getDepJobStr(EhrUtils.getLastDepName(item.getDepName()), item.getJobTitleName()), false))
                .setText(R.id.item_employee_dynamic_record_archive_rate, EhrUtils.createDynamicItem("", ((mode == 0||mode == 1) ?"重要信息完整率：":"材料存档率：") + item.getTotal() + "%", false))
                .addOnClickListener(R.id.item_employee_dynamic_record_do);

    }
}
