/*
 * Wraps an OCR result as either an identity card, a bank card or a raw engine result. Each
 * constructor sets only its own field(s) and leaves the others null, so a receiver checks which
 * one is non-null.
 */
package com.dravivex.ehr.event;

import com.dravivex.ehr.entity.BankCard;
import com.dravivex.ehr.entity.IdentityCard;

import dalravex.exocrengine.EXIDCardResult;

public class OcrResultEvent {

    public IdentityCard identityCard;
    public BankCard bankCard;
    public EXIDCardResult originalData;

    public BankCard getBankCard() {
        return bankCard;
    }

    public IdentityCard getIdentityCard() {
        return identityCard;
    }

    public EXIDCardResult getOriginalData() {
        return originalData;
    }

    /**
     * Replacing the raw result here does not rebuild identityCard; the two can then disagree.
     */
    public void setOriginalData(EXIDCardResult originalData) {
        this.originalData = originalData;
    }

    public OcrResultEvent(IdentityCard identityCard) {
        this.identityCard = identityCard;
    }

    public OcrResultEvent(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    /**
     * Keeps the raw result and also builds an IdentityCard from it by copying d to name, e to sex,
     * c to idNumber, h to birthday, g to nation and f to address. A null argument throws
     * NullPointerException at the first field read.
     */
    public OcrResultEvent(EXIDCardResult originalData) {
        this.originalData = originalData;
        IdentityCard card = new IdentityCard();
        card.name = originalData.d;
        card.sex = originalData.e;
        card.idNumber = originalData.c;
        card.birthday = originalData.h;
        card.nation = originalData.g;
        card.address = originalData.f;
        this.identityCard = card;
    }
}
