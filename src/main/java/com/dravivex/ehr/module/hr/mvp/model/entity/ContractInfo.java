/*
 * Maps a contract record from JSON through Gson, whose @SerializedName annotations bind snake_case
 * keys to the camelCase fields. Besides plain accessors, one method derives state: isSignDone
 * scans the raw logs entries, kept as untyped JsonObject trees, for one particular add_type and
 * action pair. contractAddDt is a boxed Long, so it stays null when its key is absent, while the
 * int and boolean fields fall back to 0 and false.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.google.gson.JsonObject;

public class ContractInfo {

    @SerializedName("com_signer_name")
    public String comSignerName; //签署人姓名
    @SerializedName("company_seal_id")
    public String companySealId; //印章id
    @SerializedName("contract_add_by")
    public String contractAddBy;
    @SerializedName("contract_add_by_id")
    public String contractAddById;
    @SerializedName("contract_add_dt")
    public Long contractAddDt;
    @SerializedName("can_revoke")
    public boolean canRevoke; //是否可以撤销
    @SerializedName("contract_category_id")
    public String contractCategoryId;
    @SerializedName("contract_category_name")
    public String contractCategoryName;
    @SerializedName("contract_id")
    public String contractId;
    @SerializedName("contract_name")
    public String contractName;
    /**
     * Held as a String, unlike contractAddDt, which is a Long, so the two dates cannot be compared
     * without converting one of them.
     */
    @SerializedName("contract_newest_dt")
    public String contractNewestDt; //最新合同最大到期时间
    @SerializedName("contract_no")
    public String contractNo;
    @SerializedName("contract_remark")
    public String contractRemark;
    @SerializedName("contract_status")
    public int contractStatus; //合同状态
    @SerializedName("emp_signer_name")
    public String empSignerName; //员工签收人姓名
    @SerializedName("file_key")
    public String fileKey; //合同文件key
    @SerializedName("sign_no")
    public String signNo;
    @SerializedName("sign_target_type")
    public int signTargetType; //签署类型
    /**
     * The field and its isSigner() accessor share a name and setSigner writes it, so
     * JavaBeans-style tools see a property called signer, while Gson still reads the JSON key
     * is_signer through the annotation.
     */
    @SerializedName("is_signer")
    public boolean isSigner; //是否属于签收人
    public List<JsonObject> logs;


    public String getComSignerName() {
        return comSignerName;
    }

    public String getCompanySealId() {
        return companySealId;
    }

    public String getContractAddBy() {
        return contractAddBy;
    }

    public String getContractAddById() {
        return contractAddById;
    }

    /**
     * Returns the boxed value, so unboxing the result for a record that lacked this key throws
     * NullPointerException.
     */
    public Long getContractAddDt() {
        return contractAddDt;
    }

    public String getContractCategoryId() {
        return contractCategoryId;
    }

    public String getContractCategoryName() {
        return contractCategoryName;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractNewestDt() {
        return contractNewestDt;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public String getEmpSignerName() {
        return empSignerName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getSignNo() {
        return signNo;
    }

    public int getSignTargetType() {
        return signTargetType;
    }

    public boolean isCanRevoke() {
        return canRevoke;
    }

    /**
     * 接收者是否已签署完成。
     * @return Boolean
     */
    public boolean isSignDone() {
        // logs must be non-null before this is called, because the loop dereferences it directly;
        // an empty list skips the loop and gives false.
        for (JsonObject log : logs)
        {
            // Each key is null-checked before getAsInt, so an entry missing either key is skipped
            // instead of failing, and the first entry that matches both values returns true at
            // once.
            if (log.get("add_type") != null && log.get("add_type").getAsInt() == 2 ) {
                if (log.get("action") != null && log.get("action").getAsInt() == 4) {
                    return true;
                }
            }
        }
        // Example: for logs [{add_type:1, action:4}, {add_type:2, action:3}, {add_type:2,
        // action:4}], the first entry fails the add_type test, the second fails the action test
        // and the third returns true; without that third entry the loop finishes and false is
        // returned here.
        return false;
    }

    public boolean isSigner() {
        return isSigner;
    }

    /**
     * Setters store their values without checks. No setter exists for logs, so it is filled by
     * assigning the public field or through deserialization.
     */
    public void setCanRevoke(boolean canRevoke) {
        this.canRevoke = canRevoke;
    }

    public void setComSignerName(String comSignerName) {
        this.comSignerName = comSignerName;
    }

    public void setCompanySealId(String companySealId) {
        this.companySealId = companySealId;
    }

    public void setContractAddBy(String contractAddBy) {
        this.contractAddBy = contractAddBy;
    }

    public void setContractAddById(String contractAddById) {
        this.contractAddById = contractAddById;
    }

    public void setContractAddDt(Long contractAddDt) {
        this.contractAddDt = contractAddDt;
    }

    public void setContractCategoryId(String contractCategoryId) {
        this.contractCategoryId = contractCategoryId;
    }

    public void setContractCategoryName(String contractCategoryName) {
        this.contractCategoryName = contractCategoryName;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractNewestDt(String contractNewestDt) {
        this.contractNewestDt = contractNewestDt;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setEmpSignerName(String empSignerName) {
        this.empSignerName = empSignerName;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setSignTargetType(int signTargetType) {
        this.signTargetType = signTargetType;
    }

    public void setSigner(boolean signer) {
        isSigner = signer;
    }
}
