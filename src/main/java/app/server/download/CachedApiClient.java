/*
 * Same one-time static OkHttp setup as ApiClient, with its own static fields. The Retrofit here
 * also adds a Gson converter and an RxJava2 call adapter, so ServerApi methods can return parsed
 * response objects and Rx types. getInstance creates the object once under the class lock, and
 * each constructor call rebuilds retrofit and apiService over the shared httpClient.
 */
package app.server.download;

import app.storage.StoragePaths;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CachedApiClient {
    public static CachedApiClient instance;

    public static ServerApi apiService;
    public static Retrofit retrofit;
    public static OkHttpClient httpClient;

    public CachedApiClient() {
        if (httpClient == null) {
            synchronized (CachedApiClient.class) {
                if (httpClient == null) {
                    // The cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes in a directory
                    // named CacheFile under the HTTP cache path.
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

        // Converter and adapter factories must be added before build(), because the built Retrofit
        // is fixed. Calling new CachedApiClient() directly also replaces the static apiService.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ServerUrlProvider.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient);
        retrofit = builder.build();

        apiService = retrofit.create(ServerApi.class);
    }

    public static CachedApiClient getInstance() {
        synchronized (CachedApiClient.class) {
            if (instance == null) {
                synchronized (CachedApiClient.class) {
                    if (instance == null) {
                        instance = new CachedApiClient();
                    }
                }
            }

            return instance;
        }
    }

}
