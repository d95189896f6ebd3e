/*
 * Holds a verification-code response: the is_captcha and is_verified flags, a verified_token
 * string, and a captcha value with its hashkey. Gson annotations map only verified_token and
 * hashkey; the other fields use their own names as keys.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class VerificationCodeBean {


    /**
     * Has no annotation, so its JSON key is the field name is_captcha, and the getter built from
     * that name is isIs_captcha.
     */
    public boolean is_captcha;

    public boolean is_verified;
    @SerializedName("verified_token")
    public String verifiedToken;

    public String captcha;
    /**
     * The JSON key is the all-lowercase hashkey, while the field is the camelCase hashKey.
     */
    @SerializedName("hashkey")
    public String hashKey;

    public String getCaptcha() {
        return captcha;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getVerifiedToken() {
        return verifiedToken;
    }

    public boolean isIs_captcha() {
        return is_captcha;
    }

    public boolean isIs_verified() {
        return is_verified;
    }


    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setIs_captcha(boolean is_captcha) {
        this.is_captcha = is_captcha;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setVerifiedToken(String verifiedToken) {
        this.verifiedToken = verifiedToken;
    }

}
