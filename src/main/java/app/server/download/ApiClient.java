/*
 * Builds an OkHttp client and a Retrofit ServerApi for the server base URL, and keeps both in
 * static fields. The OkHttpClient is created once under the class lock and then reused. The
 * constructor rebuilds retrofit and apiService from it on every call, and getInstance makes that
 * call only the first time. Requests get headers from AuthHeaderInterceptor and go through a disk
 * cache.
 */
package app.server.download;

import app.storage.StoragePaths;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class ApiClient {
    public static ApiClient instance;

    public static ServerApi apiService;
    public static Retrofit retrofit;
    public static OkHttpClient httpClient;

    public ApiClient() {
        if (httpClient == null) {
            synchronized (ApiClient.class) {
                if (httpClient == null) {
                    // The cache limit is 100 * 1024 * 1024L = 104,857,600 bytes; the long suffix
                    // keeps the product in long arithmetic.
                    Cache cache = new Cache(new File(StoragePaths.getHttpCachePath(), "CacheFile"), 100 * 1024 * 1024L);
                    AuthHeaderInterceptor authenticationInterceptor = new AuthHeaderInterceptor();
                    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                    httpClientBuilder
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(authenticationInterceptor)
                            .cache(cache);
                    httpClient = httpClientBuilder.build();
                }
            }
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrlProvider.getBaseUrl())
                .client(httpClient)
                .build();

        apiService = retrofit.create(ServerApi.class);
    }

    public static ApiClient getInstance() {
        // The whole check runs under the class lock, so concurrent first calls create a single
        // instance.
        synchronized (ApiClient.class) {
            if (instance == null) {
                synchronized (ApiClient.class) {
                    if (instance == null) {
                        instance = new ApiClient();
                    }
                }
            }

            return instance;
        }
    }

}
