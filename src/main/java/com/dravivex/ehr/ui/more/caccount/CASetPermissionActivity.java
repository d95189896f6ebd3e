/*
 * Lets the user edit a two-level permission list, received as the serialized "caSelectBeans"
 * extra, and returns it as an activity result. init reads the extra; initView binds views, wires
 * the title bar's confirm button and builds one row per top-level item, each with a checkbox and a
 * nested panel of second-level checkboxes. The checkbox listeners change the CASelectBean objects
 * in place, so selectComplete returns the edited list together with a select-all flag from
 * CAUtils.hasSelectAll. On the free company version the nested panels stay hidden.
 */
package com.dravivex.ehr.ui.more.caccount;

import app.helper.ListUtils;
import util.LogUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;

import common.CompanyInfoManager;
import app.util3.JsonUtils;

public class CASetPermissionActivity extends BaseActivity {

    @BindView(R.id.company_account_permission_root)
    public LinearLayout mLinearLayout;
    @BindView(R.id.company_account_permission_title)
    public TitleBar mTitleBar;

    public ArrayList<CASelectBean> caSelectBeans;//传入的权限列表


    /**
     * The list goes in as a Serializable extra under the key that init reads; the result comes
     * back to the caller with the given requestCode.
     */
    public static void start(Activity activity, int requestCode, ArrayList<CASelectBean> beans) {

        Intent intent = new Intent(activity, CASetPermissionActivity.class);
        intent.putExtra("caSelectBeans", beans);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public int getViewRes() {
        return R.layout.activity_caset_permission;
    }

    @Override
    public void init() {
        // Unchecked cast of the extra; edits made on this screen reach the caller only through the
        // result intent.
        caSelectBeans = (ArrayList<CASelectBean>) getSerializableExtra("caSelectBeans");
        LogUtils.log("CASetPermissionActivity.caSelectBeans=" + JsonUtils.toJSONString(caSelectBeans));
    }


    @Override
    public void initView() {

        ButterKnife.bind(this);

        mTitleBar.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectComplete();
            }
        });

        // Called after binding because it fills mLinearLayout.
        initValue();
    }

    private void initValue() {

        // A null or empty list only shows a toast and leaves the screen empty.
        if (ListUtils.listOk(caSelectBeans)) {

            // Clearing old rows keeps a repeated call from adding duplicates.
            if (mLinearLayout.getChildCount() > 0) {
                mLinearLayout.removeAllViews();
            }

            for (final CASelectBean data : caSelectBeans) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_caset_permission, mLinearLayout, false);
                TextView contentText = (TextView) view.findViewById(R.id.item_switch_content);
                final CheckBox cbLevel1 = (CheckBox) view.findViewById(R.id.item_switch_check);
                final LinearLayout llLevel2 = (LinearLayout) view.findViewById(R.id.ll_level2);
                if (CompanyInfoManager.isFreeVersion()) {
                    llLevel2.setVisibility(View.GONE);
                }
                contentText.setText(data.getContent());
                cbLevel1.setChecked(data.isSelect());
                // A top item appears checked when its own flag or a selected child says so, but
                // its panel is built at start only in the child case.
                if (CAUtils.hasChildSelect(data)) {
                    cbLevel1.setChecked(true);
                    initLevel2View(data, llLevel2, cbLevel1);
                }

                // Attached after the initial setChecked calls, so setting up the row does not fire
                // it and change the data.
                cbLevel1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        data.setSelect(isChecked);

                        // Checking or unchecking a top item gives all its children the same state;
                        // the panel is then rebuilt so its checkboxes match.
                        CAUtils.setAllChild(data, isChecked);

                        initLevel2View(data, llLevel2, cbLevel1);

                        // The panel is shown only when the item is checked and the company is not
                        // on the free version.
                        if (isChecked && !CompanyInfoManager.isFreeVersion()) {
                            llLevel2.setVisibility(View.VISIBLE);
                        } else {
                            llLevel2.setVisibility(View.GONE);
                        }
                    }
                });

                mLinearLayout.addView(view);
            }

        } else {
            showToast("初始化权限列表失败");
        }
    }


    private void selectComplete() {

        Intent intent = new Intent();

        intent.putExtra("selectItems", caSelectBeans);
        LogUtils.log("selectComplete.isSelectAll=" + CAUtils.hasSelectAll(caSelectBeans));
        //true-全选，反之，不全选
        intent.putExtra("isSelectAll", CAUtils.hasSelectAll(caSelectBeans));

        setResult(RESULT_OK, intent);
        finish();
    }

    private void initLevel2View(CASelectBean data, LinearLayout llLevel2, final CheckBox cbLevel1) {

        // Items without second-level entries leave the panel as it is.
        if (ListUtils.listIsEmpty(data.getSecondLevelItem())) {
            return;
        }
        // Old rows are cleared so a rebuild after each toggle does not duplicate them.
        if (llLevel2.getChildCount() > 0) {
            llLevel2.removeAllViews();
        }
        for (final CASelectBean secondItem : data.getSecondLevelItem()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_caset_permission_level2, llLevel2, false);
            CheckBox check = (CheckBox) view.findViewById(R.id.item_company_account_select_item_check);
            check.setText(secondItem.getContent());
            check.setChecked(secondItem.isSelect());
            // Attached after setChecked, so the initial state does not fire it.
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    secondItem.setSelect(isChecked);
                    // Unchecking a child clears the parent's own flag but keeps its checkbox
                    // checked while other children remain selected. When none remain, unchecking
                    // the parent fires its listener, which clears all children and hides the
                    // panel.
                    if (!isChecked) {
                        data.setSelect(false);
                    }
                    if (CAUtils.hasChildSelect(data) == false) {
                        cbLevel1.setChecked(false);
                    }
                }
            });
            llLevel2.addView(view);
        }
    }
}
