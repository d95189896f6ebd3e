/*
 * Shows a titled screen with two tabbed pages: a SituationsFragment built from the "type" extra
 * and a TrendFragment. Callers open the screen through startThis, which stores the label and type
 * in the Intent. initView finds the views, sets the title, then builds the fragment list before
 * the pager adapter reads it.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.TitleBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 统计列表
 */

public class StatisticsListActivity extends BaseActivity {


    public List<Fragment> fragments;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TitleBar titleBar;

    /**
     * The extra keys used here must match the ones initTitle and initValue read back.
     */
    public static void startThis(Context context, String label, int type) {
        Intent intent = new Intent(context, StatisticsListActivity.class);
        intent.putExtra("label", label);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_statistics_list;
    }

    @Override
    public void initView() {
        titleBar = $T(R.id.statistics_list_title);
        tabLayout = $T(R.id.statistics_list_tab);
        viewPager = $T(R.id.statistics_list_viewpager);
        initTitle();
        initValue();

    }

    private void initTitle() {
        String label = getIntent().getStringExtra("label");
        titleBar.setTitle(label);
    }

    private void initValue() {
        fragments = new ArrayList<>();
        fragments.add(SituationsFragment.newInstance(getIntExtra("type")));
        fragments.add(TrendFragment.newInstance());
        // setupWithViewPager runs before the adapter is set. The TabLayout picks up the adapter
        // when it is attached and takes the tab titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        StatisticsPagerAdapter pagerAdapter = new StatisticsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Pages come straight from the fragments list, so its order fixes the tab order. Position 0
     * gets the first title and every other position gets the second.
     */
    public class StatisticsPagerAdapter extends FragmentPagerAdapter {
        public StatisticsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {

                case 0:
                    return "概况";


                default:
                    return "趋势";
            }
        }
    }
}
