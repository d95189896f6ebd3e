// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (not served): where method
// channels register their handlers.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
