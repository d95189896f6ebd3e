/*
 * Carries one company entry for a user who belongs to several companies: display and full names,
 * company number, access token, a selection flag, HR and employee role flags, and nested HrInfo
 * and EmployeeInfo objects. Gson fills companyNo from the "company_no" key and the other fields by
 * their own names. The object crosses Android component boundaries as a Parcelable. writeToParcel
 * emits fields in a fixed order and CREATOR reads them back in that same order, so any field added
 * or moved must change on both sides together.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 多帐号用户中某个公司信息.
 */
public class Company implements Parcelable {

    public boolean   isSelect;     //是否被选中
    public String    name;         // 公司名称
    public String    accesstoken;
    public String    fullname;     // 完整名称
    @SerializedName("company_no")
    public String    companyNo;    // 公司编号
    public boolean   is_hr;        //该用户是否是当前这个公司的HR
    public boolean   is_employee;  //该用户是否在当前这个公司有员工身份
    public HrInfo    hrInfo;       // hr相关信息
    public EmployeeInfo employeeInfo;// 员工信息

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public HrInfo getHrInfo() {
        return hrInfo;
    }

    public void setHrInfo(HrInfo hrInfo) {
        this.hrInfo = hrInfo;
    }

    public EmployeeInfo getEmployeeInfo() {
        return employeeInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public boolean isIs_hr() {
        return is_hr;
    }

    public void setIs_hr(boolean is_hr) {
        this.is_hr = is_hr;
    }

    public boolean isIs_employee() {
        return is_employee;
    }

    public void setIs_employee(boolean is_employee) {
        this.is_employee = is_employee;
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            // Builds through the implicit no-arg constructor and assigns fields directly, in
            // exactly the order writeToParcel wrote them; reading one field out of turn shifts
            // every later value.
            Company company = new Company();
            company.name = in.readString();
            // Selection uses an inverted int encoding shared with writeToParcel: true is written
            // as 0 and read back as true only when the int is 0, so any other value, e.g. 1,
            // yields false.
            company.isSelect = in.readInt() == 0;
            company.accesstoken = in.readString();
            company.companyNo = in.readString();
            company.fullname = in.readString();
            company.is_hr = in.readByte() != 0;
            company.is_employee = in.readByte() != 0;
            // Nested objects are read with their own class loaders so the framework can locate the
            // HrInfo and EmployeeInfo creators; a null written on the other side comes back as
            // null.
            company.hrInfo = in.readParcelable(HrInfo.class.getClassLoader());
            company.employeeInfo = in.readParcelable(EmployeeInfo.class.getClassLoader());
            return company;
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.name);
        dest.writeInt(isSelect ? 0 : 1);
        dest.writeString(this.accesstoken);
        dest.writeString(this.companyNo);
        dest.writeString(this.fullname);
        // Role flags each take one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (this.is_hr ? 1 : 0));
        dest.writeByte((byte) (this.is_employee ? 1 : 0));
        dest.writeParcelable(this.hrInfo, flags);
        dest.writeParcelable(this.employeeInfo, flags);
    }
}
