/*
 * Holds a user's WeChat binding flag and nickname, read from the JSON keys is_bind and nickname.
 */
package com.dravivex.ehr.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wechat implements Serializable { //微信相关信息
    @SerializedName("is_bind")
    boolean isBind;//是否绑定
    /**
     * Gson matches names case-sensitively, so the annotation is what ties "nickname" to nickName.
     */
    @SerializedName("nickname")
    String nickName;//昵称


    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
