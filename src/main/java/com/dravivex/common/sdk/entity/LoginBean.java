package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable login result holding tokens, role flags and optional nested HR and employee info,
 * either of which may be null.
 */
public class LoginBean implements Parcelable {


    /**
     * PC 单点登录 access token
     */
    public String graytoken;
    /**
     * 职通车 product chain account id
     */
    public String pid;
    /**
     * 职通车 product chain access token
     */
    public String accesstoken;
    /**
     * 权限标识，true 表示非离职员工
     */
    public boolean is_employee;
    /**
     * 管理员标志，true 表示有管理员标志，可以有其他个人信息
     */
    public boolean is_hr;


    /**
     * Account is activated or not?
     */
    public boolean is_activated;

    /**
     * account database number
     */
    public String company_no;

    /**
     * PC 用户权限
     */
    public String accredit_status;

    /**
     * 当前登录的账号，显示名，可能为用户真实姓名
     */
    public String name;

    public HrInfo hrInfo;
    public EmployeeInfo employeeInfo;


    public LoginBean() {
    }


    /**
     * PC 单点登录 access token
     *
     * @return
     */
    public String getGraytoken() {
        return graytoken;
    }

    /**
     * PC 单点登录 access token
     *
     * @param graytoken
     */
    public void setGraytoken(String graytoken) {
        this.graytoken = graytoken;
    }

    /**
     * is_hr 是否是HR true 是  false 不是
     *
     * @return
     */
    public boolean isIs_hr() {
        return is_hr;
    }

    /**
     * is_hr 是否是HR true 是  false 不是
     *
     * @param is_hr
     */
    public void setIs_hr(boolean is_hr) {
        this.is_hr = is_hr;
    }

    /**
     * is_employee 是否是员工 true 是  false 不是
     *
     * @return
     */
    public boolean isIs_employee() {
        return is_employee;
    }

    /**
     * is_employee 是否是员工 true 是  false 不是
     *
     * @param is_employee
     */
    public void setIs_employee(boolean is_employee) {
        this.is_employee = is_employee;
    }

    /**
     * 职通车 product chain account id
     *
     * @return
     */
    public String getPid() {
        return pid;
    }

    /**
     * 职通车 product chain account id
     *
     * @param pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 职通车 product chain access token
     *
     * @return
     */
    public String getAccesstoken() {
        return accesstoken;
    }

    /**
     * 职通车 product chain access token
     *
     * @param accesstoken
     */
    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    /**
     * Account is activated or not
     *
     * @return
     */
    public boolean isIs_activated() {
        return is_activated;
    }

    /**
     * Account is activated or not
     *
     * @param is_activated
     */
    public void setIs_activated(boolean is_activated) {
        this.is_activated = is_activated;
    }


    /**
     * Returns the account database number
     *
     * @return the account database number
     */
    public String getCompany_no() {
        return company_no;
    }

    /**
     * Sets the account database number
     *
     * @param company_no the account database number
     */
    public void setCompany_no(String company_no) {
        this.company_no = company_no;
    }

    /**
     * PC 用户权限
     *
     * @return
     */
    public String getAccredit_status() {
        return accredit_status;
    }

    /**
     * PC 用户权限
     *
     * @param accredit_status
     */
    public void setAccredit_status(String accredit_status) {
        this.accredit_status = accredit_status;
    }

    /**
     * 当前登录的账号，显示名，可能为用户真实姓名
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 当前登录的账号，显示名，可能为用户真实姓名
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Exposes CREATOR through a getter, so bean-style tooling can reach the static creator.
     */
    public static Creator<LoginBean> getCREATOR() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads accesstoken, graytoken, is_activated, pid
        // and so on in this exact sequence. It does not follow field declaration order.
        dest.writeString(this.accesstoken);
        dest.writeString(this.graytoken);
        // Booleans are written as one byte, 1 or 0, and read back as "nonzero means true".
        dest.writeByte(this.is_activated ? (byte) 1 : (byte) 0);
        dest.writeString(this.pid);
        dest.writeString(this.accredit_status);
        dest.writeString(this.company_no);
        dest.writeString(this.name);
        dest.writeByte(this.is_hr ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_employee ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name, so null hrInfo or employeeInfo survive the round
        // trip as null.
        dest.writeParcelable(this.hrInfo, flags);
        dest.writeParcelable(this.employeeInfo, flags);
    }

    public LoginBean(Parcel in) {
        this.accesstoken = in.readString();
        this.graytoken = in.readString();
        this.is_activated = in.readByte() != 0;
        this.pid = in.readString();
        this.accredit_status = in.readString();
        this.company_no = in.readString();
        this.name = in.readString();
        this.is_hr = in.readByte() != 0;
        this.is_employee = in.readByte() != 0;
        // The class loader of each nested type is passed so the framework can resolve that class
        // when unparcelling.
        this.hrInfo = (HrInfo) in.readParcelable(HrInfo.class.getClassLoader());
        this.employeeInfo = (EmployeeInfo) in.readParcelable(EmployeeInfo.class.getClassLoader());
    }

    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel source) {
            return new LoginBean(source);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };

    public HrInfo getHrInfo() {
        return hrInfo;
    }

    public void setHrInfo(HrInfo hrInfo) {
        this.hrInfo = hrInfo;
    }

    public EmployeeInfo getEmployeeInfo() {
        return employeeInfo;
    }

    public void setEmployeeInfo(EmployeeInfo employeeInfo) {
        this.employeeInfo = employeeInfo;
    }

}
