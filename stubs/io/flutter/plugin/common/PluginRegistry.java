// Stand-in for Flutter's io.flutter.plugin.common.PluginRegistry (not served): only the v1
// Registrar type that a plugin's static registerWith takes.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
    }
}
