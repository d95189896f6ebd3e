/*
 * Paged grid of home function entries. setFunctionData splits the list into pages of up to 10,
 * each a five-column RecyclerView, and hands them to a ViewPager. It also builds a dot indicator
 * whose highlighted dot follows the selected page through currentPage. Dots exist only when there
 * are two or more pages.
 */
package com.dravivex.ehr.ui.home;

import app.helper.CommonUtil;
import app.helper.ListUtils;
import app.util3.JsonUtils;
import ehr.qrscan.HomeFunctionAdapter;
import ehr.qrscan.HomePagerAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravivex.ehr.entity.HomeFunction;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 功能view（每页最多显示10个功能入口）
 */
public class PartFunctionView extends FrameLayout {
    public Context context;
    public List<RecyclerView> pageViews;
    public ViewPager pager;
    public HomePagerAdapter pagerAdapter;
    public LinearLayout indicatorLayout;
    /**
     * Index of the highlighted indicator dot; it is reset to 0 whenever the dots are rebuilt.
     */
    public int currentPage;

    public PartFunctionView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        pageViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_part_function, this);
        pager = view.findViewById(R.id.vp_function);
        indicatorLayout = view.findViewById(R.id.ll_indicator);
    }

    public void setFunctionData(List<HomeFunction> functions) {
        // A null or empty list leaves the view unchanged.
        if (ListUtils.listIsEmpty(functions)) {
            return;
        }
        List<HomeFunction> temp = new ArrayList<>();
        int length = functions.size();
        // The loop runs one step past the end so the last partial page is flushed. At each
        // multiple of 10, or at length, the buffered items become a page; then the item at count,
        // if there is one, starts the next buffer. Example: 23 items give pages at counts 10, 20
        // and 23, holding 10, 10 and 3 items. With exactly 20 items, count 20 meets both
        // conditions in one pass and makes only one page.
        for (int count = 0; count <= length; count++) {
            if (count != 0 && (count % 10 == 0 || count == length)) {
                RecyclerView recyclerview = new RecyclerView(context);
                recyclerview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                recyclerview.setLayoutManager(gridLayoutManager);
                recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                               @NonNull RecyclerView.State state) {
                        int childLayoutPosition = parent.getChildLayoutPosition(view);
                        // Positions 5 and up are in the second row of five or later, so each gets
                        // 15 dp of top spacing; the first row gets none.
                        if (childLayoutPosition > 4) {
                            outRect.top = CommonUtil.dp2Px(context, 15);
                        }
                    }
                });
                Log.d("getFunctionData", "mTempFunction=" + JsonUtils.toJSONString(temp));
                recyclerview.setAdapter(new HomeFunctionAdapter(context, temp));
                pageViews.add(recyclerview);
                // Starting a fresh buffer keeps the next page from sharing a list with the one
                // just built.
                temp = new ArrayList<>();
            }
            if (count != length) {
                temp.add(functions.get(count));
            }
        }
        pagerAdapter = new HomePagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int selectedPage) {
                // With no dots (one page) or an unchanged page, nothing is restyled; otherwise the
                // old dot goes normal and the new one pressed.
                if (indicatorLayout.getChildCount() < 1 || selectedPage == currentPage) {
                    return;
                }
                indicatorLayout.getChildAt(currentPage).setBackgroundResource(R.drawable.pager_indicator_normal);
                indicatorLayout.getChildAt(selectedPage).setBackgroundResource(R.drawable.pager_indicator_pressed);
                currentPage = selectedPage;
            }
        });
        updateIndicator();
    }

    /**
     * Rebuilds the dots from scratch, and fewer than two pages leave the row empty. Each dot is 6
     * dp square with a 6 dp left margin, and all dots share one LayoutParams object.
     */
    private void updateIndicator() {
        indicatorLayout.removeAllViews();
        if (pagerAdapter.getCount() < 2) {
            return;
        }
        //根据页数的多少，默认创建对应个数的View
        int dp = CommonUtil.dp2Px(context, 6);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp, dp);
        layoutParams.leftMargin = dp;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            //新建一个view
            TextView textView = new TextView(context);
            textView.setLayoutParams(layoutParams);
            // The first dot starts highlighted, and currentPage is reset to match it.
            if (i == 0) {
                currentPage = 0;
                textView.setBackgroundResource(R.drawable.pager_indicator_pressed);
            } else {
                textView.setBackgroundResource(R.drawable.pager_indicator_normal);
            }

            //向linearLayout中添加textView
            indicatorLayout.addView(textView);
        }
    }
}
