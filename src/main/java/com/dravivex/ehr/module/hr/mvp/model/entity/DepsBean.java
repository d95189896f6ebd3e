/*
 * Holds a department's id and name and implements Parcelable so it can travel in Android Bundles
 * and Intents.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DepsBean implements Parcelable {

    /** 部门id */
    public String dep_id;
    public String dep_name;

    public String getDep_id() {
        return dep_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // dep_id is written first and dep_name second, and the Parcel constructor reads them in
        // that order, so any new field must go in the same position in both.
        dest.writeString(this.dep_id);
        dest.writeString(this.dep_name);
    }

    public DepsBean() {
    }

    public DepsBean(Parcel in) {
        this.dep_id = in.readString();
        this.dep_name = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<DepsBean> CREATOR = new Parcelable.Creator<DepsBean>() {
        @Override
        public DepsBean createFromParcel(Parcel source) {
            return new DepsBean(source);
        }

        @Override
        public DepsBean[] newArray(int size) {
            return new DepsBean[size];
        }
    };
}
