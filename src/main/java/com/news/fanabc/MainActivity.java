/*
 * Shows the news list. On creation it loads a banner, requests an interstitial and fetches
 * articles asynchronously, with a shimmer placeholder covering the list while the fetch runs. On
 * success the articles fill all_obj_list, a new RecyclerAdapter wraps them and the shimmer gives
 * way to the list. On failure the shimmer is hidden and a Try Again snackbar reruns LoadNews.
 * onDestroy releases both ad objects.
 */
package com.news.fanabc;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    AdView adView;
    /**
     * Passed by reference to the RecyclerAdapter, so clearing it in LoadNews also empties the
     * adapter's data.
     */
    private ArrayList<Object> all_obj_list;
    private RecyclerAdapter recyclerAdapter;
    private MainActivity mainActivity = MainActivity.this;
    private String TAG = getClass().getSimpleName();
    private ShimmerFrameLayout mShimmerViewContainer;
    private RecyclerView recyclerView;

    /**
     * Pausing and resuming the shimmer relies on onCreate having assigned the container, and
     * Android calls onCreate before either method.
     */
    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // getInstance(this) points the singleton at this Activity before DestroyInterstitial
        // clears it.
        AdManager.getInstance(this).DestroyInterstitial();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mShimmerViewContainer.startShimmer();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because loadFacebookBanner and the findViewById calls
        // below look up views in it.
        setContentView(R.layout.activity_main);
        loadFacebookBanner();
        AdManager.getInstance(MainActivity.this).DisplayInterstitial();
        // Obtains the analytics instance for its side effect; the returned object is not kept.
        FirebaseAnalytics.getInstance(MainActivity.this);
        all_obj_list = new ArrayList<>();
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        recyclerView = findViewById(R.id.main_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mainActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mainActivity, mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Runs last because it uses recyclerView and the shimmer container assigned above.
        LoadNews();
    }


    private void LoadNews() {
        // Clearing first keeps a Try Again retry from appending a second copy of the articles.
        all_obj_list.clear();
        recyclerView.setVisibility(View.GONE);
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        NewsArticleService api =
                RetrofitClientInstance.getRetrofitInstance().create(NewsArticleService.class);
        Call<ArrayList<NewsArticle>> call = api.getAllNewsArticles();
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, so they can update views.
        call.enqueue(new Callback<ArrayList<NewsArticle>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsArticle>> call, Response<ArrayList<NewsArticle>> response) {
                Log.d(TAG, response.message());
                // An error status has no body, so it is shown as a failure with Try Again.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                all_obj_list.addAll(response.body());
                // A new adapter is created on every successful load instead of notifying the old
                // one.
                recyclerAdapter = new RecyclerAdapter(mainActivity, all_obj_list);
                recyclerView.setAdapter(recyclerAdapter);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ArrayList<NewsArticle>> call, Throwable t) {
                Log.d(TAG, t.getLocalizedMessage());
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                Snackbar.make(findViewById(android.R.id.content), "Unable to connect.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Try Again", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retries the whole load, which clears the list and brings the
                                // shimmer back.
                                LoadNews();
                            }
                        }).show();
            }
        });
    }

    void loadFacebookBanner() {
        adView = new AdView(this, Const.BANNER_PRODUCT_ID, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
