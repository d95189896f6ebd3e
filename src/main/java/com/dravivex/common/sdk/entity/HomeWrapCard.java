/*
 * Holds one child card of the home page's combo card list: a hide flag, a type tag, a title and a
 * HomeWrapCardItem payload. It is Parcelable, and writeToParcel and the Parcel constructor move
 * is_hide, type and title, in that order.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页combo_card子item bean, 是列表的list
 */
public class HomeWrapCard implements Parcelable {
    /**
     * is_hide : false
     * obj : {}
     * type : banner
     */

    public boolean is_hide;
    /**
     * Payload whose filled fields depend on the card's type.
     */
    public HomeWrapCardItem obj;
    public String type;
    /**
     * 标题
     */
    public String title;

    public HomeWrapCard() {}

    public boolean isIs_hide() {
        return is_hide;
    }

    public void setIs_hide(boolean is_hide) {
        this.is_hide = is_hide;
    }

    public HomeWrapCardItem getObj() {
        return obj;
    }

    public void setObj(HomeWrapCardItem obj) {
        this.obj = obj;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag travels as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (is_hide ? 1 : 0));
        parcel.writeString(type);
        parcel.writeString(title);
    }

    public static final Creator<HomeWrapCard> CREATOR = new Creator<HomeWrapCard>() {
        @Override
        public HomeWrapCard createFromParcel(Parcel parcel) {
            return new HomeWrapCard(parcel);
        }

        @Override
        public HomeWrapCard[] newArray(int i) {
            return new HomeWrapCard[i];
        }
    };

    /**
     * Must read in exactly the order writeToParcel wrote: the flag byte, then type, then title.
     */
    public HomeWrapCard(Parcel parcel) {
        is_hide = parcel.readByte() != 0;
        type = parcel.readString();
        title = parcel.readString();
    }
}
