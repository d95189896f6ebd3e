/*
 * A selectable, expandable item in a two-level list that can be passed through an Android Parcel.
 * It carries an id, display text, selection and expansion flags, and an optional list of child
 * items of the same type. writeToParcel and the Parcel constructor must keep the same field order,
 * and CREATOR rebuilds items through that constructor.
 */
package com.dravivex.ehr.ui.more.caccount;

import app.util2.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.util3.JsonUtils;

public class CompanyAccountSelectItem implements Parcelable {


    public String id;

    public String content;

    public boolean isSelect;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isExpand;

    public ArrayList<CompanyAccountSelectItem> secondLevelItem;

    public CompanyAccountSelectItem() {
    }

    public CompanyAccountSelectItem(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Logs the child list as JSON on every call before returning it; the list is null until it is
     * set.
     */
    public ArrayList<CompanyAccountSelectItem> getSecondLevelItem() {

        Logger.log("CompanyAccountSelectItem.getSecondLevelItem=" + JsonUtils.toJSONString(secondLevelItem));
        return secondLevelItem;
    }

    public void setSecondLevelItem(ArrayList<CompanyAccountSelectItem> secondLevelItem) {
        this.secondLevelItem = secondLevelItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        // Each boolean is written as one byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        // Child items are written as a list; reading them back needs this class's loader so that
        // each element, nested children included, can be rebuilt.
        dest.writeList(this.secondLevelItem);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    public CompanyAccountSelectItem(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.isSelect = in.readByte() != 0;
        this.isExpand = in.readByte() != 0;
        this.secondLevelItem = in.readArrayList(CompanyAccountSelectItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<CompanyAccountSelectItem> CREATOR = new Parcelable.Creator<CompanyAccountSelectItem>() {
        @Override
        public CompanyAccountSelectItem createFromParcel(Parcel source) {
            return new CompanyAccountSelectItem(source);
        }

        @Override
        public CompanyAccountSelectItem[] newArray(int size) {
            return new CompanyAccountSelectItem[size];
        }
    };
}
