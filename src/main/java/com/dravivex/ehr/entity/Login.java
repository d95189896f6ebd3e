/*
 * Holds the account data returned by a successful login, filled by Gson from JSON keys such as
 * "accesstoken" and "company_no", and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor work as a pair: they must write and read the seven
 * fields in the same order, accessToken through pid and then isActivated. Only pid has a setter;
 * the other fields are filled by Gson or by the Parcel constructor.
 */
package com.dravivex.ehr.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 登录成功返回数据结构
 */

public class Login implements Parcelable {
    @SerializedName("accesstoken")
    public String accessToken;
    @SerializedName("company_no")
    public String companyNo;
    @SerializedName("accredit_status")
    public String accreditStatus;
    public String name;
    @SerializedName("graytoken")
    public String grayToken;
    @SerializedName("is_activated")
    public boolean isActivated;
    public String pid;

    /**
     * Empty constructor for Gson and for callers that build an instance directly; all strings
     * start null and isActivated starts false.
     */
    public Login() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccreditStatus() {
        return accreditStatus;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getGrayToken() {
        return grayToken;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Android looks up this static CREATOR to rebuild Login objects from a Parcel;
     * createFromParcel delegates to the Parcel constructor below.
     */
    public static final Parcelable.Creator<Login> CREATOR = new Parcelable.Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel in) {
            return new Login(in);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.accreditStatus);
        dest.writeString(this.companyNo);
        dest.writeString(this.grayToken);
        dest.writeString(this.name);
        dest.writeString(this.pid);
        // The flag is written as an int, 1 for true and 0 for false; the constructor maps any
        // non-zero value back to true.
        dest.writeInt(this.isActivated ? 1 : 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value into the wrong field.
     */
    public Login(Parcel in) {
        this.accessToken = in.readString();
        this.accreditStatus = in.readString();
        this.companyNo = in.readString();
        this.grayToken = in.readString();
        this.name = in.readString();
        this.pid = in.readString();
        this.isActivated = in.readInt() != 0;
    }
}
