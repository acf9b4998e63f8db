/*
 * One UI-thread step of MainActivity's storage progress animation: it raises storageProgress by
 * one until it reaches the task's maxProgress, then cancels storageTimer. StorageProgressTimerTask
 * posts a new one on each tick.
 */
package app.boost.ui;

public class StorageProgressTicker implements Runnable {

    public final StorageProgressTimerTask task;

    public StorageProgressTicker(StorageProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // The cast drops the fraction, so a maxProgress of 42.9 stops the bar at 42. The
            // cancel happens on the tick after that value is reached.
            if (this.task.activity.storageProgress.getProgress() >= (int) this.task.maxProgress) {
                this.task.activity.storageTimer.cancel();
            } else {
                this.task.activity.storageProgress.setProgress(this.task.activity.storageProgress.getProgress() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
