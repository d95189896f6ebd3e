// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout):
// holds one content view; pulling it down past its top refreshes, pulling it up past its end (or
// scrolling a RecyclerView to its end) loads more. Calls the listeners and shows the header/footer
// made by the default creators until finishRefresh/finishLoadMore are called.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulls are seen only through touch interception here; SmartRefreshLayout also takes part in
 * nested scrolling, so a child that scrolls to its edge hands the rest of the gesture over to it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3;
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetManually = false;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private int spinner;
    private float downY;
    private ValueAnimator animator;
    private final int touchSlop;
    private boolean scrollListenerAdded;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Extra children are kept, and only the first one that is neither header nor footer
        // becomes the content; SmartRefreshLayout throws when it has more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) content = child;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null && footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(noMoreData);
        }
        if (content instanceof RecyclerView && !scrollListenerAdded) {
            scrollListenerAdded = true;
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && canLoadMore()) startLoadMore();
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop() + spinner;
        if (content != null) {
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(0, spinner - v.getMeasuredHeight(), v.getMeasuredWidth(), spinner);
        }
        if (footer != null) {
            View v = footer.getView();
            int bottom = getMeasuredHeight() + spinner;
            v.layout(0, bottom, v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        return header != null && header.getView().getMeasuredHeight() > 0 ? header.getView().getMeasuredHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        return footer != null && footer.getView().getMeasuredHeight() > 0 ? footer.getView().getMeasuredHeight() : (int) (50 * getResources().getDisplayMetrics().density);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == IDLE && content != null && !content.canScrollVertically(1)
                && (loadMoreWhenContentNotFull || content.canScrollVertically(-1));
    }

    // ---- touch: pulling the content down or up ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null || state == REFRESHING || state == LOADING) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                state = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) state = PULLING;
                else if (dy < -touchSlop && canLoadMore()) state = PULLING;
                if (state == PULLING) downY = ev.getY();
                break;
        }
        return state == PULLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULLING) {
            onInterceptTouchEvent(ev);
            return state == PULLING || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows at half the finger distance, with no limit;
                // SmartRefreshLayout also starts at half but damps the pull more and more as it
                // nears its maximum drag.
                moveSpinner((int) ((ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = IDLE;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && enableRefresh && spinner >= headerHeight()) startRefresh();
                else if (ev.getActionMasked() == MotionEvent.ACTION_UP && spinner <= -footerHeight() && canLoadMore()) startLoadMore();
                else animateSpinner(0);
                return true;
        }
        return true;
    }

    private void moveSpinner(int value) {
        spinner = value;
        requestLayout();
    }

    private void animateSpinner(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.start();
    }

    // ---- refresh ----

    private void startRefresh() {
        state = REFRESHING;
        animateSpinner(header != null ? headerHeight() : 0);
        if (header != null) header.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    @Override
    public boolean autoRefresh() {
        if (state == REFRESHING || !enableRefresh) return false;
        post(() -> {
            if (state != REFRESHING) startRefresh();
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This finishes at once; SmartRefreshLayout's finishRefresh() waits when the refresh began
        // only moments ago, so that the header stays shown for a short minimum time.
        return finishRefresh(0, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        postDelayed(() -> {
            if (state == REFRESHING) {
                int keep = header != null ? header.onFinish(this, success) : 0;
                postDelayed(() -> {
                    state = IDLE;
                    animateSpinner(0);
                }, Math.max(0, keep));
            }
            if (noMoreData != null) setNoMoreData(noMoreData);
        }, Math.max(0, delayed));
        return this;
    }

    // ---- load more ----

    private void startLoadMore() {
        state = LOADING;
        animateSpinner(footer != null ? -footerHeight() : 0);
        if (footer != null) footer.onStartAnimator(this, footerHeight(), footerHeight() * 2);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    /**
     * This overload is private here, while SmartRefreshLayout has it public, so callers can only
     * use the shorter forms above.
     */
    private RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
        postDelayed(() -> {
            if (state == LOADING) {
                int keep = footer != null ? footer.onFinish(this, success) : 0;
                postDelayed(() -> {
                    state = IDLE;
                    animateSpinner(0);
                    if (content instanceof RecyclerView && spinner < 0) ((RecyclerView) content).scrollBy(0, -spinner);
                }, Math.max(0, keep));
            }
            if (noMore) setNoMoreData(true);
        }, Math.max(0, delayed));
        return this;
    }

    private void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) footer.setNoMoreData(noMore);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    // ---- settings ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetManually = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener also enables loading more, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // A null listener also turns loading more off here; SmartRefreshLayout's setter only ever
        // turns it on.
        if (!loadMoreSetManually) enableLoadMore = listener != null;
        return this;
    }
}
