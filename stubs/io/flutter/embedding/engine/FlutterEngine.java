// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine (Flutter's own
// repository, not served). No Dart VM runs here: the engine only carries the Dart executor on
// which the app registers its method channels.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
