/*
 * Reads share settings out of one JSON response string through JsonUtils. The response is expected
 * to have one section per share channel, whose keys are the TYPE constants, plus a common section.
 * Each static method takes the raw result string, picks a section by key, and parses or reads from
 * it.
 */
package com.dravivex.ehr.entity;

import app.util3.JsonUtils;

/**
 * description: 分享相关信息
 */
public class ShareInfo {

    /**
     * These constants are the section keys in the response. getShareFriend uses TYPE_WECHAT
     * directly, and callers pass any of them as the type argument of getTitle and getDesc.
     */
    public static final String TYPE_WECHAT = "wx_friends";
    public static final String TYPE_QQ = "qq_friends";
    public static final String TYPE_LINK = "copy_link";


    /**
     * 获取公共信息
     *
     * @param result 接口返回的数据
     * @return {@link ShareCommons}
     */
    public static ShareCommons getShareCommons(String result) {
        return JsonUtils.parseObject(result, "common", ShareCommons.class);
    }

    /**
     * 获取微信好友分享信息
     *
     * @param result 接口返回的数据
     * @return {@link ShareFriend}
     */
    public static ShareFriend getShareFriend(String result) {
        return JsonUtils.parseObject(result, ShareInfo.TYPE_WECHAT, ShareFriend.class);
    }

    /**
     * Two-step lookup: first the section string for type, then the email_title value inside that
     * section.
     */
    public static String getTitle(String type, String result) {
        String s = JsonUtils.getDataStr(result, type);
        return JsonUtils.getDataStr(s, "email_title");
    }

    /**
     * Same two-step lookup as getTitle, but reads the desc value from the chosen section.
     */
    public static String getDesc(String type, String result) {

        String s = JsonUtils.getDataStr(result, type);
        return JsonUtils.getDataStr(s, "desc");

    }

}
