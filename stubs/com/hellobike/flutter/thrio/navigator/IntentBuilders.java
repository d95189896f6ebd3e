// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.IntentBuilders (not
// served): the route paths registered by the app and the builder of the Flutter host activity.
package com.hellobike.flutter.thrio.navigator;

import com.hellobike.flutter.thrio.registry.RegistryMap;

public final class IntentBuilders {
    public static final RegistryMap<String, IntentBuilder> intentBuilders = new RegistryMap<>();
    public static FlutterIntentBuilder flutterIntentBuilder;

    private IntentBuilders() {
    }
}
