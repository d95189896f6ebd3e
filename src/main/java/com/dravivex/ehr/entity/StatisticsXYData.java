package com.dravivex.ehr.entity;

import com.google.gson.JsonArray;

/**
 * One axis or series of a statistics chart: its key in the server data and its values.
 */
public class StatisticsXYData {
    public String key;
    public JsonArray data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The key names the series, so it is also the label shown in the legend.
     */
    public String getLabel() {
        return key;
    }

    public JsonArray getData() {
        return data;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }
}
