package com.dravivex.ehr.entity;

/**
 * App端回传给web的结构体: the action the web asked for, the type of info ("json") and the info
 * itself as a string, named like {@link WebData}.
 */
public class WebH5ApiData {
    public String action;
    public String type;
    public String info;

    public WebH5ApiData(String action, String type, String info) {
        this.action = action;
        this.type = type;
        this.info = info;
    }
}
