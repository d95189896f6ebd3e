package com.dravivex.train.analytics;

import android.app.Application;
import android.util.Log;

import com.dravivex.train.analytics.config.AConfigOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Analytics recorder. Events are kept on the device only (the latest MAX_EVENTS, in memory, and
 * in the debug log when debug is on); nothing is sent anywhere.
 */
public class AnalyticsDataApi {
    public static final AnalyticsDataApi INSTANCE = new AnalyticsDataApi();

    private static final int MAX_EVENTS = 500;

    private AConfigOptions options;
    private final LinkedList<Map<String, Object>> events = new LinkedList<>();

    private AnalyticsDataApi() {
    }

    public synchronized void startWithConfigOptions(Application application, AConfigOptions options) {
        this.options = options;
    }

    /** Records one event with the project, resolution and whether a user is logged in. */
    public synchronized void record(Map<String, Object> event) {
        if (options == null) {
            return;
        }
        Map<String, Object> entry = new HashMap<>(event);
        entry.put("time", System.currentTimeMillis());
        entry.put("project", options.getProject());
        entry.put("resolution", options.getResolutionRatio());
        String token = options.getOnGetToken() != null ? options.getOnGetToken().getToken() : null;
        entry.put("logged_in", token != null && !token.isEmpty());
        events.addLast(entry);
        while (events.size() > MAX_EVENTS) {
            events.removeFirst();
        }
        if (options.isDebug()) {
            Log.d("Analytics", entry.toString());
        }
    }

    /** The recorded events, oldest first. */
    public synchronized List<Map<String, Object>> getEvents() {
        return new ArrayList<>(events);
    }
}
