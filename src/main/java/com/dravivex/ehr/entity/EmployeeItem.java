/*
 * Models one row of an employee profile list; header rows, field rows and transfer-record cards
 * all use this class and are told apart by viewType and clickType. Rows come from a group
 * (EmployeeItems) through getTitleItem, getTransferItem or getSpecialItem. getItemItem instead
 * takes a field item, tags it with its group's key and title, and picks a click type from its
 * action. Display text is built from title and value by getItemContent and getItemPartColor. The
 * field's edit kind comes from getItemType, which falls back to CLICK_NORMAL_TYPE.
 */
package com.dravivex.ehr.entity;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployeeItem implements Serializable {

    /**
     * These int codes share one space with the server's item_type string, which getItemType
     * parses; 600 is what getItemType returns when item_type is empty.
     */
    public final static int CLICK_NORMAL_TYPE = 600;            // 普通编辑
    public final static int CLICK_DEPARTMENT_TYPE = 601;            //  部门编辑
    public final static int CLICK_JOB_TYPE = 602;            //  职务编辑
    public final static int CLICK_CITY_TYPE = 603;                //  城市编辑
    public final static int CLICK_SEX_TYPE = 604;                //  性别选择
    public final static int CLICK_BIRTHDAY_TYPE = 605;            //  生日选择
    public final static int CLICK_BOOL_TYPE = 606;                // 是否选择
    public final static int CLICK_POLITICAL_TYPE = 607;            // 政治面貌
    public final static int CLICK_EDUCATION_TYPE = 608;            // 学历编辑
    public final static int CLICK_IDCARD_TYPE = 609;            // 身份证类型
    public final static int CLICK_BANKCARD_TYPE = 610;            // 银行卡类型
    public final static int CLICK_COMPANY_TYPE = 611;            //工作单位编辑
    public final static int CLICK_WORK_TYPE = 612;            //工作时长
    public final static int CLICK_TIME_TYPE = 613;                //选择时间
    public final static int CLICK_PROBATION_TYPE = 614;        // 试用期
    public final static int CLICK_XUELI_TYPE = 615;            //学历类型
    public final static int CLICK_RELATIONSHIP_TYPE = 616;        // 直系亲属关系
    public final static int CLICK_PHONENUM_TYPE = 617;            // 电话号码
    public final static int CLICK_EMAIL_TYPE = 618;            // 邮箱
    public final static int CLICK_WORK_PLACE_TYPE = 619;        //工作地点
    public final static int CLICK_LONG_TEXT = 620;                //长文本
    public final static int ClICK_IDCARD_TIME = 621;        //身份证有效期
    public final static int CLICK_CONTRACT_TYPE = 622;        //合同类型
    public final static int CLICK_CONTRACT_PERIOD = 623;        //合同期限
    public final static int CLICK_CONTRACT_STATUS = 624;        //合同状态
    public final static int CLICK_JOB_LEVEL = 625;        //职级
    public final static int CLICK_TASK_TYPE = 626;        //模板选择
    public final static int CLICK_MARRIAGE = 627;//婚姻状况
    public final static int CLICK_TYPE_LEAVE_REASON = 301;// 离职登记弹窗
    public final static int CLICK_TYPE_COMPANYINFO_NAME = 401;// 企业信息公司名称
    public final static int CLICK_TYPE_COMPANYINFO_LINKMAN = 402;// 企业信息联系人
    public final static int CLICK_TYPE_COMPANYINFO_ADDRESS_DETAIL = 404;// 企业信息详细地址
    public final static int CLICK_TYPE_COMPANYINFO_POSTCODE = 405;// 企业信息邮编
    public final static int CLICK_TYPE_MYINFO_NAME = 501;// myinfo 名称
    private String icon; // header图标
    private String title; // header标题
    private String value; // header信息内容
    private String color; // item标题 颜色 (部分颜色)

    private boolean isEdit; // 是否正在编辑
    private boolean isHideGap; // 是否隐藏隔板

    @SerializedName("is_required")
    private boolean isRequired; // 是否必填


    @SerializedName("is_can_edit")
    private boolean isCanEdit; // 是否能够编辑

    private boolean isShowMore; // 是否显示更多按钮
    /**
     * getItemItem calls startsWith on it, so it must be non-null before that call.
     */
    private String action; // 以 tel:// 或 email:// 开头时决定点击类型
    private String extend;
    @SerializedName("item_key")
    private String itemKey; //  item 字段
    private String itemLabel; //  item 的标签名
    private String groupKey; // 分组group 的字段

    /**
     * A String, unlike the int CLICK_* codes. The factories set it to a group type, a caller-given
     * string, or "phone"/"email".
     */
    private String clickType; //   点击类型
    private String tempGroupType; //   临时变量 模块header groupType
    private int viewType; //   展示的view type 类型
    private String groupTitle; //   分组标题
    private String showType; // 自定义字段的类型

    /**
     * Kept as the raw item_type string and parsed on every getItemType call; setItemType writes it
     * back as decimal text.
     */
    @SerializedName("item_type")
    private String itemType; // 输入框类型

    private String empId;

    /**
     * While this is null, getReallyValue returns value instead, so an item that has only text
     * still reports it.
     */
    private Object reallyValue; // 这个item具体的值 String int

    private String recordId;
    /**
     * getTransferItem fills this from the group's list, so a transfer card carries its own child
     * rows.
     */
    private List<EmployeeItem> items; // 调动记录item 存储有用到

    public EmployeeItem() {
    }

    public EmployeeItem(int viewType) {
        this.viewType = viewType;
    }

    public EmployeeItem(int viewType, String showType) {
        this.viewType = viewType;
        this.showType = showType;
    }

    /**
     * Builds a group header row. The group's groupType becomes the row's clickType, its title
     * fills both title and groupTitle, and its info (not its value) becomes value. ishide sets
     * isHideGap.
     */
    public static EmployeeItem getTitleItem(EmployeeItems items, int itemViewType, boolean ishide) {
        EmployeeItem item = new EmployeeItem();
        item.setViewType(itemViewType);
        item.setGroupKey(items.getGroupKey());
        item.setClickType(items.getGroupType());
        item.setTitle(items.getTitle());
        item.setGroupTitle(items.getTitle());
        item.setValue(items.getInfo());
        item.setIcon(items.getIcon());
        item.setHideGap(ishide);
        return item;
    }

    /**
     * 调动记录 单独item
     */
    public static EmployeeItem getTransferItem(EmployeeItems items, String clickType, int itemViewType) {
        // Unlike getTitleItem, this copies the group's value rather than info and takes clickType
        // from the caller. It also carries the child list, record id and extend, and groupTitle is
        // fixed text instead of the group title.
        EmployeeItem item = new EmployeeItem();
        item.setViewType(itemViewType);
        item.setGroupKey(items.getGroupKey());
        item.setClickType(clickType);
        item.setTitle(items.getTitle());
        item.setItems(items.getList());
        item.setValue(items.getValue());
        item.setIcon(items.getIcon());
        item.setRecordId(items.getRecordId());
        item.setExtend(items.getExtend());
        item.setGroupTitle("异动信息卡片");
        return item;
    }

    /**
     * Only viewType, groupKey and clickType are set; all other fields keep their defaults, so
     * getItemContent returns "" for this row.
     */
    public static EmployeeItem getSpecialItem(int viewtype, String key, String clickType) {
        EmployeeItem item = new EmployeeItem();
        item.setViewType(viewtype);
        item.setGroupKey(key);
        item.setClickType(clickType);
        return item;
    }

    /**
     * 根据 action 设置点击类型（电话 / 邮件 / 其他）
     */
    public static EmployeeItem getItemItem(EmployeeItem eml, int key, String gkey, String clickType, String groupTitle) {
        // The passed item itself is changed and returned, not a copy, so the caller's list entry
        // is modified in place.
        EmployeeItem item = eml;
        item.setViewType(key);
        item.setGroupKey(gkey);
        item.setGroupTitle(groupTitle);
        if (eml.getAction().startsWith("tel://")) {
            item.setClickType("phone");
            item.setTempGroupType(clickType);
        } else if (eml.getAction().startsWith("email://")) {
            item.setClickType("email");
            item.setTempGroupType(clickType);
        } else {
            item.setClickType(clickType);
        }
        return item;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Joins label and value with a colon and an ideographic space (U+3000): title "Dept" and value
     * "Sales" give "Dept:" followed by U+3000 and then "Sales". If only one of them is set, that
     * one is returned alone; if both are null or empty, the result is "".
     */
    public String getItemContent() {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(value)) {
            return "";
        }

        if (TextUtils.isEmpty(title)) {
            return value;
        }

        if (TextUtils.isEmpty(value)) {
            return title;
        }

        return title + ":" + "\u3000" + value;
    }

    /**
     * Colors only the value, using the argument rather than the color field. color is hex without
     * '#': "FF0000" yields <font color=#FF0000>value</font>, preceded by the title, a colon and
     * U+3000 when a title is set. value is not checked, so a null value appears as the text
     * "null".
     */
    public Spanned getItemPartColor(String color) {
        if (TextUtils.isEmpty(title)) {

            return Html.fromHtml("<font color=#" + color + ">" + value + "</font>");
        } else {
            return Html.fromHtml(title + ":" + "\u3000" + "<font color=#" + color + ">" + value + "</font>");
        }

    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isHideGap() {
        return isHideGap;
    }

    public void setHideGap(boolean isHideGap) {
        this.isHideGap = isHideGap;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(String itemLable) {
        this.itemLabel = itemLable;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTempGroupType() {
        return tempGroupType;
    }

    public void setTempGroupType(String tempGroupType) {
        this.tempGroupType = tempGroupType;
    }

    /**
     * Example: item_type "608" returns 608, and null or "" returns 600. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getItemType() {
        return TextUtils.isEmpty(itemType) ? CLICK_NORMAL_TYPE : Integer.parseInt(itemType);
    }

    /**
     * Stores the int as text, so getItemType returns the same number.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType + "";
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * 未设置具体值时返回 value
     *
     * @return object 可以是int 或者 string
     */
    public Object getReallyValue() {
        return reallyValue == null ? value : reallyValue;
    }

    public void setReallyValue(Object reallyValue) {
        this.reallyValue = reallyValue;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<EmployeeItem> getItems() {
        return items;
    }

    public void setItems(List<EmployeeItem> items) {
        this.items = items;
    }

}
