/*
 * Shows recruitment positions in two swipeable tabs. onCreate binds the views and then runs
 * initData. initData builds two JobPositionListFragment pages, created with 1 and 2, plus matching
 * tab titles, and hands them to JobPositionPagerAdapter. isShowSearch hides the title bar and tabs
 * when show is true and brings them back otherwise.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.util3.PermissionChecker;

/**
 * 招聘职位列表
 */

@Route(path ="/old/hr/JobPositionListActivity")
public class JobPositionListActivity extends BaseActivity{
    @BindView(R.id.contract_list_content)
    public ViewPager mViewPager;
    @BindView(R.id.contract_list_title)
    public TitleBar mTitleBar;
    @BindView(R.id.contract_list_tab)
    public TabLayout mTabLayout;

    public List<String> titles;
    public List<JobPositionListFragment> fragments;

    public JobPositionPagerAdapter pagerAdapter;

    public static void startThis(Context context){
        Intent intent = new Intent(context, JobPositionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTitleBar.setTitle("招聘职位");
        PermissionChecker.getInstance().checkRecruitManagePermissionNoAction();

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // fragments and titles are parallel lists: index 0 pairs the page built with 1 with the
        // first title, and index 1 the page built with 2 with the second. Adding a page means
        // adding to both lists.
        fragments.add(JobPositionListFragment.newInstance(1));
        fragments.add(JobPositionListFragment.newInstance(2));

        titles.add("招聘中");
        titles.add("停止招聘");
        pagerAdapter = new JobPositionPagerAdapter(getSupportFragmentManager());
        // A limit of 2 keeps both pages alive while the user swipes between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    public void isShowSearch(boolean show) {
        if (show) {
            mTitleBar.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * getItem returns the prebuilt fragment instances by index rather than creating new ones, and
     * getPageTitle reads the parallel title list.
     */
    public class JobPositionPagerAdapter extends FragmentPagerAdapter {
        public JobPositionPagerAdapter(FragmentManager fm) {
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
            return titles.get(position);
        }
    }
}
