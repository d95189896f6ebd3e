/*
 * Carries the text read from an identity card, the paths of its front and back photos, and an int
 * result state, and moves them between Android components as a Parcelable. copy merges this card's
 * non-empty text fields into another card, setNotNull turns null strings into empty ones, and
 * deleteFile passes both photo paths to HrUtils.deleteTempFile. The Parcel constructor must read
 * the fields in exactly the order that writeToParcel writes them.
 */
package com.dravivex.ehr.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util4.HrUtils;

public class IdentityCard implements Parcelable {
    /**
     * 身份证姓名
     */
    public String name;
    /**
     * 身份证性别
     */
    public String sex;
    /**
     * 身份证民族
     */
    public String nation;
    /**
     * 身份证生日
     */
    public String birthday;
    /**
     * 身份证号码
     */
    public String idNumber;
    /**
     * 身份证住址
     */
    public String address;
    /**
     * 身份证件有效期
     */
    public String validity;
    /**
     * 身份证正面照
     */
    public String facePath;
    /**
     * 身份证反面照
     */
    public String backPath;
    /**
     * 识别结果
     */
    public int state = 0;

    public IdentityCard() {
    }

    /**
     * Copies from this instance into card. Each text field that TextUtils.isEmpty judges non-empty
     * (neither null nor "") overwrites the same field on card, and empty ones leave card's value
     * as it is. state is never copied. Example: with this.name null and card.name "X", card still
     * holds "X" afterwards.
     */
    public void copy(IdentityCard card) {
        if (!TextUtils.isEmpty(this.name)) {
            card.name = this.name;
        }

        if (!TextUtils.isEmpty(this.sex)) {
            card.sex = this.sex;
        }

        if (!TextUtils.isEmpty(this.nation)) {
            card.nation = this.nation;
        }

        if (!TextUtils.isEmpty(this.birthday)) {
            card.birthday = this.birthday;
        }

        if (!TextUtils.isEmpty(this.idNumber)) {
            card.idNumber = this.idNumber;
        }

        if (!TextUtils.isEmpty(this.address)) {
            card.address = this.address;
        }

        if (!TextUtils.isEmpty(this.facePath)) {
            card.facePath = this.facePath;
        }

        if (!TextUtils.isEmpty(this.backPath)) {
            card.backPath = this.backPath;
        }

        if (!TextUtils.isEmpty(this.validity)) {
            card.validity = this.validity;
        }
    }

    /**
     * 删除识别图片
     */
    public void deleteFile() {
        // Both paths are handed over in turn, and the fields keep their values after the call.
        HrUtils.deleteTempFile(facePath);
        HrUtils.deleteTempFile(backPath);
    }

    /**
     * 对字段值不为null
     */
    public void setNotNull() {
        // Only null values change, so "" and whitespace-only strings stay as they are and state is
        // not touched. After the call every String field is non-null.
        if (name == null) {
            name = "";
        }
        if (sex == null) {
            sex = "";
        }
        if (nation == null) {
            nation = "";
        }
        if (birthday == null) {
            birthday = "";
        }
        if (idNumber == null) {
            idNumber = "";
        }
        if (address == null) {
            address = "";
        }
        if (facePath == null) {
            facePath = "";
        }
        if (backPath == null) {
            backPath = "";
        }
        if (validity == null) {
            validity = "";
        }
    }

    /**
     * Prints every field in declaration order, including the full idNumber and address.
     */
    @Override
    public String toString() {
        return "IdentityCard{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", address='" + address + '\'' +
                ", validity='" + validity + '\'' +
                ", facePath='" + facePath + '\'' +
                ", backPath='" + backPath + '\'' +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. The Parcel constructor reads the same ten values in the
        // same sequence, so a field added, removed or moved on one side must change on the other
        // too, or every later field is read shifted.
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.nation);
        dest.writeString(this.birthday);
        dest.writeString(this.idNumber);
        dest.writeString(this.address);
        dest.writeString(this.validity);
        dest.writeString(this.facePath);
        dest.writeString(this.backPath);
        dest.writeInt(this.state);
    }


    public IdentityCard(Parcel in) {
        this.name = in.readString();
        this.sex = in.readString();
        this.nation = in.readString();
        this.birthday = in.readString();
        this.idNumber = in.readString();
        this.address = in.readString();
        this.validity = in.readString();
        this.facePath = in.readString();
        this.backPath = in.readString();
        this.state = in.readInt();
    }

    /**
     * The Parcelable contract requires this creator. Android calls it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<IdentityCard> CREATOR = new Creator<IdentityCard>() {
        @Override
        public IdentityCard createFromParcel(Parcel source) {
            return new IdentityCard(source);
        }

        @Override
        public IdentityCard[] newArray(int size) {
            return new IdentityCard[size];
        }
    };
}
