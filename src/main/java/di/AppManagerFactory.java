/*
 * Supplies the app's AppManager to the injector. Each get() resolves the Application from its
 * provider and passes it to AppModule.provideAppManager. That method returns whatever
 * AppManager.getAppManager() gives and does not use the Application argument.
 */
package di;

import android.app.Application;
import com.eltafen.common.architecture.integration.AppManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger-style factory for the AppManager binding of the application component.
 */
public final class AppManagerFactory implements Factory<AppManager> {
    private final AppModule module;
    private final Provider<Application> application;

    public AppManagerFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public AppManager get() {
        return module.provideAppManager(application.get());
    }

    public static AppManagerFactory create(AppModule module, Provider<Application> application) {
        return new AppManagerFactory(module, application);
    }
}
