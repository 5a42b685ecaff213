package com.news.fanabc;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that NewsArticleService runs on. BASE_URL is read on each call, so setting it
 * points the next load at another news server.
 */
public class RetrofitClientInstance {
    public static String BASE_URL = "http://localhost:8080/";

    public static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
