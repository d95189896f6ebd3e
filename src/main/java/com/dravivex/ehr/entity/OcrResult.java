/*
 * Receives an ID card OCR response: Gson maps the "idcard_"-prefixed keys to address, gender,
 * birthday, number, ethnic and name, while confidence and tag keep their own names. The class
 * offers getters only, so values come from Gson alone, and a key missing from the response leaves
 * its string null and confidence at 0.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 七牛  OCR 识别  接口返回字段
 */
public class OcrResult {

    @SerializedName("idcard_address")
    public String address;
    @SerializedName("idcard_gender")
    public String gender;
    public int confidence;
    @SerializedName("idcard_birthday")
    public String birthday;
    public String tag;
    @SerializedName("idcard_number")
    public String number;
    @SerializedName("idcard_ethnic")
    public String ethnic;
    @SerializedName("idcard_name")
    public String name;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getConfidence() {
        return confidence;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getTag() {
        return tag;
    }
}
