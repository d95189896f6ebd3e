// Stand-in for the Thrio router's com.hellobike.flutter.thrio.registry.RegistryMap (not served):
// a map of registered entries.
package com.hellobike.flutter.thrio.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryMap<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    public synchronized void registry(K key, V value) {
        entries.put(key, value);
    }

    public synchronized void registryAll(Map<? extends K, ? extends V> values) {
        entries.putAll(values);
    }

    public synchronized V get(K key) {
        return entries.get(key);
    }
}
