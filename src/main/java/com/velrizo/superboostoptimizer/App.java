/*
 * Hands AppHolder this application, two key strings and the WelcActivity class when the process
 * starts, before any screen is created.
 */
package com.velrizo.superboostoptimizer;

import android.app.Application;

import app.ads.AppHolder;

import com.velrizo.superboostoptimizer.activity.WelcActivity;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppHolder.init(this,"YOUR_APP_KEY", WelcActivity.class,"YOUR_AD_APP_ID");

    }

}
