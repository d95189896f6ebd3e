package com.dravivex.ehr.db.config;

/**
 * One key/value setting, persisted by ConfigDao in the CONFIG table; key is the row key.
 */
public class Config {

    public String key;

    public String value;

    public Config(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Config() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
