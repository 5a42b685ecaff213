/*
 * Retrofit endpoint: GET /api returns the article list as a JSON array.
 */
package com.news.fanabc;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NewsArticleService {

    @GET("/api")
    Call<ArrayList<NewsArticle>> getAllNewsArticles();
}
