package app.di;

import android.app.Application;

import cache.Cache;

import com.eltafen.common.architecture.base.delegate.AppDelegate;
import com.google.gson.Gson;

import config.AppConfigOptions;

import java.io.File;

import okhttp3.OkHttpClient;

import repository.RepositoryManager;

/**
 * The application-wide object graph: what every page and component reaches through
 * AppComponentHolder.obtainAppComponentFromContext.
 */
public interface AppComponent {

    Application application();

    /** Builds the caches of activities and fragments. */
    Cache.Factory<String, Object> cacheFactory();

    File cacheFile();

    /** A cache that lives as long as the application; keys made by KeepCache.getKeyOfKeep are never evicted. */
    Cache<String, Object> extras();

    Gson gson();

    void inject(AppDelegate delegate);

    OkHttpClient okHttpClient();

    RepositoryManager repositoryManager();

    interface ComponentBuilder {

        ComponentBuilder application(Application application);

        ComponentBuilder globalConfigModule(AppConfigOptions globalConfigModule);

        AppComponent build();
    }
}
