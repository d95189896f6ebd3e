/*
 * Holds a manager's user id and nickname and implements Parcelable so these objects, and lists of
 * them, can be passed between Android components.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ManagersBean implements Parcelable {

    /** 用户id */
    public String user_id;
    /** 用户昵称 */
    public String user_nickname;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // user_id is written before user_nickname, and the Parcel constructor must read them back
        // in that order or the two values swap.
        dest.writeString(this.user_id);
        dest.writeString(this.user_nickname);
    }

    public ManagersBean() {
    }

    public ManagersBean(Parcel in) {
        this.user_id = in.readString();
        this.user_nickname = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ManagersBean> CREATOR = new Parcelable.Creator<ManagersBean>() {
        @Override
        public ManagersBean createFromParcel(Parcel source) {
            return new ManagersBean(source);
        }

        @Override
        public ManagersBean[] newArray(int size) {
            return new ManagersBean[size];
        }
    };
}
