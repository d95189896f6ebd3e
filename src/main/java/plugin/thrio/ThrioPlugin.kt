/*
 * A Flutter plugin whose engine attach and detach callbacks only log an info message under TAG; it
 * registers no channels or handlers.
 */
package plugin.thrio

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.PluginRegistry
import app.util2.Logger

class ThrioPlugin : FlutterPlugin {

  override fun onAttachedToEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    Logger.instance.i(TAG, "onAttachedToEngine")
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    Logger.instance.i(TAG, "onDetachedFromEngine")
  }

  companion object {
    const val TAG = "ThrioPlugin"

    /**
     * Static entry point for the registrar-based embedding; its empty body sets nothing up.
     */
    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      // Nothing to register.
    }
  }
}
