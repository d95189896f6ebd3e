/*
 * Holds one shift's detail as the interface sends it and lets it pass between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel are a pair that must list the fields
 * in the same order, all strings first and then all ints. A Parcel has no field names and is read
 * back by position alone. CREATOR is what the platform calls to rebuild the object, and it only
 * delegates to that constructor. The getters and setters return and assign fields with no checks
 * or conversion.
 */
package com.dravivex.ehr.module.hr.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班次详情：名称、打卡方式（shift_type 1 早晚打卡 2 分段打卡）、最多三段上下班时间及其打卡范围、
 * 休息时间、弹性规则（character_*）、缺卡与旷工规则。字段名即接口的字段名。
 */
public class ClassesDetailBean implements Parcelable {
    /**
     * Times, colours and other text values stay strings exactly as received. Nothing in this class
     * parses or validates them, so callers must handle null and do their own formatting.
     */
    private String id;
    private String name;
    private String short_name;
    private String shift_color;
    private String work_hours;
    private String rest_start_dt;
    private String rest_end_dt;
    private String character_type_show;
    private String start_1;
    private String start_2;
    private String start_3;
    private String end_1;
    private String end_2;
    private String end_3;
    private String advance_1;
    private String advance_2;
    private String advance_3;
    private String late_1;
    private String late_2;
    private String late_3;
    private String early_1;
    private String early_2;
    private String early_3;
    private String postpone_1;
    private String postpone_2;
    private String postpone_3;
    /**
     * These are primitive ints, so a value never set or missing from the data reads as 0. A 0 here
     * cannot be told apart from an explicit zero.
     */
    private int shift_type;
    private int character_type;
    private int character_grade;
    private int character_advance;
    private int character_postpone;
    private int miss_type_1;
    private int miss_type_2;
    private int miss_type_3;
    private int absenteeism_1;
    private int absenteeism_2;
    private int absenteeism_3;

    /**
     * Leaves every string null and every int 0 until the setters fill them.
     */
    public ClassesDetailBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. If a field is added,
     * removed or moved in one method but not the other, every later read is shifted and the values
     * come back scrambled, or the read fails. readString returns null where null was written, so
     * null strings survive the round trip.
     */
    protected ClassesDetailBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        short_name = in.readString();
        shift_color = in.readString();
        work_hours = in.readString();
        rest_start_dt = in.readString();
        rest_end_dt = in.readString();
        character_type_show = in.readString();
        start_1 = in.readString();
        start_2 = in.readString();
        start_3 = in.readString();
        end_1 = in.readString();
        end_2 = in.readString();
        end_3 = in.readString();
        advance_1 = in.readString();
        advance_2 = in.readString();
        advance_3 = in.readString();
        late_1 = in.readString();
        late_2 = in.readString();
        late_3 = in.readString();
        early_1 = in.readString();
        early_2 = in.readString();
        early_3 = in.readString();
        postpone_1 = in.readString();
        postpone_2 = in.readString();
        postpone_3 = in.readString();
        // The ints begin only after the last string, matching the write side.
        shift_type = in.readInt();
        character_type = in.readInt();
        character_grade = in.readInt();
        character_advance = in.readInt();
        character_postpone = in.readInt();
        miss_type_1 = in.readInt();
        miss_type_2 = in.readInt();
        miss_type_3 = in.readInt();
        absenteeism_1 = in.readInt();
        absenteeism_2 = in.readInt();
        absenteeism_3 = in.readInt();
    }

    /**
     * Writes 26 strings and then 11 ints. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(short_name);
        dest.writeString(shift_color);
        dest.writeString(work_hours);
        dest.writeString(rest_start_dt);
        dest.writeString(rest_end_dt);
        dest.writeString(character_type_show);
        dest.writeString(start_1);
        dest.writeString(start_2);
        dest.writeString(start_3);
        dest.writeString(end_1);
        dest.writeString(end_2);
        dest.writeString(end_3);
        dest.writeString(advance_1);
        dest.writeString(advance_2);
        dest.writeString(advance_3);
        dest.writeString(late_1);
        dest.writeString(late_2);
        dest.writeString(late_3);
        dest.writeString(early_1);
        dest.writeString(early_2);
        dest.writeString(early_3);
        dest.writeString(postpone_1);
        dest.writeString(postpone_2);
        dest.writeString(postpone_3);
        // The int block starts here, and the read side expects shift_type as the first int.
        dest.writeInt(shift_type);
        dest.writeInt(character_type);
        dest.writeInt(character_grade);
        dest.writeInt(character_advance);
        dest.writeInt(character_postpone);
        dest.writeInt(miss_type_1);
        dest.writeInt(miss_type_2);
        dest.writeInt(miss_type_3);
        dest.writeInt(absenteeism_1);
        dest.writeInt(absenteeism_2);
        dest.writeInt(absenteeism_3);
    }

    /**
     * A value of 0 declares that the parcel carries no file descriptors; every field is a string
     * or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static field by name when unparceling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<ClassesDetailBean> CREATOR = new Creator<ClassesDetailBean>() {
        @Override
        public ClassesDetailBean createFromParcel(Parcel in) {
            return new ClassesDetailBean(in);
        }

        @Override
        public ClassesDetailBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for when an array of these
            // beans is unparceled.
            return new ClassesDetailBean[size];
        }
    };

    /**
     * The accessors work on the fields directly, so a change made through one reference to a bean
     * is seen through every other reference to it. A bean rebuilt from a Parcel is a separate
     * object.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getWork_hours() {
        return work_hours;
    }

    public void setWork_hours(String work_hours) {
        this.work_hours = work_hours;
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

    public String getCharacter_type_show() {
        return character_type_show;
    }

    public void setCharacter_type_show(String character_type_show) {
        this.character_type_show = character_type_show;
    }

    public String getStart_1() {
        return start_1;
    }

    public void setStart_1(String start_1) {
        this.start_1 = start_1;
    }

    public String getStart_2() {
        return start_2;
    }

    public void setStart_2(String start_2) {
        this.start_2 = start_2;
    }

    public String getStart_3() {
        return start_3;
    }

    public void setStart_3(String start_3) {
        this.start_3 = start_3;
    }

    public String getEnd_1() {
        return end_1;
    }

    public void setEnd_1(String end_1) {
        this.end_1 = end_1;
    }

    public String getEnd_2() {
        return end_2;
    }

    public void setEnd_2(String end_2) {
        this.end_2 = end_2;
    }

    public String getEnd_3() {
        return end_3;
    }

    public void setEnd_3(String end_3) {
        this.end_3 = end_3;
    }

    public String getAdvance_1() {
        return advance_1;
    }

    public void setAdvance_1(String advance_1) {
        this.advance_1 = advance_1;
    }

    public String getAdvance_2() {
        return advance_2;
    }

    public void setAdvance_2(String advance_2) {
        this.advance_2 = advance_2;
    }

    public String getAdvance_3() {
        return advance_3;
    }

    public void setAdvance_3(String advance_3) {
        this.advance_3 = advance_3;
    }

    public String getLate_1() {
        return late_1;
    }

    public void setLate_1(String late_1) {
        this.late_1 = late_1;
    }

    public String getLate_2() {
        return late_2;
    }

    public void setLate_2(String late_2) {
        this.late_2 = late_2;
    }

    public String getLate_3() {
        return late_3;
    }

    public void setLate_3(String late_3) {
        this.late_3 = late_3;
    }

    public String getEarly_1() {
        return early_1;
    }

    public void setEarly_1(String early_1) {
        this.early_1 = early_1;
    }

    public String getEarly_2() {
        return early_2;
    }

    public void setEarly_2(String early_2) {
        this.early_2 = early_2;
    }

    public String getEarly_3() {
        return early_3;
    }

    public void setEarly_3(String early_3) {
        this.early_3 = early_3;
    }

    public String getPostpone_1() {
        return postpone_1;
    }

    public void setPostpone_1(String postpone_1) {
        this.postpone_1 = postpone_1;
    }

    public String getPostpone_2() {
        return postpone_2;
    }

    public void setPostpone_2(String postpone_2) {
        this.postpone_2 = postpone_2;
    }

    public String getPostpone_3() {
        return postpone_3;
    }

    public void setPostpone_3(String postpone_3) {
        this.postpone_3 = postpone_3;
    }

    /**
     * Returns the raw code. The class comment names 1 and 2, but nothing here limits the value to
     * those.
     */
    public int getShift_type() {
        return shift_type;
    }

    /**
     * Accepts any int without a range check.
     */
    public void setShift_type(int shift_type) {
        this.shift_type = shift_type;
    }

    public int getCharacter_type() {
        return character_type;
    }

    public void setCharacter_type(int character_type) {
        this.character_type = character_type;
    }

    public int getCharacter_grade() {
        return character_grade;
    }

    public void setCharacter_grade(int character_grade) {
        this.character_grade = character_grade;
    }

    public int getCharacter_advance() {
        return character_advance;
    }

    public void setCharacter_advance(int character_advance) {
        this.character_advance = character_advance;
    }

    public int getCharacter_postpone() {
        return character_postpone;
    }

    public void setCharacter_postpone(int character_postpone) {
        this.character_postpone = character_postpone;
    }

    /**
     * Like every int in this class, each miss_type and absenteeism value is 0 when it was never
     * set.
     */
    public int getMiss_type_1() {
        return miss_type_1;
    }

    public void setMiss_type_1(int miss_type_1) {
        this.miss_type_1 = miss_type_1;
    }

    public int getMiss_type_2() {
        return miss_type_2;
    }

    public void setMiss_type_2(int miss_type_2) {
        this.miss_type_2 = miss_type_2;
    }

    public int getMiss_type_3() {
        return miss_type_3;
    }

    public void setMiss_type_3(int miss_type_3) {
        this.miss_type_3 = miss_type_3;
    }

    public int getAbsenteeism_1() {
        return absenteeism_1;
    }

    public void setAbsenteeism_1(int absenteeism_1) {
        this.absenteeism_1 = absenteeism_1;
    }

    public int getAbsenteeism_2() {
        return absenteeism_2;
    }

    public void setAbsenteeism_2(int absenteeism_2) {
        this.absenteeism_2 = absenteeism_2;
    }

    public int getAbsenteeism_3() {
        return absenteeism_3;
    }

    public void setAbsenteeism_3(int absenteeism_3) {
        this.absenteeism_3 = absenteeism_3;
    }
}
