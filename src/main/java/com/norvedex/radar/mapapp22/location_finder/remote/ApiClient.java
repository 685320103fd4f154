package com.norvedex.radar.mapapp22.location_finder.remote;

import android.os.Handler;
import android.os.Looper;

import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp;
import com.norvedex.radar.mapapp22.location_finder.R;
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the location-finder server (RestInterface). The base URL is the string
 * lfm_api_base_url; every call carries the stored api token as "Authorization: Bearer <token>"
 * and the host app's package name as "app". Plain Gson: the request models have no @Expose.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public Retrofit getClient() {
        String baseUrl = LocationFinderApp.mInstance.getApplication().getString(R.string.lfm_api_base_url);
        synchronized (ApiClient.class) {
            if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
                OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = new LFMPrefs().getApiToken();
                    if (token != null && !token.isEmpty()) {
                        request.header("Authorization", "Bearer " + token);
                    }
                    String app = LocationFinderApp.mInstance.getPackName();
                    if (app != null) {
                        request.header("app", app);
                    }
                    return chain.proceed(request.build());
                }).build();
                Handler main = new Handler(Looper.getMainLooper());
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(http)
                        .callbackExecutor(main::post)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                retrofitUrl = baseUrl;
            }
            return retrofit;
        }
    }
}
