/*
 * Hosts three ArchiveExamineListFragment pages in a ViewPager linked to a TabLayout. initView
 * binds the views, builds the fragment list, then attaches the adapter. The adapter reads that
 * list and tabTitles by the same index, so both must keep the same length and order.
 */
package com.dravivex.ehr.ui.home.browserlist;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：员工信息审核
 */
public class ArchiveExamineListActivity extends BaseActivity {

    @BindView(R.id.v_title)
    public TitleBar mTitleBar;
    @BindView(R.id.tl_tab)
    public TabLayout mTab;
    @BindView(R.id.vp_content)
    public ViewPager mViewPager;

    public List<ArchiveExamineListFragment> fragments;
    /**
     * One title per fragment, in the order the fragments are added in initView; getPageTitle
     * indexes it directly.
     */
    public final String[] tabTitles = new String[]{"待审核", "审核通过", "审核拒绝"};

    @Override
    public int getViewRes() {
        return R.layout.activity_entry_form_record_list_bak;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar.setTitle("员工档案审核");

        fragments = new ArrayList<>();
        // Arguments 1, 2 and 3 line up with the first, second and third tab title.
        fragments.add(ArchiveExamineListFragment.newInstance(1));
        fragments.add(ArchiveExamineListFragment.newInstance(2));
        fragments.add(ArchiveExamineListFragment.newInstance(3));

        ArchiveExamineListPagerAdapter mAdapter = new ArchiveExamineListPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With three pages the limit is 2, so every page stays alive while switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTab.setupWithViewPager(mViewPager);
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context, ArchiveExamineListActivity.class);
        context.startActivity(intent);
    }

    /**
     * An inner class so it can read the activity's fragments list and titles; getCount comes from
     * the fragment list alone.
     */
    public class ArchiveExamineListPagerAdapter extends FragmentPagerAdapter {

        public ArchiveExamineListPagerAdapter(FragmentManager fm) {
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
            return tabTitles[position];
        }
    }
}
