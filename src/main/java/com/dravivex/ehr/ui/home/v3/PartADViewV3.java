/*
 * Shows banners in a ViewPager that loops endlessly and turns pages on its own every three
 * seconds, with a row of dot indicators. setData fills the shared banners list. On its first call
 * it also creates the adapter, attaches a page listener and builds the dots; later calls only
 * replace the list contents. A Handler message drives the auto-scroll: each handled scroll message
 * turns one page when auto-play is on and the activity is showing, then schedules the next.
 * Dragging stops the loop, going idle restarts it, and onDestroy removes all pending messages.
 */
package com.dravivex.ehr.ui.home.v3;

import app.util2.Logger;
import app.helper.CommonUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.BannerDetail;
import com.dravivex.ehr.ui.home.PartADView;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class PartADViewV3 extends LinearLayout {
    public View container;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public BaseActivity activity;
    public List<BannerDetail> banners;
    public BannerPagerAdapter pagerAdapter;

    // raw pager position of the currently selected page
    public int currentPosition;

    /**
     * Cleared while the user drags or the pager settles, and set again when scrolling goes idle.
     * While it is false, handled messages skip the page change but keep rescheduling.
     */
    public boolean autoPlay = true;

    /**
     * Message code shared by all auto-scroll messages, so removeMessages with it cancels the loop
     * without touching other messages.
     */
    public final int scrollMessageWhat = 3;
    /**
     * Delay in milliseconds between auto-scroll steps.
     */
    public final int scrollDelay = 3000;

    public PartADViewV3(Context context) {
        super(context);
        // initView runs only for a BaseActivity context; any other context only logs an error and
        // leaves the views and banners unset.
        if (context instanceof BaseActivity) {
            initView((BaseActivity) context);
        } else {
            Logger.e("PartADViewV3", "new PartADViewV3(BaseActivity context)");
        }
    }

    public void onDestroy() {
        // Passing null removes every pending message and callback, which stops the auto-scroll
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    private void initView(BaseActivity context) {
        if (isInEditMode()) return;
        activity = context;
        banners = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.view_part_function, this);
        container = view.findViewById(R.id.v_container);
        viewPager = view.findViewById(R.id.vp_function);
        indicatorLayout = view.findViewById(R.id.ll_indicator);
        viewPager.setPadding(0, 0, 0, 0);
        container.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The bound keeps currentPosition + 1 inside the Integer.MAX_VALUE page count; once
            // the bound is reached, no further message is scheduled.
            if (msg.what == scrollMessageWhat && currentPosition < Integer.MAX_VALUE - 1) {
                if (activity == null) return false;
                if (autoPlay) {
                    // Pages are not turned while the activity is hidden, but the message is still
                    // rescheduled, so scrolling resumes once it is shown again.
                    if (activity.isActivityShow) {
                        viewPager.setCurrentItem(currentPosition + 1, true);
                    }
                }
                handler.sendEmptyMessageDelayed(scrollMessageWhat, scrollDelay);
            }
            return false;
        }
    });

    public void setData(List<BannerDetail> list) {
        // On later calls the adapter and listener already exist, so the contents are replaced in
        // place and the adapter is notified. The dots are only hidden when fewer than two banners
        // arrive.
        if (pagerAdapter != null) {
            banners.clear();
            banners.addAll(list);
            pagerAdapter.notifyDataSetChanged();
            if (list.size() < 2) {
                indicatorLayout.setVisibility(View.GONE);
            }
            return;
        }
        banners.addAll(list);
        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorLayout.getChildCount() < 1) return;
                // Maps the raw pager position back to a banner index; with 3 banners, page 7 gives
                // index 1.
                int index = position % banners.size();
                if (index != currentPosition) {
                    // The previously selected dot is found by reducing the raw currentPosition
                    // modulo the banner count.
                    indicatorLayout.getChildAt(currentPosition % banners.size()).
                            setBackgroundResource(R.drawable.pager_indicator_normal);
                    indicatorLayout.getChildAt(position % banners.size()).setBackgroundResource(R.drawable.pager_indicator_pressed);
                    currentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int direction) {
                // SCROLL_STATE_IDLE turns auto-play on, and dragging or settling turns it off. Any
                // pending step is cancelled first, so at most one delayed message is queued.
                autoPlay = direction == ViewPager.SCROLL_STATE_IDLE;
                handler.removeMessages(scrollMessageWhat);
                if (autoPlay) {
                    handler.sendEmptyMessageDelayed(scrollMessageWhat, scrollDelay);
                }
            }
        });
        updateIndicator();
    }

    private void updateIndicator() {
        // Cancelling any pending step first leaves a single message in the queue once the new one
        // is posted at the end.
        handler.removeMessages(scrollMessageWhat);
        indicatorLayout.removeAllViews();
        // With zero or one banner, no dots are built and auto-scroll is not started.
        if (banners.size() < 2) return;
        TextView textView;
        // The same 5dp square layout params, with a 5dp left gap, are shared by every dot.
        final int dp = CommonUtil.dp2Px(activity, 5.0F);
        final LayoutParams params = new LayoutParams(dp, dp);
        params.leftMargin = dp;
        for (int i = 0; i < banners.size(); i++) {
            textView = new TextView(activity);
            textView.setLayoutParams(params);
            if (i == 0) {
                // Resetting to 0 matches the first dot, which is drawn as the selected one.
                currentPosition = 0;
                textView.setBackgroundResource(R.drawable.pager_indicator_pressed);
            } else {
                textView.setBackgroundResource(R.drawable.pager_indicator_normal);
            }
            indicatorLayout.addView(textView);
        }
        handler.sendEmptyMessageDelayed(scrollMessageWhat, scrollDelay);
    }

    public class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two or more banners give an effectively endless page count, so swiping never reaches
            // an end. A single banner gives one fixed page, and an empty list gives none.
            return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The raw position is folded onto the banners list, so each banner backs many pages. A
            // new PartADView is built for every page that is instantiated.
            BannerDetail data = banners.get(position % banners.size());
            PartADView view = new PartADView(activity);
            view.setData(data, activity);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view that instantiateItem added keeps the pager from holding every page
            // ever visited.
            container.removeView((View) object);
        }
    }
}
