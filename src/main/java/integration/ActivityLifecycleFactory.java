/*
 * Builds ActivityLifecycle objects for Dagger from five providers. Each get resolves the manager,
 * application and extras at once, and wraps the two fragment callback providers in
 * DoubleCheck.lazy. create only wraps the constructor. Nothing is cached at this level, so each
 * get returns a new ActivityLifecycle.
 */
package integration;

import android.app.Application;
import androidx.fragment.app.FragmentManager;
import cache.Cache;
import com.eltafen.common.architecture.integration.AppManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

/**
 * Dagger-style factory for the ActivityLifecycle binding of the application component.
 */
public final class ActivityLifecycleFactory implements Factory<ActivityLifecycle> {
    private final Provider<AppManager> appManager;
    private final Provider<Application> application;
    private final Provider<Cache<String, Object>> extras;
    private final Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle;
    private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles;

    public ActivityLifecycleFactory(Provider<AppManager> appManager, Provider<Application> application, Provider<Cache<String, Object>> extras, Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle, Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        this.appManager = appManager;
        this.application = application;
        this.extras = extras;
        this.fragmentLifecycle = fragmentLifecycle;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public ActivityLifecycle get() {
        // The fragment callbacks are passed as Lazy rather than resolved here, so they are built
        // when first asked for. Each DoubleCheck.lazy then keeps its first value, which is why
        // every FragmentActivity sees the same callback list.
        return new ActivityLifecycle(appManager.get(), application.get(), extras.get(), DoubleCheck.lazy(fragmentLifecycle), DoubleCheck.lazy(fragmentLifecycles));
    }

    public static ActivityLifecycleFactory create(Provider<AppManager> appManager, Provider<Application> application, Provider<Cache<String, Object>> extras, Provider<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycle, Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentLifecycles) {
        return new ActivityLifecycleFactory(appManager, application, extras, fragmentLifecycle, fragmentLifecycles);
    }
}
