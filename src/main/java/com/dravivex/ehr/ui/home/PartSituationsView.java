/*
 * Renders the home-page statistics card as a three-column grid of small charts. setData stores the
 * agenda list and then either shows a no-permission message or installs a new inner adapter. The
 * adapter reads agendas and the shared ChartDataBuilder at bind time to pick each item's title,
 * chart type and data. Each item's click either posts a refresh event or opens that statistic's
 * detail screen.
 */
package com.dravivex.ehr.ui.home;

import app.helper.EventBusUtils;
import app.util3.AppUtils;
import app.util3.PermissionChecker;
import statistics.chart.ChartDataBuilder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.HomePartAgenda;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.entity.SituationListEntity;
import com.dravivex.ehr.entity.StatisticsData;
import com.dravivex.ehr.ui.statistics.detail.StatisticsDetailActivity;
import com.dravivex.ehr.ui.statistics.list.SituationListActivity2;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class PartSituationsView extends LinearLayout {

    public RecyclerView situationList;
    public PartBarView barView;
    public TextView noPermissionText;

    public Context context;
    public List<HomePartAgenda> agendas;
    /**
     * Shared ChartDataBuilder instance. Agenda indexes are used as keys into its situation data
     * and its list entities.
     */
    public ChartDataBuilder dataManager;


    public PartSituationsView(Context context) {
        this(context, null);
    }

    public PartSituationsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartSituationsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context ctx) {
        // In the layout editor nothing is inflated, and all fields stay null.
        if (isInEditMode()) {
            return;
        }
        context = ctx;
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_part_statistics, this);
        situationList = view.findViewById(R.id.rv_content);
        barView = view.findViewById(R.id.pbv);
        noPermissionText = view.findViewById(R.id.tv_no_permission);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        situationList.setLayoutManager(manager);
        agendas = new ArrayList<>();
        dataManager = ChartDataBuilder.getInstance();
    }

    public void hideBar(){
        barView.setVisibility(GONE);
    }

    public void setData(List<HomePartAgenda> agendas) {
        this.agendas = agendas;

        // Checked on every setData, so the card can switch between the grid and the no-permission
        // text with each update.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            situationList.setVisibility(GONE);
            noPermissionText.setVisibility(VISIBLE);
            noPermissionText.setText(PermissionChecker.getInstance().getNoEmployeeCheckDataPermissionText());
            barView.hideAll();
            return;
        }

        situationList.setVisibility(VISIBLE);
        noPermissionText.setVisibility(GONE);
        barView.setOnAllClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SituationListActivity2.startThis(context);
            }
        });
        // A new adapter is created on each call. It reads the agendas field when binding rather
        // than holding its own copy.
        PartSituationsAdapter adapter = new PartSituationsAdapter();
        situationList.setAdapter(adapter);
    }

    public class PartSituationsAdapter extends RecyclerView.Adapter<PartSituationsViewHolder> {
        @Override
        public PartSituationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PartSituationsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_part_situations, parent, false));
        }

        @Override
        public void onBindViewHolder(PartSituationsViewHolder holder, int position) {
            final HomePartAgenda entity = agendas.get(position);
            holder.title.setText(entity.getTitle());
            // Data may be missing for an index. In that case no chart setter is called, and a
            // recycled holder keeps whatever chart it last showed.
            StatisticsData data = dataManager.getSituationEntity(entity.getIndex());

            switch (entity.getType()) {
                case "pie":
                    if (data != null) {
                        holder.situationsPieBarView.setPieChartShow(ChartDataBuilder.getColors(), data.getValues());
                    }
                    break;
                case "bar":
                // "bar" and "vbar" draw the same bar chart, and any other type leaves the chart
                // untouched.
                case "vbar":
                    if (data != null) {
                        holder.situationsPieBarView.setBarChartData(Color.parseColor("#4fa8f9"), data.getValues());
                    }
                    break;
                default:
                    break;
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the free version the click only posts RefreshEvent(127) on the event bus,
                    // instead of opening the detail screen.
                    if (AppUtils.isFreeVersion()) {
                        EventBusUtils.sendEvent(new RefreshEvent(127));
                    } else {
                        // The list entity at the agenda's index is cast to SituationListEntity, so
                        // the list must hold that type at that index.
                        StatisticsDetailActivity.startThis(context,
                                (SituationListEntity) dataManager.getListEntity().get(entity.getIndex()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Caps the grid at six items. Eight agendas still show only six, while four agendas
            // show four.
            return agendas.size() < 6 ? agendas.size() : 6;
        }
    }

    public class PartSituationsViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131429423)
        public TextView title;
        @BindView(2131428788)
        public PartSituationsPieBarView situationsPieBarView;

        public PartSituationsViewHolder(View itemView) {
            super(itemView);
            // Fills title and situationsPieBarView through the matching binding class. The
            // returned Unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }
}
