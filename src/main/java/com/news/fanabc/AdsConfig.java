/*
 * Holds AdMob unit identifiers for banner, interstitial and native ads, a Test-named variant of
 * each, and the AdMob app ID, all as mutable static strings.
 */
package com.news.fanabc;

public class AdsConfig {
    public static String BannerAdsUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String InterstitialAdsUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String NativeAdsUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String TestBannerAdsUnit = "ca-app-pub-3940256099942544/6300978111";
    public static String TestInterstitialAdsUnit = "ca-app-pub-3940256099942544/1033173712";
    public static String TestNativeAdsUnit = "ca-app-pub-3940256099942544/2247696110";
    public static String ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
}
