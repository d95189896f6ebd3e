/*
 * Holds the server's answer to whether a mobile number is already registered, read from the JSON
 * key mobile_exists into mobileExists.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class CheckPhoneRegisterBean {


    @SerializedName("mobile_exists")
    public boolean mobileExists;

    public boolean isMobileExists() {
        return mobileExists;
    }

    public void setMobileExists(boolean mobileExists) {
        this.mobileExists = mobileExists;
    }
}
