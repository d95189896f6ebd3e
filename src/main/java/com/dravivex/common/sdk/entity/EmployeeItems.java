/*
 * Describes one group of the employee detail screen as Gson parses it: a key and type, a title and
 * info text, and the EmployeeItem rows it contains, plus value, recordId, icon and extend.
 * EmployeeItem's getTitleItem and getTransferItem read these fields to build list rows, the first
 * taking info as the row value and the second taking value and the whole list.
 */
package com.dravivex.common.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:员工详情Items实体类
 */

public class EmployeeItems implements Serializable {
    public final static String GROUP_TYPE_CARD = "card_info";
    public final static String GROUP_TYPE_SUB_GROUP = "sub_group"; // 资料中的分组字段,可配置重复组key
    public final static String GROUP_TYPE_ANNANX = "annex";    // "添加附件"
    public static final String GROUP_TYPE_OPRECORD = "oprecord";//操作记录
    public final static String GROUP_TYPE_WAGE = "wage";
    public static final String GROUP_KEY_PROFESSION_TITLE = "employee_profession_title";//职称
    public static final String GROUP_KEY_SKILL = "employee_skill";//技能
    public static final String GROUP_KEY_INTENTION_EMPLOYEE_INFO = "intention_employee_info";//意向信息
    public static final String GROUP_KEY_CONTACT_INFO = "contact_info";//联系方式
    public static final String GROUP_KYE_TAX_DECLARATION = "tax_declaration";
    public static final String GROUP_KEY_BASE_INFO = "base_info";//基础信息

    public static final String GROUP_KEY_WORK_EXPERIENCE = "emp_work_exp";//工作经历
    public static final String GROUP_KEY_TRAINING_EXPERIENCE = "employee_training_experience";//培训经历

    //员工详情界面
    public static final String GROUP_KEY_CNTACT = "employee_contact";//紧急联系人
    public static final String GROUP_KEY_EDUATION = "employee_education";//学历及技能
    public static final String GROUP_KEY_WORK_INFO = "work_info";//工作信息
    public static final String GROUP_KEY_TRANSFER = "employee_transfer_info";//异动信息
    public static final String GROUP_KEY_CONTRACT = "employee_contract";//合同信息
    public static final String GROUP_KEY_CAREER = "employee_career";//离职信息
    public static final String GROUP_KEY_ANNEX = "employee_annex";//附件
    public static final String GROUP_KEY_WAGE = "employee_wage";//薪资福利
    public static final String GROUP_KEY_EMPLOYEE_CONTRACT_RELIEVE = "employee_contract_relieve";//解除合同
    public static final String GROUP_TYPE_YD_INFO = "yd_info";//传入后台异动信息的值
    public static final String GROUP_TYPE_ENTRY_SIGN = "employee_entry_sign";//入职签到
    /**
     * 分组key
     */
    @SerializedName("group_key")
    public String groupKey;
    /**
     * 卡片样式,业务类型等
     */
    @SerializedName("group_type")
    public String groupType;
    /**
     * 卡片标题
     */
    public String title;
    /**
     * 卡片描述
     */
    public String info;
    /**
     * 卡片内容，信息数组
     */
    public List<EmployeeItem> list;

    public String value;

    /**
     * Maps from the record_id key; both getTitleItem and getTransferItem copy it onto the row they
     * build.
     */
    @SerializedName("record_id")
    public String recordId;
    public String icon;
    /**
     * Passed unchanged into the row built by getTransferItem.
     */
    public String extend;//异动卡片绑定的数据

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

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<EmployeeItem> getList() {
        // Returns the live list, not a copy; getTransferItem hands this same list to its row, so
        // changes through either are visible to both.
        return list;
    }

    public void setList(List<EmployeeItem> list) {
        this.list = list;
    }
}
