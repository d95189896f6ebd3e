// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.FlutterIntentBuilder (not
// served): the builder for the activity that hosts Flutter pages, ThrioFlutterActivity unless an
// app subclass names another.
package com.hellobike.flutter.thrio.navigator;

import android.app.Activity;

public class FlutterIntentBuilder implements IntentBuilder {
    @Override
    public Class<? extends Activity> getActivityClz() {
        return ThrioFlutterActivity.class;
    }
}
