// Stand-in for the Thrio router's com.hellobike.flutter.thrio.navigator.ThrioFlutterActivity (not
// served): the activity that hosts Flutter pages. There is no Flutter engine here, so it shows
// nothing.
package com.hellobike.flutter.thrio.navigator;

import android.app.Activity;

public class ThrioFlutterActivity extends Activity {
}
