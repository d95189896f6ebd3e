/*
 * Holds one user's profile as read from JSON, where the SerializedName annotations map snake_case
 * keys onto camelCase fields. Several values that are numbers in meaning are stored as strings and
 * converted by their getters, with a fixed default when the string is empty; the matching setters
 * turn ints and longs back into decimal strings. The class implements Parcelable so it can be
 * passed between Android components: writeToParcel and the Parcel constructor handle the same
 * fields in the same order, with company nested as its own Parcelable. The nested Wechat type
 * carries a bind flag and a nickname and is parcelled the same way.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 *
 */
public class UserInfo implements Parcelable {

    public String qq;                    //qq
    public String account;               //帐号
    @SerializedName("is_mail_verified")
    public String isMailVerified;        //邮箱是否验证
    public String source;                //用户来源
    @SerializedName("city_id")
    public String cityId;                //所在城市ID
    public CompanyInfo company;          //所在公司信息
    public String pid;                   //员工ID
    @SerializedName("is_phone_verified")
    public String isPhoneVerified;       //手机是否验证
    @SerializedName("company_user_type")
    public String companyUserType;       //公司职员类别，默认 1
    public String sex;                   //性别
    @SerializedName("is_activated")
    public boolean isActivated;          //是否激活
    public String avatar;                //头像
    @SerializedName("town_id")
    public String townId;                //所在乡町ID
    @SerializedName("online_last_dt")
    public String onlineLastDate;        //最后在线时间
    public String mobile;                //手机
    @SerializedName("show_qq")
    public boolean showQq;               //显示qq
    @SerializedName("province_id")
    public String provinceId;            //所在省级ID
    public String nickname;              //昵称
    public String email;                 //邮箱
    public String name;                  //姓名
    public Wechat wechat;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCityId() {
        return cityId;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public int getCompanyUserType() {
        // Null or empty gives 1; otherwise the text is parsed, so "3" gives 3, and non-numeric
        // text throws NumberFormatException.
        return TextUtils.isEmpty(companyUserType) ? 1:Integer.parseInt(companyUserType);
    }

    public String getEmail() {
        return email;
    }

    public int getIsMailVerified() {
        // Null or empty gives -11111, otherwise the parsed int; getIsPhoneVerified, getSex and
        // getSource follow the same rule.
        return TextUtils.isEmpty(isMailVerified) ? -11111:Integer.parseInt(isMailVerified);
    }

    public int getIsPhoneVerified() {
        return TextUtils.isEmpty(isPhoneVerified) ? -11111:Integer.parseInt(isPhoneVerified);
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public long getOnlineLastDate() {
        // Parsed as a long, so a value such as "12345678901" that does not fit in an int still
        // works; null or empty gives 0.
        return TextUtils.isEmpty(onlineLastDate) ? 0: Long.parseLong(onlineLastDate);
    }

    public String getPid() {
        return pid;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getQq() {
        return qq;
    }

    public int getSex() {
        return TextUtils.isEmpty(sex) ? -11111:Integer.parseInt(sex);
    }

    public int getSource() {
        return TextUtils.isEmpty(source) ? -11111:Integer.parseInt(source);
    }

    public String getTownId() {
        return townId;
    }

    public Wechat getWechat() {
        return wechat;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public boolean isShowQq() {
        return showQq;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Older models name the avatar avatar_url.
     */
    public void setAvatar_url(String avatarUrl) {
        // Writes the same field as setAvatar, so whichever of the two runs last sets the avatar.
        this.avatar = avatarUrl;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public void setCompanyUserType(String companyUserType) {
        this.companyUserType = companyUserType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsMailVerified(int isMailVerified) {
        // Stored as decimal text so the getter round-trips: setIsMailVerified(1) stores "1" and
        // getIsMailVerified then returns 1.
        this.isMailVerified = isMailVerified+"";
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified+"";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineLastDate(long onlineLastDate) {
        // Stored as text; getOnlineLastDate parses it back to the same long.
        this.onlineLastDate = onlineLastDate+"";
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Older models name the user id uid.
     */
    public void setUid(String uid) {
        // Fills pid, so getPid returns the value passed here.
        this.pid = uid;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSex(int sex) {
        this.sex = sex+"";
    }

    public void setShowQq(boolean showQq) {
        this.showQq = showQq;
    }

    public void setSource(int source) {
        this.source = source+"";
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setWechat(Wechat wechat) {
        this.wechat = wechat;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in UserInfo(Parcel); Parcel has no field
        // names, so moving one line shifts every value read after it.
        dest.writeString(this.qq);
        dest.writeString(this.account);
        dest.writeString(this.isMailVerified);
        dest.writeString(this.source);
        dest.writeString(this.cityId);
        // The nested CompanyInfo is written with its own writeToParcel and passed the same flags.
        dest.writeParcelable(this.company, flags);
        dest.writeString(this.pid);
        dest.writeString(this.isPhoneVerified);
        dest.writeString(this.companyUserType);
        dest.writeString(this.sex);
        // Booleans go out as one byte, 1 or 0, and are read back as "non-zero means true".
        dest.writeByte(this.isActivated ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatar);
        dest.writeString(this.townId);
        dest.writeString(this.onlineLastDate);
        dest.writeString(this.mobile);
        dest.writeByte(this.showQq ? (byte) 1 : (byte) 0);
        dest.writeString(this.provinceId);
        dest.writeString(this.nickname);
        dest.writeString(this.email);
        dest.writeString(this.name);
    }

    public UserInfo() {
    }

    public UserInfo(Parcel in) {
        // Reads in exactly the order writeToParcel wrote.
        this.qq = in.readString();
        this.account = in.readString();
        this.isMailVerified = in.readString();
        this.source = in.readString();
        this.cityId = in.readString();
        // CompanyInfo's class loader lets the parcel create the nested object; a null company is
        // written and read back as null.
        this.company = in.readParcelable(CompanyInfo.class.getClassLoader());
        this.pid = in.readString();
        this.isPhoneVerified = in.readString();
        this.companyUserType = in.readString();
        this.sex = in.readString();
        this.isActivated = in.readByte() != 0;
        this.avatar = in.readString();
        this.townId = in.readString();
        this.onlineLastDate = in.readString();
        this.mobile = in.readString();
        this.showQq = in.readByte() != 0;
        this.provinceId = in.readString();
        this.nickname = in.readString();
        this.email = in.readString();
        this.name = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild UserInfo objects and arrays from a
     * parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * WeChat link state for the user; the JSON key "nickname" fills nickName.
     */
    public static class Wechat implements Parcelable {
        @SerializedName("is_bind")
        public boolean isBind;
        @SerializedName("nickname")
        public String nickName;

        public String getNickName() {
            return nickName;
        }

        public boolean isBind() {
            return isBind;
        }

        public void setBind(boolean bind) {
            isBind = bind;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Wechat() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // nickName first, then the bind byte; the Parcel constructor below reads them in that
            // order.
            dest.writeString(this.nickName);
            dest.writeByte(this.isBind ? (byte) 1 : (byte) 0);
        }

        public Wechat(Parcel in) {
            this.nickName = in.readString();
            this.isBind = in.readByte() != 0;
        }

        public static final Creator<Wechat> CREATOR = new Creator<Wechat>() {
            @Override
            public Wechat createFromParcel(Parcel source) {
                return new Wechat(source);
            }

            @Override
            public Wechat[] newArray(int size) {
                return new Wechat[size];
            }
        };
    }
}
