package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the home page function grid: title, icon url, link to open and badge text.
 */
public class HomeFunction {

    public String title;
    public String icon;
    public String link;
    @SerializedName("badge_data")
    public String badgeData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBadgeData() {
        return badgeData;
    }

    public void setBadgeData(String badgeData) {
        this.badgeData = badgeData;
    }
}
