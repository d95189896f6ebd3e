/*
 * Supplies the File that AppConfigOptions.provideCacheFile returns for the Application.
 */
package di;

import android.app.Application;
import config.AppConfigOptions;
import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

/**
 * Dagger-style factory for the File binding of the application component.
 */
public final class CacheFileFactory implements Factory<File> {
    private final AppConfigOptions module;
    private final Provider<Application> application;

    public CacheFileFactory(AppConfigOptions module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public File get() {
        // Each get() resolves the Application again and asks provideCacheFile anew. This class
        // keeps no File between calls.
        return module.provideCacheFile(application.get());
    }

    public static CacheFileFactory create(AppConfigOptions module, Provider<Application> application) {
        return new CacheFileFactory(module, application);
    }
}
