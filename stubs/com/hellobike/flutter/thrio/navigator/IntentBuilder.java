// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.IntentBuilder (not
// served): names the native activity that a route path opens.
package com.hellobike.flutter.thrio.navigator;

import android.app.Activity;

public interface IntentBuilder {
    Class<? extends Activity> getActivityClz();
}
