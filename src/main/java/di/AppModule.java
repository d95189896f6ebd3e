package di;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cache.Cache;
import cache.CacheType;

import com.eltafen.common.architecture.integration.AppManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-wide objects that do not depend on the network.
 */
public final class AppModule {

    /** Lets a module adjust the app's one Gson before it is built. */
    public interface GsonConfig {
        void configGson(Context context, GsonBuilder builder);
    }

    public Gson provideGson(Application application, GsonConfig configuration) {
        GsonBuilder builder = new GsonBuilder().serializeNulls().enableComplexMapKeySerialization();
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    public Cache<String, Object> provideExtras(Cache.Factory<String, Object> cacheFactory) {
        return cacheFactory.build(CacheType.EXTRAS);
    }

    public AppManager provideAppManager(Application application) {
        return AppManager.getAppManager();
    }

    /** Filled later from every ModuleLifecycleConfig.injectFragmentLifecycle. */
    public List<FragmentManager.FragmentLifecycleCallbacks> provideFragmentLifecycles() {
        return new ArrayList<>();
    }
}
