package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Scope of an AutoDispose subscription: ends with the owner's matching lifecycle event.
 */
public final class LifecycleProvider {

    private LifecycleProvider() {
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner) {
        return AndroidLifecycleScopeProvider.from(owner);
    }
}
