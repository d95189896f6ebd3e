/*
 * Holds one push message (id, title, description, jump url, extra data) as a Serializable object,
 * built from a JSON string by the static parser. Two messages count as equal when their
 * description and url match, with the other message's null or empty values read as empty strings.
 */
package com.dravivex.common.sdk.push;

import android.text.TextUtils;

import app.util3.JsonUtils;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 推送信息
 * </pre>
 */
public class PushMessage implements Serializable {
    /** 消息id */
    public String messageId;
    /** 标题 */
    public String title;
    /** 描述 */
    public String desc;
    /** 跳转url */
    public String url;
    /** 额外数据 */
    public String data;

    /**
     * Delegates to JsonUtils to map JSON keys onto the public fields of the same names.
     */
    public static PushMessage getPushPassThroughMessage(String json) {
        return JsonUtils.parseObject(json, PushMessage.class);
    }

    @Override
    public boolean equals(Object obj) {
        // Only the other object's desc and url are normalized to "", while this object's fields
        // are compared as they stand, so a null desc here never equals anything.
        if (obj != null && obj instanceof PushMessage) {
            PushMessage pushMessage = (PushMessage) obj;
            String tDesc = pushMessage.getDesc();
            tDesc = TextUtils.isEmpty(tDesc) ? "" : tDesc;
            String tUrl = pushMessage.getUrl();
            tUrl = TextUtils.isEmpty(tUrl) ? "" : tUrl;
            return tDesc.equals(desc) && tUrl.equals(url);
        }
        // For null or a non-PushMessage, this falls back to Object identity, which returns false.
        return super.equals(obj);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
