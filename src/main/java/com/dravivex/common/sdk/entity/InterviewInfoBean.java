/*
 * Holds one interview notice's contact person, phone and location (province, city and district ids
 * and names plus an address) and makes it a Parcelable so Android can pass it between components.
 * writeToParcel and the Parcel constructor must move the ten fields in the same order and with
 * matching types, and CREATOR calls that constructor when the system rebuilds an instance.
 */
package com.dravivex.common.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InterviewInfoBean implements Parcelable {
    /**
     * id : 2
     * province_id : 23
     * province_name : 广东
     * city_id : 45
     * city_name : 广州
     * town_id : 12
     * town_name : 天河
     */

    public String id;
    public String linkman;
    public String linkman_mobile;
    /**
     * The ids are primitive ints, so an id that is never set stays 0 rather than null.
     */
    public int province_id;
    public String province_name;
    public int city_id;
    public String city_name;
    public int town_id;
    public String town_name;
    public String address;

    /**
     * 地址
     * @return
     */
    public String getAddress() {
        return address;
    }

    public int getCity_id() {
        return city_id;
    }
    /**
     * 城市名称
     * @return
     */
    public String getCity_name() {
        return city_name;
    }

    /**
     * 面试通知id
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * 联系人
     * @return
     */
    public String getLinkman() {
        return linkman;
    }

    /**
     * 联系人手机号
     * @return
     */
    public String getLinkman_mobile() {
        return linkman_mobile;
    }

    public int getProvince_id() {
        return province_id;
    }

    /**
     * 省份名称
     * @return
     */
    public String getProvince_name() {
        return province_name;
    }

    public int getTown_id() {
        return town_id;
    }
    /**
     * 区县
     * @return
     */
    public String getTown_name() {
        return town_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkman_mobile(String linkman_mobile) {
        this.linkman_mobile = linkman_mobile;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setTown_id(int town_id) {
        this.town_id = town_id;
    }

    public void setTown_name(String town_name) {
        this.town_name = town_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. A Parcel stores values without names, so any reorder,
        // insertion or type change must be copied exactly into the Parcel constructor, or every
        // later field is read from the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.linkman);
        dest.writeString(this.linkman_mobile);
        // Written with writeInt, so the constructor must read it with readInt in the same
        // position; a string here would shift every field after it.
        dest.writeInt(this.province_id);
        dest.writeString(this.province_name);
        dest.writeInt(this.city_id);
        dest.writeString(this.city_name);
        dest.writeInt(this.town_id);
        dest.writeString(this.town_name);
        dest.writeString(this.address);
    }

    public InterviewInfoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A null string survives the round trip
     * because writeString records null and readString returns it.
     */
    public InterviewInfoBean(Parcel in) {
        this.id = in.readString();
        this.linkman = in.readString();
        this.linkman_mobile = in.readString();
        this.province_id = in.readInt();
        this.province_name = in.readString();
        this.city_id = in.readInt();
        this.city_name = in.readString();
        this.town_id = in.readInt();
        this.town_name = in.readString();
        this.address = in.readString();
    }

    /**
     * Android looks up this field by name to unparcel the class, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<InterviewInfoBean> CREATOR = new Parcelable.Creator<InterviewInfoBean>() {
        @Override
        public InterviewInfoBean createFromParcel(Parcel source) {
            return new InterviewInfoBean(source);
        }

        @Override
        public InterviewInfoBean[] newArray(int size) {
            return new InterviewInfoBean[size];
        }
    };
}
