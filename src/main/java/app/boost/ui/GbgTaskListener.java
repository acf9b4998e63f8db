package app.boost.ui;

import android.content.Context;

import com.velrizo.superboostoptimizer.activity.GbgActivity;

import app.boost.listener.CleanTaskListener;
import app.boost.model.AppItem;

import java.util.List;

/**
 * Scan callback for GbgActivity: shows the scan layer on start, shows "current/total" while
 * scanning, and on finish swaps the adapter contents.
 */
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
    public void onFinish(Context core, List<AppItem> items) {
        try {
            // Any exception in the refresh is caught and printed, so a failure leaves the list as
            // far as it got.
            GbgActivity.toggleScanLayer(this.activity, false);
            this.activity.adapter.items.clear();
            this.activity.adapter.addItems(items);
            this.activity.adapter.notifyDataSetChanged();
            // Stays 0 when the service is disconnected, so memory info then shows zero used bytes.
            long usedBytes = 0;
            if (activity.fmcService != null) {
                usedBytes = activity.fmcService.getUsedBytes();
            }
            GbgActivity.showMemorySize(this.activity, usedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(Context context, int current, int total) {
        this.activity.scanProgress.setText(String.valueOf(current) + "/" + String.valueOf(total));
    }

}
