/*
 * Carries an action name and its info text as a pair. The constructor sets both, and the setters
 * can replace either later.
 */
package com.dravivex.ehr.entity;

/**
 * web发送到App端的结构体
 */
public class WebData {
    public String action;
    public String info;

    public WebData(String action, String info) {
        this.action = action;
        this.info = info;
    }

    public String getAction() {
        return action;
    }

    public String getInfo() {
        return info;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
