/*
 * Holds one contract record as parsed by Gson, with @SerializedName mapping each snake_case key
 * onto its field. Apart from plain getters and setters, the only logic is isSignDone, which scans
 * the raw log entries in logs for one particular add_type and action pair. Object-typed fields
 * such as contractAddDt and logs stay null when their keys are absent, while the int and boolean
 * fields default to 0 and false.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.google.gson.JsonObject;

public class ContractInfo {

    @SerializedName ("contract_id")
    public String contractId;
    @SerializedName ("contract_name")
    public String contractName;
    @SerializedName ("contract_category_id")
    public String contractCategoryId;
    @SerializedName ("contract_category_name")
    public String contractCategoryName;
    @SerializedName ("file_key")
    public String fileKey;
    /**
     * The setter for this flag is named setSigner, and its getter is isSigner.
     */
    @SerializedName ("is_signer")
    public boolean isSigner;
    @SerializedName ("sign_no")
    public String   signNo;
    @SerializedName ("can_revoke")
    public boolean  canRevoke;
    @SerializedName ("contract_remark")
    public String   contractRemark;
    /**
     * Defaults to 0 when the JSON leaves the key out, so 0 cannot be told apart from a missing
     * status.
     */
    @SerializedName ("contract_status")
    public int      contractStatus;
    @SerializedName ("sign_target_type")
    public int      signTargetType;
    /**
     * A boxed Long so that it stays null when the key is absent, unlike contractNewestDt, which is
     * kept as text.
     */
    @SerializedName ("contract_add_dt")
    public Long     contractAddDt;
    @SerializedName ("contract_add_by")
    public String   contractAddBy;
    @SerializedName ("contract_add_by_id")
    public String   contractAddById;
    @SerializedName ("contract_no")
    public String   contractNo;
    @SerializedName ("company_seal_id")
    public String   companySealId;
    @SerializedName ("com_signer_name")
    public String   comSignerName;
    @SerializedName ("emp_signer_name")
    public String   empSignerName;
    @SerializedName ("contract_newest_dt")
    public String   contractNewestDt;
    /**
     * Each log entry is kept as a raw JsonObject; isSignDone reads only its add_type and action
     * keys.
     */
    public List<JsonObject> logs;

    // Done once any log entry has add_type 2 and action 4
    public boolean isSignDone() {
        // logs must not be null here, because the for-each throws a NullPointerException when Gson
        // left it unset; an empty list returns false.
        for (JsonObject log : logs) {
            // The null checks skip entries that lack a key. For example, with [{add_type:1,
            // action:4}, {add_type:2, action:4}] the first entry fails on add_type, and the second
            // returns true at once.
            if (log.get("add_type") != null && log.get("add_type").getAsInt() == 2) {
                if (log.get("action") != null && log.get("action").getAsInt() == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractCategoryId() {
        return contractCategoryId;
    }

    public void setContractCategoryId(String contractCategoryId) {
        this.contractCategoryId = contractCategoryId;
    }

    public String getContractCategoryName() {
        return contractCategoryName;
    }

    public void setContractCategoryName(String contractCategoryName) {
        this.contractCategoryName = contractCategoryName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public boolean isSigner() {
        return isSigner;
    }

    public void setSigner(boolean signer) {
        isSigner = signer;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public boolean isCanRevoke() {
        return canRevoke;
    }

    public void setCanRevoke(boolean canRevoke) {
        this.canRevoke = canRevoke;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public int getSignTargetType() {
        return signTargetType;
    }

    public void setSignTargetType(int signTargetType) {
        this.signTargetType = signTargetType;
    }

    /**
     * The value may be null, and unboxing it into a long would then throw a NullPointerException.
     */
    public Long getContractAddDt() {
        return contractAddDt;
    }

    public void setContractAddDt(Long contractAddDt) {
        this.contractAddDt = contractAddDt;
    }

    public String getContractAddBy() {
        return contractAddBy;
    }

    public void setContractAddBy(String contractAddBy) {
        this.contractAddBy = contractAddBy;
    }

    public String getContractAddById() {
        return contractAddById;
    }

    public void setContractAddById(String contractAddById) {
        this.contractAddById = contractAddById;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCompanySealId() {
        return companySealId;
    }

    public void setCompanySealId(String companySealId) {
        this.companySealId = companySealId;
    }

    public String getComSignerName() {
        return comSignerName;
    }

    public void setComSignerName(String comSignerName) {
        this.comSignerName = comSignerName;
    }

    public String getEmpSignerName() {
        return empSignerName;
    }

    public void setEmpSignerName(String empSignerName) {
        this.empSignerName = empSignerName;
    }

    public String getContractNewestDt() {
        return contractNewestDt;
    }

    public void setContractNewestDt(String contractNewestDt) {
        this.contractNewestDt = contractNewestDt;
    }
}
