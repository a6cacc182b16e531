/*
 * Provides the HTTP stack for one API: a default OkHttpClient, a lenient Gson, and a Retrofit that
 * joins them with the base URL given at construction. The Retrofit parses JSON bodies with Gson
 * and returns RxJava 2 types from service methods.
 */
package com.valvatec.flashvault.di.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module for the ads configuration API. Unscoped: the component builds a new client and
 * Retrofit on each FlashActivity injection.
 */

@dagger.Module
public class NetworkModule {

    private String baseUrl;

    /**
     * Retrofit rejects a base URL that is not a valid HTTP URL or whose path does not end in '/'.
     * That failure surfaces when provideApiInterface runs, not here.
     */
    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    public OkHttpClient provideOkhttpClient(SharedPreferences sharedPreferences) {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    public Gson provideGson() {
        // Lenient parsing accepts slightly malformed JSON, such as unquoted names, instead of
        // throwing.
        return new GsonBuilder().setLenient().create();
    }

    @Provides
    public Retrofit provideApiInterface(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
