/*
 * Holds free-working-hours settings as two strings and a calculation type that defaults to 1, plus
 * a requestCode. requestCode is transient, so Java serialization and Gson skip it, yet
 * writeToParcel still writes it, so it survives a trip through a Parcel. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeWorkJsonBean implements Parcelable {

    /** 考勤设置 */
    public String attendance_set;
    /** 开始日期 */
    public String start_dt;
    /** 自由工时计算方式 */
    public int calucate_type = 1;
    /** 不序列化跟json中无关,标记code */
    public transient int requestCode;

    public String getAttendance_set() {
        return attendance_set;
    }

    public void setAttendance_set(String attendance_set) {
        this.attendance_set = attendance_set;
    }

    public String getStart_dt() {
        return start_dt;
    }

    public void setStart_dt(String start_dt) {
        this.start_dt = start_dt;
    }

    public int getCalucate_type() {
        return calucate_type;
    }

    public void setCalucate_type(int calucate_type) {
        this.calucate_type = calucate_type;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The no-arg constructor keeps calucate_type at 1 rather than 0. Gson uses this constructor
     * when one exists, so that 1 remains wherever the JSON lacks the key.
     */
    public FreeWorkJsonBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attendance_set);
        dest.writeString(this.start_dt);
        dest.writeInt(this.calucate_type);
        dest.writeInt(this.requestCode);
    }

    public FreeWorkJsonBean(Parcel in) {
        this.attendance_set = in.readString();
        this.start_dt = in.readString();
        this.calucate_type = in.readInt();
        // Read last because it is written last, after calucate_type; the transient modifier has no
        // effect on Parcel handling.
        this.requestCode = in.readInt();
    }

    public static final Parcelable.Creator<FreeWorkJsonBean> CREATOR = new Parcelable.Creator<FreeWorkJsonBean>() {
        @Override
        public FreeWorkJsonBean createFromParcel(Parcel source) {
            return new FreeWorkJsonBean(source);
        }

        @Override
        public FreeWorkJsonBean[] newArray(int size) {
            return new FreeWorkJsonBean[size];
        }
    };
}
