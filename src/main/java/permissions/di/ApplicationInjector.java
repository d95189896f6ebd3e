package permissions.di;

import app.di.AppComponent;

/**
 * Injector at application level for the permissions screens; it injects nothing of its own.
 */
public interface ApplicationInjector {
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        ApplicationInjector build();
    }
}
