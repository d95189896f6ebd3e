// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.RouteObserver (not
// served): a route observer the app may register; with no Flutter routes, none is notified.
package com.hellobike.flutter.thrio.navigator;

public interface RouteObserver {
}
