// Stand-in for Flutter's io.flutter.embedding.engine.plugins.FlutterPlugin (not served): a plugin
// is told when it is attached to and detached from an engine.
package io.flutter.embedding.engine.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final FlutterEngine engine;

        public FlutterPluginBinding(FlutterEngine engine) {
            this.engine = engine;
        }

        public FlutterEngine getFlutterEngine() {
            return engine;
        }
    }
}
