package com.dravivex.train.analytics.base;

import java.util.Map;

/**
 * A page that is tracked by the analytics: its route, whether page views are recorded
 * automatically, and the extra values recorded with it.
 */
public interface IAnalytics {

    String pageRoute();

    default boolean autoTrackPage() {
        return true;
    }

    default Map<String, Object> parameter() {
        return null;
    }
}
