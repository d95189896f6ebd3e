package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One home page card in the card settings list: its type, title, icon, preview thumb and whether
 * the user may hide it.
 */
public class HomeCardSetting {
    public String type;
    public String title;
    public String icon;
    public String thumb;
    @SerializedName("can_hide")
    public boolean canHide;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isCanHide() {
        return canHide;
    }
}
