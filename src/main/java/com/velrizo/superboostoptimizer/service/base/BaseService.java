/*
 * Base for the app's services: onCreate caches the application context, the activity manager and
 * the package manager.
 */
package com.velrizo.superboostoptimizer.service.base;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public abstract class BaseService extends Service {
    public Context context;
    public ActivityManager activityManager;
    public PackageManager packageManager;

    public BaseService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Any exception here is swallowed, which leaves the manager fields null.
        try {
            activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            packageManager = getApplicationContext().getPackageManager();
        } catch (Exception ignored) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate this service after killing it unless start intents are
        // pending.
        return START_NOT_STICKY;
    }
}
