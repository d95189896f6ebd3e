package com.dravivex.train.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a click or page event of a page in the local analytics log.
 */
public class DataAutoTrackHelper {

    public static void trackEvent(String pageRoute, Map<String, Object> params, String section, String className, String label) {
        Map<String, Object> event = new HashMap<>();
        event.put("page", pageRoute);
        event.put("section", section);
        event.put("class", className);
        if (label != null) {
            event.put("label", label);
        }
        if (params != null) {
            event.put("params", new HashMap<>(params));
        }
        AnalyticsDataApi.INSTANCE.record(event);
    }
}
