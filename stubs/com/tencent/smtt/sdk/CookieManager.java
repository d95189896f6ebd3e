// Stand-in for Tencent X5 (TBS)'s com.tencent.smtt.sdk.CookieManager (vendor SDK, not served).
// The X5 browser engine is not here; this keeps the cookies set for each host in memory and
// hands them back as one "name=value; name2=value2" header.
package com.tencent.smtt.sdk;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();
    private final Map<String, Map<String, String>> cookies = new HashMap<>();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCookie(String url, String value) {
        String host = Uri.parse(url).getHost();
        int end = value.indexOf(';');
        String pair = (end < 0 ? value : value.substring(0, end)).trim();
        int eq = pair.indexOf('=');
        if (host == null || eq <= 0) {
            return;
        }
        Map<String, String> forHost = cookies.get(host);
        if (forHost == null) {
            forHost = new LinkedHashMap<>();
            cookies.put(host, forHost);
        }
        forHost.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
    }

    public synchronized String getCookie(String url) {
        Map<String, String> forHost = cookies.get(Uri.parse(url).getHost());
        if (forHost == null || forHost.isEmpty()) {
            return null;
        }
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> cookie : forHost.entrySet()) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }
}
