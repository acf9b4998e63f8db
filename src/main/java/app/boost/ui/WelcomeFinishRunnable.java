/*
 * When run, closes WelcActivity and starts MainActivity with the context returned by
 * WelcActivity.getHostContext.
 */
package app.boost.ui;

import android.content.Intent;

import com.velrizo.superboostoptimizer.activity.MainActivity;
import com.velrizo.superboostoptimizer.activity.WelcActivity;

public class WelcomeFinishRunnable implements Runnable {

    public final WelcActivity activity;

    public WelcomeFinishRunnable(WelcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // finish only marks the activity for closing, so the startActivity call that follows still
        // runs on a live activity.
        this.activity.finish();
        this.activity.startActivity(new Intent(WelcActivity.getHostContext(this.activity), MainActivity.class));
    }

}
