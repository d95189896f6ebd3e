/*
 * Holds one schedule entry as plain string and int fields, including up to three start/end pairs
 * and a rest start/end pair, with a getter and setter for each. It implements Parcelable so
 * instances can travel in Intents and Bundles between Android components. writeToParcel and the
 * Parcel constructor form one wire format: each writes or reads the fields in the same fixed
 * sequence. CREATOR is the hook the platform uses to rebuild instances through that constructor.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialJsonBean implements Parcelable {

    public String date;
    public String name;
    public String id;
    /**
     * Sent as a raw int in the fourth slot of the parcel, between id and shift_type_show.
     */
    public int shift_type;
    public String shift_type_show;
    public String remark;
    /**
     * Parcel has no boolean writer here, so this travels as a single byte.
     */
    public boolean is_default;
    public String work_hours;
    public String short_name;
    public String shift_color;
    public String start_1;
    public String end_1;
    public String start_2;
    public String end_2;
    public String start_3;
    public String end_3;
    public String rest_start_dt;
    public String rest_end_dt;
    /**
     * Last value in the parcel layout, written and read as an int.
     */
    public int order;
    /**
     * Static field the Parcelable machinery looks up by name to rebuild objects: createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<SpecialJsonBean> CREATOR = new Creator<SpecialJsonBean>() {
        @Override
        public SpecialJsonBean createFromParcel(Parcel in) {
            return new SpecialJsonBean(in);
        }
        @Override
        public SpecialJsonBean[] newArray(int size) {
            return new SpecialJsonBean[size];
        }
    };
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShift_type() {
        return shift_type;
    }

    public void setShift_type(int shift_type) {
        this.shift_type = shift_type;
    }

    public String getShift_type_show() {
        return shift_type_show;
    }

    public void setShift_type_show(String shift_type_show) {
        this.shift_type_show = shift_type_show;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getWork_hours() {
        return work_hours;
    }

    public void setWork_hours(String work_hours) {
        this.work_hours = work_hours;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getShift_color() {
        return shift_color;
    }

    public void setShift_color(String shift_color) {
        this.shift_color = shift_color;
    }

    public String getStart_1() {
        return start_1;
    }

    public void setStart_1(String start_1) {
        this.start_1 = start_1;
    }

    public String getEnd_1() {
        return end_1;
    }

    public void setEnd_1(String end_1) {
        this.end_1 = end_1;
    }

    public String getStart_2() {
        return start_2;
    }

    public void setStart_2(String start_2) {
        this.start_2 = start_2;
    }

    public String getEnd_2() {
        return end_2;
    }

    public void setEnd_2(String end_2) {
        this.end_2 = end_2;
    }

    public String getStart_3() {
        return start_3;
    }

    public void setStart_3(String start_3) {
        this.start_3 = start_3;
    }

    public String getEnd_3() {
        return end_3;
    }

    public void setEnd_3(String end_3) {
        this.end_3 = end_3;
    }

    public String getRest_start_dt() {
        return rest_start_dt;
    }

    public void setRest_start_dt(String rest_start_dt) {
        this.rest_start_dt = rest_start_dt;
    }

    public String getRest_end_dt() {
        return rest_end_dt;
    }

    public void setRest_end_dt(String rest_end_dt) {
        this.rest_end_dt = rest_end_dt;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Leaves every String null, both ints 0 and is_default false; these defaults survive a round
     * trip because writeString accepts null and readString gives null back.
     */
    public SpecialJsonBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The call sequence below defines the byte layout; any field added, removed or moved here must
     * change the Parcel constructor in the same position, or every later read picks up the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.date);
        parcel.writeString(this.name);
        parcel.writeString(this.id);
        parcel.writeInt(this.shift_type);
        parcel.writeString(this.shift_type_show);
        parcel.writeString(this.remark);
        // Encodes true as 1 and false as 0; the reader treats any non-zero byte as true.
        parcel.writeByte((byte) (this.is_default ? 1 : 0));
        parcel.writeString(this.work_hours);
        parcel.writeString(this.short_name);
        parcel.writeString(this.shift_color);
        parcel.writeString(this.start_1);
        parcel.writeString(this.end_1);
        parcel.writeString(this.start_2);
        parcel.writeString(this.end_2);
        parcel.writeString(this.start_3);
        parcel.writeString(this.end_3);
        parcel.writeString(this.rest_start_dt);
        parcel.writeString(this.rest_end_dt);
        parcel.writeInt(this.order);

    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them; if for example the readInt
     * for shift_type moved one line later, it would consume the bytes of shift_type_show and shift
     * every field after it.
     */
    public SpecialJsonBean(Parcel in){
        this.date = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.shift_type = in.readInt();
        this.shift_type_show = in.readString();
        this.remark = in.readString();
        this.is_default = in.readByte() != 0;
        this.work_hours = in.readString();
        this.short_name = in.readString();
        this.shift_color = in.readString();
        this.start_1 = in.readString();
        this.end_1 = in.readString();
        this.start_2 = in.readString();
        this.end_2 = in.readString();
        this.start_3 = in.readString();
        this.end_3 = in.readString();
        this.rest_start_dt = in.readString();
        this.rest_end_dt = in.readString();
        this.order = in.readInt();
    }
}
