/*
 * Builds the app's Gson. get() fetches the Application and the GsonConfig hook from their
 * providers and passes both to AppModule.provideGson. That method turns on null serialization and
 * complex map key serialization, lets a non-null hook adjust the builder, and then creates the
 * Gson.
 */
package di;

import android.app.Application;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger-style factory for the Gson binding of the application component.
 */
public final class GsonFactory implements Factory<Gson> {
    private final AppModule module;
    private final Provider<Application> application;
    private final Provider<AppModule.GsonConfig> configuration;

    public GsonFactory(AppModule module, Provider<Application> application, Provider<AppModule.GsonConfig> configuration) {
        this.module = module;
        this.application = application;
        this.configuration = configuration;
    }

    @Override
    public Gson get() {
        // Both providers are read on each call, so the hook runs again on a fresh GsonBuilder for
        // every Gson built here.
        return module.provideGson(application.get(), configuration.get());
    }

    public static GsonFactory create(AppModule module, Provider<Application> application, Provider<AppModule.GsonConfig> configuration) {
        return new GsonFactory(module, application, configuration);
    }
}
