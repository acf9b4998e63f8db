/*
 * Waits one second on the main thread, then runs a WelcomeFinishRunnable built with this activity;
 * destroying the screen first cancels it. getHostContext forwards the activity's context to any
 * caller.
 */
package com.velrizo.superboostoptimizer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import app.boost.ui.WelcomeFinishRunnable;

import com.velrizo.spaceoptimizer.R;
import com.velrizo.superboostoptimizer.activity.base.BaseActivity;

public class WelcActivity extends BaseActivity {

    public final Handler handler = new Handler();
    public Runnable launchTask = new WelcomeFinishRunnable(this);

    public static Context getHostContext(WelcActivity welcActivity) {
        return welcActivity.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welc);
        // Posted once, 1000 ms after creation.
        handler.postDelayed(launchTask, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops it from running after the screen is gone.
        handler.removeCallbacks(launchTask);
    }
}
