// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.PageObserver (not served):
// a page observer the app may register; with no Flutter pages, none is notified.
package com.hellobike.flutter.thrio.navigator;

public interface PageObserver {
}
