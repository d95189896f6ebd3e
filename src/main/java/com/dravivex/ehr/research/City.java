/*
 * Describes a city from the server: Gson annotations read its id, service flags and pinyin_lite
 * from snake_case keys. It also serves as an entry in an alphabetized city list. Rows with
 * viewType 0 are cities, while newAlphabetItem makes rows with viewType 1 that carry only alphabet
 * text. equals treats two entries as the same when they share a nonzero id or matching alphabet
 * text.
 */
package com.dravivex.ehr.research;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * City info
 *
 */

public class City implements Serializable {
    @SerializedName("city_id")
    public int cityId;

    @SerializedName("is_support_calculator")
    public boolean supportCalculator;
    @SerializedName("has_product")
    public boolean hasProduct;
    @SerializedName("is_support_special_service")
    public boolean supportSpecialService;
    @SerializedName("enable_payment")
    public boolean enablePay;
    @SerializedName("is_hot")
    public boolean isHot;
    /**
     * Lite版本
     */
    @SerializedName("is_landing")
    public boolean isLanding;
    @SerializedName("pinyin_lite")
    public String pinyinLite;//接口返回的

    public String pinyin;

    public String name;

    /**
     * Transient, so Java serialization and Gson's default rules skip it; it is set locally, as in
     * newAlphabetItem.
     */
    public transient String alphabet;
    /**
     * Has no annotation, so it maps to the key myPinyin, separate from pinyin and pinyin_lite.
     */
    public String myPinyin;

    /**
     * Also transient and defaults to 0; of the code shown, only newAlphabetItem sets it to 1.
     */
    public transient int viewType = 0;

    /**
     * Leaves cityId at 0, so these rows never match by id in equals and compare only by alphabet.
     */
    public static City newAlphabetItem(String alphabet_text) {
        City city = new City();
        city.setViewType(1);
        city.setAlphabet(alphabet_text);
        return city;
    }

    public boolean isSupportCalculator() {
        return supportCalculator;
    }

    public void setSupportCalculator(boolean supportCalculator) {
        this.supportCalculator = supportCalculator;
    }


    public void setSupportSpecialService(boolean supportSpecialService) {
        this.supportSpecialService = supportSpecialService;
    }

    public boolean isSupportSpecialService() {
        return supportSpecialService;
    }

    public boolean isHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }

    public boolean isEnablePay() {
        return enablePay;
    }

    public void setEnablePay(boolean enablePay) {
        this.enablePay = enablePay;
    }


    public String getMyPinyin() {
        return myPinyin;
    }

    public void setMyPinyin(String myPinyin) {
        this.myPinyin = myPinyin;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getPinyinLite() {
        return pinyinLite;
    }

    public void setPinyinLite(String pinyinLite) {
        this.pinyinLite = pinyinLite;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLanding() {
        return isLanding;
    }

    public void setIsLanding(boolean isLanding) {
        this.isLanding = isLanding;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    @Override
    public boolean equals(Object o) {
        // For null or a non-City argument this falls back to Object.equals, which compares
        // identity and so returns false here.
        if (o == null || !(o instanceof City))
            return super.equals(o);
        City it = (City) o;
        // For example, two cities with cityId 12 are equal whatever their names, and two rows from
        // newAlphabetItem("B"), both with cityId 0, are equal through their alphabet text.
        return (it.getCityId() != 0 && it.getCityId() == getCityId()) || (it.getAlphabet() != null &&
                it.getAlphabet().equals(getAlphabet()));
    }
}
