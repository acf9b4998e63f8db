/*
 * A timer task that, on each tick, posts a StorageProgressTicker to MainActivity's UI thread. The
 * timer runs on its own thread, and progress views have to be changed on the UI thread. It also
 * carries the target maxProgress.
 */
package app.boost.ui;

import com.velrizo.superboostoptimizer.activity.MainActivity;

import java.util.TimerTask;

public class StorageProgressTimerTask extends TimerTask {

    public final MainActivity activity;
    public final double maxProgress;

    public StorageProgressTimerTask(MainActivity activity, double maxProgress) {
        this.activity = activity;
        this.maxProgress = maxProgress;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new StorageProgressTicker(this));
    }
}
