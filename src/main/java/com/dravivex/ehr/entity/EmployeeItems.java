/*
 * Holds one group of an employee profile as received from the server: a titled card with a key, a
 * group type and its list of EmployeeItem rows. EmployeeItem's factory methods read a group to
 * build header and transfer rows, copying groupType, info, value, list, recordId and extend into
 * the row. The GROUP_KEY constants name known group_key values, and the GROUP_TYPE constants name
 * known group_type values.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmployeeItems implements Serializable {
    /**
     * Known groupKey values. getTitleItem and getTransferItem copy groupKey unchanged into each
     * row's groupKey, so these exact strings also identify the rows.
     */
    public final static String GROUP_KEY_BASE_INFO = "base_info"; // 基本信息
    public final static String GROUP_KEY_WORK_INFO = "work_info"; // 工作信息
    public final static String GROUP_KEY_TRANSFER = "employee_transfer_info"; // 调动信息
    public final static String GROUP_KEY_CONTACT_INFO = "contact_info"; // 联系信息
    public final static String GROUP_KEY_CONTRACT = "employee_contract"; // 合同信息
    public final static String GROUP_KEY_CAREER = "employee_career"; // 职级信息
    public final static String GROUP_KEY_WAGE = "employee_wage"; // 薪资信息
    public final static String GROUP_KEY_CNTACT = "employee_contact"; // 联系人信息
    public final static String GROUP_KEY_EMPLOYEE_CONTRACT_RELIEVE = "employee_contract_relieve"; // 离职信息
    public final static String GROUP_KEY_EDUATION = "employee_education";   // 教育经历
    public final static String GROUP_KEY_WORK_EXPERIENCE = "employee_work_experience";   // 工作经历
    public final static String GROUP_KEY_TRAINING_EXPERIENCE = "employee_training_experience";   // 培训经历
    public final static String GROUP_KEY_SKILL = "employee_skill";   // 技能证书
    public final static String GROUP_KEY_PROFESSION_TITLE = "employee_profession_title"; // 职业资格
    public final static String GROUP_KEY_ANNEX = "employee_annex";   // 员工附件


    // group_type 卡片分组类型：card_info 普通的文字item、 yd_info 调动信息、 wage 薪酬信息、 annex 员工附件、 oprecord 操作历史、 sub_group 其他group

    public final static String GROUP_TYPE_CARD = "card_info"; // 普通的文字item
    public final static String GROUP_TYPE_YD_INFO = "yd_info"; // 调动信息
    public final static String GROUP_TYPE_WAGE = "wage"; // 薪酬信息
    public final static String GROUP_TYPE_ANNANX = "annex"; // 员工附件
    public final static String GROUP_TYPE_OPRECORD = "oprecord"; // 操作历史
    public final static String GROUP_TYPE_SUB_GROUP = "sub_group"; // 其他group


    /**
     * getTransferItem copies this unchanged into the transfer row.
     */
    private String extend;
    private String title; // 分组标题
    @SerializedName("group_key")
    private String groupKey; // 分组key 唯一标识
    private String icon; // 分组ICON
    /**
     * getTitleItem uses info, not value, as the header row's value, while getTransferItem uses
     * value.
     */
    private String info; // 分组信息
    private String value; // 卡片里内容
    /**
     * getTitleItem turns this into the header row's clickType.
     */
    @SerializedName("group_type")
    private String groupType; // 卡片分组类型
    /**
     * Read from record_id and handed to transfer rows as their recordId.
     */
    @SerializedName("record_id")
    private String recordId;
    /**
     * getTransferItem gives this same list object to the row's items, not a copy, so changes
     * through either reference are seen by both.
     */
    private List<EmployeeItem> list; // 卡片内 item 列表

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<EmployeeItem> getList() {
        return list;
    }

    public void setList(List<EmployeeItem> list) {
        this.list = list;
    }

}
