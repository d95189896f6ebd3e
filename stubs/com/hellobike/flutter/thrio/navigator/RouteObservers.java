// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.RouteObservers (not
// served): the route observers registered by the app.
package com.hellobike.flutter.thrio.navigator;

import com.hellobike.flutter.thrio.registry.RegistrySet;

public final class RouteObservers {
    public static final RegistrySet<RouteObserver> observers = new RegistrySet<>();

    private RouteObservers() {
    }
}
