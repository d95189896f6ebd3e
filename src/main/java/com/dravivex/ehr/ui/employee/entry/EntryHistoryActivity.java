/*
 * Hosts two fragment tabs, recent entries and abandoned entries, in a ViewPager. fragments and
 * titles are parallel lists that the inner HistoryPagerAdapter reads by position, so they must be
 * filled before the adapter is attached. A RefreshEvent with REFRESH_ENTRY_RECORD_COUNT rewrites
 * one tab title to show a count.
 */
package com.dravivex.ehr.ui.employee.entry;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Function: 入职记录页面
 */
public class EntryHistoryActivity extends BaseActivity {

    public ViewPager viewPager;
    public TitleBar titleBar;

    public List<Fragment> fragments;
    public List<String> titles;
    public FragmentPagerAdapter pagerAdapter;

    @Override
    public boolean autoTrackPage() {
        return false;
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context, EntryHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_entroy_history;
    }

    @Override
    public void init() {
        titleBar = (TitleBar) $T(R.id.entry_history_title);
        viewPager = (ViewPager) $T(R.id.entry_history_content);

        initTitle();
        initData();
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // The event's type is the tab index and its position is the count. The first four
        // characters of the title are kept, so "最近入职" with count 5 becomes "最近入职(5)", and a later
        // event replaces the old count rather than appending to it; this relies on both base
        // titles being four characters long.
        if (event.getCode() == RefreshEvent.REFRESH_ENTRY_RECORD_COUNT) {
            //设置标题，主要是动态显示数量
            titles.set(event.getType(), titles.get(event.getType()).substring(0, 4) + "(" + event.getPosition() + ")");
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(EntryLatelyFragment.newInstance());
        fragments.add(NotEntryRecordFragment.newInstance());

        titles = new ArrayList<>();
        titles.add("最近入职");
        titles.add("放弃入职");

        // Both lists are filled above because the adapter reads them as soon as it is attached.
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void initTitle() {
        titleBar.setTitle("入职记录");
    }

    /**
     * An inner class, so getCount, getItem and getPageTitle read the activity's current lists, and
     * title changes show after notifyDataSetChanged.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fm) {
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
