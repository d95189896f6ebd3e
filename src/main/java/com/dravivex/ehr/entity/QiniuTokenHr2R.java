/*
 * Holds an upload grant from JSON: the key, the token read from "upload_token", and a url, each
 * exposed by a getter only.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

public class QiniuTokenHr2R {

    public String key;
    @SerializedName("upload_token")
    public String uploadToken;
    public String url;

    public String getKey() {
        return key;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public String getUrl() {
        return url;
    }

}
