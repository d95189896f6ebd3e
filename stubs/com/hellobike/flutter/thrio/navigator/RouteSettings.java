// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.RouteSettings (not
// served): the settings of a route as passed to a native page in the intent extra
// "NAVIGATION_ROUTE_SETTINGS" (a map holding "url" and "params").
package com.hellobike.flutter.thrio.navigator;

import java.util.Map;

public class RouteSettings {
    private final String url;
    private final Object params;

    public RouteSettings(String url, Object params) {
        this.url = url;
        this.params = params;
    }

    public static RouteSettings fromArguments(Map<?, ?> arguments) {
        Object url = arguments.get("url");
        return new RouteSettings(url == null ? null : url.toString(), arguments.get("params"));
    }

    public String getUrl() {
        return url;
    }

    public Object getParams() {
        return params;
    }
}
