/*
 * Passes FmcService scan events on to GbgActivity. On start it shows the scanning layer and on
 * progress it writes a counter. On finish it hides the layer, replaces the adapter's items with
 * the results and shows the total size that the service reports.
 */
package app.boost.ui;

import android.content.Context;

import com.velrizo.superboostoptimizer.activity.GbgActivity;

import app.boost.listener.CleanTaskListener;
import app.boost.model.AppItem;

import java.util.List;

public class GbgTaskListener extends CleanTaskListener {

    public final GbgActivity activity;

    public GbgTaskListener(GbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Context context) {
        GbgActivity.toggleScanLayer(this.activity, true);
    }

    @Override
    public void onFinish(Context context, List<AppItem> items) {
        // A failure at any step is printed, and the steps after it are skipped.
        try {
            GbgActivity.toggleScanLayer(this.activity, false);
            // Clearing and then adding replaces the list. notifyDataSetChanged redraws every row,
            // since no finer change events are sent.
            this.activity.adapter.items.clear();
            this.activity.adapter.addItems(items);
            this.activity.adapter.notifyDataSetChanged();
            // Stays 0 when the service is disconnected, so the screen then shows a total of zero.
            long totalSize = 0;
            if (activity.fmcService != null) {
                totalSize = activity.fmcService.getTotalSize();
            }
            GbgActivity.showMemorySize(this.activity, totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(Context context, int current, int total) {
        // Example: current 3 and total 10 show "3/10".
        this.activity.scanProgress.setText(String.valueOf(current) + "/" + String.valueOf(total));
    }

}
