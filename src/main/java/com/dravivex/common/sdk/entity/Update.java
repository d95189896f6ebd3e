/*
 * Holds an app update check result parsed by Gson: a build, a version, a message, a force flag, a
 * download URL and an md5 value. SerializedName links the snake-case JSON keys ver,
 * update_message, force_update and download_url to the camel-case fields.
 */
package com.dravivex.common.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class Update {
    public String build;
    @SerializedName("ver")
    public String versionName;
    @SerializedName("update_message")
    public String updateMsg;
    /**
     * Has no annotation, so it binds to a JSON key with the same name.
     */
    public boolean result;
    @SerializedName("force_update")
    public boolean forceUpdate;
    @SerializedName("download_url")
    public String downloadUrl;
    public String md5;


    public String getBuild() {
        return build;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isResult() {
        return result;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setResult(boolean result) {
        this.result = result;
    }



}
