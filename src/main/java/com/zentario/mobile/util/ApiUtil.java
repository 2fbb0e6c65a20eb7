package com.zentario.mobile.util;

import com.zentario.mobile.manager.UrlManager;

import retrofit.RestAdapter;

/**
 * Retrofit APIs on the current server root (UrlManager.getRootUrl(), read on each create).
 */
public class ApiUtil {

    private static ApiUtil mInstance;

    public static synchronized ApiUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ApiUtil();
        }
        return mInstance;
    }

    public <T> T createRetrofitApi(Class<T> service) {
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(UrlManager.getRootUrl())
                .build();
        return adapter.create(service);
    }
}
