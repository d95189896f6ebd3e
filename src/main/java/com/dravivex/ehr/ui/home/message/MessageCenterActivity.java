package com.dravivex.ehr.ui.home.message;

import app.helper.EventBusUtils;
import app.helper.RedDotUtil;
import app.util4.AppUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息中心
 */

@Route(path = "/old/message/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity {

    public ImageView readAllButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MessageCenterPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public SessionListFragment sessionListFragment;
    public NoticeListFragment noticeListFragment;
	public ImageView announcementRedDot;
	public TextView unreadCountView;

    public int unReadCount = -1;

    public List<String> titles;
    public boolean markingAllRead = false;

    public static void start(Context context, int position) {
        Intent intent = AppUtils.getGeneralIntent(context, MessageCenterActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_message_center;
    }

    @Override
    public void init() {
        $(R.id.message_center_title_back);
        readAllButton = (ImageView) $(R.id.iv_read_all);
        tabLayout = (TabLayout) $T(R.id.message_center_title_navigate);
        viewPager = (ViewPager) $T(R.id.message_center_content);
        announcementRedDot = (ImageView) $T(R.id.iv_red_dot2);
	    unreadCountView = (TextView) $T(R.id.iv_red_dot1);
        sessionListFragment = new SessionListFragment();
        noticeListFragment = NoticeListFragment.newInstance();

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(sessionListFragment);
        titles.add("通 知");
        fragments.add(noticeListFragment);
        titles.add("公 告");
        pagerAdapter = new MessageCenterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        if (RedDotUtil.hasRedDot("announcement")) {
            announcementRedDot.setVisibility(View.VISIBLE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                readAllButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                if (position == 1) {
                    announcementRedDot.setVisibility(View.GONE);
                    if (RedDotUtil.hasRedDot("announcement")) {
                        RedDotUtil.setHasReadRedDot("announcement");
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.READ_ACTIVITY_REDDOT));
                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.MENU_REFRESH_REDDOT));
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
        } else if (i == R.id.iv_read_all) {
            if (unReadCount == 0) {
                showToast("当前没有未读通知");
                return;
            }
            if (markingAllRead) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(MessageCenterActivity.this)
                    .setMessage("是否全部设为已读？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestMarkAllRead();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

	@Subscribe
	public void onEvent(RefreshEvent event) {
		if (event.getCode() == RefreshEvent.REFRESH_TITLE_UNREAD_SESSION_COUNT) {
			if (event.getType() > 0) {
				unreadCountView.setVisibility(View.VISIBLE);
				unreadCountView.setText(event.getType() > 99 ? "99+" : event.getType() + "");
			}else {
				unreadCountView.setVisibility(View.GONE);
				if (RedDotUtil.hasRedDot("my_message")) {
					RedDotUtil.setHasReadRedDot("my_message");
					EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.READ_ACTIVITY_REDDOT));
					EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.MENU_REFRESH_REDDOT));
				}
			}
		}
	}

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public class MessageCenterPagerAdapter extends FragmentPagerAdapter {

        public MessageCenterPagerAdapter(FragmentManager fm) {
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

    private void requestMarkAllRead() {
        showLoading();
        markingAllRead = true;
        ApiEHR.getInstance().setAllSessionRead(new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String errorMessage) {
                showToast(errorMessage);
                dismissLoading();
                markingAllRead = false;
            }

            @Override
            public void onSuccess(ApiResultElement response) {
				showToast("已全部已读");
				EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_ALL_SESSION_READ));
				if (RedDotUtil.hasRedDot("my_message")) {
					RedDotUtil.setHasReadRedDot("my_message");
					EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.READ_ACTIVITY_REDDOT));
					EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.MENU_REFRESH_REDDOT));
				}
                dismissLoading();
                markingAllRead = false;
			}
		});
	}
}
