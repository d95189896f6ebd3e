package com.dravivex.ehr.entity;

/**
 * Outcome of a request that returns no data: whether it succeeded, and the message to show.
 */
public class SimpleResultModel {
    public final boolean succeed;
    public final String msg;

    public SimpleResultModel(boolean succeed, String msg) {
        this.succeed = succeed;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getMsg() {
        return msg;
    }
}
