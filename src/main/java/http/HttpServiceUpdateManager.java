/*
 * Lazily creates one shared Retrofit-backed ApiService on the first getRetrofit call and returns
 * that cached instance on every later call. The OkHttp client applies 30-second connect, read and
 * write timeouts. It runs the cookie interceptor before the body-level logger, so the logged
 * requests include the added header.
 */
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络托管管理器
 **/

public class HttpServiceUpdateManager {
    private static final String TAG = "HttpServiceManager";
    private static final int DEFAULT_TIMEOUT = 30;
    private static OkHttpClient client = null;
    private static Retrofit retrofit;
    private static ApiService apiService;


    /**
     * The synchronized static lock makes concurrent first calls build the Retrofit instance only
     * once. Because the base URL is read only at that moment, later changes to it have no effect.
     */
    public synchronized static ApiService getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(URLConstant.URL_BASE)
                    .client(initOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    private static OkHttpClient initOkHttpClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient;
        // The client is cached separately, so a second build would reuse the same interceptors and
        // timeouts.
        if (client == null) {
            try {
                httpClient = new OkHttpClient.Builder()
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(new HttpHeaderInterceptor())
                        .addInterceptor(logging);
                client = httpClient.build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return client;
    }

}
