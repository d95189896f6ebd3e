/*
 * Represents one row of the employee detail list, such as a field with title and value, a group
 * header or a card, told apart by viewType, groupKey and clickType. The static factories build
 * rows from an EmployeeItems group: getTitleItem makes a header from the group, getTransferItem
 * wraps a whole group with its nested list, and getItemItem stamps group data onto an item that
 * already exists. For the list adapter, getItemType from MultiItemEntity returns item_type parsed
 * from its string, or CLICK_NORMAL_TYPE when it is empty. Some getters fall back to a second field
 * when the first is empty: getSelectDataKey to itemKey and getReallyValue to value.
 */
package com.dravivex.common.sdk.entity;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:员工详情item实体类
 */

public class EmployeeItem implements Serializable, MultiItemEntity {
    /**
     * 项目配置字段的key
     */
    @SerializedName("item_key")
    public String itemKey;
    /**
     * 项目名称
     */
    public String title;
    /**
     * 项目内容
     */
    public String value;

    /**
     * 隐藏分组间的间隙
     */
    public boolean isHideGap;

    /**
     * 设置布局类型 - 必要字段
     */
    public int viewType;
    /**
     * 所归属的分组key
     */
    public String groupKey;
    /**
     * 点击事件类型
     */
    public String clickType;
    /**
     * 从接口判断是否可以编辑
     */
    @SerializedName("is_can_edit")
    public boolean isCanEdit;
    /**
     * 是否为必填项
     */
    @SerializedName("is_required")
    public boolean isRequired;

    public String limit;//显示-隐藏字段展示

    public String icon;//项目icon
    public String action;
    public String type;//item 子项中的类型
    /**
     * Numeric code held as a string from the item_type key; getItemType parses it and setItemType
     * writes it back as decimal text.
     */
    @SerializedName("item_type")
    public String itemType;//（内置字段类型）

    public String groupTitle;//分组名

    public String recordId;
    /**
     * Held as a string from the limit_num key; getLimitNum parses it, giving 0 when empty.
     */
    @SerializedName("limit_num")
    public String limitNum;
    public String color;
    public String extend;
    public String defaultName;
    /**
     * The field names keep the probation wording while the JSON keys are contract_period_type and
     * contract_period_value; Gson matches on the annotated keys, not the field names.
     */
    @SerializedName("contract_period_type")
    public String probation_type;
    @SerializedName("contract_period_value")
    public String probation_value;
    public String defaultIssueAgency;//签发机关
    public String defaultEffectiveDate;//有效期限
    public boolean isAdd;//是否有添加按钮
    public boolean isEdit;//是否编辑状态，true为编辑态；false为非编辑态
    public List<EmployeeItem> items;
    public String selectDataKey;
    public String itemLabel;
    /**
     * Declared as Object so it can hold any type; getReallyValue falls back to value when this is
     * null or prints as an empty string.
     */
    public Object reallyValue;//tag值,一个item下可能有多个tag拼接在一起
    /**
     * Boxed, so it stays null until setRecheck or Gson stores a value; see getRecheck.
     */
    public Boolean isRecheck;//判断是否被复审页面使用
    public String showType;

    public int record_type;

    public String getDefaultEffectiveDate() {
        return defaultEffectiveDate;
    }

    public void setDefaultEffectiveDate(String defaultEffectiveDate) {
        this.defaultEffectiveDate = defaultEffectiveDate;
    }

    public String getDefaultIssueAgency() {
        return defaultIssueAgency;
    }

    public void setDefaultIssueAgency(String defaultIssueAgency) {
        this.defaultIssueAgency = defaultIssueAgency;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    /**
     * Creates a bare row carrying only viewType, groupKey and clickType, with title, value and
     * every other field left null.
     */
    public static EmployeeItem getSpecialItem(int viewType, String groupKey, String clickType) {

        EmployeeItem item = new EmployeeItem();
        item.setViewType(viewType);
        item.setGroupKey(groupKey);
        item.setClickType(clickType);
        return item;
    }

    public EmployeeItem(int viewType) {
        this.viewType = viewType;
    }

    public EmployeeItem(int viewType, String showType) {
        this.viewType = viewType;
        this.showType = showType;
    }

    public String getProbation_type() {
        return probation_type;
    }

    public void setProbation_type(String probation_type) {
        this.probation_type = probation_type;
    }

    public String getProbation_value() {
        return probation_value;
    }

    public void setProbation_value(String probation_value) {
        this.probation_value = probation_value;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Builds a group header from an EmployeeItems: the group's title goes into both title and
     * groupTitle, its info text into value, and its groupType becomes the clickType. isHideGap is
     * passed through as given. items must be non-null, since every copied field is read from it.
     */
    public static EmployeeItem getTitleItem(EmployeeItems items, int viewType, boolean isHideGap) {
        EmployeeItem item = new EmployeeItem();
        item.setViewType(viewType);
        item.setGroupKey(items.getGroupKey());
        item.setClickType(items.getGroupType());
        item.setTitle(items.getTitle());
        item.setGroupTitle(items.getTitle());
        item.setValue(items.getInfo());
        item.setIcon(items.getIcon());
        item.setHideGap(isHideGap);
        item.setRecordId(items.getRecordId());
        return item;
    }

    public String getSelectDataKey() {
        // selectDataKey wins only when non-empty; null or "" falls back to itemKey, which may
        // itself be null.
        if (!TextUtils.isEmpty(selectDataKey)) {
            return selectDataKey;
        }
        return itemKey;
    }

    public void setSelectDataKey(String selectDataKey) {
        this.selectDataKey = selectDataKey;
    }

    public boolean isHideGap() {
        return isHideGap;
    }

    public void setHideGap(boolean hideGap) {
        isHideGap = hideGap;
    }


    public static EmployeeItem getItemItem(EmployeeItem item, int viewType, String groupKey, String clickType, String groupTitle, String recordId) {
        item.setViewType(viewType);
        item.setGroupKey(groupKey);
        item.setGroupTitle(groupTitle);
        item.setRecordId(recordId);
        if (!TextUtils.isEmpty(item.getAction()) && item.getAction().startsWith("tel://")) {
            item.setClickType("phone");
            item.setTempGroupType(clickType);
        } else if (!TextUtils.isEmpty(item.getAction()) && item.getAction().startsWith("email://")) {
            item.setClickType("email");
            item.setTempGroupType(clickType);
        } else {
            item.setClickType(clickType);
        }
        return item;
    }

    /**
     * Builds a card row from a whole group, carrying over its list, value, extend and recordId;
     * the list is assigned by reference, so the group and the row share it. clickType comes from
     * the groupType argument rather than from the group, and groupTitle is always the fixed label
     * set below.
     */
    public static EmployeeItem getTransferItem(EmployeeItems items, String groupType, int viewType) {
        EmployeeItem item = new EmployeeItem();
        item.setViewType(viewType);
        item.setGroupKey(items.getGroupKey());
        item.setClickType(groupType);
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
     * Unboxes isRecheck, so a non-null value must already be stored; a null field throws
     * NullPointerException here.
     */
    public boolean getRecheck() {
        return isRecheck;
    }

    public void setRecheck(Boolean recheck) {
        isRecheck = recheck;
    }

    /**
     * Wraps only the value in a font tag so it alone is coloured, and color is hex digits without
     * the #, which the method adds. With title "Dept", value "HR" and color "FF0000" the markup is
     * "Dept:", an ideographic space, then "<font color=#FF0000>HR</font>"; with an empty title
     * only the font part remains. A null value is appended as the text null.
     */
    public Spanned getItemPartColor(String color) {
        StringBuilder sb;
        if (TextUtils.isEmpty(title)) {
            sb = new StringBuilder();
            sb.append("<font color=#").append(color).append(">").append(value).append("</font>");
            return Html.fromHtml(sb.toString());
        }
        sb = new StringBuilder();
        sb.append(title).append(":\u3000").append("<font color=#").append(color).append(">").append(value).append("</font>");
        return Html.fromHtml(sb.toString());
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public EmployeeItem() {
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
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

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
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

    public String getItemContent() {
        // Joins title and value with a colon and an ideographic space only when both are
        // non-empty; otherwise returns whichever one is present, or "" when neither is. For
        // example title "Phone" with an empty value gives "Phone".
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(value)) {
            return "";
        } else if (TextUtils.isEmpty(title)) {
            return value;
        } else if (TextUtils.isEmpty(value)) {
            return title;
        } else {
            return title + ":\u3000" + value;
        }
    }


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public Object getReallyValue() {
        // Tests the string form of reallyValue, so a non-null object whose toString is empty still
        // falls back to value. The null check must come first, because null concatenated with ""
        // gives the non-empty text null.
        if (reallyValue != null && !TextUtils.isEmpty(reallyValue + "")) {
            return reallyValue;
        }
        return value;
    }

    public void setReallyValue(Object reallyValue) {
        this.reallyValue = reallyValue;
    }

    public String getTempGroupType() {
        return tempGroupType;
    }

    public void setTempGroupType(String tempGroupType) {
        this.tempGroupType = tempGroupType;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    /**
     * 电话/邮箱项原有的点击类型
     */
    public String tempGroupType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getItemType() {
        // This is the MultiItemEntity method the list adapter calls. A null or empty itemType
        // yields CLICK_NORMAL_TYPE (600); any other string is parsed, and non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(itemType) ? CLICK_NORMAL_TYPE : Integer.parseInt(itemType);
    }

    public void setItemType(int itemType) {
        // Stores the number as decimal text so getItemType parses it back unchanged, for example
        // 605 becomes "605".
        this.itemType = "" + itemType;
    }

    public List<EmployeeItem> getItems() {
        return items;
    }

    public void setItems(List<EmployeeItem> items) {
        this.items = items;
    }

    public int getLimitNum() {
        // Same parsing rule as getItemType but with 0 as the default; non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(limitNum) ? 0 : Integer.parseInt(limitNum);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public boolean isDisable;
    public boolean isShowMore;//显示更多

    /**
     * Default returned by getItemType when item_type is missing; the codes below run consecutively
     * from 600 to 652.
     */
    public static final int CLICK_NORMAL_TYPE = 600;
    public static final int CLICK_DEPARTMENT_TYPE = 601;  //人事信息-部门
    public static final int CLICK_JOB_TYPE = 602;  //工作信息-岗位
    public static final int CLICK_CITY_TYPE = 603;  //城市
    public static final int CLICK_SEX_TYPE = 604;  //性别
    public static final int CLICK_BIRTHDAY_TYPE = 605;  //生日
    public static final int CLICK_BOOL_TYPE = 606;  //是/否,有/没
    public static final int CLICK_POLITICAL_TYPE = 607;  //政治面貌
    public static final int CLICK_EDUCATION_TYPE = 608;  //学历
    public static final int CLICK_IDCARD_TYPE = 609;  //证件类型
    public static final int CLICK_BANKCARD_TYPE = 610;  //银行卡
    public static final int CLICK_COMPANY_TYPE = 611;  //公司
    public static final int CLICK_WORK_TYPE = 612;  //工作形式
    public static final int CLICK_TIME_TYPE = 613;  //日期选择器
    public static final int CLICK_PROBATION_TYPE = 614;  //试用期
    public static final int CLICK_XUELI_TYPE = 615;
    public static final int CLICK_RELATIONSHIP_TYPE = 616;//紧急联系人
    public static final int CLICK_PHONENUM_TYPE = 617;//电话号码
    public static final int CLICK_EMAIL_TYPE = 618;//邮箱
    public static final int CLICK_WORK_PLACE_TYPE = 619;//工作地点
    public static final int CLICK_LONG_TEXT = 620;//多行文本
    public static final int ClICK_IDCARD_TIME = 621;//身份证有效期
    public static final int CLICK_CONTRACT_TYPE = 622;//合同类型
    public static final int CLICK_CONTRACT_PERIOD = 623;//合同期限
    public static final int CLICK_CONTRACT_STATUS = 624;//合同状态
    public static final int CLICK_JOB_LEVEL = 625;//职等
    public static final int CLICK_TASK_TYPE = 626;//入职任务表单
    public static final int CLICK_MARRIAGE = 627;//婚姻状况
    public static final int CLICK_PAPERWORK_TYPE = 628;//证件类型
    public static final int CLICK_PAPERWORK_NO = 629;//证件号码
    public static final int CLICK_LEAVE_DATE = 630;//最后工作日
    public static final int CLICK_LEAVE_REASON_TEXT = 631;//多行离职原因
    public static final int CLICK_CHANGE_TEXT = 632;//多行变更原因
    public static final int CLICK_NUMBER_TEXT = 633;//数字
    public static final int CLICK_SCHOOL = 634;//毕业院校
    public static final int CLICK_AWARD_TYPE = 635;//奖项类型
    public static final int CLICK_AWARD_TAG = 636;
    public static final int CLICK_DEGREE = 637;//学历
    public static final int CLICK_SKILL_TYPE = 638;//掌握程度
    public static final int CLICK_LEARN_STYLE = 639;//学习形式
    public static final int CLICK_WORK_CITY = 640;//归属城市
    public static final int CLICK_ACCOUNT_CITY = 641;//缴纳城市
    public static final int CLICK_ACCOUNT_TYPE = 642;
    public static final int CLICK_COUNTRY = 643;//国籍
    public static final int CLICK_NATION = 644;//民族
    public static final int CLICK_WORK_HOUR = 645;//工作时长
    public static final int CLICK_WORK_STATUS = 646;//工作状态
    public static final int CLICK_SKILL_LEVEL = 647;//技能等级
    public static final int CLICK_PROFESSIONAL_RANK = 648;
    public static final int CLICK_SELECT_JOB_POSITION = 649;//辅助部门岗位
    public static final int CLICK_SELECT_JOB_GRADE = 650;//辅助部门职等
    public static final int CLICK_SELECT_EMP = 651;//辅助部门上级主管
    public static final int CLICK_AUXILIARY_DEP = 652;//辅助部门

    //  公司信息 编辑
    public static final int CLICK_TYPE_COMPANYINFO_NAME = 401;        //公司全称点击事件标识（不可编辑）
    public static final int CLICK_TYPE_COMPANYINFO_LINKMAN = 402;     //公司联系人点击事件标识（可编辑）
    public static final int CLICK_TYPE_COMPANYINFO_ADDRESS_DETAIL = 404;  //公司详细地址点击事件标识（可编辑）
    public static final int CLICK_TYPE_COMPANYINFO_POSTCODE = 405;    //邮政编码点击事件标识（可编辑）
    // 离职相关
    public static final int CLICK_TYPE_LEAVE_REASON = 301;// 离职原因

    // 我的 - 我的资料
    public static final int CLICK_TYPE_MYINFO_NAME = 501;//个人名字

}
