/*
 * Gson fills the private fields by reflection, with thumb_url mapped to thumbUrl. Only getters
 * exist, so callers cannot change the object.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 分享的公共信息，即分享数据中 "common" 下的对象
 */
public class ShareCommons {

    @SerializedName("thumb_url")
    private String thumbUrl;
    private String title;
    private String url;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
