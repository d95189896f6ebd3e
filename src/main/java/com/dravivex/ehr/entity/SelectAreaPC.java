/*
 * Holds a chosen province, city and district, each as an id and a name, and formats them for
 * display or as joined ids. It implements Parcelable so it can travel in Android Intents and
 * Bundles: writeToParcel writes six strings, the Parcel constructor reads them back in the same
 * order, and CREATOR connects the two for the framework.
 */
package com.dravivex.ehr.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SelectAreaPC implements Parcelable {

    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * Joins the three ids with the given separator. For example, ids 11, 1101 and 110101 with ","
     * give "11,1101,110101"; a null id appears as the text "null".
     */
    public String getPCNId(String add) {
        return provinceId + add + cityId + add + districtId;
    }

    /**
     * Same joining as getPCNId, but over the names. A null name also turns into "null".
     */
    public String getPCNLabel(String add) {
        return provinceName + add + cityName + add + districtName;
    }

    /**
     * 省市区显示名称，市与省同名时只显示一次
     *
     * @return string
     */
    public String getPCName() {
        // An empty or null city returns provinceName alone, which may itself be null; the district
        // is ignored in that case.
        if (TextUtils.isEmpty(cityName)) {
            return provinceName;
        } else {

            String str = "";
            // When city and province names match, only the city is kept. No space is added before
            // the district, so city "A" with district "D" gives "AD".
            if (cityName.equals(provinceName)) {
                str = cityName;
            } else {
                // With different names, province "P", city "C" and district "D" give "P C D". With
                // no district the result keeps a trailing space, "P C ".
                str = provinceName + " " + cityName + " ";
            }
            if (!TextUtils.isEmpty(districtName)) {

                str += districtName;
            }
            return str;
        }
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictId(String districtDd) {
        this.districtId = districtDd;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings carry no keys, so the read order in the Parcel constructor must match
        // this write order exactly: cityName, cityId, provinceName, provinceId, districtId,
        // districtName.
        dest.writeString(this.cityName);
        dest.writeString(this.cityId);
        dest.writeString(this.provinceName);
        dest.writeString(this.provinceId);
        dest.writeString(this.districtId);
        dest.writeString(this.districtName);
    }

    public SelectAreaPC() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Swapping any two reads silently
     * swaps values, for example a name would land in an id field.
     */
    public SelectAreaPC(Parcel in) {
        this.cityName = in.readString();
        this.cityId = in.readString();
        this.provinceName = in.readString();
        this.provinceId = in.readString();
        this.districtId = in.readString();
        this.districtName = in.readString();
    }

    /**
     * The Android Parcelable contract requires this static CREATOR. The framework calls
     * createFromParcel to rebuild an instance through the Parcel constructor and newArray to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<SelectAreaPC> CREATOR = new Parcelable.Creator<SelectAreaPC>() {
        @Override
        public SelectAreaPC createFromParcel(Parcel source) {
            return new SelectAreaPC(source);
        }

        @Override
        public SelectAreaPC[] newArray(int size) {
            return new SelectAreaPC[size];
        }
    };
}
