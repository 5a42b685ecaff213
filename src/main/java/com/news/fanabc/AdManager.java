/*
 * Loads a Facebook Audience Network interstitial and shows it as soon as loading finishes, through
 * one shared instance. getInstance creates the instance on its first call and afterwards only
 * replaces the stored Activity. DisplayInterstitial builds a new ad only after DestroyInterstitial
 * has cleared the old one, so an existing ad keeps the Activity it was built with.
 */
package com.news.fanabc;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Process-wide singleton. A new interstitial is built with the Activity passed on the latest
 * getInstance call, and DestroyInterstitial lets go of it.
 */
public class AdManager {
    /**
     * Created on the first getInstance call and never set back to null, so one instance serves the
     * whole process.
     */
    private static AdManager instance;
    private Activity activity;

    private InterstitialAd interstitialAd;
    private final InterstitialAdListener interstitialAdListener;

    private AdManager(Activity activity) {
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity, Const.INTERSTITIAL_PRODUCT_ID);
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reads the field when the callback runs, so it shows whichever ad object is
                // current. Because of this, calling DisplayInterstitial also shows the ad once
                // loading succeeds.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    /**
     * Once the instance exists, the argument replaces its Activity.
     */
    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    public void DisplayInterstitial() {
        // The field is null only after DestroyInterstitial. A new ad then uses the Activity most
        // recently passed to getInstance.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity, Const.INTERSTITIAL_PRODUCT_ID);
        }
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public void DestroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Drops the Activity, so the singleton holds no reference to it until the next getInstance
        // call.
        activity = null;
    }

}
