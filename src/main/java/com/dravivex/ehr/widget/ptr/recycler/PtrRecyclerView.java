/*
 * Combines a pull-to-refresh frame around a HeaderRecyclerView, a full-size loading view and a
 * lazily inflated no-data panel into one vertical list widget. Pull-to-refresh reaches the caller
 * through RefreshListener. Load-more is driven by the scroll listener: onScrolled records whether
 * the last item is on screen, and when scrolling then goes idle at the bottom a footer row is
 * shown, LoadMoreListener.onLoadMore fires and loadingMore blocks further calls. The caller must
 * end each refresh or load with loadDataComplete, which hides the footer and clears that flag. The
 * no-data setters inflate the panel first, and the show and hide calls do nothing until one of
 * them has run.
 */
package com.dravivex.ehr.widget.ptr.recycler;

import app.helper.ListUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.dravivex.oldehr.R;

import adapter.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class PtrRecyclerView extends LinearLayout {

    public View footerView;
    /**
     * True from the moment onLoadMore is fired until loadDataComplete; while true, reaching the
     * bottom fires no further onLoadMore.
     */
    public boolean loadingMore = false;
    public boolean canLoadMore = true;
    public ViewStub noDataStub;
    public RelativeLayout noDataLayout;
    public ImageView noDataImage;
    public TextView noDataTipText;
    public TextView noDataTitleText;
    public TextView noDataClickText;
    public Button noDataButton;
    public FrameLayout customContainer;
    public FrameLayout customContainer2;
    public HeaderRecyclerView recyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public View loadingView;
    public RefreshListener refreshListener;
    public LoadMoreListener loadMoreListener;
    public RecyclerView.OnScrollListener scrollListener;
    public WrapContentLinearLayoutManager layoutManager;
    /**
     * Recomputed on every scroll while a LoadMoreListener is set and read when scrolling goes
     * idle.
     */
    public boolean reachedBottom;
    public Context context;

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.m_ptr_recycler, this);
        // Inflated with no parent so it is not attached to this layout; bindViews adds it as the
        // list's footer row, and it stays hidden until a load-more starts.
        footerView = inflater.inflate(R.layout.footer_view, null);
        footerView.setVisibility(GONE);
        bindViews(root);
    }

    private void bindViews(View root) {
        noDataStub = root.findViewById(R.id.vs_no_data);
        ptrFrame = root.findViewById(R.id.ptr_frame);
        loadingView = root.findViewById(R.id.loading);
        loadingView.setVisibility(GONE);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the library's default test of whether the content can be pulled down, so a
                // pull only starts a refresh when the list allows it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        ptrFrame.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);

        recyclerView = root.findViewById(R.id.v_list);
        recyclerView.setScrollbarFadingEnabled(true);
        layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Added before any adapter is set, so the wrapper built in setAdapter already includes
        // this footer.
        recyclerView.addFooterView(footerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more is only considered once scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadMoreListener != null) {
                    if (reachedBottom) {
                        // Fires at every idle stop at the bottom, even when the load itself is
                        // then skipped because one is already running or canLoadMore is false.
                        loadMoreListener.onLoadMoreBefore();
                        if (!loadingMore && canLoadMore) {
                            footerView.setVisibility(VISIBLE);
                            loadMoreListener.onLoadMore();
                            loadingMore = true;
                        }
                    }
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadMoreListener != null) {
                    // The item count is the layout manager's, so it includes header and footer
                    // rows. With 20 rows and row 19 the last visible, the result is true. The
                    // child-count check matters for an empty list, where the item count is 0 and
                    // findLastVisibleItemPosition returns NO_POSITION (-1), so -1 >= -1 would
                    // otherwise hold.
                    reachedBottom = recyclerView.getChildCount() > 0 && layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 1;
                }
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }


    /**
     * Returns true when the no-data panel is shown, i.e. when ListUtils.listOk rejects the list;
     * the panel changes only if a setNoDataTip method has already inflated it.
     */
    public boolean showNodataViewByList(List<?> list) {
        if (ListUtils.listOk(list)) {
            setNoDataTipHide();
            return false;
        } else {
            setNoDataTipShow();
            return true;
        }
    }

    public void setNoDataTip(@DrawableRes int imageRes, String tipsText) {
        ensureNoDataViews();
        noDataImage.setImageResource(imageRes);
        // Hides any button left by setNoDataTipBtnClick; an empty tip text leaves the previous
        // text in place.
        noDataButton.setVisibility(GONE);
        if (!TextUtils.isEmpty(tipsText)) {
            noDataTipText.setText(tipsText);
        }
    }

    public void setNoDataTip(View view) {
        ensureNoDataViews();
        // Each call appends another child, and adding a view that already has a parent throws
        // IllegalStateException.
        customContainer.addView(view);
    }

    public void setNoDataTip2(View view) {
        ensureNoDataViews();
        customContainer2.addView(view);
    }

    public void setNoDataTipTextClick(@DrawableRes int image, String tipsText, String tipTextClick, OnClickListener listener) {
        ensureNoDataViews();
        noDataImage.setImageResource(image);
        if (!TextUtils.isEmpty(tipsText)) {
            noDataTipText.setText(tipsText);
        }
        // When the text is empty, the click label's visibility is left untouched, and the button
        // is not touched by this method at all.
        if (!TextUtils.isEmpty(tipTextClick)) {
            noDataClickText.setVisibility(VISIBLE);
            noDataClickText.setText(tipTextClick);
            noDataClickText.setOnClickListener(listener);
        }
    }

    public void setNoDataTipBtnClick(@DrawableRes int image, String tipsText, String tipTextBtn, OnClickListener listener) {
        ensureNoDataViews();
        noDataImage.setImageResource(image);
        if (!TextUtils.isEmpty(tipsText)) {
            noDataTipText.setText(tipsText);
        }
        if (!TextUtils.isEmpty(tipTextBtn)) {
            noDataButton.setVisibility(VISIBLE);
            noDataButton.setText(tipTextBtn);
            noDataButton.setOnClickListener(listener);
        }
    }

    public void setNoDataTipTitle(@DrawableRes int image, String tipsTextTitle, String tipsText) {
        // setNoDataTip has already hidden the button; an empty title hides the title view.
        setNoDataTip(image, tipsText);
        if (!TextUtils.isEmpty(tipsTextTitle)) {
            noDataTitleText.setVisibility(View.VISIBLE);
            noDataButton.setVisibility(View.GONE);
            noDataTitleText.setText(tipsTextTitle);
        } else {
            noDataTitleText.setVisibility(View.GONE);
        }
    }

    public void setNoDataTipHide() {
        if (noDataLayout != null) {
            noDataLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void setNoDataTipShow() {
        if (noDataLayout != null) {
            noDataLayout.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        }
    }

    public void setNoDataClick(OnClickListener listener) {
        // Does nothing until the no-data views exist, so call it after one of the setNoDataTip
        // methods.
        if (noDataImage != null) {
            noDataImage.setOnClickListener(listener);
        }
    }

    // Inflates the no-data stub on first use and binds its views.
    private void ensureNoDataViews() {
        // The null check makes the stub inflate only once; a ViewStub cannot be inflated a second
        // time because it removes itself from its parent.
        if (noDataLayout == null) {
            noDataStub.inflate();
            // The inflated views are looked up from this layout after the stub has been replaced.
            noDataLayout = findViewById(R.id.rl_root);
            noDataImage = findViewById(R.id.iv_no_data_img);
            noDataTipText = findViewById(R.id.tv_no_data_tips);
            customContainer = findViewById(R.id.fl_custom);
            customContainer2 = findViewById(R.id.fl_custom2);
            noDataTitleText = findViewById(R.id.tv_no_data_tips_title);
            noDataClickText = findViewById(R.id.tv_no_data_tips_click);
            noDataButton = findViewById(R.id.tv_no_data_btn);
            // Starts hidden so the list stays visible until setNoDataTipShow is called.
            noDataLayout.setVisibility(GONE);
        }
    }

    public void setTransparentBg() {
        if (recyclerView != null) {
            recyclerView.setBackgroundResource(R.color.transparent);
        }
    }

    public void setCanLoadingMore(boolean canLoadingMore) {
        this.canLoadMore = canLoadingMore;
    }

    public void showLoadingView(boolean show) {
        // Exactly one of the loading view and the pull-to-refresh frame is visible after each
        // call.
        if (show) {
            loadingView.setVisibility(VISIBLE);
            ptrFrame.setVisibility(GONE);
        } else {
            loadingView.setVisibility(GONE);
            ptrFrame.setVisibility(VISIBLE);
        }
    }

    public void loadDataComplete() {
        // Ends a pull-to-refresh and a load-more alike; clearing loadingMore lets the next idle
        // stop at the bottom load again.
        footerView.setVisibility(GONE);
        refreshComplete();
        loadingMore = false;
    }

    public void addFooterView(View view) {
        if (recyclerView != null) {
            // Replaces the built-in footer, so after this the footer visibility changes made
            // during load-more no longer show in the list.
            recyclerView.removeFooterView(footerView);
            recyclerView.addFooterView(view);
        }
    }

    public void removeFooterView() {
        if (recyclerView != null) {
            recyclerView.removeFooterView(footerView);
        }
    }

    public void addHeaderView(View view) {
        if (recyclerView != null) {
            recyclerView.addHeaderView(view);
        }
    }

    public void setOnItemClickListener(HeaderFooterAdapter.OnItemClickListener listener) {
        recyclerView.setOnItemClickListener(listener);
    }

    public void refreshComplete() {
        ptrFrame.refreshComplete();
    }

    public void setRefresh(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadMore(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setDefaultHeader() {
        // Puts the header back into its reset UI state.
        getPtrFrame().getHeader().onUIReset(getPtrFrame());
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // HeaderRecyclerView wraps the adapter together with the headers and footers added so far.
        recyclerView.setAdapter(adapter);
    }

    public LinearLayoutManager getLayoutManager() {
        // The same instance the scroll listener uses for its bottom check.
        return layoutManager;
    }

    public HeaderRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public PtrClassicFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public interface RefreshListener {

        void onRefresh();

    }

    /**
     * onLoadMoreBefore runs at every idle stop at the bottom; onLoadMore runs at most once until
     * loadDataComplete and only while canLoadMore is true.
     */
    public interface LoadMoreListener {

        void onLoadMore();

        void onLoadMoreBefore();
    }
}
