/*
 * Describes one attachment category in the employee record list, and the same type also serves as
 * a list row. Server fields such as count, max, name, type and the importance and visibility flags
 * come from JSON. The transient fields hold local UI state that Gson and Java serialization skip.
 * Category kinds are decided by fixed type codes compared as strings, and the display rules
 * combine the server count with localNum. The two static factories build title rows (viewType 1)
 * and footer rows (viewType 2) that carry a parent category type instead of their own.
 */
package com.dravivex.common.sdk.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 档案模块 附件分类
 */
public class EmployeeDataType implements Serializable {

    public String count; //档案数量
    public String max;//该分类附件最大个数
    public String name;
    public String type;
    public String view;
    @SerializedName("is_show")
    public int isShow;

    /**
     * 是否显示在主界面
     */
    public transient boolean isShowLocal;
    /**
     * 本地档案数量
     */
    public transient int localNum;
    /**
     * 是否显示全部
     */
    public transient boolean isShowAll;
    /**
     * 父分类item
     */
    public transient String parentType;

    /**
     * 悬浮标题 item type
     **/
    public transient int viewType;
    public transient int position;
    @SerializedName("is_important")
    public int isImportant;

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public EmployeeDataType() {

    }

    public EmployeeDataType(String count, String max, String name, String type, String view) {
        this.count = count;
        this.max = max;
        this.name = name;
        this.type = type;
        this.view = view;
    }

    /**
     * 获得 是否显示 存在档案 or 上传 ?
     */
    public boolean isShowNet() {
        // True if any one of these holds: the category is important, the server show flag is 1,
        // the count is a positive number, or local files are pending. Example: count "0" with
        // localNum 2 returns true.
        return isImportant() || isShow() || isHasCount() || localNum > 0;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 判断是否存在档案数量
     */
    public boolean isHasCount() {
        // A null, empty or non-numeric count such as "3 files" returns false instead of throwing.
        try {
            if (!TextUtils.isEmpty(count)) {
                if (Integer.parseInt(count) > 0) {
                    return true;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    //是否重要
    public boolean isImportant() {
        return isImportant == 1;
    }

    public boolean isShow() {
        return isShow == 1;
    }

    /**
     * 是否是单选分类
     */
    public boolean isSingle() {
        // Only the code "101" counts. Calling equals on the literal also copes with a null type.
        if ("101".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是证件分类
     */
    public boolean isCard() {
        // Overlaps with isIdOriginal (102) and isBankCard (106), so those categories also count as
        // cards.
        if ("102".equals(type) || "106".equals(type) || "107".equals(type) || "108".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是身份证原件类型
     */
    public boolean isIdOriginal() {
        if ("102".equals(type)) {
            return true;
        }
        return false;
    }


    /**
     * 是否是资格证书类别
     */
    public boolean isCertificate() {
        if ("103".equals(type) || "104".equals(type) || "105".equals(type) || "109".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是银行卡
     */
    public boolean isBankCard() {
        if ("106".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是劳动合同
     */
    public boolean isLaborContract() {
        // Compares the type string as given, so a null type returns false.
        if ("204".equals(type) || "202".equals(type)) {//204:劳动合同 202：劳动合同待签
            return true;
        }
        return false;
    }

    public boolean isRecord() {
        // A prefix test on the code string, so "204" and "301" pass. Unlike the equals-based
        // checks, type must be non-null here.
        if (type.startsWith("2") || type.startsWith("3")) {
            return true;
        }
        return false;
    }

    public boolean isShowLocal() {
        return isShowLocal;
    }

    public void setShowLocal(boolean showLocal) {
        isShowLocal = showLocal;
    }

    public int getLocalNum() {
        return localNum;
    }

    public void setLocalNum(int localNum) {
        this.localNum = localNum;
    }

    /**
     * Builds a footer row with viewType 2, parentType set to the given category and showAll false.
     * Its own type stays null.
     */
    public static EmployeeDataType getNewFootInstance(String name, String type) {
        EmployeeDataType dataType = new EmployeeDataType();
        dataType.setName(name);
        dataType.setViewType(2);
        dataType.setParentType(type);
        dataType.setShowAll(false);
        return dataType;
    }

    /**
     * Builds a title row with viewType 1. Only name and parentType are set, and the server fields
     * are left at their defaults.
     */
    public static EmployeeDataType getNewTitleInstance(String name, String type) {
        EmployeeDataType dataType = new EmployeeDataType();
        dataType.setName(name);
        dataType.setViewType(1);
        dataType.setParentType(type);
        return dataType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isNotUp() {
        // Only the exact string "0" counts as nothing on the server. A null count returns false.
        return "0".equals(count) && localNum == 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Two categories are equal when their names are equal, whatever their type and counts. An
        // argument of any other class falls back to identity.
        if (obj instanceof EmployeeDataType) {
            EmployeeDataType emp = (EmployeeDataType) obj;
            return name != null && name.equals(emp.getName());
        }
        return super.equals(obj);
    }

    /**
     * Parses max as an int. A null, empty or non-numeric max, such as "", falls back to 99, while
     * "5" gives 5.
     */
    public int getMaxNumber() {
        int num;
        try {
            num = Integer.parseInt(max);
        } catch (Exception e) {
            e.printStackTrace();
            num = 99;
        }
        return num;
    }
}
