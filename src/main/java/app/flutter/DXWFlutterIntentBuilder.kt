package app.flutter

import com.hellobike.flutter.thrio.navigator.FlutterIntentBuilder

/**
 * Opens the app's Flutter routes in the router's Flutter host activity.
 */
object DXWFlutterIntentBuilder : FlutterIntentBuilder()
