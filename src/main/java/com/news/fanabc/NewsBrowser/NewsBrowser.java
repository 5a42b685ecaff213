/*
 * Shows one news article as a scrolling list with ads around it. onCreate inflates the layout,
 * adds and loads a banner, asks AdManager to display an interstitial, then reads the NewsArticle
 * passed in the launching intent and hands it to NewsRecyclerAdapter. onDestroy destroys the
 * banner and calls AdManager to destroy the interstitial before the activity goes away.
 */
package com.news.fanabc.NewsBrowser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.news.fanabc.AdManager;
import com.news.fanabc.Const;
import com.news.fanabc.NewsArticle;
import com.news.fanabc.R;

public class NewsBrowser extends AppCompatActivity {

    /**
     * The activity itself, kept as a field and passed as the Context to the layout manager and the
     * adapter.
     */
    private NewsBrowser newsBrowser = NewsBrowser.this;
    private RecyclerView news_browser_recycler_view;

    private AdView adView;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned once loadFacebookBanner runs, so the null check covers an
        // activity destroyed before that point.
        if (adView != null) {
            adView.destroy();
        }

        AdManager.getInstance(this).DestroyInterstitial();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_browser);

        loadFacebookBanner();

        AdManager.getInstance(this).DisplayInterstitial();

        news_browser_recycler_view = findViewById(R.id.news_browser_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.newsBrowser);
        news_browser_recycler_view.setLayoutManager(layoutManager);

        Intent incomingIntent = getIntent();
        // The launching intent must carry a NewsArticle under this key, because its content is
        // read straight away on the next line.
        NewsArticle newsArticle = incomingIntent.getParcelableExtra("PASS_TO_NEWSBROWSER");

        Log.d("NewsBrowser", String.format("onCreate: %s", newsArticle.getContent()));

        RecyclerView.Adapter newsRecyclerAdapter = new NewsRecyclerAdapter(this.newsBrowser, newsArticle);
        news_browser_recycler_view.setAdapter(newsRecyclerAdapter);
    }

    void loadFacebookBanner() {
        // The banner is built in code and added to a container from the inflated layout, so
        // setContentView must run before this method or findViewById finds no container.
        adView = new AdView(this, Const.BANNER_PRODUCT_ID, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container_reader);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
