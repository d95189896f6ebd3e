package com.dravivex.ehr.ui.home.message;

import app.helper.EventBusUtils;
import app.helper.RedDotUtil;
import app.util4.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.basis.BrowserFragment;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mvp.MessageContract;
import mvp.MessagePresenterImpl;

import app.util3.Setting;

/**
 * 此类废弃，不要使用 {@link MessageCenterActivity}
 */

@Deprecated
public class MessageCenterActivityOld extends BaseActivity {
   
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public OldMessageCenterPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public MessageListFragment messageListFragment;
    public BrowserFragment browserFragment;
    public ImageView announcementRedDot;

    public List<String> titles;
    public MessageContract.MessagePresenter presenter;

    public static void start(Context context, int position) {
        Intent intent = AppUtils.getGeneralIntent(context, MessageCenterActivityOld.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_message_center;
    }

    @Override
    public void init() {
        backButton = (ImageView) $(R.id.message_center_title_back);
        tabLayout = (TabLayout) $T(R.id.message_center_title_navigate);
        viewPager = (ViewPager) $T(R.id.message_center_content);
        announcementRedDot = (ImageView) $T(R.id.iv_red_dot2);
        browserFragment = BrowserFragment.newInstance(Setting.getH5BaseUrlAndAppMajor() + "activity");
        messageListFragment = MessageListFragment.newInstance("", "");

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(messageListFragment);
        titles.add("消息");
        fragments.add(browserFragment);
        titles.add("活动");
        pagerAdapter = new OldMessageCenterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        presenter= new MessagePresenterImpl(messageListFragment);

        if (RedDotUtil.hasRedDot("announcement")) {
            announcementRedDot.setVisibility(View.VISIBLE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (RedDotUtil.hasRedDot("announcement")) {
                        RedDotUtil.setHasReadRedDot("announcement");
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.READ_ACTIVITY_REDDOT));
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.MENU_REFRESH_REDDOT));
                    }
                    if (announcementRedDot.getVisibility() == View.VISIBLE) {
                        announcementRedDot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (getIntent().hasExtra("position")) {
            int position = getIntExtra("position");
            viewPager.setCurrentItem(position % 2);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.message_center_title_back) {
            finish();
        }
    }

    public class OldMessageCenterPagerAdapter extends FragmentPagerAdapter {

        public OldMessageCenterPagerAdapter(FragmentManager fm) {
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
