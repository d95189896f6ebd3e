/*
 * Hosts three tabs of entry registration forms, one EntryFormRecordFragment per status. onCreate
 * binds the views, creates the fragments in the order status 2, 1, 3, and attaches them to a
 * ViewPager whose adapter takes titles from the titles array. The TabLayout then builds its tabs
 * from that adapter's page titles.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.R;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 入职登记表记录列表
 */

public class EntryFormRecordListActivity extends BaseActivity {


    /**
     * Starts this screen from any context with no extras.
     */
    public static final void startThis(Context ctx) {
        ctx.startActivity(new Intent(ctx, EntryFormRecordListActivity.class));
    }

    @BindView(R.id.v_title)
    public TitleBar mTitleBar;
    @BindView(R.id.vp_content)
    public ViewPager mViewPager;
    @BindView(R.id.tl_tab)
    public TabLayout mTabLayout;

    private List<EntryFormRecordFragment> fragments;
    private EntryFormPagerAdapter pagerAdapter;
    /**
     * Titles are matched to fragments by index, so this order must follow the order fragments are
     * added below.
     */
    private String[] titles = new String[]{"已提交", "待填写", "已入职"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_form_record_list);
        ButterKnife.bind(this);
        mTitleBar.setTitle("入职登记表");

        fragments = new ArrayList<>();
        fragments.add(EntryFormRecordFragment.newInstance(2));
        fragments.add(EntryFormRecordFragment.newInstance(1));
        fragments.add(EntryFormRecordFragment.newInstance(3));
        pagerAdapter = new EntryFormPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page's fragment attached when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Tab labels come from getPageTitle, so the adapter must be set on the pager first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    class EntryFormPagerAdapter extends FragmentPagerAdapter {

        public EntryFormPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }

}
