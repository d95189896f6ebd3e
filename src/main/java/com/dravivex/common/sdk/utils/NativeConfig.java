/*
 * Holds app configuration strings for enterprise messaging, social login, push, analytics and
 * registration in public fields, each with a plain getter. Loading the class loads the native
 * library, and every new instance calls the native callNative. No Java code here assigns the
 * fields, so their values come only from that native call or from direct writes.
 */
package com.dravivex.common.sdk.utils;

import java.io.Serializable;

public class NativeConfig implements Serializable {

    static {
        //这就是你so的名字
        System.loadLibrary("nativeconfig-lib");
    }
    /**
     * Deserialization skips this constructor, so a deserialized copy never calls callNative and
     * keeps only the serialized field values.
     */
    public NativeConfig() {
        callNative();
    }

    /**
     * Links against the library loaded in the static block; if that load fails, the class never
     * initializes and no instance is built.
     */
    public native void callNative();

    public String wwAppId;//企业微信团队ID
    public String wwAppSchema;//企业微信schema
    public String wwAppAgentid;//企业微信agentid

    public String wxAppID;//微信APPID
    public String qqAppID;//QQAPPID
    public String sha1ID;//sha1ID

    public String miPushID;//小米推送的ID
    public String miPushKey;//小米推送的key
    /**
     * A second push ID and key pair, held apart from the first pair.
     */
    public String miPushID2;//小米推送的ID
    public String miPushKey2;//小米推送的key
    public String tdId;

    /**
     * 一键登录的ID
     */
    public String oneClickLoginId;
    /**
     * 新注册的企业的编号
     */
    public String registUserEnterpriseNo;

    public String getWwAppId() {
        return wwAppId;
    }

    public String getWwAppSchema() {
        return wwAppSchema;
    }

    public String getWwAppAgentid() {
        return wwAppAgentid;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public String getQqAppID() {
        return qqAppID;
    }

    public String getSha1ID() {
        return sha1ID;
    }

    public String getMiPushID() {
        return miPushID;
    }

    public String getMiPushKey() {
        return miPushKey;
    }

    public String getMiPushID2() {
        return miPushID2;
    }

    public String getMiPushKey2() {
        return miPushKey2;
    }

    public String getTdId() {
        return tdId;
    }

    public String getOneClickLoginId() {
        return oneClickLoginId;
    }

    public String getRegistUserEnterpriseNo() {
        return registUserEnterpriseNo;
    }
}
