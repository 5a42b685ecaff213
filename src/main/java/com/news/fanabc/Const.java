/*
 * Audience Network placement IDs read by AdManager and MainActivity's banner.
 */
package com.news.fanabc;

public class Const {
    public static String INTERSTITIAL_PRODUCT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String BANNER_PRODUCT_ID = "YOUR_BANNER_PLACEMENT_ID";
}
