/*
 * Serializable holder for a bank card's bank name, card number and image path, filled through the
 * three-argument constructor or the setters.
 */
package com.dravivex.ehr.entity;

import java.io.Serializable;

public class BankCard implements Serializable {

    /**
     * All three fields are public, so code can also read and write them directly, bypassing the
     * accessors.
     */
    public String bankName;//银行名称
    public String cardNumber;//卡号
    public String picPath;//图片path

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public BankCard() {
    }

    public BankCard(String bankName, String cardNumber, String picPath) {
        this.bankName = bankName;
        this.cardNumber = cardNumber;
        this.picPath = picPath;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
