/*
 * Shows a single centered current/total text for a ViewPager and forwards the zero-based current
 * page to a PagerChangeListener. setViewPager must run after the pager has its adapter: it creates
 * the text view, subscribes to page changes and reports the current page at once. Adapter changes
 * are not observed automatically, so the owner must call getDataSetObserver().onChanged() after
 * changing the data.
 */
package com.dravivex.ehr.ui.employee.appendix;

import app.util2.Logger;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravivex.oldehr.R;

/**
 * 带数字的指示器
 */
public class AppendixPreviewIndicator extends LinearLayout {

    public ViewPager mViewpager;
    public TextView mShowText;
    public int mCurrentIndex;
    public int mTotalCount;
    /**
     * Tracks the last selected page; -1 means none is recorded yet.
     */
    public int mLastPosition = -1;

    public PagerChangeListener mPagerChangeListener;

    public AppendixPreviewIndicator(Context context) {
        super(context);
        initView();
    }

    public AppendixPreviewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppendixPreviewIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
    }

    /**
     * With zero pages the method returns before creating the text view or firing the callback. The
     * text view is created only once, so repeated calls just refresh it.
     */
    private void createIndicators() {
        mTotalCount = mViewpager.getAdapter().getCount();
        if (mTotalCount <= 0) {
            return;
        }
        mCurrentIndex = mViewpager.getCurrentItem();
        if (mShowText == null) {
            mShowText = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mShowText.setLayoutParams(layoutParams);
            mShowText.setTextColor(getResources().getColor(R.color.white));
            mShowText.setShadowLayer(1, 1, 1, getResources().getColor(R.color.text_hint));
            addView(mShowText);
        }
        refreshText();
    }

    public final ViewPager.OnPageChangeListener mInternalPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Selections while the adapter is empty or missing are ignored, so the callback never
            // gets an index into an empty list.
            if (mViewpager.getAdapter() != null && mViewpager.getAdapter().getCount() > 0) {
                mCurrentIndex = position;
                mLastPosition = position;
                refreshText();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public final DataSetObserver mInternalDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (mViewpager == null)
                return;
            mTotalCount = mViewpager.getAdapter().getCount();

            Logger.log(String.format("appendix..mTotalCount=%s, getChildCount()=%s, mLastPosition=%s, mCurrentIndex=%s",
                    mTotalCount, getChildCount(), mLastPosition, mCurrentIndex));

            // getChildCount counts the views in this layout, which holds only the text view once
            // it exists. For example, going from 3 pages to 2 refreshes the text to show the
            // current index over 2.
            if (mTotalCount != getChildCount() || mTotalCount == 1) {

                // The pager's current item is recorded only while the last position is below the
                // new count; otherwise it resets to -1.
                if (mLastPosition < mTotalCount) {
                    mLastPosition = mViewpager.getCurrentItem();
                } else {
                    mLastPosition = -1;
                }
                refreshText();
            }
        }
    };

    /**
     * Needs mShowText, which exists only once createIndicators has seen at least one page. Index 0
     * of 3 displays 1/3, and the listener receives the zero-based index.
     */
    private void refreshText() {
        mShowText.setText((mCurrentIndex + 1) + "/" + mTotalCount);
        if (mPagerChangeListener != null)
            mPagerChangeListener.onPagerChange(mCurrentIndex);
    }

    public DataSetObserver getDataSetObserver() {
        return mInternalDataSetObserver;
    }

    /**
     * 设置指示文字的size，单位是sp
     *
     * @param size 文字的dimen
     */
    public void setIndicatorSize(int size) {
        // Requires setViewPager to have created the text view; the size is converted from sp to
        // pixels with the display metrics.
        mShowText.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    /**
     * 设置指示文字的颜色，使用者需传入colorResId
     *
     * @param outsideColor 文字的颜色，使用者需传入colorResId，否则会不准
     */
    public void setIndicatorColor(int outsideColor) {
        // The argument is looked up as a color resource id, so a raw ARGB value will not work
        // here.
        mShowText.setTextColor(getResources().getColor(outsideColor));
    }

    /**
     * 建议使用带PagerChangeListener的回调替代
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Removing before adding keeps a listener from being registered twice on repeated calls.
        if (mViewpager == null)
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        mViewpager.removeOnPageChangeListener(listener);
        mViewpager.addOnPageChangeListener(listener);
    }

    public void setPagerChangeListener(PagerChangeListener listener) {
        this.mPagerChangeListener = listener;
    }

    /**
     * A null pager or a pager without an adapter is stored, and nothing else happens. Otherwise
     * the internal listener is re-registered without duplicates, and onPageSelected is called by
     * hand so the starting page is reported without waiting for a swipe.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        if (mViewpager == null || mViewpager.getAdapter() == null) {
            return;
        }
        mLastPosition = -1;
        createIndicators();
        mViewpager.removeOnPageChangeListener(mInternalPageChangeListener);
        mViewpager.addOnPageChangeListener(mInternalPageChangeListener);
        mInternalPageChangeListener.onPageSelected(mViewpager.getCurrentItem());
    }

    public interface PagerChangeListener {
        void onPagerChange(int p);
    }
}
