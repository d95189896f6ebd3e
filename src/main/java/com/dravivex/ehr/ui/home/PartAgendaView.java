/*
 * Shows a home-page section of pending HR agenda items in a two-column grid, with a bar whose
 * "all" action opens HRAgendaActivity with every item. init inflates the layout and creates one
 * adapter. The adapter reads the view's shared datas, context and spanCount fields, so setDatas
 * only has to replace datas and notify. Clicking an item opens the same activity, starting at a
 * type derived from that item. onMeasure holds on to the largest height spec seen within a 500 ms
 * window.
 */
package com.dravivex.ehr.ui.home;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.R;
import com.dravivex.ehr.entity.HomePartAgenda;
import com.dravivex.ehr.ui.home.agenda.HRAgendaActivity;
import com.dravivex.ehr.util.ActivityUtil;
import com.dravivex.ehr.util.ListUtil;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.util.UserPermissionManager;

import java.util.ArrayList;
import java.util.List;

public class PartAgendaView extends LinearLayout {
    public PartAgendaView(Context context) {
        super(context);
        init(context);
    }

    PartBarView barView;
    RecyclerView agendaRecyclerView;

    private void init(Context context) {
        // In the layout editor nothing is inflated, and every field stays null.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        View root = inflate(context, R.layout.view_part_agenda, this);
        barView = (PartBarView) root.findViewById(R.id.pbv);
        agendaRecyclerView = (RecyclerView) root.findViewById(R.id.rcv_agenda);
        noDataView = (TextView) root.findViewById(R.id.tv_no_data);
        // The grid column count and the padding choice in onBindViewHolder both read this value,
        // so the two stay in step.
        spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        agendaRecyclerView.setLayoutManager(layoutManager);

        // Starts with an empty list so that getItemCount returns 0 before setDatas is called.
        datas = new ArrayList<>();
        adapter = new PartAgendaAdapter();
        agendaRecyclerView.setAdapter(adapter);


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Height spec reused by onMeasure when a smaller height arrives. Until one is saved it is 0,
     * which is an UNSPECIFIED spec of size 0.
     */
    int savedHeightSpec;

    int measuredHeight;

    /**
     * Example: a pass with height 800 measures normally and saves that spec. A pass with height
     * 600 within the next 500 ms is measured with the saved 800 spec instead. After the delayed
     * reset sets measuredHeight back to 0, any positive height is measured and saved afresh.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LogUtil.log("PartAgendaView.onMeasure.width=" + width + ", height=" + height);
        if (height > measuredHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measuredHeight = height;
            savedHeightSpec = heightMeasureSpec;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    measuredHeight = 0;
                }
            }, 500);

        } else {
            super.onMeasure(widthMeasureSpec, savedHeightSpec);
        }
    }

    List<HomePartAgenda> datas;

    TextView noDataView;

    PartAgendaAdapter adapter;

    Context context;

    int spanCount;

    public void setDatas(List<HomePartAgenda> datas) {
        // The field is replaced before any check, so the adapter and both click listeners read
        // this list. The removal below therefore changes the caller's own list.
        this.datas = datas;
        if (ListUtil.listOk(this.datas) && adapter != null) {
            LogUtil.log("PartAgendaView.datas.s=" + this.datas.size());
            if (!UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
                //当前用户没有基础权限时, 去除第一个 staff_annex_renew 类型的待办项
                for (HomePartAgenda item : this.datas) {
                    if ("staff_annex_renew".equals(item.getType())) {
                        this.datas.remove(item);
                        // Stops after the first match. Removing inside a for-each and then
                        // continuing would make the iterator throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        } else {
            //该模块无事项
            agendaRecyclerView.setVisibility(GONE);
            noDataView.setVisibility(VISIBLE);
        }
        // The listener reads PartAgendaView.this.datas when clicked, so it uses whatever list was
        // set most recently.
        barView.setOnAllClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示全部待办
                List<HomePartAgenda> allDatas = AgendaDataHelper.getInstance().getAllAgendaDatas(PartAgendaView.this.datas);
                HRAgendaActivity.startThis(context, allDatas, -1);
            }
        });
    }

    /**
     * ButterKnife.bind fills tvAgendaItem through PartAgendaView$MViewHolder_ViewBinding.
     */
    class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_agenda_item)
        TextView tvAgendaItem;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PartAgendaAdapter extends RecyclerView.Adapter<MViewHolder> {
        @Override
        public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_agenda_item, parent, false);
            return new MViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public void onBindViewHolder(MViewHolder holder, int position) {
            // Even positions are the left column and get 15dp on the left and 5dp on the right.
            // Odd positions mirror this. For example, position 3 gives 3 % 2 = 1, the right
            // column. Both columns get 10dp at the bottom.
            if (position % spanCount == 0) {
                holder.itemView.setPadding(ActivityUtil.dp2Px(context, 15), 0, ActivityUtil.dp2Px(context, 5), ActivityUtil.dp2Px(context, 10));
            } else {
                holder.itemView.setPadding(ActivityUtil.dp2Px(context, 5), 0, ActivityUtil.dp2Px(context, 15), ActivityUtil.dp2Px(context, 10));
            }
            final HomePartAgenda agenda = datas.get(position);
            holder.tvAgendaItem.setText(formatTitle(agenda.getTitle()));
            
            // Cycles three backgrounds by position. For example, position 4 gives 4 % 3 = 1, which
            // selects bg_random2_click.
            int ri = position % 3;

            if (ri == 0) {
                holder.tvAgendaItem.setBackgroundResource(R.drawable.bg_random0_click);
            } else if (ri == 1) {
                holder.tvAgendaItem.setBackgroundResource(R.drawable.bg_random2_click);
            } else if (ri == 2) {
                holder.tvAgendaItem.setBackgroundResource(R.drawable.bg_random3_click);
            }

            //已延期为特殊背景色
            if (agenda.getTitle().contains("已延期")) {
                holder.tvAgendaItem.setBackgroundResource(R.drawable.bg_random1_click);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转至人事待办列表页, 起始类型由当前事项类型决定
                    List<HomePartAgenda> allDatas = AgendaDataHelper.getInstance().getAllAgendaDatas(datas);
                    int startAgendaType = AgendaDataHelper.getInstance().itemTypeConvertStartType(agenda.getType());
                    HRAgendaActivity.startThis(context, allDatas, startAgendaType);

                    // The label drops every "人" together with any digits just before it. For
                    // example, "A12人B" becomes "AB".
                    StatisticsUtil.cntBase(context, "查看人事待办", agenda.getTitle().replaceAll("[0-9]*人", ""));
                }
            });
        }

        /**
         * Collects every digit of the title into one string, splits the title around that string,
         * and rejoins the pieces with it before HTML parsing. For "Due 3 items" the digits are "3"
         * and the parts are "Due " and " items", so the rebuilt text equals the title. A title
         * with no digits is parsed as it is.
         */
        private Spanned formatTitle(String title) {
            String numStr = title.replaceAll("[^0-9]", "");
            Spanned spanned;
            if (!TextUtils.isEmpty(numStr)) {
                String[] array = title.split(numStr);
                spanned = Html.fromHtml(array[0] + numStr + array[1]);
            } else {
                spanned = Html.fromHtml(title);
            }
            return spanned;
        }
    }
}
