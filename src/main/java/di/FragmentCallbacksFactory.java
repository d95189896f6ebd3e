/*
 * Supplies the list of FragmentLifecycleCallbacks from AppModule.provideFragmentLifecycles, which
 * returns a new empty ArrayList on each call.
 */
package di;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import java.util.List;

/**
 * Dagger-style factory for the List<FragmentManager.FragmentLifecycleCallbacks> binding of the application component.
 */
public final class FragmentCallbacksFactory implements Factory<List<FragmentManager.FragmentLifecycleCallbacks>> {
    private final AppModule module;

    public FragmentCallbacksFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public List<FragmentManager.FragmentLifecycleCallbacks> get() {
        // Every get() yields a separate list. Callbacks added to one list are seen only by holders
        // of that same instance.
        return module.provideFragmentLifecycles();
    }

    public static FragmentCallbacksFactory create(AppModule module) {
        return new FragmentCallbacksFactory(module);
    }
}
