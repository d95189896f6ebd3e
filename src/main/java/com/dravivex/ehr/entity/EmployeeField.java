/*
 * Describes one employee field with its display name, key, fixed flag, width and system flag, each
 * read from a JSON key.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class EmployeeField {
    @SerializedName("name")
    public String fieldName;
    @SerializedName("value")
    public String fieldKey;
    @SerializedName("is_fixed")
    public boolean isFixed;
    public int width;
    @SerializedName("is_system")
    public int isSystem;

    public String getFieldKey() {
        return fieldKey;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * The raw int becomes a boolean by equality with 1, so 1 gives true and 0, 2 or -1 give false.
     * setIsSystem still takes the raw int.
     */
    public boolean getIsSystem() {
        return isSystem == 1;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
