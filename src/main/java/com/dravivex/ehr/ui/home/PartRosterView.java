/*
 * Builds the home-page roster card. init inflates the layout and sets up a four-column grid, a
 * permission-gated add button and a one-time import tip. setDatas later fills the grid with label
 * counts or swaps in a no-permission message. The tip's visibility is decided once, at
 * construction, from a stored boolean that the tip's own click handler sets, so a tip that was
 * clicked stays hidden for later instances.
 */
package com.dravivex.ehr.ui.home;

import app.helper.ListUtils;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppUtils;
import app.util3.PermissionChecker;
import app.util4.EhrUtils;

import com.dravivex.common.sdk.entity.EmployeeFragmentLabelCount;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.EmployeeLabelCountAdapter;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class PartRosterView extends LinearLayout {
    public PartBarView barView;
    public RecyclerView rosterList;
    public TextView addButton;
    public LinearLayout tipsLayout;
    public TextView tipsText;
    public LinearLayout detailLayout;
    public TextView noPermissionText;

    public Context context;
    /**
     * Starts as an empty list in init and is replaced by the caller's list in setDatas. Click
     * handlers read it when clicked, not when they are registered.
     */
    public List<EmployeeFragmentLabelCount> employeeLabelCounts;

    public PartRosterView(Context context) {
        super(context);
        init(context);
    }


    private void init(final Context ctx){
        // In a layout editor preview nothing is inflated, so every view field stays null and no
        // listeners are attached.
        if (isInEditMode()){
            return;
        }
        context = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.view_part_roster, this);

        barView = (PartBarView) view.findViewById(R.id.pbv);
        rosterList = (RecyclerView) view.findViewById(R.id.rv_content);
        addButton = (TextView) view.findViewById(R.id.tv_add);
        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_tips);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        noPermissionText = (TextView) view.findViewById(R.id.tv_no_permission);

        GridLayoutManager manager = new GridLayoutManager(ctx, 4);
        rosterList.setLayoutManager(manager);

        employeeLabelCounts = new ArrayList<>();


        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each click rather than once, so a permission change takes effect
                // without rebuilding the view.
                if (PermissionChecker.getInstance().checkEmployeeCheckDataPermission()) {
                    EmployeeAddActivity.startThis(ctx);
                }
            }
        });

        // Without base permission the tip is hidden outright. With it, the stored flag decides
        // between hiding the tip and showing a clickable prompt.
        if (PermissionChecker.getInstance().checkUserBasePermissionNoAction()) {
            boolean clicked = ConfigUtil.getBooleanConfigValue(EhrUtils.getHomeGoRosterLogKey());
            if (clicked) {
                tipsLayout.setVisibility(GONE);
            } else {
                tipsText.setText(Html.fromHtml("员工太多？试试<font color='#ff9900'>导入花名册</font>批量添加员工吧!"));
                tipsLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BrowserActivity.start(ctx, AppUtils.getH5BaseUrlAndAppMajor() + "import-emp-guide");
                        // The flag is saved before the tip is hidden, so the next PartRosterView
                        // built takes the clicked branch above and keeps the tip gone.
                        ConfigUtil.save(EhrUtils.getHomeGoRosterLogKey(), true);
                        tipsLayout.setVisibility(GONE);
                    }
                });
            }
        } else {
            tipsLayout.setVisibility(GONE);
        }

    }


    public void setDatas(List<EmployeeFragmentLabelCount> employeeLabelCounts) {
        this.employeeLabelCounts = employeeLabelCounts;
        // The data permission check runs on every call, so the card can switch between the grid
        // and the no-permission text each time new data arrives.
        if (!PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            detailLayout.setVisibility(GONE);
            noPermissionText.setVisibility(VISIBLE);
            noPermissionText.setText(PermissionChecker.getInstance().getNoEmployeeCheckDataPermissionText());
            barView.hideAll();
            return;
        }
        detailLayout.setVisibility(VISIBLE);
        noPermissionText.setVisibility(GONE);
        // When ListUtils.listOk rejects the list, any previous adapter and all-click listener are
        // left in place.
        if (ListUtils.listOk(this.employeeLabelCounts)) {
            barView.setOnAllClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first label count is passed to the filter screen. Because the field is
                    // read at click time, a later setDatas call changes what is opened.
                    EmployeeFiltrateActivity.startThis(context,
                            PartRosterView.this.employeeLabelCounts.get(0));
                }
            });
            EmployeeLabelCountAdapter adapter = new EmployeeLabelCountAdapter(context, this.employeeLabelCounts, 0);
            rosterList.setAdapter(adapter);
        }
    }
}
