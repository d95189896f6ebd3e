/*
 * Holds the server's app-update check result: whether an update exists (result), whether it is
 * forced, the message, version name, build number, download address and an md5 string.
 * force_update, update_message, ver and download_url are mapped by annotation, while build, md5
 * and result are matched by field name.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class Update {
    @SerializedName("force_update")
    private boolean forceUpdate; //是否强制更新
    @SerializedName("update_message")
    private String updateMsg; //升级文案
    @SerializedName("ver")
    private String versionName; //版本名
    private String build; //build 号
    @SerializedName("download_url")
    private String downloadUrl; //地址
    private String md5;
    private boolean result; //是否有更新升级

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getMd5() {
        return md5;
    }


}
