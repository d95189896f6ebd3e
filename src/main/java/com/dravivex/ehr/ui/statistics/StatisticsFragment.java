/*
 * Shows the statistics menu as a RecyclerView whose rows are listed in types: a banner (type 10)
 * at position 0, then rows of type 0. initView fills types with 2 entries for basic HR and 4
 * otherwise. updateView then attaches a new adapter, and change-company events rebuild types and
 * refresh it. Data rows take their icon, title and description from position minus one. Only the
 * first data row opens a list screen, and the banner opens a web page.
 */
package com.dravivex.ehr.ui.statistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.statistics.list.SituationListActivity2;
import com.dravivex.oldehr.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util3.AppUtils;

public class StatisticsFragment extends BaseFragment {
    /**
     * A view type value that marks the banner; data rows use 0.
     */
    public final int bannerViewType = 10;
    public final String[] titles = {"人事统计分析", "社保统计分析", "薪酬统计分析"};
    public final String[] descriptions = {"企业的员工概况和入离职分析", "企业的社保公积金概况和趋势分析", "企业薪酬成本分析和趋势分析"};
    public final int[] icons = {R.mipmap.statistics_employee_manage,
            R.mipmap.statistics_employee_social_security, R.mipmap.statistics_employee_remuneration};
    /**
     * Its length is the adapter's item count, and each entry is that row's view type.
     */
    public int[] types;
    public RecyclerView recyclerView;
    public View experienceLayout;
    public Button experienceShowButton;
    public Button experienceDataButton;

    public LayoutInflater inflater;
    public StatisticsAdapter adapter;

    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void initView(View view) {
        // Basic HR gets the banner plus one data row; otherwise it gets the banner plus three.
        types = AppUtils.isBasicHR() ? new int[]{bannerViewType, 0} :
                new int[]{bannerViewType, 0, 0, 0};
        inflater = LayoutInflater.from(mActivity);
        recyclerView = (RecyclerView) $T(R.id.rcv_statistics);
        experienceLayout = $T(R.id.statistics_experience_layout);
        experienceShowButton = (Button) $(R.id.statistics_experience_show);
        experienceDataButton = (Button) $(R.id.statistics_experience_data);
        setTalkingDataTitle("统计");
    }

    /**
     * The show button opens a reservation web page. The data button hides the experience layout
     * and shows the list.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.statistics_experience_show) {
            BrowserActivity.start(mActivity, "http://m.portal.example/reservation?utm_source=wbtg&utm_medium=App&utm_campaign=nz");
        } else if (vId == R.id.statistics_experience_data) {
            experienceLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread. It rebuilds types, because the row count depends on isBasicHR for
     * the new company, then redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.CHANGE_COMPANY) {
            types = AppUtils.isBasicHR() ? new int[]{bannerViewType, 0} :
                    new int[]{bannerViewType, 0, 0, 0};
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Has no thread mode given, so it uses EventBus's default (posting thread). It only redraws,
     * and only once an adapter exists.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.CHANGE_COMPANY) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each call sets a new layout manager and a new adapter on the list.
     */
    @Override
    public void updateView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StatisticsAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class StatisticsAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return types.length;
        }

        @Override
        public int getItemViewType(int position) {
            // The type returned here is the viewType that onCreateViewHolder receives to choose a
            // layout.
            return types[position];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 10 gets the data-row layout.
            if (viewType != bannerViewType) {
                View view = inflater.inflate(R.layout.item_statistics, parent, false);
                return new StatisticsViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_statistics_banner, parent, false);
                return new BannerViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (types[position] != bannerViewType) {
                StatisticsViewHolder viewHolder = (StatisticsViewHolder) holder;
                // the first item is the banner, so data rows start at index 0
                int index = position - 1;
                // With four entries in types, positions 1 to 3 map to indices 0 to 2 of icons,
                // titles and descriptions. With two entries, only index 0 is shown.
                int image = icons[index];
                String text = titles[index];
                String desc = descriptions[index];
                viewHolder.ivIcon.setImageResource(image);
                viewHolder.tvTitle.setText(text);
                viewHolder.tvDesc.setText(desc);
                // The first data row shows the right arrow; rows 1 and 2 show the other badge
                // instead.
                if (index == 0) {
                    viewHolder.ivRight.setVisibility(View.VISIBLE);
                    viewHolder.ivComeBe.setVisibility(View.GONE);
                } else if (index == 1 || index == 2) {
                    viewHolder.ivRight.setVisibility(View.GONE);
                    viewHolder.ivComeBe.setVisibility(View.VISIBLE);
                    viewHolder.ivComeBe.setImageResource(R.mipmap.statistics_employee_be_come);
                }
                // index is effectively final, so the listener keeps the value for this bind; only
                // index 0 reacts to a click.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            SituationListActivity2.startThis(mActivity);
                        }
                    }
                });
            } else {
                // The banner opens the enterprise statistics web page.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://m.portal.example/enterprise/statistics";
                        BrowserActivity.start(mActivity, url);
                    }
                });
            }
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class.
     */
    public class StatisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.item_statistics_text)
        public TextView tvTitle;
        @BindView(R.id.item_statistics_desc)
        public TextView tvDesc;
        @BindView(R.id.item_statistics_right)
        public ImageView ivRight;
        @BindView(R.id.item_statistics_be_come)
        public ImageView ivComeBe;

        public StatisticsViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Has no bound views; its click handling is set in onBindViewHolder.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View item) {
            super(item);
        }
    }

}
