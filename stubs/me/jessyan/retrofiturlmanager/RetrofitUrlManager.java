// Stand-in for JessYan's RetrofitUrlManager, me.jessyan.retrofiturlmanager (not served). The app
// only hands it its OkHttp builder and never asks for a base URL to be switched, so the builder
// comes back as it was given.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
