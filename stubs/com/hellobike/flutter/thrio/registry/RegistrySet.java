// Stand-in for the Thrio router's com.hellobike.flutter.thrio.registry.RegistrySet (not served):
// a set of registered entries, kept in registration order.
package com.hellobike.flutter.thrio.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RegistrySet<T> {
    private final Set<T> entries = new LinkedHashSet<>();

    public synchronized void registry(T value) {
        entries.add(value);
    }

    public synchronized void registryAll(Collection<? extends T> values) {
        entries.addAll(values);
    }

    public synchronized List<T> toList() {
        return new ArrayList<>(entries);
    }
}
