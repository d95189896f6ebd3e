/*
 * Shows a home section with birthday and work-anniversary counts. setDatas filters the given items
 * through AgendaDataHelper.getAllCareDatas. It then wires the bar and both rows to open
 * HRAgendaActivity with that filtered list, starting at -1 for all items, 10 for birthdays or 11
 * for anniversaries. Finally it writes each count with the number in bold.
 */
package com.dravivex.ehr.ui.home;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.entity.HomePartAgenda;
import com.dravivex.ehr.ui.home.agenda.HRAgendaActivity;
import com.dravivex.ehr.util.StatisticsUtil;

import java.util.List;

public class PartCareView extends LinearLayout {
    public PartCareView(Context context) {
        super(context);
        init(context);
    }

    PartBarView barView;
    View birthdayView;
    View anniversaryView;

    TextView birthdayNumView;
    TextView anniversaryNumView;

    Context context;

    private void init(Context context) {
        // In the layout editor nothing is inflated, and every field stays null.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        View root = inflate(context, R.layout.view_part_care, this);
        barView = (PartBarView) root.findViewById(R.id.pbv);
        birthdayView = root.findViewById(R.id.ll_birthday);
        anniversaryView = root.findViewById(R.id.ll_anniversary);
        birthdayNumView = (TextView) root.findViewById(R.id.tv_birthday_num);
        anniversaryNumView = (TextView) root.findViewById(R.id.tv_anniversary_num);


    }

    public void setDatas(List<HomePartAgenda> datas) {
        // Filtered once per call and final so that the three listeners capture it. Clicks
        // therefore show the list as it was at the latest setDatas.
        final List<HomePartAgenda> allCareDatas = AgendaDataHelper.getInstance().getAllCareDatas(datas);
        barView.setOnAllClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.cntBase(context, "查看员工关怀", "常用应用入口");

                HRAgendaActivity.startThis(context, allCareDatas, -1);
            }
        });

        birthdayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HRAgendaActivity.startThis(context, allCareDatas, 10);
            }
        });
        anniversaryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HRAgendaActivity.startThis(context, allCareDatas, 11);
            }
        });

        // A later item of the same type overwrites the earlier text. If no item of a type is
        // present, that text view keeps its previous content.
        for (HomePartAgenda allCareData : allCareDatas) {
            if ("birthday".equals(allCareData.getType())) {
                //生日
                birthdayNumView.setText(Html.fromHtml("生日<b>" + allCareData.getNum() + "</b>人"));
            } else if ("anniversary".equals(allCareData.getType())) {
                //入职周年
                anniversaryNumView.setText(Html.fromHtml("入职周年<b>" + allCareData.getNum() + "</b>人"));
            }
        }

    }
}
