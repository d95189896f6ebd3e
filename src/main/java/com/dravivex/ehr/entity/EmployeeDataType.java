/*
 * Describes one document category as sent by the server, plus client-only state used when
 * categories are shown as list rows. The server counts arrive as strings, which getMaxNumber and
 * isHasCount parse with fallbacks. The transient fields are skipped by both Java serialization and
 * Gson. Title and footer rows come from the two factory methods, which set viewType to 1 and 2,
 * while ordinary categories keep the default 0. The type-code checks compare the type string
 * against fixed codes.
 */
package com.dravivex.ehr.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployeeDataType implements Serializable {
    private transient String parentType;//父Type
    private String count;//文件数量
    private String max;//最大文档数
    private String name;//文档类型名称
    private String type;//文档类型ID
    private String view;//项目预览地址
    @SerializedName("is_custom")
    private int isCustom;//是否为自定义项目，1为自定义
    @SerializedName("is_important")
    private int isImportant;// 是否为重要资料
    @SerializedName("is_show")
    private int isShow;//分类中是否显示
    private transient int viewType;//View类型
    private transient boolean isShowAll;// 是否全部显示
    private transient boolean isShowLocal;//是否显示本地列表
    private transient int position;//位置信息
    /**
     * Number of files held locally for this category; isNotUp and isShowNet both read it.
     */
    private transient int localNum;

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
     * Creates a footer row for the group named by parentType; showAll is set to false explicitly.
     */
    public static EmployeeDataType getNewFootInstance(String name, String parentType) {
        EmployeeDataType type = new EmployeeDataType();
        type.setName(name);
        type.setViewType(2);
        type.setParentType(parentType);
        type.setShowAll(false);
        return type;
    }

    /**
     * Creates a header row for a group; showAll keeps its default of false.
     */
    public static EmployeeDataType getNewTitleInstance(String name, String parentType) {
        EmployeeDataType type = new EmployeeDataType();
        type.setName(name);
        type.setViewType(1);
        type.setParentType(parentType);
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EmployeeDataType) {
            EmployeeDataType tmp = (EmployeeDataType) o;
            return name != null && name.equals(tmp.getName());
        }
        return super.equals(o);
    }

    public String getCount() {
        return count;
    }

    public int getLocalNum() {
        return localNum;
    }

    public String getMax() {
        return max;
    }

    /**
     * Falls back to 99 when max is null or not an integer, because parseInt throws in both cases.
     * For example, "5" gives 5 and "abc" gives 99.
     */
    public int getMaxNumber() {
        int maxNum = 99;
        try {
            maxNum = Integer.parseInt(max);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxNum;
    }

    public String getName() {
        return name;
    }

    public String getParentType() {
        return parentType;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getView() {
        return view;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isBankCard() {
        return "106".equals(type);
    }

    public boolean isCard() {
        // Matches codes 102, 106, 107 and 108, so every isIdOriginal and isBankCard category also
        // counts as a card.
        return "102".equals(type) || "106".equals(type)|| "107".equals(type)|| "108".equals(type);
    }

    public boolean isCertificate() {
        // Matches codes 103, 104, 105 and 109.
        return "103".equals(type) || "104".equals(type) || "105".equals(type) || "109".equals(type);
    }

    /**
     * 查询网络是否有文件数量
     */
    public boolean isHasCount() {
        // "3" returns true; "0", a negative value, null and "abc" all return false.
        try {
            if (!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isIdOriginal() {
        return "102".equals(type);
    }

    public boolean isImportant() {
        return isImportant == 1;
    }

    public boolean isLaborContract() {
        // Matches codes 202 and 204.
        return "204".equals(type) || "202".equals(type);
    }

    /**
     * 未上传任何资料
     */
    public boolean isNotUp() {
        // count must be exactly "0", so a null or "00" count returns false even when no local
        // files exist.
        return "0".equals(count) && localNum == 0;
    }

    /**
     * Matches any type code whose first character is 2 or 3, such as "204" or "301".
     */
    public boolean isRecord() {
        return type.startsWith("2") || type.startsWith("3");
    }

    public boolean isShow() {
        return isShow == 1;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public boolean isShowLocal() {
        return isShowLocal;
    }

    /**
     * The category is shown when any one of these holds: it is flagged important, it is flagged to
     * show, the server count is above zero, or local files exist.
     */
    public boolean isShowNet() {
        return isImportant() || isShow() || isHasCount() || localNum > 0;
    }

    public boolean isSingle() {
        return "101".equals(type);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLocalNum(int localNum) {
        this.localNum = localNum;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public void setShowLocal(boolean showLocal) {
        isShowLocal = showLocal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
