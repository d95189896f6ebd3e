package repository;

import retrofit2.Retrofit;

/**
 * Hands out the Retrofit service interfaces of the app, each created once and then reused.
 */
public interface RepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);

    /**
     * Optional hook that creates a service instead of Retrofit#create, e.g. to wrap it.
     * Returning null falls back to Retrofit#create.
     */
    interface Builder {

        <T> T createRetrofitService(Retrofit retrofit, Class<T> serviceClass);
    }
}
