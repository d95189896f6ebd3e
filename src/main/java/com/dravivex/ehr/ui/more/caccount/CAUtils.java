/*
 * Static helpers for an account-editing screen that move department and permission trees between
 * entity objects and CASelectBean selection items, derive a parent's selection from its children,
 * and build the display labels. Data goes one way. employeeDepartmentsToCompanyAccountDeps turns
 * employee departments into CompanyAccountDep entries. initCaSelectBeansDepartment and
 * initCaSelectBeansPermission turn entities into CASelectBean trees, and the label methods read
 * those trees back. Each label builder puts "、" after every name, drops the last character, then
 * strips "、)" and "()" so that trailing separators and empty parentheses are not shown.
 */
package com.dravivex.ehr.ui.more.caccount;

import app.helper.ListUtils;
import app.util2.Logger;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravivex.common.sdk.entity.AccountAuthorityEntity;
import com.dravivex.common.sdk.entity.CompanyAccountDep;
import com.dravivex.common.sdk.entity.EmployeeDepartment;

import java.util.ArrayList;
import java.util.List;

public class CAUtils {

    /**
     * 清除 部门
     * @param list 部门列表
     */
    public static void clearDepartment(List<CompanyAccountDep> list) {
        for (CompanyAccountDep d : list) {
            // Only entries that have children get their selection recomputed here; entries without
            // children keep their flag.
            if (ListUtils.listOk(d.getChildren())) {
                boolean isAllChildSelect = true;
                for (CompanyAccountDep ch : list) {
                    if (!ch.isSelect()) {
                        // 只要有一个注销，则全部取消
                        d.setSelect(false);
                        isAllChildSelect = false;
                        break;
                    }
                }
                if (isAllChildSelect) {
                    d.setSelect(true);
                }
            }
        }
    }

    /**
     * 部门
     * @param department 源
     * @param cd 目标
     * @param userDepartmentIds 部门id列表
     */
    public static void department2userDeps(EmployeeDepartment department, CompanyAccountDep cd, List<String> userDepartmentIds) {
        cd.setId(department.getId());
        cd.setName(department.getName());
        cd.setLevel(department.getLevel());
        if (ListUtils.listOk(userDepartmentIds)) {
            if (userDepartmentIds.contains(department.getId())) {
                cd.setSelect(true);
            }
        }

    }

    /**
     * 员工部门转员工账号部门
     * @param accountDeps 目标
     * @param departments  源
     * @param userDepartmentIds 选中的部门id列表
     */
    public static void employeeDepartmentsToCompanyAccountDeps(@NonNull List<CompanyAccountDep> accountDeps, List<EmployeeDepartment> departments, List<String> userDepartmentIds) {
        // Fills only an empty target list, so calling again on an already filled list adds nothing
        // and keeps its current selection state.
        if (accountDeps.size() == 0) {
            // 部门
            if (ListUtils.listOk(departments)) {
                for (EmployeeDepartment d : departments) {
                    CompanyAccountDep isdeparment = new CompanyAccountDep();
                    department2userDeps(d, isdeparment, userDepartmentIds);
                    // 下级
                    if (ListUtils.listOk(d.getList())) {

                        ArrayList<CompanyAccountDep> childList = new ArrayList<>();

                        boolean hasAllSelect = true;
                        for (EmployeeDepartment child : d.getList()) {

                            CompanyAccountDep icd = new CompanyAccountDep();
                            department2userDeps(child, icd, userDepartmentIds);
                            childList.add(icd);
                            if (!icd.isSelect()) {
                                hasAllSelect = false;
                            }
                        }
                        // A parent is selected when its own id is in the list or when every child
                        // is selected. For example, ids [B, C] for parent A with children B and C
                        // selects A even though A's id is absent.
                        if (hasAllSelect) {
                            isdeparment.setSelect(true);
                        }

                        isdeparment.setChildren(childList);
                    }

                    accountDeps.add(isdeparment);
                }
            }
        }
    }

    /**
     * 设置文本信息
     * @param textView 显示view
     * @param accountDeps 数据源
     */
    public static void setTextInfo(TextView textView, @NonNull List<CompanyAccountDep> accountDeps) {

        // Runs first so that a parent with any selected child is itself selected and therefore
        // appears in the label.
        versaClearDepartment(accountDeps);
        StringBuilder permissions = new StringBuilder();
        for (CompanyAccountDep perm : accountDeps) {
            if (perm.isSelect()) {
                permissions.append(perm.getName());
                // 是否有下级
                if (ListUtils.listOk(perm.getChildren())) {

                    // 验证是否所有的下级都选中
                    boolean isAllChildSelected = true;
                    for (CompanyAccountDep child : perm.getChildren()) {
                        if (!child.isSelect()) {
                            isAllChildSelected = false;
                            break;
                        }
                    }
                    // A parent whose children are all selected is shown by its name alone;
                    // otherwise its selected children follow in parentheses.
                    if (!isAllChildSelected) {
                        // 未全部选中的情况下
                        permissions.append("(");
                        // 加下级
                        for (CompanyAccountDep child : perm.getChildren()) {
                            if (child.isSelect()) {
                                permissions.append(child.getName());
                                permissions.append("、");
                            }
                        }
                        permissions.append(")");
                    }
                }
                permissions.append("、");
            }
        }
        if (permissions.length() > 0) {
            permissions.deleteCharAt(permissions.length() - 1);
        }
        // For example, A selected with child B selected and child C not gives "A(B、)、", then
        // "A(B、)" once the last character is removed, then "A(B)". A selected parent with no
        // selected child gives "A()" and ends as "A".
        textView.setText(permissions.toString().replace("、)", ")").replace("()", ""));
    }

    /**
     * 清理不必要的部门
     */
    public static void versaClearDepartment(List<CompanyAccountDep> accountDeps) {
        for (CompanyAccountDep isDep : accountDeps) {
            if (ListUtils.listOk(isDep.getChildren())) {
                // 任一下级选中则选中本级
                for (CompanyAccountDep child : isDep.getChildren()) {
                    if (child.isSelect()) {
                        isDep.setSelect(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets the has flag on every entry of the tree, recursing through getChildren to any depth; a
     * null or empty list does nothing.
     */
    public static void setAll(List<AccountAuthorityEntity> list, boolean b) {
        if (ListUtils.listOk(list)) {
            for (AccountAuthorityEntity l : list) {
                l.setHas(b);

                if (ListUtils.listOk(l.getChildren())) {
                    setAll(l.getChildren(), b);
                }
            }
        }
    }

    /**
     * Clears the whole tree first, then marks each entry whose id, turned into a string, is in
     * checkedIds; a parent is not marked because of its children's ids. The recursive call clears
     * each subtree again, but no entry in that subtree has been marked yet, so no mark is lost.
     */
    public static void setAll(List<AccountAuthorityEntity> list, List<String> checkedIds) {
        setAll(list, false);
        if (ListUtils.listOk(list) && ListUtils.listOk(checkedIds)) {
            for (AccountAuthorityEntity l : list) {
                if (checkedIds.contains("" + l.getId())) {
                    l.setHas(true);
                }

                if (ListUtils.listOk(l.getChildren())) {
                    setAll(l.getChildren(), checkedIds);
                }
            }
        }
    }


    /**
     * Returns false for a null or empty list, so an item with no children never counts as having
     * all of its children selected.
     */
    public static boolean hasSelectAll(List<CASelectBean> checkboxBeanList) {
        if (ListUtils.listOk(checkboxBeanList)) {
            for (CASelectBean o : checkboxBeanList) {
                if (!o.isSelect()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A selected item adds only its own name, and its children are skipped. An unselected item
     * adds nothing itself, but its descendants are searched for selected items to any depth.
     */
    public static void getSelectDepsLabel(List<CASelectBean> list, StringBuilder sb) {
        if (list == null) {
            return;
        }
        for (CASelectBean c : list) {
            Logger.d("CompanyAccountDep:", c.getContent() + "::" + c.isSelect());
            if (c.isSelect()) {
                sb.append(c.getContent());
                sb.append("、");
            } else {
                getSelectDepsLabel(c.getSecondLevelItem(), sb);
            }
        }
    }

    public static String getDepartmentLabelText(@NonNull List<CASelectBean> list) {

        StringBuilder sb = new StringBuilder();
        getSelectDepsLabel(list, sb);
        // Removes the trailing separator; an empty result stays empty.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Lists each top-level item that is selected or has a selected direct child; levels below the
     * direct children are not read.
     */
    public static String getPermissionLabelText(@NonNull List<CASelectBean> list) {
        StringBuilder sb = new StringBuilder();
        for (CASelectBean c : list) {
            if (c.isSelect() || hasChildSelect(c)) {
                sb.append(c.getContent());
                // Items whose children are all selected show only their name. Any other item gets
                // parentheses holding its selected children, and this includes an item with no
                // children at all.
                if (hasSelectAllChild(c)) {

                } else {
                    sb.append("(");
                    if (ListUtils.listOk(c.getSecondLevelItem())) {
                        for (CASelectBean cc : c.getSecondLevelItem()) {
                            if (cc.isSelect()) {
                                sb.append(cc.getContent());
                                sb.append("、");
                            }
                        }
                    }
                    sb.append(")");
                }
                sb.append("、");
            }
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            // For example, a selected leaf X gives "X()", which the second replace reduces to "X".
            // When nothing is selected the method returns "无" instead of an empty string.
            return sb.toString().replace("、)", ")").replace("()", "");
        } else {
            return "无";
        }
    }

    /**
     * Looks only at direct children; returns false for a null item or an item without children.
     */
    public static boolean hasChildSelect(CASelectBean c) {
        boolean hasSelect = false;
        if (c != null) {
            if (ListUtils.listOk(c.getSecondLevelItem())) {
                for (CASelectBean cc : c.getSecondLevelItem()) {
                    if (cc.isSelect()) {
                        hasSelect = true;
                        break;
                    }
                }
            }
        }
        return hasSelect;
    }


    /**
     * Sets every direct child to the given state; grandchildren and the item itself are left
     * unchanged.
     */
    public static void setAllChild(CASelectBean c, boolean isChecked) {
        if (c != null) {
            if (ListUtils.listOk(c.getSecondLevelItem())) {

                for (CASelectBean cc : c.getSecondLevelItem()) {
                    cc.setSelect(isChecked);
                }
            }
        }
    }

    public static boolean hasSelectAllChild(CASelectBean c) {
        boolean hasSelectAll = false;
        if (c != null) {
            if (hasSelectAll(c.getSecondLevelItem())) {
                hasSelectAll = true;
            }
        }
        return hasSelectAll;
    }

    /**
     * Appends to beans without clearing it first. It copies the selection flag, the id as a string
     * and the name, and recurses so that the item tree keeps the full depth of the department
     * tree.
     */
    public static void initCaSelectBeansDepartment(ArrayList<CASelectBean> beans, List<CompanyAccountDep> departments) {
        if (ListUtils.listOk(departments)) {
            for (CompanyAccountDep p : departments) {
                CASelectBean c = new CASelectBean();
                c.setSelect(p.isSelect());
                c.setId("" + p.getId());
                c.setContent(p.getName());
                if (ListUtils.listOk(p.getChildren())) {
                    ArrayList<CASelectBean> childs = new ArrayList<>();
                    initCaSelectBeansDepartment(childs, p.getChildren());
                    c.setSecondLevelItem(childs);
                }

                beans.add(c);
            }
        }
    }


    /**
     * Same mapping as for departments, but the selection comes from each permission's has flag.
     */
    public static void initCaSelectBeansPermission(ArrayList<CASelectBean> beans, List<AccountAuthorityEntity> permissions) {

        if (ListUtils.listOk(permissions)) {
            for (AccountAuthorityEntity p : permissions) {
                CASelectBean c = new CASelectBean();
                c.setSelect(p.isHas());
                c.setId("" + p.getId());
                c.setContent(p.getName());
                if (ListUtils.listOk(p.getChildren())) {
                    ArrayList<CASelectBean> childs = new ArrayList<>();
                    initCaSelectBeansPermission(childs, p.getChildren());
                    c.setSecondLevelItem(childs);
                }

                beans.add(c);
            }
        }
    }
}
