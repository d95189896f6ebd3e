/*
 * Describes one custom onboarding form by id, name and description, with a last-form flag. Because
 * it is Serializable, it can be passed as a whole wherever Java serialization is used.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:自定义入职表单
 */
public class EntryForm implements Serializable {

    @SerializedName("form_name")
    public String formName;
    @SerializedName("form_desc")
    public String formDesc;
    /**
     * The boolean field isLast gets the getter isLast() and the setter setLast(), following the
     * bean pattern for boolean properties.
     */
    @SerializedName("is_last")
    public boolean isLast;
    public String id;

    public String getFormDesc() {
        return formDesc;
    }

    public String getFormName() {
        return formName;
    }

    public String getId() {
        return id;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setFormDesc(String formDesc) {
        this.formDesc = formDesc;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
