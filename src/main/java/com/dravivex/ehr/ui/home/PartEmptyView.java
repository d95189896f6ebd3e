/*
 * Builds an empty-state workbench page from a tall demo image and two tappable areas, binding them
 * with ButterKnife. It sizes the image and places the lower area from the screen width. The image
 * and the top area open the quick-add dialog, while the lower area opens EmployeeAddActivity. The
 * quick-add handlers cast the context to BaseActivity, so the view must be created with such an
 * activity as its context.
 */
package com.dravivex.ehr.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.R;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;
import com.dravivex.ehr.util.QuickAddHelper;
import com.dravivex.ehr.util.StatisticsUtil;

/**
 * 工作台空数据页面
 */
public class PartEmptyView extends FrameLayout {
    @BindView(R.id.sdv_home_empty_img)
    public ImageView mSimpleDraweeView;

    //空页面点击区域
    @BindView(R.id.v_home_empty_click)
    public View mClickView;
    @BindView(R.id.v_home_empty_top_click)
    public View mTopClickView;

    private Context context;

    /**
     * Image height as a multiple of screen width. For example, 1080 px wide gives (int) 3182.76 =
     * 3182 px.
     */
    private float widthRatio = 2.947f;

    /**
     * Top margin of the lower click area as a fraction of screen width. For example, 1080 px wide
     * gives (int) 434.16 = 434 px.
     */
    private float topMarginRatio = 0.402f;

    public PartEmptyView(Context context) {
        this(context, null);
    }

    public PartEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads bound views, so it must run after ButterKnife.bind. The cast needs the click view's
     * layout params to be FrameLayout.LayoutParams.
     */
    private void updateLayoutSize() {
        int pxWidth = context.getResources().getDisplayMetrics().widthPixels;
        int pxHeight = (int) (pxWidth * widthRatio);
        mSimpleDraweeView.getLayoutParams().height = pxHeight;

        int topMarginPx = (int) (pxWidth * topMarginRatio);
        ((LayoutParams) mClickView.getLayoutParams()).topMargin = topMarginPx;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_part_empty, this);
        setBackgroundResource(R.color.white);
        // The view is both target and source, which matches the one-argument
        // PartEmptyView_ViewBinding constructor.
        ButterKnife.bind(this, this);

        updateLayoutSize();

        refreshView();

        mSimpleDraweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.cntBase(context, "弹窗快速添加员工", "点击工作台-示例图");
                // Throws ClassCastException if the context is not a BaseActivity.
                QuickAddHelper quickAddHelper = new QuickAddHelper((BaseActivity) context);
                quickAddHelper.showQuickAddDialog();
            }
        });

        mTopClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.cntBase(context, "弹窗快速添加员工", "点击工作台-员工花名册");
                QuickAddHelper quickAddHelper = new QuickAddHelper((BaseActivity) context);
                quickAddHelper.showQuickAddDialog();
            }
        });
    }

    /**
     * Public so it can be called again. Each call restores visibility and the demo image and
     * replaces the previous click listener.
     */
    public void refreshView() {
        mClickView.setVisibility(VISIBLE);
        mSimpleDraweeView.setImageResource(R.mipmap.home_first_demo);
        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.cntEmployeeAdd(context, "工作台入口(未添加过员工)");
                EmployeeAddActivity.startThis(context);
            }
        });
    }
}
