/*
 * Carries a content string and a selected flag between Android components through a Parcel, with
 * writeToParcel and CREATOR as matching halves.
 */
package com.dravivex.ehr.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeCompany implements Parcelable {
    public String content;
    public boolean isSelect;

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

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this same order, string first and then int, so the two methods
        // must change together.
        dest.writeString(content);
        // 0 means selected
        dest.writeInt(isSelect ? 0 : 1);
    }

    public static final Creator<ChangeCompany> CREATOR = new Creator<ChangeCompany>() {
        @Override
        public ChangeCompany createFromParcel(Parcel source) {
            ChangeCompany mModel = new ChangeCompany();
            mModel.content = source.readString();
            mModel.isSelect = source.readInt() == 0;
            return mModel;
        }

        @Override
        public ChangeCompany[] newArray(int size) {
            // A negative size is clamped to 0, which keeps the array constructor from throwing.
            return new ChangeCompany[Math.max(size, 0)];
        }
    };
}
