/*
 * Builds a panel with a bar view on top and a vertical list of up to three dated entries taken
 * from a list of EmployeeStatus records. setDatas is the entry point. It checks the viewing
 * permission, then walks the first items in order. Before an entry it inserts a date header
 * whenever that entry's day differs from the previous one, and it wires each entry's tap to that
 * employee's detail screen. The private create methods inflate single rows that setDatas appends
 * in order to the container, and lot must be set through setLot before setDatas runs.
 */
package com.dravivex.ehr.ui.home;

import app.helper.CommonUtil;
import app.helper.ListUtils;
import app.util3.AppUtils;
import app.util3.PermissionChecker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import router.Router;

import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.oldehr.R;

import java.util.List;

public class PartTrendsView extends LinearLayout {

    public Context context;

    public PartBarView partBarView;

    public LinearLayout containerLayout;

    public TextView noPermissionView;

    public List<EmployeeStatus> employeeStatusList;

    /**
     * Read only by setDatas when the list has three or more items: true keeps the bottom divider
     * on the third entry, false hides it.
     */
    public boolean lot;

    public PartTrendsView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Returns early in the layout editor, leaving context and all views null; otherwise inflate
     * attaches view_part_trends under this layout, so the lookups below search the inflated
     * children.
     */
    private void initViews(Context context) {
        if (isInEditMode())
            return;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_part_trends, this);
        partBarView = view.findViewById(R.id.pbv);
        containerLayout = view.findViewById(R.id.ll_container);
        noPermissionView = view.findViewById(R.id.tv_no_permission);
    }

    private View createContentItem(String content, OnClickListener onClickListener) {
        // Inflated without a parent so the row stays detached until setDatas adds it to the
        // container; the listener is set on the text view, not the whole row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_trends_content, null);
        TextView contentTv = view.findViewById(R.id.tv_content);
        contentTv.setText(content);
        contentTv.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * Serves as a date header that follows an entry rather than the first header: it shows the top
     * connector line and pulls the background image up by 4.5 dp through a negative top margin.
     */
    private View createTopDateView(String topDate) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trends_date, null);
        TextView timeTv = view.findViewById(R.id.tv_date);
        timeTv.setText(topDate);
        view.findViewById(R.id.line_top).setVisibility(VISIBLE);

        ImageView dateBg = view.findViewById(R.id.res1);
        ((RelativeLayout.LayoutParams) dateBg.getLayoutParams()).topMargin = CommonUtil.dp2Px(context, -4.5f);
        return view;
    }

    /**
     * 创建没有底部分割线的内容
     **/
    private View createContentItemWithoutBottomLine(String content, OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trends_content, null);
        TextView contentTv = view.findViewById(R.id.tv_content);
        contentTv.setText(content);
        contentTv.setOnClickListener(onClickListener);
        view.findViewById(R.id.line_bottom).setVisibility(GONE);
        return view;
    }


    private View createDateView(String date) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trends_date, null);
        TextView contentTv = view.findViewById(R.id.tv_date);
        contentTv.setText(date);
        return view;
    }

    /**
     * True only when both strings are non-empty, at least ten characters long and equal in their
     * first ten characters; a nine-character string therefore always yields false, which makes
     * setDatas add a header.
     */
    private boolean isSameDate(String date, String date1) {
        return !TextUtils.isEmpty(date) &&
                !TextUtils.isEmpty(date1) &&
                date.length() >= 10 &&
                date1.length() >= 10 &&
                date.substring(0, 10).equals(date1.substring(0, 10));
    }

    /**
     * Null or empty becomes "", a string of ten or more characters is cut to its first ten, and a
     * shorter one is returned unchanged; a 19-character timestamp shows as its first 10
     * characters.
     */
    private String formatDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            if (date.length() >= 10) {
                date = date.substring(0, 10);
            }
        } else {
            date = "";
        }
        return date;
    }

    /**
     * 更多
     **/
    private View getMoreView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trends_content, null);
        TextView mContentView = view.findViewById(R.id.tv_content);
        mContentView.setText("更多动态");
        view.findViewById(R.id.line_bottom).setVisibility(GONE);
        mContentView.setTextColor(getResources().getColor(R.color.text_tips_7));
        mContentView.setOnClickListener(moreClickListener);
        return view;
    }

    public void hideBar() {
        partBarView.setVisibility(GONE);
    }

    /**
     * Opens the screen registered at this router path; setDatas also hands it to the bar view as
     * its all-click listener.
     */
    public OnClickListener moreClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Router.getInstance().build("/hr/HRDynamicListActivity").navigation();
        }
    };


    /**
     * Stores the list first because the click listeners read this field at tap time rather than a
     * captured item.
     */
    public void setDatas(List<EmployeeStatus> employeeStatusList) {
        this.employeeStatusList = employeeStatusList;

        // Without permission the container is hidden, the permission text is shown and the bar is
        // cleared. The method then returns before any rows are added, although the list is already
        // stored.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            //没有查看权限.
            containerLayout.setVisibility(GONE);
            noPermissionView.setVisibility(VISIBLE);
            noPermissionView.setText(PermissionChecker.getInstance().getNoEmployeeCheckDataPermissionText());

            partBarView.hideAll();

            return;
        } else {
            containerLayout.setVisibility(VISIBLE);
            noPermissionView.setVisibility(GONE);

            partBarView.setOnAllClickListener(moreClickListener);
        }

        // Worked layouts: one item gives a header, then the entry with no bottom line. Two items
        // give a header, entry 0, an optional header, then entry 1 with no bottom line. Three or
        // more items show only indexes 0 to 2, and lot decides entry 2's line.
        if (ListUtils.listOk(employeeStatusList)) {
            String topDate = employeeStatusList.get(0).getAdd_dt();
            containerLayout.addView(createDateView(formatDate(topDate)));
            if (employeeStatusList.size() > 1) {
                containerLayout.addView(createContentItem(employeeStatusList.get(0).getContent(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeDetailActivity.startThis(context, AppUtils.getUserId(PartTrendsView.this.employeeStatusList.get(0).getEmpDetailUrl()));
                    }
                }));
                // A second header is added only when entry 1 falls on a different day than entry
                // 0, so same-day entries share one header.
                if (!isSameDate(topDate, employeeStatusList.get(1).getAdd_dt()))
                    containerLayout.addView(createTopDateView(formatDate(employeeStatusList.get(1).getAdd_dt())));
                if (employeeStatusList.size() == 2) {
                    containerLayout.addView(createContentItemWithoutBottomLine(employeeStatusList.get(1).getContent(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmployeeDetailActivity.startThis(context, AppUtils.getUserId(PartTrendsView.this.employeeStatusList.get(1).getEmpDetailUrl()));
                        }
                    }));
                } else {
                    containerLayout.addView(createContentItem(employeeStatusList.get(1).getContent(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmployeeDetailActivity.startThis(context, AppUtils.getUserId(PartTrendsView.this.employeeStatusList.get(1).getEmpDetailUrl()));
                        }
                    }));
                    // The reference date moves to entry 1 so entry 2 is compared with its direct
                    // predecessor, not with the first entry.
                    topDate = employeeStatusList.get(1).getAdd_dt(); //修正顶部时间
                    if (!isSameDate(topDate, employeeStatusList.get(2).getAdd_dt()))
                        containerLayout.addView(createTopDateView(formatDate(employeeStatusList.get(2).getAdd_dt())));
                    if (lot) {
                        containerLayout.addView(createContentItem(employeeStatusList.get(2).getContent(), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EmployeeDetailActivity.startThis(context, AppUtils.getUserId(PartTrendsView.this.employeeStatusList.get(2).getEmpDetailUrl()));
                            }
                        }));
                    } else {
                        containerLayout.addView(createContentItemWithoutBottomLine(employeeStatusList.get(2).getContent(), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EmployeeDetailActivity.startThis(context, AppUtils.getUserId(PartTrendsView.this.employeeStatusList.get(2).getEmpDetailUrl()));
                            }
                        }));
                    }
                }
            } else {
                containerLayout.addView(createContentItemWithoutBottomLine(employeeStatusList.get(0).getContent(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmployeeDetailActivity.startThis(context, AppUtils.getUserId(PartTrendsView.this.employeeStatusList.get(0).getEmpDetailUrl()));
                    }
                }));
            }

        }
    }

    public void setLot(boolean lot) {
        this.lot = lot;
    }
}
