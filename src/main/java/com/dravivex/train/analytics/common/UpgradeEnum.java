package com.dravivex.train.analytics.common;

/**
 * The places in the app that offer the upgrade to the enterprise version; the upgrade event
 * reports which one the user came from.
 */
public enum UpgradeEnum {
    APP_STATISTICAL_ANALYSIS;

    /**
     * @return the key of this entry point as the upgrade event reports it
     */
    public String getUpgradeNum() {
        return name();
    }
}
