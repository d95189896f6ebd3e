/*
 * Holds a subscription record: whether and when it became invalid and why, its start and end dates
 * as strings, a type code, the remaining days and a gift flag. It is Parcelable, so writeToParcel
 * and the Parcel constructor must stay in step field by field, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 授权bean
 */
public class SubscriptionBean implements Parcelable {
    /**
     * invalid_dt : <string>
     * is_invalid : <bool>
     * invalid_reason :  <string>
     * 授权开始时间
     * start_dt : <string>
     * 授权结束时间
     * end_dt : <string>
     * 授权类型 0  1 及常规 2限时 ( 当subscription_type为10,30，40时为1，当为20时为2)
     * sub_type : <int>
     * left : <int>  剩余天数
     * is_gift : <bool> 赠送标志
     */


    /**
     * 失效日期
     */
    public String invalid_dt;
    /**
     * 是否是失效
     */
    public boolean is_invalid;
    /**
     * 失效原因
     */
    public String invalid_reason;
    /**
     * 授权开始时间
     */
    public String start_dt;
    /**
     * 授权结束时间
     */
    public String end_dt;
    /**
     * 授权类型 0  1 及常规 2限时 ( 当subscription_type为10,30，40时为1，当为20时为2)
     */
    public int sub_type;
    /**
     * 剩余天数
     */
    public int left;

    /**
     * 赠送标志
     */
    public boolean is_gift;


    /**
     * Needed because declaring the Parcel constructor removes the implicit default one; without
     * it, new SubscriptionBean() would not compile.
     */
    public SubscriptionBean() {
    }

    public String getInvalid_dt() {
        return invalid_dt;
    }

    public void setInvalid_dt(String invalid_dt) {
        this.invalid_dt = invalid_dt;
    }

    public boolean isIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(boolean is_invalid) {
        this.is_invalid = is_invalid;
    }

    public String getInvalid_reason() {
        return invalid_reason;
    }

    public void setInvalid_reason(String invalid_reason) {
        this.invalid_reason = invalid_reason;
    }

    public String getStart_dt() {
        return start_dt;
    }

    public void setStart_dt(String start_dt) {
        this.start_dt = start_dt;
    }

    public String getEnd_dt() {
        return end_dt;
    }

    public void setEnd_dt(String end_dt) {
        this.end_dt = end_dt;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    /**
     * left is stored as given, not computed from start_dt and end_dt, so changing the dates does
     * not update it.
     */
    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public boolean isIs_gift() {
        return is_gift;
    }

    public void setIs_gift(boolean is_gift) {
        this.is_gift = is_gift;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invalid_dt);
        // A boolean goes over as one byte, 1 for true and 0 for false. The constructor decodes it
        // with readByte() != 0, so any nonzero byte reads as true.
        dest.writeByte(this.is_invalid ? (byte) 1 : (byte) 0);
        dest.writeString(this.invalid_reason);
        dest.writeString(this.start_dt);
        dest.writeString(this.end_dt);
        // sub_type and left are two ints in a row. If they were swapped here but not in the reads,
        // their values would be exchanged with no error, because both have the same type.
        dest.writeInt(this.sub_type);
        dest.writeInt(this.left);
        dest.writeByte(this.is_gift ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors the write order exactly: a string, a byte, three strings, two ints, then a byte.
     */
    public SubscriptionBean(Parcel in) {
        this.invalid_dt = in.readString();
        this.is_invalid = in.readByte() != 0;
        this.invalid_reason = in.readString();
        this.start_dt = in.readString();
        this.end_dt = in.readString();
        this.sub_type = in.readInt();
        this.left = in.readInt();
        this.is_gift = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public static final
     * and be named CREATOR.
     */
    public static final Parcelable.Creator<SubscriptionBean> CREATOR = new Parcelable.Creator<SubscriptionBean>() {
        @Override
        public SubscriptionBean createFromParcel(Parcel source) {
            return new SubscriptionBean(source);
        }

        @Override
        public SubscriptionBean[] newArray(int size) {
            return new SubscriptionBean[size];
        }
    };
}
