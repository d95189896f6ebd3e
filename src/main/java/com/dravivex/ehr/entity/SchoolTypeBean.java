package com.dravivex.ehr.entity;

/**
 * A school type of the candidate filter: its name and the code sent as "school_label".
 */
public class SchoolTypeBean {

    public String typeName;
    public int typeCode;

    public SchoolTypeBean(String typeName, int typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
