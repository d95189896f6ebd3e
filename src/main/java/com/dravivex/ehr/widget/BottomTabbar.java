/*
 * A row of equal-width tab items built in code from the titles. Icons come from two parallel
 * resource lists. The selected index is changed by tab clicks and by the pager's page callback,
 * and notifyMenuAdapter redraws every tab from it. setTitles and setTabImgRes each rebuild all
 * items, so they can be called in either order.
 */
package com.dravivex.ehr.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.helper.RedDotUtil;

/**
 * The bottom tab bar of the main screen: one item (icon over title) per tab, kept in step with a
 * ViewPager2. Tapping a tab shows its page; tapping the tab already shown tells the
 * SelectTopListener (e.g. to scroll the page back to its top). The first tab carries a red dot
 * while the message centre has unread messages or announcements.
 */
public class BottomTabbar extends LinearLayout {

    public interface SelectTopListener {
        void onSelectTop(int position);
    }

    /**
     * Indexed by tab position; buildItems clears and refills them.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    /**
     * Attached to the first tab's icon; null while there are no tabs.
     */
    private BadgeView redDot;
    private List<String> titles = new ArrayList<>();
    private List<Integer> normalImgRes = new ArrayList<>();
    private List<Integer> selectImgRes = new ArrayList<>();
    private int normalColor = Color.GRAY;
    private int selectColor = Color.BLACK;
    private boolean showSelectColor = true;
    /**
     * Index of the highlighted tab.
     */
    private int selected;
    private ViewPager2 viewPager;
    private SelectTopListener mSelectTopListener;

    public BottomTabbar(Context context) {
        this(context, null);
    }

    public BottomTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        buildItems();
    }

    public void setTabImgRes(List<Integer> normalImgRes, List<Integer> selectImgRes) {
        this.normalImgRes = normalImgRes;
        this.selectImgRes = selectImgRes;
        buildItems();
    }

    /**
     * @param showSelectColor whether the selected tab's title takes selectColor; if not, only its
     *                        icon marks it
     */
    public void setTitleColor(int normalColor, int selectColor, boolean showSelectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        this.showSelectColor = showSelectColor;
        notifyMenuAdapter();
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        // Copies the pager's current page so the first highlight matches it before any page
        // change.
        selected = viewPager.getCurrentItem();
        // Swipes reach the bar only through this callback.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                notifyMenuAdapter();
            }
        });
        notifyMenuAdapter();
    }

    public void setmSelectTopListener(SelectTopListener listener) {
        this.mSelectTopListener = listener;
    }

    /**
     * Redraws every tab: icon and title colour for the selection, and the red dot.
     */
    public void notifyMenuAdapter() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean isSelected = i == selected;
            List<Integer> res = isSelected ? selectImgRes : normalImgRes;
            // A short resource list leaves later icons untouched. With 3 selected icons and 4
            // tabs, a selected fourth tab keeps its old image.
            if (i < res.size()) {
                icons.get(i).setImageResource(res.get(i));
            }
            titleViews.get(i).setTextColor(isSelected && showSelectColor ? selectColor : normalColor);
        }
        if (redDot != null) {
            // The dot is only updated here, so this method must be called again when the unread
            // state changes.
            if (RedDotUtil.hasRedDot(RedDotUtil.myMessageTarget) || RedDotUtil.hasRedDot(RedDotUtil.announcementTarget)) {
                redDot.show();
            } else {
                redDot.hide();
            }
        }
    }

    private void buildItems() {
        removeAllViews();
        icons.clear();
        titleViews.clear();
        // The old dot goes away with the views it was attached to.
        redDot = null;
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (6 * density);
        for (int i = 0; i < titles.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            int size = (int) (24 * density);
            item.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            item.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 splits the row evenly between tabs.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            titleViews.add(title);
            if (i == 0) {
                redDot = new BadgeView(getContext(), icon);
                int dot = (int) (8 * density);
                // With no padding and an 8dp square, the badge is a bare dot rather than a count.
                redDot.setPadding(0, 0, 0, 0);
                redDot.setWidth(dot);
                redDot.setHeight(dot);
            }
        }
        notifyMenuAdapter();
    }

    private void onTabClick(int position) {
        // Tapping the current tab leaves the page unchanged and only calls the listener.
        if (position == selected) {
            if (mSelectTopListener != null) {
                mSelectTopListener.onSelectTop(position);
            }
            return;
        }
        selected = position;
        if (viewPager != null) {
            // false jumps straight to the page with no scroll animation.
            viewPager.setCurrentItem(position, false);
        }
        // Redraws at once, which also covers a bar with no pager.
        notifyMenuAdapter();
    }
}
