/*
 * Builds the Retrofit YieldApi used by the yield screens. It targets APIContants.API_BASE,
 * converts replies with Gson and uses an OkHttp client that logs full request and response bodies.
 */
package com.nortefen.activity.workactivity.Yield.api;

import com.nortefen.bean.APIContants;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static YieldApi instance;

    /**
     * Each call builds a new OkHttpClient, Retrofit and YieldApi and overwrites instance, so
     * callers never share one object; synchronized only stops two calls from interleaving that
     * write.
     */
    public synchronized static YieldApi getInstance() {
        instance = createRetrofit().create(YieldApi.class);
        return instance;
    }

    private static Retrofit createRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();

        return new Retrofit.Builder()
                .baseUrl(APIContants.API_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }
}
