package com.mirolix.dardshayari.APIs;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for APIInterface. The backend's address is the system property
 * "api.base.url", by default the stub server (stubs/server) on this machine.
 */
public class APIClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * Answers are handed to the main thread, where the callbacks touch views.
     */
    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
