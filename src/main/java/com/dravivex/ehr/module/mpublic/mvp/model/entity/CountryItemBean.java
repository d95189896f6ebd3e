/*
 * Carries an area name and area code, and implements Parcelable so instances can travel in Intents
 * or Bundles between Android components.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryItemBean implements Parcelable {

    public String areaCode;
    public String areaName;

    /**
     * Takes the name first and the code second, the reverse of the field order; for example, new
     * CountryItemBean("Name", "+1") gives areaName "Name" and areaCode "+1".
     */
    public CountryItemBean(String areaName, String areaCode) {
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the code and then the name; the Parcel constructor reads them in that same order,
        // so a change here must be mirrored there or the two values swap.
        dest.writeString(this.areaCode);
        dest.writeString(this.areaName);
    }

    public CountryItemBean(Parcel in) {
        this.areaCode = in.readString();
        this.areaName = in.readString();
    }

    public static final Creator<CountryItemBean> CREATOR = new Creator<CountryItemBean>() {
        @Override
        public CountryItemBean createFromParcel(Parcel source) {
            return new CountryItemBean(source);
        }

        @Override
        public CountryItemBean[] newArray(int size) {
            return new CountryItemBean[size];
        }
    };
}
