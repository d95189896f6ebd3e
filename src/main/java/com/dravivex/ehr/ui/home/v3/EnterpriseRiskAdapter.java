/*
 * Binds home card items into item_enterprise_risk rows and picks the data by row position: the row
 * at position 0 shows the item's employee bean, and every other row shows its health bean. Each
 * shown row gets a subtitle from the bean's summary and an icon chosen from score bands. Its title
 * is the level text, with the part after the full-width colon tinted in the band's color.
 */
package com.dravivex.ehr.ui.home.v3;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.oldehr.R;

import java.util.List;

public class EnterpriseRiskAdapter extends BaseQuickAdapter<HomeWrapCardItem, BaseViewHolder> {

    public EnterpriseRiskAdapter(@Nullable List<HomeWrapCardItem> data) {
        super(R.layout.item_enterprise_risk, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, final HomeWrapCardItem item) {
        SpannableString ss;
        int num;
        // The branch follows the layout position, not the item's content. An item at position 0
        // has its health bean ignored, and an item anywhere else has its employee bean ignored.
        switch (viewHolder.getLayoutPosition()) {
            case 0:
                if (item.getEmployee() != null) {
                    HomeWrapCardItem.EmployeeBean bean = item.getEmployee();
                    viewHolder.setText(R.id.tv_subTitle, bean.getSummay());
                    // Only a non-empty, all-digit score sets the icon and title. isDigitsOnly
                    // rejects signs and dots, so scores such as "-5" or "12.5" leave the title and
                    // icon as the view holder already had them, and only the subtitle is set.
                    if (!TextUtils.isEmpty(bean.getScore()) && TextUtils.isDigitsOnly(bean.getScore())) {
                        int color;
                        ss = new SpannableString(TextUtils.isEmpty(bean.getLevel()) ? "" : bean.getLevel());
                        // The bands are inclusive upper bounds checked in order: 0 gives the
                        // security icon, 1 to 20 low, 21 to 40 intermediate, 41 to 60 high, and
                        // anything above 60 danger. For example, score "35" fails <=0 and <=20 and
                        // stops at <=40.
                        if (Integer.parseInt(bean.getScore()) <= 0) {
                            color = R.color.c0BB27A;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_risk_security);
                        } else if (Integer.parseInt(bean.getScore()) <= 20) {
                            color = R.color.c0BB27A;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_risk_low);
                        } else if (Integer.parseInt(bean.getScore()) <= 40) {
                            color = R.color.cFF9900;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_risk_intermediate);
                        } else if (Integer.parseInt(bean.getScore()) <= 60) {
                            color = R.color.cED3F14;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_risk_high);
                        } else {
                            color = R.color.cED3F14;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_risk_danger);
                        }
                        // The span starts just past the first full-width colon. With no colon,
                        // indexOf gives -1, so the start becomes 0 and the whole level is tinted.
                        // For level "AB：CD" the start is 3 and the end is 5, which tints "CD". An
                        // empty level gives a 0-to-0 span on an empty string.
                        num = TextUtils.isEmpty(bean.getLevel()) ? 0 : bean.getLevel().indexOf("：") + 1;
                        ss.setSpan(new ForegroundColorSpan(getRecyclerView().getContext().getResources().getColor(color)),
                                num,
                                TextUtils.isEmpty(bean.getLevel()) ? 0 : bean.getLevel().length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        viewHolder.setText(R.id.tv_title, ss);
                    }
                }
                break;
            default:
                if (item.getHealth() != null) {
                    HomeWrapCardItem.HealthBean bean = item.getHealth();
                    viewHolder.setText(R.id.tv_subTitle, bean.getSummay());
                    int color;
                    // The health bands are strict less-than checks: below 60 is commonly, 60 to 69
                    // good, 70 to 89 outstanding, and 90 and up excellent. For example, "75" fails
                    // <60 and <70 and matches <90.
                    if (!TextUtils.isEmpty(bean.getScore()) && TextUtils.isDigitsOnly(bean.getScore())) {
                        ss = new SpannableString(TextUtils.isEmpty(bean.getLevel()) ? "" : bean.getLevel());
                        if (Integer.parseInt(bean.getScore()) < 60) {
                            color = R.color.cFF9900;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_healthy_commonly);
                        } else if (Integer.parseInt(bean.getScore()) < 70) {
                            color = R.color.c1B98F6;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_healthy_good);
                        } else if (Integer.parseInt(bean.getScore()) < 90) {
                            color = R.color.c0BB27A;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_healthy_outstanding);
                        } else {
                            color = R.color.c0BB27A;
                            viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_healthy_excellent);
                        }
                    } else {
                        // A missing or non-digit health score shows a fixed placeholder title with
                        // "--" after the colon and the perfect icon. It also overwrites the
                        // summary subtitle set above with fixed text.
                        ss = new SpannableString("企业综合健康指数：--");
                        color = R.color.cED3F14;
                        viewHolder.setImageResource(R.id.iv_icon, R.drawable.icon_healthy_perfect);
                        viewHolder.setText(R.id.tv_subTitle, "全方位检测企业存在的风险点");
                    }
                    // Here the span bounds come from ss itself rather than from the level, so both
                    // the placeholder and the level text are tinted from just after the colon to
                    // the end. A level without a colon is tinted whole.
                    ss.setSpan(new ForegroundColorSpan(getRecyclerView().getContext().getResources().getColor(color)),
                            ss.toString().indexOf("：") + 1,
                            ss.toString().length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    viewHolder.setText(R.id.tv_title, ss);
                }
                break;
        }

    }
}
