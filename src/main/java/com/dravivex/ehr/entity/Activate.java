/*
 * Gson fills this holder from the JSON keys device_token and android_token; it exposes only
 * getters, though both fields are public.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class Activate {

    @SerializedName("device_token")
    public String deviceToken;
    @SerializedName("android_token")
    public String androidToken;

    public String getAndroidToken() {
        return androidToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

}
