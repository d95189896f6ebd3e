// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.PageObservers (not
// served): the page observers registered by the app.
package com.hellobike.flutter.thrio.navigator;

import com.hellobike.flutter.thrio.registry.RegistrySet;

public final class PageObservers {
    public static final RegistrySet<PageObserver> observers = new RegistrySet<>();

    private PageObservers() {
    }
}
