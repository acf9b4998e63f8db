/*
 * One UI-thread step of MainActivity's memory progress animation: it raises memoryProgress by one
 * until it reaches the task's maxProgress, then cancels memoryTimer. MemoryProgressTimerTask posts
 * a new one on each tick.
 */
package app.boost.ui;

public class MemoryProgressTicker implements Runnable {

    public final MemoryProgressTimerTask task;

    public MemoryProgressTicker(MemoryProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // The cast drops the fraction, so a maxProgress of 42.9 stops the bar at 42. The
            // cancel happens on the tick after that value is reached.
            if (this.task.activity.memoryProgress.getProgress() >= (int) this.task.maxProgress) {
                this.task.activity.memoryTimer.cancel();
            } else {
                this.task.activity.memoryProgress.setProgress(this.task.activity.memoryProgress.getProgress() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
