/*
 * Initializes Audience Network at process start, before any Activity requests ads.
 */
package com.news.fanabc;

import android.app.Application;

public class FanaBCApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkInitializeHelper.initialize(this);
    }
}
