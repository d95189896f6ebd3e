package com.dravivex.common.sdk.event;

/**
 * Result of a WeChat action (login authorization, share), keyed by code; data carries the
 * authorization code where there is one.
 */
public class WechatEvent {
    private final int code;
    private final String data;

    public WechatEvent(int code) {
        this(code, null);
    }

    public WechatEvent(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
