/*
 * Pairs a boolean check flag with a nested RegisterSetCompanyInfo in token, which carries the
 * tokens, account and company fields; token stays null until it is set or filled in.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.entity;

public class CheckWechatLoginBean {


    public boolean check;
    public RegisterSetCompanyInfo token;

    public RegisterSetCompanyInfo getToken() {
        return token;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setToken(RegisterSetCompanyInfo token) {
        this.token = token;
    }
}
