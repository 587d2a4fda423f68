/*
 * Builds, on the first getInstance call, the one Retrofit Api used for gateway calls and keeps it
 * for the rest of the process. Gson parses replies, RxJava3 adapts Observable methods, and Call
 * callbacks are posted to the main looper.
 */
package com.lanlatro.epark.pub.jingzhou.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /** 服务器地址，可由系统属性 jingzhou.server 指定 */
    public static final String BASE_URL = System.getProperty("jingzhou.server", "https://parking.example/");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built client to
     * other threads.
     */
    private static volatile RetrofitClient instance;
    private final Api api;

    private RetrofitClient() {
        // A connect or read that takes longer than 60 seconds ends the request with an error.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                // Call.enqueue 的回调在主线程
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Api.class);
    }

    public static RetrofitClient getInstance() {
        // The first check skips locking once the client exists; the second stops two threads that
        // both saw null from building two clients.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
