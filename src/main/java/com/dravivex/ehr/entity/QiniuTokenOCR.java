/*
 * Holds the token, key and url for an OCR upload, bound by field name, with getters only.
 */
package com.dravivex.ehr.entity;

public class QiniuTokenOCR {

    public String token;
    public String key;
    public String url;

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
