/*
 * Holds one contract type as parsed by Gson, with @SerializedName mapping snake_case keys onto the
 * fields; it has plain getters and setters and no other logic.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class ContractType {

    @SerializedName ("contract_type_number")
    public int    contractTypeNumber;
    @SerializedName ("contract_type_title")
    public String contractTypeTitle;
    public String id;
    /**
     * isSystem and isUsed are Strings rather than booleans, so whatever text the JSON carries is
     * kept as it is, and callers must compare text.
     */
    @SerializedName ("is_system")
    public String isSystem;
    @SerializedName ("is_used")
    public String isUsed;
    public String remark;

    public int getContractTypeNumber() {
        return contractTypeNumber;
    }

    public void setContractTypeNumber(int contractTypeNumber) {
        this.contractTypeNumber = contractTypeNumber;
    }

    public String getContractTypeTitle() {
        return contractTypeTitle;
    }

    public void setContractTypeTitle(String contractTypeTitle) {
        this.contractTypeTitle = contractTypeTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
