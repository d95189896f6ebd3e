/*
 * Default methods hand intent builders to the shared IntentBuilders object, so implementers write
 * to one global state.
 */
package flutter.navigation

import com.hellobike.flutter.thrio.navigator.IntentBuilders

import com.hellobike.flutter.thrio.navigator.IntentBuilder
import com.hellobike.flutter.thrio.navigator.FlutterIntentBuilder

/**
 * Flutter页面Intent构造器注册器
 */
interface IntentBuilderRegistry {
  fun registerIntentBuilder(url: String, builder: IntentBuilder) =
      IntentBuilders.intentBuilders.registry(url, builder)

  fun registerIntentBuilders(builders: Map<String, IntentBuilder>) =
      IntentBuilders.intentBuilders.registryAll(builders)

  /**
   * A plain assignment, so a later call replaces the Flutter builder set earlier.
   */
  fun setFlutterIntentBuilder(builder: FlutterIntentBuilder) {
    IntentBuilders.flutterIntentBuilder = builder
  }
}
