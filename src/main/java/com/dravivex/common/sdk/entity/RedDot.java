/*
 * Holds an int value for a target string together with an update time. The time is parsed from the
 * JSON key updated_dt, and the class is Parcelable so it can pass between Android components.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedDot implements Parcelable {
    public String target;
    /**
     * Gson maps the JSON key updated_dt to this camel-case field; without the annotation it would
     * look for a key named updatedDt.
     */
    @SerializedName("updated_dt")
    public long updatedDt;
    public int value;

    public RedDot() {
    }

    public String getTarget() {
        return target;
    }

    public long getUpdatedDt() {
        return updatedDt;
    }

    public int getValue() {
        return value;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUpdatedDt(long updatedDt) {
        this.updatedDt = updatedDt;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.target);
        // The long must be read back with readLong in the same slot. The Parcel constructor
        // mirrors this order: target, then time, then value.
        dest.writeLong(this.updatedDt);
        dest.writeInt(this.value);
    }

    public RedDot(Parcel in) {
        this.target = in.readString();
        this.updatedDt = in.readLong();
        this.value = in.readInt();
    }

    public static final Creator<RedDot> CREATOR = new Creator<RedDot>() {
        @Override
        public RedDot createFromParcel(Parcel source) {
            return new RedDot(source);
        }

        @Override
        public RedDot[] newArray(int size) {
            return new RedDot[size];
        }
    };
}
