/*
 * Holds two maintenance page URLs, one for desktop and one for the app, taken from a JSON object
 * whose two keys match the field names.
 */
package com.dravivex.common.sdk.entity;

public class MaintainBean {
//    {"pc_url":"<string>","app_url":"<string>"}

    public String pc_url;
    public String app_url;

    /**
     * 维护页Url
     * @return
     */
    public String getApp_url() {
        return app_url;
    }

    public String getPc_url() {
        return pc_url;
    }

    /**
     * 维护页Url
     * @param app_url
     */
    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }
}
