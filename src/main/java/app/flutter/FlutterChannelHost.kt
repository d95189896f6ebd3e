/*
 * Registers the method channel served by FlutterMethodHandler and holds two identifiers that its
 * analytics events send.
 */
package app.flutter

import io.flutter.embedding.engine.FlutterEngine
import java.util.Random
import io.flutter.plugin.common.MethodChannel
import storage.KeyValueStore

object FlutterChannelHost {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor, channelName)
                .setMethodCallHandler(FlutterMethodHandler)
    }

    const val channelName = "ehr/flutter_channel"

    /**
     * Set once, on first use of the object, and fixed for the rest of the process; the random
     * suffix is 0 to 9.
     */
    val requestId = component.AppComponentHolder.encodeToMD5(System.currentTimeMillis().toString() + ":" + Random().nextInt(10))

    val requestUid = component.AppComponentHolder.encodeToMD5(KeyValueStore.CacheStore.decodeString("access_token"))

}
