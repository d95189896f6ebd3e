/*
 * Lists the current account's permissions as a two-level tree of names inside a LinearLayout.
 * initView reads the permission entities from PermissionChecker. It adds a level-one row for each
 * top entry that hasAuthority accepts and, under it, a level-two row for each accepted child, then
 * ends with a 25dp spacer.
 */
package com.dravivex.ehr.ui.more.company;

import app.helper.ListUtils;
import app.helper.CommonUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.PermissionChecker;

import app.util4.AppUtils;

public class SubAccountPermissionActivity extends BaseActivity {

    public LinearLayout container;

    @Override
    public int getViewRes() {
        return R.layout.activity_sub_account_permission;
    }

    @Override
    public void initView() {
        container = (LinearLayout) $T(R.id.ll_container);
        // Iterated directly, so this call must return a non-null list.
        List<AccountAuthorityEntity> orginItem = PermissionChecker.getInstance().getPermissionEntities();
        for (AccountAuthorityEntity authorityEntity : orginItem) {
            // A parent row appears when the parent itself is granted or at least one direct child
            // is.
            if (hasAuthority(authorityEntity)) {
                View level1 = LayoutInflater.from(context).inflate(R.layout.item_sub_account_permission1, container, false);
                ((TextView) AppUtils.$T(level1, R.id.tv_permission_level1)).setText(authorityEntity.getName());
                container.addView(level1);
                List<AccountAuthorityEntity> children = authorityEntity.getChildren();
                if (ListUtils.listOk(children)) {
                    for (AccountAuthorityEntity entity : children) {
                        // Children go through the same test, so a child also shows when only one
                        // of its own children is granted.
                        if (hasAuthority(entity)) {
                            View level2 = LayoutInflater.from(context).inflate(R.layout.item_sub_account_permission2, container, false);
                            ((TextView) AppUtils.$T(level2, R.id.tv_permission_level2)).setText(entity.getName());
                            container.addView(level2);
                        }
                    }
                }
            }
        }
        // The bottom spacer is added even when no permission rows were added.
        View line1 = new View(context);
        line1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2Px(context, 25.0F)));
        container.addView(line1);
    }

    /**
     * Returns true when the entry is granted or any direct child is; grandchildren are not
     * checked. For example, a parent with isHas false and one child with isHas true returns true.
     */
    private boolean hasAuthority(AccountAuthorityEntity authorityEntity) {
        if (authorityEntity.isHas()) {
            return true;
        }
        List<AccountAuthorityEntity> children = authorityEntity.getChildren();
        if (ListUtils.listOk(children)) {
            for (AccountAuthorityEntity entity : children) {
                if (entity.isHas()) {
                    return true;
                }
            }
        }
        return false;
    }
}
