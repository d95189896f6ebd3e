/*
 * Holds a user's identity profile: account fields, phone and mail verification flags, HR and
 * employee flags, and nested objects for location, HR details, employee details and the wechat
 * binding. It is Parcelable. writeToParcel and the Parcel constructor, its only constructor, move
 * all fourteen fields in one order. Booleans travel as bytes, and the nested objects go through
 * writeParcelable and readParcelable.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份信息
 */

public class IdentityInfoJava implements Parcelable{
    public String pid;
    public String nickname;
    public String mobile;
    /**
     * The verification flags are ints, unlike is_hr and is_employee, and this class gives no
     * meaning to particular values.
     */
    public int is_phone_verified;
    public int is_mail_verified;
    public String user_no;
    public String avatar;
    public String email;
    public boolean is_hr;
    /**
     * Location, HrInfo, EmployeeInfo and Wechat must implement Parcelable for writeParcelable
     * below to compile.
     */
    public Location location;
    public HrInfo hr;
    public boolean is_employee;
    public EmployeeInfo employee;
    public Wechat wechat;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_phone_verified() {
        return is_phone_verified;
    }

    public void setIs_phone_verified(int is_phone_verified) {
        this.is_phone_verified = is_phone_verified;
    }

    public int getIs_mail_verified() {
        return is_mail_verified;
    }

    public void setIs_mail_verified(int is_mail_verified) {
        this.is_mail_verified = is_mail_verified;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Named getIs_hr rather than isHr, which keeps it apart from getHr, the getter for the nested
     * HR object.
     */
    public boolean getIs_hr() {
        return is_hr;
    }

    public void setIs_hr(boolean is_hr) {
        this.is_hr = is_hr;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public HrInfo getHr() {
        return hr;
    }

    public void setHr(HrInfo hr) {
        this.hr = hr;
    }

    public boolean getIs_employee() {
        return is_employee;
    }

    public void setIs_employee(boolean is_employee) {
        this.is_employee = is_employee;
    }

    public EmployeeInfo getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeInfo employee) {
        this.employee = employee;
    }

    public Wechat getWechat() {
        return wechat;
    }

    public void setWechat(Wechat wechat) {
        this.wechat = wechat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields go out in declaration order, and the Parcel constructor reads the same order, so
        // reordering either side corrupts every later field.
        parcel.writeString(pid);
        parcel.writeString(nickname);
        parcel.writeString(mobile);
        parcel.writeInt(is_phone_verified);
        parcel.writeInt(is_mail_verified);
        parcel.writeString(user_no);
        parcel.writeString(avatar);
        parcel.writeString(email);
        // Each boolean goes as one byte, 1 or 0, and the reader takes any nonzero byte as true.
        parcel.writeByte((byte) (is_hr ? 1 : 0));
        // writeParcelable records the object's class name before its contents and accepts null, so
        // a missing location comes back as null.
        parcel.writeParcelable(location, i);
        parcel.writeParcelable(hr, i);
        parcel.writeByte((byte) (is_employee ? 1 : 0));
        parcel.writeParcelable(employee, i);
        parcel.writeParcelable(wechat, i);
    }

    public static final Creator<IdentityInfoJava> CREATOR = new Creator<IdentityInfoJava>() {
        @Override
        public IdentityInfoJava createFromParcel(Parcel parcel) {
            return new IdentityInfoJava(parcel);
        }

        @Override
        public IdentityInfoJava[] newArray(int i) {
            return new IdentityInfoJava[i];
        }
    };

    /**
     * The only constructor, so a new IdentityInfoJava can only be built from a Parcel.
     */
    public IdentityInfoJava(Parcel parcel) {
        pid = parcel.readString();
        nickname = parcel.readString();
        mobile = parcel.readString();
        is_phone_verified = parcel.readInt();
        is_mail_verified = parcel.readInt();
        user_no = parcel.readString();
        avatar = parcel.readString();
        email = parcel.readString();
        is_hr = parcel.readByte() != 0;
        // The class loader lets readParcelable find the recorded class and its CREATOR, and the
        // result's type is inferred from the field it is assigned to.
        location = parcel.readParcelable(Location.class.getClassLoader());
        hr = parcel.readParcelable(HrInfo.class.getClassLoader());
        is_employee = parcel.readByte() != 0;
        employee = parcel.readParcelable(EmployeeInfo.class.getClassLoader());
        wechat = parcel.readParcelable(Wechat.class.getClassLoader());
    }
}
